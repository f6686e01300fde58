/*
 * Screen reached from the first screen's second button, with two actions that each need the
 * connectivity check to pass. Contact Us waits two seconds behind a loading dialog, then shows
 * mInterstitialAd1 or, if it has not loaded, starts ContactUs. Closing that ad also starts
 * ContactUs. Got It uses the same delay but only shows mInterstitialAd when it has loaded, and
 * starts no other screen.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity5 extends AppCompatActivity {
    private ProgressDialog progressDialog;
    /**
     * mInterstitialAd belongs to Got It and mInterstitialAd1 to Contact Us. Both are loaded once
     * in onCreate.
     */
    private InterstitialAd mInterstitialAd, mInterstitialAd1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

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




        Button gotIt = findViewById(R.id.got_it);
        Button cs = findViewById(R.id.contact_us);

        gotIt.setOnClickListener(v -> {
            // When offline, only a toast appears; neither the dialog nor an ad is involved.
            if(Internet.getInstance(MainActivity5.this).isOnline()){
                showProgressDialog();
                new Handler().postDelayed(() -> {
                    removeProgressDialog();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                }, 2000);

            }else{
                Toast.makeText(MainActivity5.this, "Error in connecting to the internet",
                        Toast.LENGTH_SHORT).show();
            }

        });

        cs.setOnClickListener(v -> {
            if(Internet.getInstance(MainActivity5.this).isOnline()){
                showProgressDialog();
                // Delay of 2000 ms on the main thread. The dialog is removed before the ad or
                // ContactUs appears so it does not stay on screen.
                new Handler().postDelayed(() -> {
                    removeProgressDialog();
                    if (mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();

                    } else {
                        startActivity(new Intent(this, ContactUs.class));

                    }

                }, 2000);


            }else{
                Toast.makeText(MainActivity5.this, "Error in connecting to the internet",
                        Toast.LENGTH_SHORT).show();
            }

        });
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

            }
        });
        // Paired with the fallback branch above, so ContactUs opens whether the ad was shown and
        // closed or never loaded.
        mInterstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity5.this, ContactUs.class));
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
