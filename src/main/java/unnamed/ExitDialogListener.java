package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Tells an {@link ExitAnswerListener} how the exit dialog ended; yes also finishes the activity.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	
	/** The activity that the dialog belongs to. */
	private final Activity activity;
	
	/** The listener told of the outcome. */
	private final ExitAnswerListener listener;
	
	/**
	 * Constructs an instance of {@code ExitDialogListener}.
	 * 
	 * @param activity the activity that the dialog belongs to
	 * @param listener the listener told of the outcome
	 */
	ExitDialogListener(final Activity activity, final ExitAnswerListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onYes();
			activity.finish();
		} else {
			listener.onNo();
		}
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
		listener.onCancelled();
	}
	
}
