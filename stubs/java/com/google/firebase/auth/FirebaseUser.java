/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth is not served here): the
 * anonymous user that FirebaseAuth.signInAnonymously signs in.
 */
package com.google.firebase.auth;

/**
 * An anonymous Firebase user.
 */
public class FirebaseUser implements UserInfo {

    FirebaseUser() {
    }
}
