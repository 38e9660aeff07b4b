/*
 * The context a coroutine runs in; its interceptor wraps a continuation, e.g. to dispatch it.
 */
package unnamed;

public interface ExecutionContext {
    Resumable interceptContinuation(Resumable continuation);
}
