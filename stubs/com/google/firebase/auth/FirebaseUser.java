// Stand-in for the FirebaseAuth sign-in service, which is not served here (see README.md).
package com.google.firebase.auth;

/**
 * Stand-in for FirebaseAuth's signed-in user: it stands for the account of one email.
 */
public class FirebaseUser {
    final String email;

    FirebaseUser(String email) {
        this.email = email;
    }
}
