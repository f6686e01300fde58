/*
 * Shows a screen with a banner ad and one button that leads to MainActivity5 through an
 * interstitial ad. A tap shows a "Checking..." dialog for two seconds, then shows the interstitial
 * if it has loaded. If it has not, MainActivity5 opens directly; if it has, the ad listener opens
 * MainActivity5 once the ad is closed. Either way the user reaches the same screen.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainA extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_a);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded in onCreate, so it has time to load before the first tap's two-second delay ends.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button main=findViewById(R.id.main);
        main.setOnClickListener(view -> {
            showProgressDialog();

            //removing progress dialog in 2 seconds
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                // display ad if loaded, otherwise open the next activity
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(MainA.this,MainActivity5.class));
                }
            }, 2000);
        });
        // open the next activity once the interstitial ad is closed
        mInterstitialAd.setAdListener(new AdListener() {
            // Attached during onCreate, before any delayed block can call show.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainA.this,MainActivity5.class));
            }
        });
    }


    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(MainA.this, "", "Checking...", true);
    }

    /**
     * Setting the field to null after dismissing makes a repeat call do nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
