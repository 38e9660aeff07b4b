/*
 * Tests reach into coroutine job internals by overwriting a job's state through the shared
 * StatefulJob.STATE updater instead of driving it through transitions. They check which
 * cancellation cause is reported and how a child's failure reaches its job and owner. They also
 * check how a resumed continuation records its input and passes its outcome to its caller, that a
 * resumed flag flips once, and how a scoped runner starts a block and reports a dispatch failure.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;
import org.junit.Test;

public class CoroutineInternalsTest {

    @Test
    public void awaitCausePrefersFinishingThenCompletedThenParent() {
        StatefulJob awaited = new StatefulJob();
        StatefulJob parent = new StatefulJob();
        CancellableAwaitContinuation c = new CancellableAwaitContinuation(null, awaited);
        parent.cancel(new CancellationException("parent"));
        // With the awaited job still fresh, the parent's cancellation decides the cause; only the
        // message is compared.
        assertEquals("parent", c.getCancellationCause(parent).getMessage());
        Throwable done = new Exception("done");
        StatefulJob.STATE.set(awaited, new CompletedState(false, done));
        assertSame(done, c.getCancellationCause(parent));
        Throwable root = new Exception("root");
        StatefulJob.STATE.set(awaited, new FinishingState(root));
        assertSame(root, c.getCancellationCause(parent));
        assertEquals("AwaitContinuation", c.getDebugName());
    }

    @Test
    public void childFailureCancelsJobAndJobCancelsOwner() {
        StatefulJob job = new StatefulJob();
        StatefulJob owner = new StatefulJob();
        CancellableJob link = new CancellableJob(owner);
        // The job is set after construction, and tryHandleException acts on it, not on the owner.
        link.job = job;
        Throwable boom = new Exception("boom");
        assertTrue(link.tryHandleException(boom));
        assertSame(boom, ((FinishingState) StatefulJob.STATE.get(job)).getRootCause());
        link.onCancellation(boom);
        // The owner's root cause wraps boom rather than being boom, unlike the job's root cause
        // above.
        assertSame(boom, ((FinishingState) StatefulJob.STATE.get(owner)).getRootCause().getCause());
    }

    @Test
    public void resumeStoresResultFlagsLabelAndCompletesCaller() {
        Object[] seen = new Object[2];
        ContinuationState caller = new ContinuationState((a, b, k) -> {
            seen[1] = ((ContinuationState) k).result;
            return Intercepts.SUSPENDED;
        }, null);
        // The assignment inside the condition records the continuation passed in, then yields "v1"
        // because it is never null here.
        ContinuationState state = new ContinuationState((a, b, k) -> (seen[0] = k) == null ? null : "v1", caller);
        state.resumeWith("in");
        assertSame(state, seen[0]);
        assertEquals("in", state.result);
        assertEquals(Integer.MIN_VALUE, state.label);
        // The caller found "v1" in its own result field, and its SUSPENDED return stops the chain
        // there.
        assertEquals("v1", seen[1]);

        ContinuationWrapper w = new ContinuationWrapper(k -> {
            throw new IllegalStateException("x");
        }, caller);
        w.resumeWith("r");
        assertEquals("r", w.resultValue);
        assertEquals(Integer.MIN_VALUE, w.labelBits);
        // The thrown exception reaches the caller as a Failures.Failure value, not as a throw.
        assertEquals("x", ((Failures.Failure) seen[1]).exception.getMessage());
    }

    @Test
    public void resumedFlagChangesOnce() {
        ResumedFailure f = new ResumedFailure(false, new Exception());
        // The first swap shows the constructor leaves the field at 0; the second fails because the
        // field now holds 1.
        assertTrue(ResumedFailure.STATE_UPDATER.compareAndSet(f, 0, 1));
        assertFalse(ResumedFailure.STATE_UPDATER.compareAndSet(f, 0, 1));
    }

    static final class Block extends ContinuationFrame implements SuspendBlock {
        Block(Resumable completion) {
            super(completion);
        }

        @Override
        public Resumable create(Object receiver, Resumable completion) {
            return new Block(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // Returns "ran" only when started with UnitHolder.VALUE, so the runner test also
            // checks the start value.
            return result == UnitHolder.VALUE ? "ran" : null;
        }
    }

    @Test
    public void runnerStartsBlockThroughInterceptorAndUnwrapsDispatchFailure() {
        ScopedRunner ok = new ScopedRunner(k -> k, new Block(null));
        ok.execute();
        assertEquals("ran", StatefulJob.STATE.get(ok));

        Error orig = new Error("dispatch");
        ScopedRunner bad = new ScopedRunner(k -> new Resumable() {
            public ExecutionContext getContext() { return k.getContext(); }
            public void resumeWith(Object r) { throw new WrappedDispatchException(orig); }
        }, new Block(null));
        // The interceptor's wrapper throws on resume; execute rethrows the wrapped Error itself,
        // and the runner records it as its completion cause.
        assertSame(orig, assertThrows(Error.class, bad::execute));
        assertSame(orig, ((CompletedState) StatefulJob.STATE.get(bad)).cause);
    }
}
