package unnamed;

import MisaDex.ADCommonUtilityAndroid;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.webkit.WebView;

import java.lang.reflect.Field;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnFocusChangeListener} that, through reflection, sets a {@link WebView}'s default
 * scale from the owner's design size while it has focus and restores the saved scale when it
 * loses focus.
 */
public final class WebViewZoomFocusListener implements OnFocusChangeListener {

	/** The {@link tank} instance this {@code WebViewZoomFocusListener} belongs to. */
	private tank owner;

	/** The saved default scale for a web view. */
	private float defaultScale;

	/** Whether the view had focus at the last focus change. */
	private boolean focused;

	/**
	 * Constructs an instance of {@code WebViewZoomFocusListener}.
	 *
	 * @param owner the {@link tank} instance this {@code WebViewZoomFocusListener}
	 *              object belongs to
	 */
	public WebViewZoomFocusListener(final tank owner) {
		this.owner = owner;

		focused = false;
		defaultScale = 0;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus && !this.focused) {
			try {
				// The scale field on WebView itself.
				final Field mDefaultScale = WebView.class.getDeclaredField("mDefaultScale");

				mDefaultScale.setAccessible(true);
				defaultScale = mDefaultScale.getFloat(v);
				mDefaultScale.setFloat(v, (float) (ADCommonUtilityAndroid.getScaleInPercent(owner.designWidth, owner.designHeight, owner.getAspectRatio()) / 100.0));
			} catch (SecurityException e) {
				Logger.logException(e);
			} catch (IllegalArgumentException e) {
				Logger.logException(e);
			} catch (IllegalAccessException e) {
				Logger.logException(e);
			} catch (NoSuchFieldException e) {
				Logger.logException(e);
				
				try {
					// The scale field on the WebView's zoom manager.
					final Field mZoomManager = WebView.class.getDeclaredField("mZoomManager");
					mZoomManager.setAccessible(true);
					
					final Object mZoomManagerInstance = mZoomManager.get(v);	
					final Field mDefaultScaleHoneycomb = mZoomManager.getType().getDeclaredField("mDefaultScale");
					mDefaultScaleHoneycomb.setAccessible(true);
					
					defaultScale = mDefaultScaleHoneycomb.getFloat(mZoomManagerInstance);
					mDefaultScaleHoneycomb.setFloat(mZoomManagerInstance, (float) (ADCommonUtilityAndroid.getScaleInPercent(owner.designWidth, owner.designHeight, owner.getAspectRatio()) / 100.0));
				} catch (SecurityException e1) {
					Logger.logException(e1);
				} catch (IllegalArgumentException e1) {
					Logger.logException(e1);
				} catch (IllegalAccessException e1) {
					Logger.logException(e1);
				} catch (NoSuchFieldException e1) {
					Logger.logException(e1);
					
					try {
						// The scale field on the zoom manager of the WebView's provider.
						final Field mProvider = WebView.class.getDeclaredField("mProvider");
						mProvider.setAccessible(true);
						
						final Object mProviderInstance = mProvider.get(v);
						final Field mZoomManager = mProviderInstance.getClass().getDeclaredField("mZoomManager");
						mZoomManager.setAccessible(true);
						
						final Object mZoomManagerInstance = mZoomManager.get(mProviderInstance);
						final Field mDefaultScaleAndroid41 = mZoomManager.getType().getDeclaredField("mDefaultScale");
						mDefaultScaleAndroid41.setAccessible(true);
						
						defaultScale = mDefaultScaleAndroid41.getFloat(mZoomManagerInstance);
						mDefaultScaleAndroid41.setFloat(mZoomManagerInstance, (float) (ADCommonUtilityAndroid.getScaleInPercent(owner.designWidth, owner.designHeight, owner.getAspectRatio()) / 100.0));
					} catch (Exception exception) {
						Logger.logException(exception);
					}
				}
			}
		}

		if (!hasFocus && this.focused) {
			try {
				// The scale field on WebView itself.
				final Field mDefaultScale = WebView.class.getDeclaredField("mDefaultScale");

				mDefaultScale.setAccessible(true);
				mDefaultScale.setFloat(v, defaultScale);
			} catch (SecurityException e) {
				Logger.logException(e);
			} catch (IllegalArgumentException e) {
				Logger.logException(e);
			} catch (IllegalAccessException e) {
				Logger.logException(e);
			} catch (NoSuchFieldException e) {
				Logger.logException(e);
				
				try {
					// The scale field on the WebView's zoom manager.
					final Field mZoomManager = WebView.class.getDeclaredField("mZoomManager");
					mZoomManager.setAccessible(true);
					
					final Object mZoomManagerInstance = mZoomManager.get(v);	
					final Field mDefaultScaleHoneycomb = mZoomManager.getType().getDeclaredField("mDefaultScale");
					mDefaultScaleHoneycomb.setAccessible(true);
					
					mDefaultScaleHoneycomb.setFloat(mZoomManagerInstance, defaultScale);
				} catch (SecurityException e1) {
					Logger.logException(e1);
				} catch (IllegalArgumentException e1) {
					Logger.logException(e1);
				} catch (IllegalAccessException e1) {
					Logger.logException(e1);
				} catch (NoSuchFieldException e1) {
					Logger.logException(e1);

					try {
						// The scale field on the zoom manager of the WebView's provider.
						final Field mProvider = WebView.class.getDeclaredField("mProvider");
						mProvider.setAccessible(true);
						
						final Object mProviderInstance = mProvider.get(v);
						final Field mZoomManager = mProviderInstance.getClass().getDeclaredField("mZoomManager");
						mZoomManager.setAccessible(true);
						
						final Object mZoomManagerInstance = mZoomManager.get(mProviderInstance);
						final Field mDefaultScaleAndroid41 = mZoomManager.getType().getDeclaredField("mDefaultScale");
						mDefaultScaleAndroid41.setAccessible(true);
						
						mDefaultScaleAndroid41.setFloat(mZoomManagerInstance, defaultScale);
					} catch (Exception exception) {
						Logger.logException(exception);
					}
				}
			}
		}

		this.focused = hasFocus;
	}

}
