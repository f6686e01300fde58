// Stand-in for the FirebaseAuth sign-in service, which is not served here (see README.md).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the FirebaseAuth sign-in service, which is not served here. It keeps the accounts
 * (email and password) in memory while the app runs, does the service's checks on them, and sends
 * no mail.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    /**
     * Called on the main thread when it is added, and again whenever the signed-in user changes.
     */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers the account and signs it in, unless the email is taken or the password is short.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The password must be at least 6 characters long."));
        }
        passwords.put(email, password);
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new Exception("The email address or the password is wrong."));
        }
        return signIn(email);
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        List<String> methods = passwords.containsKey(email)
                ? Collections.singletonList("password") : Collections.emptyList();
        return Tasks.forResult(() -> methods);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new Exception("There is no account with this email address."));
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(String email) {
        if (currentUser == null || !currentUser.email.equals(email)) {
            currentUser = new FirebaseUser(email);
            for (AuthStateListener listener : listeners) {
                post(listener);
            }
        }
        return Tasks.forResult(new AuthResult() {
        });
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
}
