/*
 * First screen of a step-by-step flow. It asks for a loan purpose and offers two routes, one to
 * MainActivity2 and one to MainActivity5. Each route's button first runs the connectivity check,
 * then shows a loading dialog for two seconds. After that it shows its own interstitial, or starts
 * the next screen at once if that ad has not loaded. Each interstitial's close listener starts the
 * same screen, so the user reaches it whether or not an ad was shown.
 */
package cash.my.instant.cashloans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity1 extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private EditText purpose;
    /**
     * One interstitial per button: mInterstitialAd leads to MainActivity2 and mInterstitialAd1 to
     * MainActivity5. Each is loaded once in onCreate, and nothing here reloads it.
     */
    private InterstitialAd mInterstitialAd, mInterstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // Keeps the keyboard hidden when the screen opens, even though the purpose field is
        // editable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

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


        Button start = findViewById(R.id.start);
        Button cs = findViewById(R.id.cs);
        purpose = findViewById(R.id.edit);
        // Checks run in order: connectivity first, then the purpose field. An offline user
        // therefore sees the connection toast even when the field is empty.
        start.setOnClickListener(v -> {
            if(Internet.getInstance(MainActivity1.this).isOnline()){
                if(isValidate()){
                    showProgressDialog();
                    // Handler() binds to the main thread's looper here, so the delayed block runs
                    // on the UI thread after 2000 ms. Inside the lambda, this is still the
                    // activity.
                    new Handler().postDelayed(() -> {
                        removeProgressDialog();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            startActivity(new Intent(this, MainActivity2.class));
                        }

                    }, 2000);

                }else {
                    Toast.makeText(MainActivity1.this, "please fill any empty fields!",
                            Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(MainActivity1.this, "Error in connecting to the internet",
                        Toast.LENGTH_SHORT).show();
            }

        });

        // Registered during onCreate, before any click can fire, so the listener is in place by
        // the time show() can run. The anonymous class rebinds this, which is why it uses
        // MainActivity1.this.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity1.this, MainActivity2.class));
            }
        });

        cs.setOnClickListener(v -> {
            if(Internet.getInstance(MainActivity1.this).isOnline()){
                showProgressDialog();
                new Handler().postDelayed(() -> {
                    removeProgressDialog();
                    if (mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                    } else {
                        startActivity(new Intent(this, MainActivity5.class));
                    }

                }, 2000);
            }else{
                Toast.makeText(MainActivity1.this, "Error in connecting to the internet",
                        Toast.LENGTH_SHORT).show();
            }

        });
        mInterstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity1.this, MainActivity5.class));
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
     * Returns false and puts an error on the field when the trimmed text is empty. For example, "
     * " trims to length 0 and fails, while " car " passes.
     */
    private boolean isValidate() {
        boolean valid = true;
        String Purpose = purpose.getText().toString().trim();

        if (Purpose.length() == 0) {
            purpose.setError("Enter the purpose for the loan");
            valid = false;
        }
        return valid;

    }
}
