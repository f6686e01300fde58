/*
 * Runs the email and password sign-in screen using FirebaseAuth, plus links to ForgotPassword and
 * SignUpA, each reached through its own preloaded interstitial ad. An auth state listener,
 * registered in onStart and removed in onStop, sends a signed-in user straight on to
 * MainActivity1. Sign-in goes through isValidate and then Signin. If Firebase rejects the sign-in,
 * checkEmail asks which sign-in methods exist for the address, to tell a wrong password from an
 * unregistered email. Two dialogs are used: mProgress covers the sign-in request, and
 * progressDialog covers the two-second pause before navigation.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogIn extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; Email and Password hold the trimmed input from the latest isValidate
     * call, which Signin and checkEmail read.
     */
    EditText email, password;
    TextView signup,forgotpassword;
    Button signin;
    /**
     * Created anew by each showProgressDialog call and set back to null by removeProgressDialog.
     */
    private ProgressDialog progressDialog;
    private FirebaseAuth mAuth;
    String Email, Password;
    /**
     * Created once in onCreate and reused for every sign-in attempt; it is dismissed on success
     * and in every branch of checkEmail.
     */
    private ProgressDialog mProgress;


    // variables for interstitial ads
    private InterstitialAd mInterstitialAd,mInterstitialAd1;

    /**
     * onCreate runs before onStart, so mAuth and mAuthListener are already assigned here. Firebase
     * calls a newly added listener with the current state, so a user who is already signed in is
     * forwarded at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    /**
     * Removing the listener while the screen is not visible keeps it from starting MainActivity1
     * in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // id for each interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        signup = findViewById(R.id.signup1);
        signin = findViewById(R.id.signin);
        forgotpassword=findViewById(R.id.forgotpassword);
        mAuth = FirebaseAuth.getInstance();
        // Touching outside the dialog cannot close it, so it stays up until the sign-in result
        // arrives.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("Logging in...");
        mProgress.setCanceledOnTouchOutside(false);
        // Stored in a field so that onStart, onStop and Signin all add or remove the same
        // instance.
        mAuthListener = firebaseAuth -> {
            if (firebaseAuth.getCurrentUser() != null) {
                startActivity(new Intent(LogIn.this, MainActivity1.class));
                finish();
            }
        };

        // Connectivity is checked first; isValidate runs only when online, and Signin runs only
        // when validation passes.
        signin.setOnClickListener(view -> {
            if (Internet.getInstance(LogIn.this).isOnline()) {
                // Internet is available
                if (isValidate()){
                    Signin();
                }
                else{
                    Toast.makeText(LogIn.this, "please fill any empty fields!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Internet is not available
                Toast.makeText(LogIn.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // These two links share the onClick below, which tells them apart by view id.
        forgotpassword.setOnClickListener(this);
        signup.setOnClickListener(this);
    }

    /**
     * Expects isValidate to have just filled Email and Password. Removing the auth listener before
     * the request stops it from opening MainActivity1 a second time on a successful sign-in.
     */
    private void Signin() {
        // to display progress dialog
        mProgress.show();

        // The completion listener opens MainActivity1, so the auth listener must not open it too.
        mAuth.removeAuthStateListener(mAuthListener);
        // calling firebase auth for login
        mAuth.signInWithEmailAndPassword(Email, Password)
                .addOnCompleteListener(task -> {
                    // Finishing removes the login screen from the back stack; the dialog is
                    // dismissed after that.
                    if (task.isSuccessful()) {
                        startActivity(new Intent(LogIn.this, MainActivity1.class));
                        finish();
                        mProgress.dismiss();
                    }
                    else{
                        // to check email is valid or not
                        checkEmail();
                    }
                });
    }

    /**
     * Both fields are checked on every call, so both errors can show at once. The format check
     * runs only for a non-empty email, and the password is trimmed and only needs to be non-empty.
     */
    private boolean isValidate(){
        boolean flag=true;
        Email = email.getText().toString().trim();
        Password = password.getText().toString().trim();
        if (Email.length() == 0) {
            email.setError("Enter Email!");
            flag = false;
        }
        else if (!Utility.isValidEmail(Email)) {
            email.setError("Please enter a valid Email Id");
            flag = false;
        }
        if (Password.length() == 0) {
            password.setError("Enter Password!");
            flag = false;
        }
        return flag;
    }

    static class Utility {
        static boolean isValidEmail(String email) {
            String expression = "^[\\w.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }
    }


    /**
     * Both cases follow the same pattern: show the dialog, wait 2000 ms on the main thread, then
     * show that case's own interstitial or go straight to the target. Each case attaches its ad
     * listener on every tap, replacing the one before; this happens before the delayed block runs,
     * so the listener is in place before show is called.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgotpassword:
                showProgressDialog();
                //removing progress dialog in 2 seconds
                new Handler().postDelayed(() -> {
                    removeProgressDialog();

                    // before opening next activity display ad
                    if(mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(LogIn.this, ForgotPassword.class));
                    }
                }, 2000);
                // open the next activity once the interstitial ad is closed
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(LogIn.this,ForgotPassword.class));
                    }
                });
                break;
            // Uses the second interstitial, so the sign-up link still has its own ad after the
            // forgot-password ad has been shown.
            case R.id.signup1:
                showProgressDialog();
                //removing progress dialog in 2 seconds
                new Handler().postDelayed(() -> {
                    removeProgressDialog();

                    // before opening next activity display ad
                    if(mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                    } else {
                        startActivity(new Intent(LogIn.this, SignUpA.class));
                    }
                }, 2000);
                // open the next activity once the interstitial ad is closed
                mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(LogIn.this,SignUpA.class));
                    }
                });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(LogIn.this, "", "Loading...", true);
    }

    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // AuthStateListener object
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Runs only after a failed sign-in, with mProgress still showing. Every branch below dismisses
     * mProgress. An address with at least one sign-in method is treated as registered, so the
     * failure is reported as a wrong password.
     */
    public void checkEmail() {
        // to fetch the sign-in methods registered for the email that the sign-in used
        mAuth.fetchSignInMethodsForEmail(Email)
                .addOnCompleteListener(task -> {
                    // If the lookup itself fails, a generic message is shown, because the cause of
                    // the sign-in failure cannot be told.
                    if (!task.isSuccessful()) {
                        Toast.makeText(LogIn.this, "Sign in failed, please try again.", Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                        return;
                    }
                    // no sign-in methods means the email ID is not registered
                    SignInMethodQueryResult result = task.getResult();

                    if (!result.getSignInMethods().isEmpty()){
                        Toast.makeText(LogIn.this, "Incorrect password.", Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    }
                    else{
                        Toast.makeText(LogIn.this, "your email is not registered, kindly sign up.", Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    }
                });
    }

}
