/*
 * Shows an image clipped to an oval that fills the view, which is a circle when width equals
 * height. The image is center-cropped to fill the view first.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆形图片：按视图大小裁成圆形
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clip-to-outline, the oval outline would only shape shadows, not the drawn image.
        setClipToOutline(true);
    }
}
