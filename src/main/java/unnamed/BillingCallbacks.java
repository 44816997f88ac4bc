package unnamed;

/**
 * The type of the billing plug-in's query listener field.
 */
public interface BillingCallbacks {
}
