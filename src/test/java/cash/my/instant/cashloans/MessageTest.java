/*
 * Robolectric tests of the two message screens: EmailUs, reached from Main, and ContactUs, reached
 * from MainActivity5. Each screen sends a message and refuses empty or badly formed input. The
 * first test drives clicks and the main looper by hand, so it can watch the loading and sending
 * dialogs open and close.
 */
package cash.my.instant.cashloans;

import static cash.my.instant.cashloans.Screens.error;
import static cash.my.instant.cashloans.Screens.idle;
import static cash.my.instant.cashloans.Screens.next;
import static cash.my.instant.cashloans.Screens.open;
import static cash.my.instant.cashloans.Screens.tap;
import static cash.my.instant.cashloans.Screens.toast;
import static cash.my.instant.cashloans.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Test
    public void emailUsFromMainSendsAMessage() {
        Main main = open(Main.class);
        main.findViewById(R.id.email_us).performClick();
        // The click itself shows the loading dialog, so it is already the latest dialog before any
        // time passes.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        // After 1900 ms the dialog must still be up. next then idles three more seconds, which is
        // past the wait, and finds EmailUs started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(loading.isShowing());
        EmailUs emailUs = next(main, EmailUs.class);
        assertFalse(loading.isShowing());

        type(emailUs, R.id.email, "ann@example.com");
        type(emailUs, R.id.message, "How long does an answer take?");
        emailUs.findViewById(R.id.submit).performClick();
        ProgressDialog sending = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sending...", shadowOf(sending).getMessage().toString());
        // Idling lets the send finish, after which the sending dialog is gone and the confirmation
        // toast has been shown.
        idle();
        assertFalse(sending.isShowing());
        assertEquals("Your message has been received", toast());
    }

    @Test
    public void emailUsMarksEmptyFieldsAndABadAddress() {
        EmailUs emailUs = open(EmailUs.class);
        tap(emailUs, R.id.submit);
        assertEquals("Enter your Email", error(emailUs, R.id.email));
        assertEquals("Enter Message", error(emailUs, R.id.message));
        assertEquals("please fill any empty fields!", toast());

        // An address without a top-level domain, with a message filled in, so only the email check
        // fails.
        type(emailUs, R.id.email, "ann@example");
        type(emailUs, R.id.message, "Hello");
        tap(emailUs, R.id.submit);
        assertEquals("Please enter a valid Email Id", error(emailUs, R.id.email));
        // No dialog has been shown in this test, so the bad address stopped the send before its
        // dialog could open.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactUsFromTheLoanFlowSendsAMessage() {
        // The cs button on MainActivity1 leads straight to MainActivity5.
        MainActivity5 end = tap(open(MainActivity1.class), R.id.cs, MainActivity5.class);
        ContactUs contactUs = tap(end, R.id.contact_us, ContactUs.class);
        type(contactUs, R.id.mobile_number, "0712345678");
        type(contactUs, R.id.message, "Please call me back");
        tap(contactUs, R.id.submit);
        assertEquals("Your message has been received", toast());
    }

    @Test
    public void contactUsWantsTenCharactersOfNumberAndAMessage() {
        ContactUs contactUs = open(ContactUs.class);
        tap(contactUs, R.id.submit);
        assertEquals("Enter Mobile Number", error(contactUs, R.id.mobile_number));
        assertEquals("Enter Message", error(contactUs, R.id.message));
        assertEquals("please fill any empty fields!", toast());

        // Nine digits, one short of the ten that the number check wants.
        type(contactUs, R.id.mobile_number, "071234567");
        type(contactUs, R.id.message, "Hello");
        tap(contactUs, R.id.submit);
        assertEquals("Please enter the correct Mobile Number", error(contactUs, R.id.mobile_number));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
