/*
 * When the splash animation ends, it hides the gate's root layout and starts the tank activity
 * with no transition animation. An integer "intent action" extra on the gate's launching intent is
 * copied onto the new intent. tank is then registered as the main activity class before the gate
 * activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import net.jalnedor.dev.tank.GateActivity;
import net.jalnedor.dev.tank.tank;

public final class SplashEndListener implements Animation.AnimationListener
{
    public SplashEndListener(GateActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onAnimationStart(Animation animation)
    {
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationEnd(Animation animation)
    {
        GateActivity.getRootLayout(activity).setVisibility(View.INVISIBLE);

        Intent intent = new Intent(activity, tank.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Each step is null-checked because the gate's intent may carry no extras; the extra is
        // read only once all checks pass.
        if (activity.getIntent() != null &&
            activity.getIntent().getExtras() != null &&
            activity.getIntent().getExtras().containsKey("intent action"))
        {
            Logger.debug(
                GateActivity.class.getSimpleName(),
                "Start with intent callback " + 
                activity.getIntent().getExtras().getInt("intent action"));
            intent.putExtra(
                "intent action",
                activity.getIntent().getExtras().getInt("intent action"));
        }

        activity.startActivity(intent);

        GateActivity.setMainActivityClass(tank.class);

        activity.finish();
    }

    private GateActivity activity;
}
