package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link AnimationListener} that hides the sub-menu row when the animation ends.
 */
public final class AnimationHiddenListener implements AnimationListener {
	
	/** The {@link tank} instance this {@code AnimationHiddenListener} belongs to. */
	private tank owner;
	
	/**
	 * Constructs an instance of {@code AnimationHiddenListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code AnimationHiddenListener} belongs to
	 */
	public AnimationHiddenListener(final tank owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		owner.subMenuRow.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
}
