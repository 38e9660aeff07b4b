/*
 * Handles one message of the multi-factor resolver channel and answers through the reply.
 */
package unnamed;

public interface ChannelMessageHandler {
    void resolveMultiFactorSignIn(Object message, ReplyHandle reply);
}
