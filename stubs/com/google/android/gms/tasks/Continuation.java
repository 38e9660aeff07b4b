/*
 * Stand-in for Google Play services' Continuation (com.google.android.gms.tasks): receives a completed task; continueWithTask expects it to return the next Task.
 */
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
