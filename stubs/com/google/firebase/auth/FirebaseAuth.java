/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: a plain sign-in service,
 * one per app, with no network. Its SDK-internal field names are kept: a is the app, e the back
 * end that runs requests, k the tenant id; currentUser is what the last sign-in gave.
 */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthApp;
import unnamed.AuthBackend;

public class FirebaseAuth {
    private static final Map<AuthApp, FirebaseAuth> instances = new HashMap<>();
    public final AuthApp a;
    public final AuthBackend e = new AuthBackend();
    public String k;
    public Object currentUser;

    private FirebaseAuth(AuthApp app) {
        this.a = app;
    }

    public static synchronized FirebaseAuth getInstance(AuthApp app) {
        FirebaseAuth auth = instances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app, auth);
        }
        return auth;
    }
}
