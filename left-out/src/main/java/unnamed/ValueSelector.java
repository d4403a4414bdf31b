/*
 * Maps a value by kind: kind 0 reads an AppInfo's value field, and any other kind converts a
 * string through a static call.
 */
package unnamed;

public final class ValueSelector implements Function1 {
    public final int kind;

    public ValueSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AppInfo appInfo = (AppInfo) obj;
                return appInfo.value;
            default:
                return yads.q71.a((String) obj);
        }
    }
}
