package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hands the product identifiers to queryProductDetails on the shared instance.
 */
public final class QueryProductDetailsTask implements Runnable
{
    public QueryProductDetailsTask(final String identifiers)
    {
        this.identifiers = identifiers;
    }

    @Override
    public final void run()
    {
        tank.instance.queryProductDetails(identifiers);
    }

    private final String identifiers;
}
