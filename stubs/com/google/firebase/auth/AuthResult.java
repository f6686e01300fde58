// Stand-in for the FirebaseAuth sign-in service, which is not served here (see README.md).
package com.google.firebase.auth;

/**
 * Stand-in for the result of FirebaseAuth's sign-in and sign-up; the app reads only whether they
 * succeeded.
 */
public interface AuthResult {
}
