/*
 * Runnable that defers one of two calls, chosen by kind. Kind 0 passes the argument as a JSONArray
 * to the logging provider's a method. Any other kind hands target and argument to yads.u94.a.
 */
package unnamed;

import com.zmaticoo.sdk.flow.api.LoggingApiProvider;

import org.json.JSONArray;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Target and argument are cast only when run executes, so a value of the wrong type for
        // the kind throws ClassCastException on the executing thread.
        switch (kind) {
            case 0:
                ((LoggingApiProvider) target).a((JSONArray) argument);
                break;
            default:
                yads.u94.a((yads.u94) target, (yads.r4) argument);
                break;
        }
    }
}
