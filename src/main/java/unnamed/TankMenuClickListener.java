package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnClickListener} that slides the sub menu of its {@link tank} instance in or out.
 */
public final class TankMenuClickListener implements OnClickListener {
	
	/** The {@link tank} instance this {@code TankMenuClickListener} belongs to. */
	private tank owner;
	
	/**
	 * Constructs an instance of {@code TankMenuClickListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code TankMenuClickListener} belongs to
	 */
	public TankMenuClickListener(final tank owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		tank.toggleSubMenu(owner);
	}
}
