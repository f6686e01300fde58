package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Start screen with three buttons: sign in, sign up (through Terms) and email us. Each has its own
 * interstitial ad, so each ad's close listener opens one fixed screen.
 */
public class Main extends AppCompatActivity {
    private ProgressDialog progressDialog;

    // variables for the 3 interstitial ads
    private InterstitialAd mInterstitialAd,mInterstitialAd1,mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //id for the first interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //id for second interstitial ad
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        //id for third interstitial ad
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        final TextView signin=findViewById(R.id.sign_in);
        TextView signup=findViewById(R.id.sign_up);
        TextView emailus=findViewById(R.id.email_us);

        // for login
        signin.setOnClickListener(view -> {
            // Offline taps show only a toast; no dialog, ad or navigation follows.
            if (Internet.getInstance(Main.this).isOnline()) {
                // Internet is available
                showProgressDialog();

                //removing progress dialog in 2 seconds
                new Handler().postDelayed(() -> {
                    // The dialog closes after a fixed 2000 ms, before the ad is shown or the next
                    // screen opens.
                    removeProgressDialog();

                    // display ad if loaded, otherwise open the next activity
                    if(mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(Main.this,LogIn.class));
                    }
                }, 2000);
            } else {
                // Internet is not available
                Toast.makeText(Main.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // adListener for first Interstitial ad
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // On the ad path, LogIn opens here when the ad closes, the same target as the
                // no-ad branch.
                startActivity(new Intent(Main.this, LogIn.class));
            }
        });

        // for sign up
        signup.setOnClickListener(view -> {
            // Same online check as sign-in. Offline, only the toast is shown.
            if (Internet.getInstance(Main.this).isOnline()) {
                // Internet is available
                showProgressDialog();

                //removing progress dialog in 2 seconds
                new Handler().postDelayed(() -> {
                    removeProgressDialog();

                    // display ad if loaded, otherwise open the next activity
                    if(mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                    } else {
                        startActivity(new Intent(Main.this,Terms.class));
                    }
                }, 2000);
            } else {
                // Internet is not available
                Toast.makeText(Main.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // adListener for second Interstitial ad
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Sign-up goes to Terms first, on both the ad and no-ad paths.
                startActivity(new Intent(Main.this, Terms.class));
            }
        });

        // for email us
        emailus.setOnClickListener(view -> {
            if (Internet.getInstance(Main.this).isOnline()) {
                // Internet is available
                showProgressDialog();

                //removing progress dialog in 2 seconds
                new Handler().postDelayed(() -> {
                    removeProgressDialog();

                    // display ad if loaded, otherwise open the next activity
                    if(mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {
                        startActivity(new Intent(Main.this,EmailUs.class));
                    }
                }, 2000);
            } else {
                // Internet is not available
                Toast.makeText(Main.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        // adListener for third Interstitial ad
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // On the ad path, EmailUs opens here when the third ad closes.
                startActivity(new Intent(Main.this, EmailUs.class));
            }
        });
    }


    /**
     * The field is overwritten on each call, so removeProgressDialog() closes only the latest
     * dialog.
     */
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(Main.this, "", "Loading...", true);
    }

    /**
     * The null check and reset make a repeated call do nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
