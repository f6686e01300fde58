// Stand-in for the FirebaseAuth sign-in service, which is not served here (see README.md).
package com.google.firebase.auth;

import java.util.List;

/**
 * Stand-in for FirebaseAuth's answer to fetchSignInMethodsForEmail: "password" for a registered
 * email, nothing otherwise.
 */
public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
