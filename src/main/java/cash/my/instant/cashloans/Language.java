/*
 * Shows a language spinner and a Next control that leads to SignUpC, with a banner ad and a
 * preloaded interstitial. A tap shows a "Saving..." dialog for two seconds, then shows the
 * interstitial if it has loaded. If it has not, SignUpC opens straight away; if it has, the ad
 * listener opens SignUpC when the ad is closed. So both paths end at the same screen.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Language extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // id for each interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Spinner spinner=findViewById(R.id.spinner);
        // A fixed two-item list; the spinner selects position 0, "Language", until the user picks
        // another entry.
        List<String> list = new ArrayList<String>();
        list.add("Language");
        list.add("English");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        final TextView next=findViewById(R.id.next);
        // Each tap starts a new dialog and a new delayed block; removeProgressDialog dismisses
        // only the dialog stored last.
        next.setOnClickListener(v -> {
            showProgressDialog();
            //removing progress dialog in 2 seconds
            new Handler().postDelayed(() -> {
                removeProgressDialog();

                // before opening next activity display ad
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(Language.this,SignUpC.class));
                }
            }, 2000);
        });
        // open the next activity once the interstitial ad is closed
        mInterstitialAd.setAdListener(new AdListener() {
            // Attached in onCreate, before any delayed block can call show, so closing the ad
            // always leads on to SignUpC.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(Language.this,SignUpC.class));
            }
        });
    }


    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(Language.this, "", "Saving...", true);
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
