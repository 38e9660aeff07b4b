/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): a small working
 * replacement. A task completes once with a result, a failure or a cancellation; listeners added
 * before completion fire when it completes, listeners added after fire at once, on the calling
 * thread. continueWithTask chains the task that the continuation returns.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }

    /**
     * Public here; Play services completes a Task only through TaskCompletionSource.
     */
    public void setResult(Object result) {
        finish(result, null, false);
    }

    public void setException(Exception exception) {
        finish(null, exception, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    private void finish(Object result, Exception exception, boolean canceled) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    /**
     * A failed task throws IllegalStateException here, unlike Play services, which throws
     * RuntimeExecutionException; an incomplete or cancelled task returns its result instead of
     * throwing.
     */
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs on the calling thread; Play services runs listeners added without an executor on
        // the main thread.
        listener.onComplete(this);
        return this;
    }

    public Task addOnSuccessListener(OnSuccessListener listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.result);
            }
        });
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (task.exception != null) {
                listener.onFailure(task.exception);
            }
        });
    }

    public Task addOnCanceledListener(OnCanceledListener listener) {
        return addOnCompleteListener(task -> {
            if (task.canceled) {
                listener.onCanceled();
            }
        });
    }

    public Task continueWithTask(Continuation continuation) {
        Task next = new Task();
        addOnCompleteListener(task -> {
            try {
                ((Task) continuation.then(task)).addOnCompleteListener(done -> next.finish(done.result, done.exception, done.canceled));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
