/* Stand-in for the splash SDK's router contract: a splash screen names the screen that follows it. */
package mobile.sdk.splash.router;

import android.app.Activity;

public interface SplashRouter {
    Class<? extends Activity> getTargetActivityClass();
}
