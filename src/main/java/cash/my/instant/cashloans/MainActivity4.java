/*
 * Fourth step, offering two actions, each guarded by its own interstitial. The cb button waits two
 * seconds behind a loading dialog, then shows mInterstitialAd or, if it has not loaded, starts
 * MainA. The rate-us button waits three seconds, then shows mInterstitialAd1 or, if it has not
 * loaded, opens the AppRate rating dialog. Each ad's close listener does the same follow-up as its
 * fallback branch.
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

import hotchemi.android.rate.AppRate;

public class MainActivity4 extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    /**
     * Separate interstitial for the rate-us path, so the two buttons never share load state.
     */
    private InterstitialAd mInterstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // admob code
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());




        Button cb = findViewById(R.id.cb);
        Button rateUs = findViewById(R.id.rate_us);


        cb.setOnClickListener( v -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, MainA.class));
                }

            }, 2000);

        });

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity4.this, MainA.class));
            }
        });

        // Same pattern as cb but with a 3000 ms delay. The outcome is a rating dialog on this
        // screen rather than a new activity.
        rateUs.setOnClickListener( v -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                if (mInterstitialAd1.isLoaded()) {
                    mInterstitialAd1.show();
                } else {
                    // Opens the rating dialog from the AppRate library on top of this activity
                    // instead of navigating away.
                    AppRate.with(MainActivity4.this).showRateDialog(MainActivity4.this);
                }

            }, 3000);


        });

        // Closing the ad leads to the same rating dialog, so the user sees it whether or not the
        // ad was shown.
        mInterstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                AppRate.with(MainActivity4.this).showRateDialog(MainActivity4.this);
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


}
