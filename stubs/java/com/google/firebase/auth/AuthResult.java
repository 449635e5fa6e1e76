/*
 * Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth is not served here): the result
 * of a completed sign-in.
 */
package com.google.firebase.auth;

/**
 * Result of a successful sign-in.
 */
public class AuthResult {

    AuthResult() {
    }
}
