/*
 * Lets a frame be walked to the frame of its caller.
 */
package unnamed;

public interface StackFrame {
    StackFrame getCallerFrame();
}
