/*
 * Robolectric tests of the loan screens: the full path from MainActivity1 through MainActivity2,
 * MainActivity3, MainActivity4 and MainA to MainActivity5, the required purpose and repayment
 * fields, the rating dialog, and how screens that check Internet before acting behave offline.
 */
package cash.my.instant.cashloans;

import static cash.my.instant.cashloans.Screens.error;
import static cash.my.instant.cashloans.Screens.open;
import static cash.my.instant.cashloans.Screens.tap;
import static cash.my.instant.cashloans.Screens.toast;
import static cash.my.instant.cashloans.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanRequestTest {
    @Test
    public void loanRequestGoesThroughEveryStep() {
        MainActivity1 purpose = open(MainActivity1.class);
        type(purpose, R.id.edit, "School fees");
        MainActivity2 repay = tap(purpose, R.id.start, MainActivity2.class);
        type(repay, R.id.repay, "6 months");
        MainActivity3 info = tap(repay, R.id.start, MainActivity3.class);
        MainActivity4 ready = tap(info, R.id.c, MainActivity4.class);
        MainA sent = tap(ready, R.id.cb, MainA.class);
        // The main button of MainA ends the path on MainActivity5.
        tap(sent, R.id.main, MainActivity5.class);
    }

    @Test
    public void loanStepsWantThePurposeAndTheRepaymentPeriod() {
        MainActivity1 purpose = open(MainActivity1.class);
        // A purpose of only spaces must count as empty, so the text has to be trimmed before it is
        // checked.
        type(purpose, R.id.edit, "   ");
        tap(purpose, R.id.start);
        assertEquals("Enter the purpose for the loan", error(purpose, R.id.edit));
        assertEquals("please fill any empty fields!", toast());
        assertNull(shadowOf(purpose).getNextStartedActivity());

        MainActivity2 repay = open(MainActivity2.class);
        tap(repay, R.id.start);
        assertEquals("Enter Repayment Period", error(repay, R.id.repay));
        assertNull(shadowOf(repay).getNextStartedActivity());
    }

    @Test
    public void rateUsShowsTheRatingDialogAfterThreeSeconds() {
        MainActivity4 ready = open(MainActivity4.class);
        // tap idles three seconds, which is long enough for the delayed dialog to appear.
        tap(ready, R.id.rate_us);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // The title comes from the rating library's own string resource, so the check holds
        // whatever text the library supplies.
        assertEquals(ready.getString(hotchemi.android.rate.R.string.rate_dialog_title),
                shadowOf(rate).getTitle().toString());
    }

    @Test
    public void offlineTapsOnlySayThereIsNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Internet.isOnline returns false on every screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main main = open(Main.class);
        MainActivity1 purpose = open(MainActivity1.class);
        type(purpose, R.id.edit, "School fees");
        MainActivity5 end = open(MainActivity5.class);
        Object[][] taps = {{main, R.id.sign_in}, {main, R.id.sign_up}, {main, R.id.email_us},
                {purpose, R.id.start}, {purpose, R.id.cs}, {end, R.id.got_it}, {end, R.id.contact_us}};
        // Each entry pairs a screen with a button id; all three screens were opened while offline.
        for (Object[] t : taps) {
            Activity screen = (Activity) t[0];
            // Cleared before each tap, so the latest toast belongs to this tap and not to an
            // earlier one.
            ShadowToast.reset();
            tap(screen, (Integer) t[1]);
            assertEquals("Error in connecting to the internet", toast());
            // An offline tap must not start any activity.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
