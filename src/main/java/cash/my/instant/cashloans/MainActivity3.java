/*
 * Third step, with no inputs. Its single button shows a loading dialog for two seconds, then
 * either shows the interstitial or, if it has not loaded, starts MainActivity4. The ad's close
 * listener also starts MainActivity4, so both branches end on the same screen.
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

public class MainActivity3 extends AppCompatActivity {
    private ProgressDialog progressDialog;

    /**
     * Loaded once in onCreate and not reloaded here, so whether a click shows it depends on
     * isLoaded() at that moment.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);


        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());




        Button c = findViewById(R.id.c);

        c.setOnClickListener( v -> {
            showProgressDialog();
            // The lambda's this is the activity, which is why Intent(this, ...) works here, while
            // the AdListener below needs MainActivity3.this.
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, MainActivity4.class));
                }

            }, 2000);

        });

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity3.this, MainActivity4.class));
            }
        });

    }
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
    }

    /**
     * Clearing the field after dismissing makes a repeated call a no-op.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
