package cash.my.instant.cashloans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Moves through the app's screens as a user does.
 */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view and waits out the screen's delay and its ad. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Taps the view and opens the screen that the tap started. */
    static <T extends Activity> T tap(Activity screen, int id, Class<T> next) {
        screen.findViewById(id).performClick();
        return next(screen, next);
    }

    /** Waits, and opens the screen that this one started, which must be next. */
    static <T extends Activity> T next(Activity screen, Class<T> next) {
        idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
