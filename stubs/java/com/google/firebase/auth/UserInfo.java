/*
 * Stand-in for com.google.firebase.auth.UserInfo, Firebase Auth's user-information interface.
 * Firebase Auth is not served here; the app only passes it around.
 */
package com.google.firebase.auth;

/**
 * The signed-in user as the app stores it (supertype of {@link FirebaseUser}).
 */
public interface UserInfo {
}
