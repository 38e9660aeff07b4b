/*
 * The reply side of one method-channel call: exactly one of the three is sent per call. Print
 * jobs receive the same object and reply when they finish.
 */
package unnamed;

public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
