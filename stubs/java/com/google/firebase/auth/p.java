/*
 * Stand-in for Firebase Auth's user-information interface (UserInfo), under the shrunken name `p`
 * that the app's code uses. Firebase Auth is not served here; the app only passes `p` around.
 */
package com.google.firebase.auth;

/**
 * The signed-in user as the app stores it (supertype of {@link FirebaseUser}).
 */
public interface p {
}
