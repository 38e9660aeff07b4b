/*
 * Stand-in for Google Play services' OnCompleteListener (com.google.android.gms.tasks): receives a task once it completes, whatever the outcome.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
