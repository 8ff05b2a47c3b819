package jzy.com.magicrider.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * 类的作用：图片加载（网络图片、圆形头像、本地圆形头像）
 */
public class ImageManager {

    private static ImageManager imageManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageManager getInstance() {
        if (imageManager == null) {
            imageManager = new ImageManager();
        }
        return imageManager;
    }

    private ImageManager() {
    }

    /** 加载网络图片 */
    public void loadUrlImage(final Context context, final String url, final ImageView imageView) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(url).into(imageView);
            }
        });
    }

    /** 加载网络图片并裁成圆形 */
    public void loadCircleImage(final Context context, final String url, final ImageView imageView) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(url)
                        .bitmapTransform(new CircleTransform(context))
                        .into(imageView);
            }
        });
    }

    /** 加载本地图片文件并裁成圆形 */
    public void loadCircleLocalImage(final Context context, final String path, final ImageView imageView) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(new File(path))
                        .bitmapTransform(new CircleTransform(context))
                        .into(imageView);
            }
        });
    }

    /**
     * Glide only starts loads on the main thread; some callers load from a response-parsing
     * thread, so those loads are posted to the main thread.
     */
    private void runOnMain(Runnable load) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load.run();
        } else {
            mainHandler.post(load);
        }
    }

    /** 把图片居中裁成圆形 */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "jzy.com.magicrider.utils.ImageManager.CircleTransform";
        }
    }
}
