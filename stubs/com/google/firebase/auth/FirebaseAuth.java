/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: a plain sign-in service,
 * one per app, with no network: the app, the back end that runs requests, the tenant id, and
 * currentUser, what the last sign-in gave.
 */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthApp;
import unnamed.AuthBackend;

public class FirebaseAuth {
    private static final Map<AuthApp, FirebaseAuth> instances = new HashMap<>();
    public final AuthApp app;
    public final AuthBackend backend = new AuthBackend();
    public String tenantId;
    public Object currentUser;

    private FirebaseAuth(AuthApp app) {
        this.app = app;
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
