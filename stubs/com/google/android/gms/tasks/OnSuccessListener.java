/*
 * Stand-in for Google Play services' OnSuccessListener (com.google.android.gms.tasks): receives a successful task's result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
