package unnamed;

import MisaDex.ADCommonUtilityAndroid;

import android.view.WindowManager;

/**
 * Lets the activity show over the lock screen and dismisses the lock screen.
 */
public final class DisableLockScreenTask implements Runnable
{
    @Override
    public final void run()
    {
        ADCommonUtilityAndroid.getContext().getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
}
