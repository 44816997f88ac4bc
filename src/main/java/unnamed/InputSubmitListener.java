package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link TextView.OnEditorActionListener} that submits the entered text on the search, next
 * and done actions.
 */
public final class InputSubmitListener implements OnEditorActionListener {
	
	/** The {@link tank} instance this {@code InputSubmitListener} belongs to. */
	private tank owner;
	
	/**
	 * Constructs an instance of {@code InputSubmitListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code InputSubmitListener} belongs to
	 */
	public InputSubmitListener(final tank owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		// Only the search, next and done actions submit the input.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
			// Grabs the input and passes it to the input callback on the GL thread.
			final String str = v.getText().toString();
            
			owner.runOnGLThread(new EditorSubmitRunnable(this, str));
			
            // Hides the soft keyboard.
            final InputMethodManager keyboard = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
            
            // Closes the input dialog and shows the menu layer.
			owner.hideInputDialog();
			owner.showMenuLayer();
			
			return true;
		}
		
		return false;
	}
    
}
