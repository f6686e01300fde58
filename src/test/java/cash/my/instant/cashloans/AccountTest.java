/*
 * Robolectric tests of the account screens, driven through the open, tap, type and next helpers of
 * Screens. They cover sign-up from Main through Terms, PP, SignUpA, SignUpB, Language and SignUpC,
 * then log-in and its failures, then password reset. Accounts live in memory in the FirebaseAuth
 * singleton, so each test first drops that singleton, and register seeds accounts as if they had
 * been made in an earlier run. Asserts read field errors, the latest toast and which activity a
 * screen started.
 */
package cash.my.instant.cashloans;

import static cash.my.instant.cashloans.Screens.error;
import static cash.my.instant.cashloans.Screens.next;
import static cash.my.instant.cashloans.Screens.open;
import static cash.my.instant.cashloans.Screens.tap;
import static cash.my.instant.cashloans.Screens.toast;
import static cash.my.instant.cashloans.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void startWithNoAccounts() {
        // FirebaseAuth.getInstance creates a new, empty instance only when this static is null, so
        // clearing it drops accounts and signed-in users left by earlier tests.
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
    }

    /** An account made in an earlier run of the app: registered, and nobody signed in. */
    private static void register(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        // Creating an account also signs it in. Clearing currentUser keeps the account registered
        // but signed out, so LogIn does not move straight on as it does in
        // logInSendsASignedInUserStraightOn.
        ReflectionHelpers.setField(FirebaseAuth.getInstance(), "currentUser", null);
    }

    @Test
    public void signUpFromMainCreatesTheAccount() {
        Terms terms = tap(open(Main.class), R.id.sign_up, Terms.class);
        PP pp = tap(terms, R.id.next, PP.class);
        assertTrue(shadowOf((WebView) pp.findViewById(R.id.webView)).getLastLoadedUrl()
                .contains("privacy_policy.html"));
        // The same pp screen is tapped again on the next line, so both of its buttons are checked
        // from one instance.
        tap(pp, R.id.cancel, Terms.class);
        SignUpA names = tap(pp, R.id.cont, SignUpA.class);
        type(names, R.id.first_name, "Ann");
        type(names, R.id.second_name, "Wanjiru");
        SignUpB signUpB = tap(names, R.id.next, SignUpB.class);
        Language language = tap(signUpB, R.id.next, Language.class);
        Spinner spinner = language.findViewById(R.id.spinner);
        // Two entries: a "Language" prompt at position 0 and the one choice, "English", at
        // position 1.
        assertEquals(2, spinner.getCount());
        assertEquals("Language", spinner.getItemAtPosition(0));
        assertEquals("English", spinner.getItemAtPosition(1));
        SignUpC account = tap(language, R.id.next, SignUpC.class);
        type(account, R.id.email, "ann@example.com");
        type(account, R.id.password, "secret1");
        // "secret1" has seven characters, above the six that account creation requires, and the
        // email is new, so the account is made and its user is signed in.
        tap(account, R.id.sign_up, MainActivity1.class);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signUpWantsBothNamesAndAFreshEmailWithALongEnoughPassword() {
        SignUpA names = open(SignUpA.class);
        tap(names, R.id.next);
        assertEquals("Enter First Name", error(names, R.id.first_name));
        assertEquals("Enter Second Name", error(names, R.id.second_name));
        assertNull(shadowOf(names).getNextStartedActivity());

        // Registered first so that the later attempt with the same email fails as taken.
        register("ann@example.com", "secret1");
        SignUpC account = open(SignUpC.class);
        tap(account, R.id.sign_up);
        assertEquals("Enter Email!", error(account, R.id.email));
        assertEquals("Enter Password!", error(account, R.id.password));
        type(account, R.id.email, "ann@example.com");
        // Seven characters is long enough, so this failure comes only from the email already being
        // in use.
        type(account, R.id.password, "other12");
        tap(account, R.id.sign_up);
        assertTrue(toast().startsWith("Sign up failed"));
        type(account, R.id.email, "bob@example.com");
        // A new email but a five-character password, one short of six, so this attempt fails for
        // length.
        type(account, R.id.password, "12345");
        tap(account, R.id.sign_up);
        assertTrue(toast().startsWith("Sign up failed"));
        assertNull(shadowOf(account).getNextStartedActivity());
        // Still null: register cleared the user, and neither failed sign-up signed anyone in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logInFromMainWithARegisteredAccountOpensTheLoanFlow() {
        register("ann@example.com", "secret1");
        LogIn logIn = tap(open(Main.class), R.id.sign_in, LogIn.class);
        type(logIn, R.id.email, "ann@example.com");
        type(logIn, R.id.password, "secret1");
        tap(logIn, R.id.signin, MainActivity1.class);
        assertTrue(logIn.isFinishing());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    @Test
    public void logInTellsAWrongPasswordFromAnUnknownEmailAndMarksBadFields() {
        register("ann@example.com", "secret1");
        LogIn logIn = open(LogIn.class);
        // The trailing space must be trimmed before the lookup. Otherwise the email would not
        // match the registered key, and the toast would say it is not registered rather than that
        // the password is wrong.
        type(logIn, R.id.email, "ann@example.com ");
        type(logIn, R.id.password, "secret2");
        tap(logIn, R.id.signin);
        assertEquals("Incorrect password.", toast());
        type(logIn, R.id.email, "bob@example.com");
        tap(logIn, R.id.signin);
        assertEquals("your email is not registered, kindly sign up.", toast());
        // A longer top-level domain must pass the email format check, so that the lookup is
        // reached and reports the email unregistered.
        type(logIn, R.id.email, "bob@example.travel");
        tap(logIn, R.id.signin);
        assertEquals("your email is not registered, kindly sign up.", toast());
        assertNull(shadowOf(logIn).getNextStartedActivity());

        type(logIn, R.id.email, "");
        type(logIn, R.id.password, "");
        tap(logIn, R.id.signin);
        assertEquals("Enter Email!", error(logIn, R.id.email));
        assertEquals("Enter Password!", error(logIn, R.id.password));
        // The password is still empty from the step before, so the bad email and the empty
        // password both fail, and the generic toast appears.
        type(logIn, R.id.email, "ann@example");
        tap(logIn, R.id.signin);
        assertEquals("Please enter a valid Email Id", error(logIn, R.id.email));
        assertEquals("please fill any empty fields!", toast());
    }

    @Test
    public void logInReportsAFailureWhenTheEmailCannotBeLookedUp() {
        // Replaces the singleton with one whose email lookup always fails, which drives LogIn into
        // its failure branch.
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", new FirebaseAuth() {
            @Override
            public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
                return Tasks.forException(new Exception("A network error has occurred."));
            }
        });
        LogIn logIn = open(LogIn.class);
        type(logIn, R.id.email, "ann@example.com");
        type(logIn, R.id.password, "secret1");
        tap(logIn, R.id.signin);
        assertEquals("Sign in failed, please try again.", toast());
    }

    @Test
    public void logInSendsASignedInUserStraightOn() {
        // Unlike register, this leaves the new user signed in, so LogIn moves on without any tap.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        LogIn logIn = open(LogIn.class);
        next(logIn, MainActivity1.class);
        assertTrue(logIn.isFinishing());
    }

    @Test
    public void logInLeadsToForgotPasswordAndToSignUp() {
        LogIn logIn = open(LogIn.class);
        tap(logIn, R.id.forgotpassword, ForgotPassword.class);
        // The same logIn screen is used again after the first tap.
        tap(logIn, R.id.signup1, SignUpA.class);
    }

    @Test
    public void resetPasswordForARegisteredEmailReturnsToLogIn() {
        register("ann@example.com", "secret1");
        ForgotPassword reset = open(ForgotPassword.class);
        type(reset, R.id.f_email, "ann@example.com");
        tap(reset, R.id.reset_password, LogIn.class);
        assertEquals("Password reset email sent", toast());
    }

    @Test
    public void resetPasswordRefusesAnEmptyOrUnknownEmail() {
        ForgotPassword reset = open(ForgotPassword.class);
        tap(reset, R.id.reset_password);
        assertEquals("Please enter your registered email ID", toast());
        type(reset, R.id.f_email, "bob@example.com");
        tap(reset, R.id.reset_password);
        assertEquals("Error in sending password reset email", toast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
