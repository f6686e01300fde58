/*
 * Sends a password reset email through FirebaseAuth to the address typed in, on a screen that also
 * shows a banner ad. The tap first checks the connection through Internet, then rejects an empty
 * field, then makes the asynchronous reset request. On success the screen closes and LogIn opens;
 * on failure an error toast is shown.
 */
package cash.my.instant.cashloans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

public class ForgotPassword extends AppCompatActivity{

    private EditText mEdit;

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mEdit   =findViewById (R.id.f_email);
        Button mChange=findViewById(R.id.reset_password);
        mAuth = FirebaseAuth.getInstance();
        mChange.setOnClickListener(v -> {
            if (Internet.getInstance(ForgotPassword.this).isOnline()){
                String email = mEdit.getText().toString().trim();
                // Only emptiness after trimming is checked here; the format and whether the
                // address is registered are left to Firebase, and any failure there leads to the
                // same error toast.
                if(email.equals("")){
                    Toast.makeText(ForgotPassword.this, "Please enter your registered email ID", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The call returns at once; the listener runs when Firebase reports the
                    // result.
                    mAuth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    Toast.makeText(ForgotPassword.this, "Password reset email sent",Toast.LENGTH_SHORT).show();
                                    // Finishing takes this screen off the back stack, so pressing
                                    // back on LogIn does not return here.
                                    finish ();
                                    startActivity (new Intent (ForgotPassword.this, LogIn.class));
                                }
                                else {
                                    Toast.makeText(ForgotPassword.this, "Error in sending password reset email",Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }  else {
                // Internet is not available
                Toast.makeText(ForgotPassword.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
    }



}
