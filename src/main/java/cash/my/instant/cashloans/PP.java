/*
 * Shows a privacy-policy page in a WebView and lets the user either go to Terms or continue to
 * SignUpA. The page is fetched from a fixed remote address with JavaScript enabled, and links
 * inside it load in the same WebView. Each button waits three seconds behind a loading dialog,
 * then shows its own interstitial, or starts its target screen directly if that ad has not loaded.
 * Each ad's close listener starts the same target.
 */
package cash.my.instant.cashloans;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PP extends AppCompatActivity {
    private ProgressDialog progressDialog;

    /**
     * mInterstitialAd guards the cancel path to Terms, and mInterstitialAd1 guards the continue
     * path to SignUpA.
     */
    private InterstitialAd mInterstitialAd, mInterstitialAd1;
    /**
     * Suppresses the lint warning raised by enabling JavaScript on the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp);

            //admob code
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

        WebView view = findViewById(R.id.webView);
        // Calls loadUrl on the tapped address and returns false, so navigation from links in the
        // page stays inside this WebView.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        view.getSettings().setJavaScriptEnabled(true);
        String doc = "https://firebasestorage.googleapis.com/v0/b/" +
                "example-project.appspot.com/o/privacy_policy.html?" +
                "alt=media&token=YOUR_TOKEN";
        view.loadUrl(doc);

        Button cancel = findViewById(R.id.cancel);
        Button cont = findViewById(R.id.cont);

        // Despite the button's id, cancel leads on to Terms rather than closing this activity.
        // finish() is not called anywhere here, so PP stays on the back stack.
        cancel.setOnClickListener( v -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, Terms.class));
                }

            }, 3000);

        });

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(PP.this, Terms.class));
            }
        });
        cont.setOnClickListener(v -> {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                removeProgressDialog();
                if (mInterstitialAd1.isLoaded()) {
                    mInterstitialAd1.show();
                } else {
                    startActivity(new Intent(this, SignUpA.class));
                }

            }, 3000);



        });
        // Registered in onCreate before any click can occur, so closing the ad reaches SignUpA
        // just like the fallback branch.
        mInterstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(PP.this, SignUpA.class));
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
