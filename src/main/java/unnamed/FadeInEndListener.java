package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link AnimationListener} for the splash's pulsing tap prompt: it shows the tap prompt and
 * starts the fade-out when the fade-in ends.
 */
public final class FadeInEndListener implements AnimationListener {
	
	/** The {@link GateActivity} instance this {@code FadeInEndListener} belongs to. */
	private GateActivity activity;
	
	/** The tap prompt. */
	private final View view;
	
	/** The animation to start next, the fade-out. */
	private final Animation next;
	
	/**
	 * Constructs an instance of {@code FadeInEndListener}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code FadeInEndListener} belongs to
	 * @param view the tap prompt
	 * @param next the animation to start next, the fade-out
	 */
	public FadeInEndListener(final GateActivity activity, final View view, final Animation next) {
		this.activity = activity;
		this.view = view;
		this.next = next;
	}
	
	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(next);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
}
