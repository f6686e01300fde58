/*
 * Runs a contact form: a banner ad loads at once and an interstitial ad is preloaded. On submit
 * the button checks the connection through Internet, then validates the number and message with
 * isValidate, then shows a "Sending..." dialog for three seconds. After that the interstitial is
 * shown if it has loaded; the confirmation toast appears either right away or from the ad listener
 * once the ad is closed. showProgressDialog and removeProgressDialog share the progressDialog
 * field and are called in that order.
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

public class ContactUs extends AppCompatActivity {
    /**
     * Bound in onCreate; the String fields below hold the trimmed text taken by the latest
     * isValidate call.
     */
    EditText mobile_number,message;
    String Mobile_number,Message;
    private ProgressDialog progressDialog;

    // interstitial ad shown after clicking the submit button
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // id for each interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mobile_number=findViewById(R.id.mobile_number);
        message=findViewById(R.id.message);

        Button submit=findViewById(R.id.submit);
        // Connectivity is checked before validation, so when offline no field errors are set.
        submit.setOnClickListener(v -> {
            if (Internet.getInstance(ContactUs.this).isOnline()) {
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
                            Toast.makeText(ContactUs.this, "Your message has been received", Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                }
                else{
                    Toast.makeText(ContactUs.this, "please fill any empty fields!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Internet is not available
                Toast.makeText(ContactUs.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // confirm once the interstitial ad is closed
        mInterstitialAd.setAdListener(new AdListener() {
            // This listener is attached in onCreate, so it is already in place before any delayed
            // block can call show.
            @Override
            public void onAdClosed() {
                Toast.makeText(ContactUs.this, "Your message has been received", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both fields are checked on every call without stopping at the first failure, so each bad
     * field gets its own inline error. Text is trimmed first, so "   " becomes "" and gets "Enter
     * Mobile Number". Only the length of the number is checked: "12345" (5 characters) is
     * rejected, while any trimmed text of 10 or more characters passes.
     */
    private boolean isValidate(){
        boolean flag=true;
        Mobile_number = mobile_number.getText().toString().trim();
        Message = message.getText().toString().trim();
        if (Mobile_number.length() == 0) {
            mobile_number.setError("Enter Mobile Number");
            flag = false;
        }
        else if(Mobile_number.length()<10){
            mobile_number.setError("Please enter the correct Mobile Number");
            flag = false;
        }
        if (Message.length() == 0) {
            message.setError("Enter Message");
            flag = false;
        }
        return flag;
    }

    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(ContactUs.this, "", "Sending...", true);
    }

    /**
     * Setting the field to null after dismissing makes a second call do nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
