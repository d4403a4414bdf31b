/*
 * Runs one of two forwarding calls, selected by kind, using three objects given at construction.
 * Kind 0 treats the first object as a dispatcher, the second as a listener and the third as load
 * info, and passes two of the dispatcher's fields plus the load info to the listener. Any other
 * kind passes all three objects to a static method in the downloader package.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                com.google.android.exoplayer2.source.i.a dispatcher = (com.google.android.exoplayer2.source.i.a) this.first;
                com.google.android.exoplayer2.source.i listener = (com.google.android.exoplayer2.source.i) this.second;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.third;
                listener.j(dispatcher.a, dispatcher.b, loadInfo);
                return;
            }
            default:
                com.vungle.ads.internal.downloader.i.a((com.vungle.ads.internal.downloader.i) this.first,
                        (com.vungle.ads.internal.downloader.l) this.second, (com.vungle.ads.internal.downloader.e) this.third);
        }

    }
}
