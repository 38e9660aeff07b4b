/*
 * Receives the method-channel calls; replies through the result.
 */
package unnamed;

public interface CallHandler {
    void onMethodCall(ChannelCall call, CallResult result);
}
