/*
 * Terms screen with one next button: onCreate loads a banner and an interstitial ad, and next
 * shows a loading dialog for two seconds. After that it either shows the loaded interstitial or
 * opens PP at once. When the ad is shown, PP opens from the listener's onAdClosed instead, so both
 * paths end on the same screen.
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

/**
 * Terms of the sign-up, opened by Main's sign up and by PP's cancel. Its one button leads to the
 * privacy policy in PP, through the interstitial when it has loaded.
 */
public class Terms extends AppCompatActivity {
    private ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button next = findViewById(R.id.next);

        next.setOnClickListener( v -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                // isLoaded is read only after the wait, which gives the ad requested in onCreate
                // two seconds to load.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, PP.class));
                }

            }, 2000);

        });

        // PP here must match the fallback in the next handler.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Terms.this is needed because a plain this here would be the AdListener, not the
                // activity.
                startActivity(new Intent(Terms.this, PP.class));
            }
        });

    }
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
    }

    private void removeProgressDialog() {
        // Guarded so a call with no open dialog does nothing; nulling the field marks the dialog
        // as gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
