/*
 * A FrameLayout that sizes itself from its height alone, with a width of 4/7 of it. Each
 * setImageUrl call stacks a center-cropped image loaded from the URL under a cover drawable that
 * is looked up by name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.util.ResourceUtils;

public final class ImageCoverLayout extends FrameLayout {
    @Override // android.view.View
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The default size is the spec's size for AT_MOST and EXACTLY modes, so the height
        // reported here comes from the parent's height spec.
        setMeasuredDimension(View.getDefaultSize(0, widthSpec), View.getDefaultSize(0, heightSpec));
        int measuredHeight = getMeasuredHeight();
        // Integer division truncates: a height of 700 gives a width of 400, and 701 also gives
        // 400.
        int width = (measuredHeight * 4) / 7;
        // 1073741824 is MeasureSpec.EXACTLY, so the children are measured at exactly the computed
        // width and the measured height.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), makeMeasureSpec);
    }

    /**
     * Each call adds two more children on top of any existing ones; earlier images are not
     * removed.
     */
    public void setImageUrl(String url) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        InnerImageLoader.getInstance().loadImage(image, url);
        addView(image, params);
        ImageView cover = new ImageView(getContext());
        cover.setBackgroundResource(ResourceUtils.getDrawableByName(getContext(), "tp_img_cover"));
        // The cover is added after the image, so it draws above it.
        addView(cover, params);
    }

    public ImageCoverLayout(Context context) {
        super(context);
    }
}
