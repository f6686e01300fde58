/*
 * Second step of the flow: it asks for a repayment period and then moves on to MainActivity3. The
 * Start button shows a loading dialog for three seconds, then shows the interstitial if it has
 * loaded or otherwise starts MainActivity3 directly. Closing the ad also starts MainActivity3.
 * Unlike the first screen, no connectivity check is made before continuing.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class MainActivity2 extends AppCompatActivity {
   private ProgressDialog progressDialog;
   /**
    * Package-private field holding the repayment-period input that isValidate reads.
    */
   EditText editText;
   private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);




        //admob code
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        Button start = findViewById(R.id.start);
         editText = findViewById(R.id.repay);
        start.setOnClickListener(v -> {
            if(isValidate()){
                showProgressDialog();
                // Runs on the main thread after 3000 ms. The dialog is dismissed first so it does
                // not stay over the ad or the next screen.
                new Handler().postDelayed(() -> {
                    removeProgressDialog();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(this, MainActivity3.class));
                    }

                }, 3000);


            }else {
                Toast.makeText(MainActivity2.this, "please fill any empty fields!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity2.this, MainActivity3.class));
            }
        });

    }

    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
    }

    /**
     * The reference is cleared after dismissing, so a second call does nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Trims before checking, so whitespace-only input such as "  " counts as empty: it sets the
     * field's error and returns false. Any non-blank text returns true.
     */
    private boolean isValidate() {
        boolean valid = true;
        String Repay = editText.getText().toString().trim();

        if (Repay.length() == 0) {
            editText.setError("Enter Repayment Period");
            valid = false;
        }
        return valid;

    }
}
