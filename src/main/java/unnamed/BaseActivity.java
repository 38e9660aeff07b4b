/*
 * Stand-in for the Flutter activity that MainActivity extends: a plain Activity that holds the
 * method channel's handler. The Flutter engine and its screens are not rebuilt here; the host
 * (or the run command) hands each channel call to the handler.
 */
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    public CallHandler channelHandler;

    public void setMethodCallHandler(CallHandler handler) {
        this.channelHandler = handler;
    }
}
