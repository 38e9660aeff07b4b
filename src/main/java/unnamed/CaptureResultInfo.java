/*
 * The 3A states of one capture: auto-focus, auto-exposure and auto-white-balance.
 */
package unnamed;

/**
 * An immutable record of one capture's auto-focus, auto-exposure and auto-white-balance states.
 * The fields are final and set only in the constructor, and each getter returns its state
 * unchanged.
 */
public final class CaptureResultInfo {
    private final FocusState afState;
    private final ExposureState aeState;
    private final WhiteBalanceState awbState;

    public CaptureResultInfo(FocusState afState, ExposureState aeState, WhiteBalanceState awbState) {
        this.afState = afState;
        this.aeState = aeState;
        this.awbState = awbState;
    }

    public FocusState getAfState() {
        return afState;
    }

    public ExposureState getAeState() {
        return aeState;
    }

    public WhiteBalanceState getAwbState() {
        return awbState;
    }
}
