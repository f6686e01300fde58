/*
 * Checks that launching the app the way Android does opens Main, with its sign-in, sign-up and
 * email-us buttons showing their labels.
 */
package cash.my.instant.cashloans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the activity that the manifest marks as launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainWithItsThreeChoices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager builds the launch intent from the launcher activity declared in the
        // manifest, so the test follows the manifest instead of naming Main directly.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the launch intent, so the activity starts as it would from the home screen.
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(Main.class, main.getClass());
        assertEquals("Sign in", ((TextView) main.findViewById(R.id.sign_in)).getText().toString());
        assertEquals("Sign up", ((TextView) main.findViewById(R.id.sign_up)).getText().toString());
        assertEquals("Email us", ((TextView) main.findViewById(R.id.email_us)).getText().toString());
        // isShown also requires every parent to be visible, so this checks that the button is
        // actually on screen.
        assertTrue(main.findViewById(R.id.sign_in).isShown());
    }
}
