package com.quatatix.vivatb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its drawable to cover the view and clips it to corners of radius 20 px.
 */
public class RoundImageView extends ImageView {
    private int cornerRadius = 20;

    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Drawable转Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is used directly. Other drawables are drawn into a new
        // ARGB_8888 bitmap at their intrinsic size, or at the view size when the intrinsic size is
        // 0 or less.
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 获取Drawable然后转换成Bitmap  然后设置 BitmapShader ，根据原图的宽，高设置Matrix  再用Shader
     * 设置 Paint 绘制圆角矩形
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            //计算绘制的大小，位置
            float scale = 1.0f;
            if (bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight()) {
                scale = 1.0f;
            } else {
                //如果不相等，则进行相应的缩放
                float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                // The larger ratio makes the bitmap cover the whole view. For example, a 200×100
                // view with a 100×100 bitmap gives scale 2, and the bottom half of the 200×200
                // result is cut off. The shader is anchored at the top-left, so overflow is
                // cropped on the right and bottom, not centred.
                scale = Math.max(scaleW, scaleH);
            }

            // Shader的变换矩阵，我们这里主要用于缩放
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            //绘制圆角矩形
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            // super.onDraw is never called, so scaleType and the normal drawable drawing have no
            // effect.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }
}
