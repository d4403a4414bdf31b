/*
 * Handles the result of an ImageLoader request for an InnerActivity. On success with a non-null
 * bitmap, it hands the bitmap to the activity's s and keeps the result of BitmapUtil.blurBitmap in
 * g0. Failures are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;

    public BlurImageListener(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override // com.tp.adx.sdk.util.ImageLoader.ImageLoaderListener
    public final void onFail(String url, String error) {
    }

    @Override // com.tp.adx.sdk.util.ImageLoader.ImageLoaderListener
    public final void onSuccess(String url, Bitmap bitmap) {
        // A null bitmap is treated like a failure, so neither field of the activity changes.
        if (bitmap != null) {
            InnerActivity innerActivity = this.activity;
            innerActivity.s.setImageBitmap(bitmap);
            innerActivity.g0 = BitmapUtil.blurBitmap(innerActivity, bitmap);
        }
    }
}
