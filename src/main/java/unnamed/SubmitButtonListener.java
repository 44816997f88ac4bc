package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnClickListener} that submits the text of an {@link EditText}.
 */
public final class SubmitButtonListener implements OnClickListener {
	
	/** The {@link tank} instance this {@code SubmitButtonListener} belongs to. */
	private tank owner;
	
	/** The text field this {@code SubmitButtonListener} gets its input from. */
	private final EditText input;

	/**
	 * Constructs an instance of {@code SubmitButtonListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code SubmitButtonListener} belongs to
	 * 
	 * @param input the {@link EditText} instance this {@code SubmitButtonListener} gets its input string from
	 */
	public SubmitButtonListener(final tank owner, final EditText input) {
		this.owner = owner;
		this.input = input; 
	}
	
	@Override
	public final void onClick(final View v) {
		// Grabs the input and passes it to the input callback on the GL thread.
		final String str = input.getText().toString();
		
		owner.runOnGLThread(new ButtonSubmitRunnable(this, str));
		
        // Hides the soft keyboard.
        final InputMethodManager keyboard = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
        
        // Closes the input dialog and shows the menu layer.
		owner.hideInputDialog();
		owner.showMenuLayer();
	}
    
}
