/*
 * An ImageView that fills an outline with per-corner radii using a BitmapShader of its drawable,
 * then optionally strokes the same outline as a border. The drawable is turned into a bitmap and
 * shader matrix only when getDrawable() returns a different object. The result is kept in
 * cachedDrawable and bitmapPaint, and later draws reuse it and only rebuild the path. With no
 * border and every radius at 0, it falls back to ordinary ImageView drawing. A non-zero roundRatio
 * makes onMeasure derive the height from the width.
 */
package com.calnelor.video.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calnelor.video.R;

//圆角图片
public class CustomRoundImageView extends AppCompatImageView {
    private float borderWidth = 0;
    private int borderColor = Color.WHITE;
    private float leftTopRadius = 0;
    private float leftBottomRadius = 0;
    private float rightTopRadius = 0;
    private float rightBottomRadius = 0;
    private float spareFloatG = 0;
    private float spareFloatH = 0;
    private float spareFloatI = 0;
    private float spareFloatJ = 0;
    /**
     * Fill paint whose shader is rebuilt only when the drawable changes.
     */
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint();
    /**
     * The last drawable turned into a shader, compared by reference.
     */
    private Drawable cachedDrawable;
    private RectF arcRect = new RectF();
    private RectF spareRect = new RectF();
    private float roundRatio = 0;//按比例显示大小
    private Matrix shaderMatrix = new Matrix();


    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute defaults to 0 except borderColor, which defaults to white. The
        // TypedArray is recycled right after reading, since it is pooled.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView, defStyleAttr, 0);
        borderColor = t.getColor(R.styleable.CustomRoundImageView_borderColor, Color.WHITE);
        borderWidth = t.getDimension(R.styleable.CustomRoundImageView_borderWidth, 0);
        leftTopRadius = t.getDimension(R.styleable.CustomRoundImageView_leftTopRadius, 0);
        leftBottomRadius = t.getDimension(R.styleable.CustomRoundImageView_leftBottomRadius, 0);
        rightTopRadius = t.getDimension(R.styleable.CustomRoundImageView_rightTopRadius, 0);
        rightBottomRadius = t.getDimension(R.styleable.CustomRoundImageView_rightBottomRadius, 0);
        roundRatio = t.getFloat(R.styleable.CustomRoundImageView_roundRatio, 0);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        t.recycle();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * The ratio changes the measured size, so this requests a layout instead of just a redraw.
     */
    public void setRatio(float ratio) {
        this.roundRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec and height is width / ratio; for example, 1080 with ratio 1.5
        // gives 720. The height spec is ignored.
        if (roundRatio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / roundRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable, nothing is drawn at all.
        if (getDrawable() == null) {
            return;
        }

        if (!(borderWidth != 0 || leftTopRadius != 0 || leftBottomRadius != 0 || rightTopRadius != 0 || rightBottomRadius != 0)) {
            super.onDraw(canvas);
            return;
        }

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        if (cachedDrawable != getDrawable()) {
            cachedDrawable = getDrawable();
            Bitmap bitmap = null;
            // A BitmapDrawable's own bitmap is used directly. Any other drawable is rendered into
            // a new bitmap, which is ARGB_8888 unless the drawable reports itself opaque.
            if (cachedDrawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) cachedDrawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                Bitmap.Config config = cachedDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap
                        .Config.ARGB_8888 : Bitmap.Config.RGB_565;
                if (cachedDrawable instanceof ColorDrawable) {
                    // A solid color needs only a tiny bitmap, since the CLAMP shader stretches its
                    // edge pixels over the rest of the area.
                    bitmap = Bitmap.createBitmap(2, 2, config);
                } else {
                    int intrinsicWidth = cachedDrawable.getIntrinsicWidth();
                    int intrinsicHeight = cachedDrawable.getIntrinsicHeight();
                    // Without an intrinsic size, the view size is used, never below 1px, because a
                    // bitmap cannot have a zero dimension.
                    bitmap = Bitmap.createBitmap(intrinsicWidth > 0 ? intrinsicWidth : Math.max(getWidth(), 1),
                            intrinsicHeight > 0 ? intrinsicHeight : Math.max(getHeight(), 1), config);
                }
                Canvas bitmapCanvas = new Canvas(bitmap);
                cachedDrawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
                cachedDrawable.draw(bitmapCanvas);
            }

            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The target area lies inside the border on both sides; for example, a 200x100 view
            // with a border of 2 gives 196x96.
            int dw = (int) (getWidth() - borderWidth * 2);
            int dh = (int) (getHeight() - borderWidth * 2);

            boolean fits = false;
            if ((bitmapWidth < 0 || dw == bitmapWidth) &&
                    (bitmapHeight < 0 || dh == bitmapHeight)) {
                fits = true;
            }

            // The larger scale covers the whole area and crops the excess, as CENTER_CROP does.
            float widthScale = dw / (float) bitmapWidth;
            float heightScale = dh / (float) bitmapHeight;
            float scale = Math.max(widthScale, heightScale);

            if (bitmapWidth > 0 && bitmapHeight > 0) {
                cachedDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);

                if (fits) {
                    shaderMatrix.reset();
                } else if (getScaleType() == ScaleType.FIT_XY) {
                    if (shaderMatrix != null) {
                        shaderMatrix.setScale(widthScale, heightScale);
                        // Shifting by borderWidth places the image inside the border.
                        shaderMatrix.postTranslate(borderWidth, borderWidth);
                    }
                } else {
                    float dx =0;
                    float dy = 0;
                    // A cross-multiplied aspect check picks the overflowing axis to center. For
                    // example, a 400x200 bitmap into 196x96 has scale 0.49 and 38400 < 39200, so
                    // dy = (96 - 98) / 2 = -1, and one pixel is cropped at the top and bottom.
                    if (bitmapWidth * dh > dw * bitmapHeight) {
                        dx = (dw - bitmapWidth * scale) * 0.5f;
                    } else {
                        dy = (dh - bitmapHeight * scale) * 0.5f;
                    }
                    if (shaderMatrix != null) {
                        shaderMatrix.setScale(scale, scale);
                        shaderMatrix.postTranslate(dx + borderWidth,
                                dy + borderWidth);
                    }
                }
            } else {
                // Without a positive bitmap size, the shader stays unscaled.
                cachedDrawable.setBounds(0, 0, dw, dh);
                shaderMatrix.reset();
            }
            // An identity local matrix draws the shader at bitmap pixel coordinates.
            bitmapShader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(bitmapShader);
        }

