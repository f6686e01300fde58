/*
 * Collects a first and second name and, when both are filled, moves to SignUpB. The Next control
 * validates the fields, waits two seconds behind a loading dialog, then shows the interstitial or,
 * if it has not loaded, starts SignUpB directly. Closing the ad also starts SignUpB.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SignUpA extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private EditText firstname, secondname;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_a);
            //admob code
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        firstname = findViewById(R.id.first_name);
        secondname = findViewById(R.id.second_name);
        // A TextView used as the tap target; setOnClickListener works on any View.
        TextView next = findViewById(R.id.next);

        next.setOnClickListener(v -> {
            if(isValidate()){
                showProgressDialog();
                // Posted to the main thread with a 2000 ms delay. Validation has already passed,
                // so only the ad's load state decides the branch.
                new Handler().postDelayed(() -> {
                    removeProgressDialog();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(this, SignUpB.class));
                    }

                }, 2000);

            }else {
                Toast.makeText(SignUpA.this, "please fill any empty fields!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(SignUpA.this, SignUpB.class));
            }
        });


    }
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
    }

    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Checks both fields independently instead of stopping at the first empty one, so every blank
     * field gets its error at once. For example, "A" and "  " mark only the second name and return
     * false.
     */
    private boolean isValidate() {
        boolean valid = true;
        String FirstName = firstname.getText().toString().trim();
        String SecondName = secondname.getText().toString().trim();

        if (FirstName.length() == 0) {
            firstname.setError("Enter First Name");
            valid = false;
        }

        // Not an else-if: this check runs even after the first one failed.
        if (SecondName.length() == 0) {
            secondname.setError("Enter Second Name");
            valid = false;
        }

        return valid;

    }

}
