/*
 * Final sign-up screen: a tap on sign up checks connectivity, then validates the email and
 * password fields, then asks FirebaseAuth to create the account. isValidate stores the trimmed
 * text in Email and Password, and SignUp reads those fields, so SignUp must run only after a
 * successful isValidate. On success MainActivity1 opens and this screen finishes; on failure a
 * toast carries the error message of the failed task.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Last sign-up step, after Language: creates the account with FirebaseAuth from an email and a
 * password, checked as LogIn checks them, and opens MainActivity1 once it is made.
 */
public class SignUpC extends AppCompatActivity {

    EditText email, password;
    String Email, Password;
    private FirebaseAuth mAuth;
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_c);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        Button signup = findViewById(R.id.sign_up);
        mAuth = FirebaseAuth.getInstance();
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("Signing up...");
        mProgress.setCanceledOnTouchOutside(false);

        signup.setOnClickListener(view -> {
            // Connectivity is checked before validation, so an offline tap marks no fields and
            // shows only the connection toast.
            if (Internet.getInstance(SignUpC.this).isOnline()) {
                // Internet is available
                if (isValidate()){
                    SignUp();
                }
                else{
                    Toast.makeText(SignUpC.this, "please fill any empty fields!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Internet is not available
                Toast.makeText(SignUpC.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the Email and Password values set by isValidate(). A new account is signed in at once.
     */
    private void SignUp() {
        // onCreate made the dialog ignore outside touches, so it stays up until the completion
        // listener dismisses it.
        mProgress.show();
        mAuth.createUserWithEmailAndPassword(Email, Password)
                .addOnCompleteListener(task -> {
                    // Dismissed before branching, so the dialog closes on success and failure
                    // alike.
                    mProgress.dismiss();
                    if (task.isSuccessful()) {
                        startActivity(new Intent(SignUpC.this, MainActivity1.class));
                        // Finishing removes the form from the back stack, so Back from
                        // MainActivity1 does not return to it.
                        finish();
                    }
                    else{
                        Toast.makeText(SignUpC.this, "Sign up failed: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The same checks as LogIn's: each field gets its own error.
     */
    private boolean isValidate(){
        boolean flag=true;
        Email = email.getText().toString().trim();
        Password = password.getText().toString().trim();
        if (Email.length() == 0) {
            email.setError("Enter Email!");
            flag = false;
        }
        else if (!LogIn.Utility.isValidEmail(Email)) {
            email.setError("Please enter a valid Email Id");
            flag = false;
        }
        // This is checked apart from the email, so one tap can mark both fields. No minimum length
        // is applied here, so "12345" passes and only createUserWithEmailAndPassword refuses it.
        if (Password.length() == 0) {
            password.setError("Enter Password!");
            flag = false;
        }
        return flag;
    }
}