        Path path = new Path();
        // The outline runs clockwise from the top left. Each arcTo covers one 90-degree corner and
        // joins the previous point with a straight line, and a radius of 0 collapses its arc into
        // a sharp corner.
        path.moveTo(0, leftTopRadius);

        arcRect.set(0, 0, leftTopRadius * 2, leftTopRadius * 2);
        path.arcTo(arcRect, 180, 90);

        path.lineTo(getWidth() - rightTopRadius, 0);

        arcRect.set(getWidth() - rightTopRadius * 2, 0, getWidth(), rightTopRadius * 2);
        path.arcTo(arcRect, 270, 90);

        path.lineTo(getWidth(), getHeight() - rightBottomRadius * 2);

        arcRect.set(getWidth() - rightBottomRadius * 2, getHeight() - rightBottomRadius * 2, getWidth(), getHeight());
        path.arcTo(arcRect, 0, 90);

        path.lineTo(leftBottomRadius, getHeight());

        arcRect.set(0, getHeight() - leftBottomRadius * 2, leftBottomRadius * 2, getHeight());
        path.arcTo(arcRect, 90, 90);

        path.close();

        // bitmapPaint's default FILL style paints the shaded image inside the outline.
        canvas.drawPath(path,bitmapPaint);
        // The border stroke is centered on the outline, which lies on the view edges, so only
        // about half its width falls inside the view.
        if (borderWidth != 0) {
            canvas.drawPath(path, borderPaint);
        }

    }


}
