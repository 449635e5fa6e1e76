/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth is not served here). Anonymous
 * sign-in always succeeds and creates one user per running application, kept in memory, as the
 * real SDK keeps the signed-in user of the app's process.
 */
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point of Firebase Auth.
 */
public class FirebaseAuth {

    private static Application owner;
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Returns the instance of the running application; a new application (a new process) starts
     * with no signed-in user.
     *
     * @return the FirebaseAuth of the running application
     */
    public static synchronized FirebaseAuth getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || owner != app) {
            instance = new FirebaseAuth();
            owner = app;
        }
        return instance;
    }

    /**
     * Signs in anonymously, keeping the current user if one is signed in already.
     *
     * @return a completed Task whose listeners run on the main looper
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser();
        }
        return Tasks.forResult(new AuthResult());
    }

    /**
     * @return the signed-in user, or null before sign-in
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
