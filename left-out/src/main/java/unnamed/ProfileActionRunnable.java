/*
 * Holds a callback holder, an int code and a payload so they can be delivered later; running it
 * makes one call, holder.b.a(code, data), with b read at run time.
 */
package unnamed;

public final class ProfileActionRunnable implements Runnable {
    public final androidx.profileinstaller.b callbackHolder;
    public final int code;
    public final Object data;

    public ProfileActionRunnable(androidx.profileinstaller.b callbackHolder, int code, Object data) {
        this.callbackHolder = callbackHolder;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        androidx.profileinstaller.b holder = this.callbackHolder;
        int code = this.code;
        Object data = this.data;
        holder.b.a(code, data);
    }

}
