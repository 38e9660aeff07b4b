/*
 * The phone credential sent over the channel: verification id and SMS code.
 */
package unnamed;

public final class PhoneCredentialArgs {
    public final String verificationId;
    public final String verificationCode;

    public PhoneCredentialArgs(String verificationId, String verificationCode) {
        this.verificationId = verificationId;
        this.verificationCode = verificationCode;
    }
}
