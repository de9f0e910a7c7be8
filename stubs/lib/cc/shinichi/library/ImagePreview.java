// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library), not served here: start() opens a plain
// full-screen preview of the image at index, loaded with Glide; a tap closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the image at the clamped index in a full-screen Glide-loaded Dialog that a tap
 * closes; the library instead opens its own preview screen for paging through images, and the
 * download-button setting changes nothing here.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private int mIndex;
    private final List<String> mImageList = new ArrayList<>();
    /** Kept as asked; the preview has no download button either way. */
    private boolean mShowDownButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList.clear();
        mImageList.addAll(imageList);
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        mShowDownButton = showDownButton;
        return this;
    }

    public void start() {
        if (mContext == null || mImageList.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(mIndex, mImageList.size() - 1));
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(mContext).load(mImageList.get(index)).into(imageView);
        dialog.show();
    }
}
