/*
 * Functions picked by kind. Kind 17 sends an outcome to the channel reply as the channel codes it:
 * [value] on success, [exception class, exception text, stack trace] on failure.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;

public final class IndexedFunction implements TransformFunction {
    public final int kind;
    public final Object target;

    public IndexedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object input) {
        Object value = ((OutcomeReply) input).outcome.value;
        if (value instanceof Failures.Failure) {
            Throwable e = ((Failures.Failure) value).exception;
            ((ReplyHandle) target).reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e)));
        } else {
            ((ReplyHandle) target).reply(Collections.singletonList(value));
        }
        return null;
    }
}
