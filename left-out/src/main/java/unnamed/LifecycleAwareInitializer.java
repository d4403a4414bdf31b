/*
 * On the first resume it posts EmojiCompatInitializer.c to the main looper with a 500 ms delay,
 * then unregisters itself, so the posting happens once per observer. From API 28 the handler comes
 * from HandlerFactory.create; below that it is a plain main-looper Handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompatInitializer;

public final class LifecycleAwareInitializer implements ResumeObserver {
    public final d04 lifecycle;

    public LifecycleAwareInitializer(EmojiCompatInitializer initializer, d04 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(@NonNull l04 owner) {
        (Build.VERSION.SDK_INT >= 28 ? HandlerFactory.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper()))
                .postDelayed(new EmojiCompatInitializer.c(), 500L);
        // Removing the observer after posting means later resumes post nothing more.
        this.lifecycle.removeObserver(this);
    }
}
