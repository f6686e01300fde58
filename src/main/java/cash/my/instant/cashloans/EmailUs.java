/*
 * Runs an email form in the same way as the contact form: a banner ad and a preloaded
 * interstitial, then a submit button that checks the connection, validates the email and message,
 * and shows a "Sending..." dialog for three seconds. After the delay the loaded interstitial is
 * shown, or else a confirmation toast appears; when the ad is closed, its listener shows the same
 * toast. isValidate uses the nested Utility class to check the address format.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailUs extends AppCompatActivity {
    /**
     * Bound in onCreate; Email and Message hold the trimmed values from the latest isValidate
     * call.
     */
    EditText email,message;
    String Email,Message;
    private ProgressDialog progressDialog;

    // interstitial ad shown after clicking the submit button
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_us);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // id for each interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        email=findViewById(R.id.email);
        message=findViewById(R.id.message);

        Button submit=findViewById(R.id.submit);
        // Validation runs only when online, so offline taps show the connection toast and leave
        // the fields unmarked.
        submit.setOnClickListener(v -> {
            if (Internet.getInstance(EmailUs.this).isOnline()) {
                // Internet is available
                if (isValidate()){
                    showProgressDialog();
                    //removing progress dialog in 3 seconds
                    new Handler().postDelayed(() -> {
                        removeProgressDialog();

                        // display ad if loaded, otherwise confirm right away
                        if(mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Toast.makeText(EmailUs.this, "Your message has been received", Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                }
                else{
                    Toast.makeText(EmailUs.this, "please fill any empty fields!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Internet is not available
                Toast.makeText(EmailUs.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // confirm once the interstitial ad is closed
        mInterstitialAd.setAdListener(new AdListener() {
            // Set during onCreate, before any click can reach the delayed show call.
            @Override
            public void onAdClosed() {
                Toast.makeText(EmailUs.this, "Your message has been received", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The format check runs only for a non-empty address, so an empty field gets "Enter your
     * Email" rather than the format error. The message is checked as well even if the email
     * failed, so both errors can appear together.
     */
    private boolean isValidate(){
        boolean flag=true;
        Email = email.getText().toString().trim();
        Message = message.getText().toString().trim();
        if (Email.length() == 0) {
            email.setError("Enter your Email");
            flag = false;
        }
        else if (!Utility.isValidEmail(Email)) {
            email.setError("Please enter a valid Email Id");
            flag = false;
        }
        if (Message.length() == 0) {
            message.setError("Enter Message");
            flag = false;
        }
        return flag;
    }
    private static class Utility {
        static boolean isValidEmail(String email) {
            String expression = "^[\\w.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }
    }


    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(EmailUs.this, "", "Sending...", true);
    }

    /**
     * Clearing the reference makes a repeat call do nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
