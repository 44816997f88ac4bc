package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link AnimationListener} that makes the sub-menu row visible when the animation starts.
 */
public final class AnimationVisibilityListener implements AnimationListener {
	
	/** The {@link tank} instance this {@code AnimationVisibilityListener} belongs to. */
	private tank owner;
	
	/**
	 * Constructs an instance of {@code AnimationVisibilityListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code AnimationVisibilityListener} belongs to
	 */
	public AnimationVisibilityListener(final tank owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationStart(final Animation animation) {
		owner.subMenuRow.setVisibility(0);
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
}
