/*
 * Resizes, crops, circle-masks and EXIF-reorients bitmaps by building a Matrix or destination
 * rectangle, taking the output bitmap from a BitmapPool and drawing the source into it on a
 * Canvas. Drawing goes through drawBitmap2 or circleCrop, which hold the static bitmapLock while
 * the Canvas is attached and detach it with releaseCanvas afterwards. centerCrop, centerInside,
 * fitCenter and rotateByExifOrientation return the source bitmap itself when no drawing is needed,
 * so callers cannot assume a new bitmap. Output configs come from getNonNullConfig or
 * getCompatibleConfig, and copyAlpha carries the source's transparency flag over to pooled
 * outputs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapTransforms {
    /**
     * Flags 6 are FILTER_BITMAP_FLAG and DITHER_FLAG, so scaled matrix draws in drawBitmap2 are
     * filtered.
     */
    public static final Paint sourcePaint;

    static {
        sourcePaint = new Paint(6);
    }

    /**
     * Flags 7 add ANTI_ALIAS_FLAG, smoothing the edge of the mask circle that circleCrop draws
     * with it.
     */
    public static final Paint circlePaint;

    static {
        circlePaint = new Paint(7);
    }

    public static final Paint roundPaint;

    static {
        roundPaint = new Paint(7);
    }

    static {
        // SRC_IN keeps source pixels only where the destination already has alpha, which turns the
        // circle drawn first into a mask.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    // Device models that get a real lock; all others use a no-op lock.
    public static final Set<String> reentrantLockModels;

    static {
        reentrantLockModels = new HashSet<>(Arrays.asList(new String[] {
                StringDecrypter.decrypt("~yv|y"), StringDecrypter.decrypt("~yv|x"), StringDecrypter.decrypt("~yv|\u007f"), StringDecrypter.decrypt("~yv|~"), StringDecrypter.decrypt("~yv|}"), StringDecrypter.decrypt("~yv||"), StringDecrypter.decrypt("~yv|s"), StringDecrypter.decrypt("~yv|r"), StringDecrypter.decrypt("~yv}{"), StringDecrypter.decrypt("~yv}z"),
                StringDecrypter.decrypt("~yv}y"), StringDecrypter.decrypt("~yv}x"), StringDecrypter.decrypt("~yv}\u007f"), StringDecrypter.decrypt("~yv}~"), StringDecrypter.decrypt("~yv}}"), StringDecrypter.decrypt("~yv}|"), StringDecrypter.decrypt("~yv}s"), StringDecrypter.decrypt("~yv}r"), StringDecrypter.decrypt("~yv~{"), StringDecrypter.decrypt("~yv~z"),
                StringDecrypter.decrypt("~yv~y"), StringDecrypter.decrypt("~yv~x"), StringDecrypter.decrypt("~yv~\u007f"), StringDecrypter.decrypt("~yv~~"), StringDecrypter.decrypt("~yv~}"), StringDecrypter.decrypt("~yv~|"), StringDecrypter.decrypt("~yv~s"), StringDecrypter.decrypt("~yv~r"), StringDecrypter.decrypt("~yv\u007f{")
        }));
    }

    /**
     * Chosen once at class load by exact match of Build.MODEL, so later changes to the set do not
     * swap the lock; on other models drawing is not serialized.
     */
    public static final Lock bitmapLock = reentrantLockModels
            .contains(Build.MODEL) ? new ReentrantLock() : new NoOpLock();

    /**
     * Draws bitmap into bitmap2 through matrix while holding bitmapLock; unlock sits in finally so
     * a throwing draw cannot leave the lock held.
     */
    public static void drawBitmap2(Bitmap bitmap, Bitmap bitmap2, Matrix matrix) {
        BitmapTransforms.bitmapLock.lock();
        try {
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, matrix, sourcePaint);
            releaseCanvas(canvas);
        } finally {
            BitmapTransforms.bitmapLock.unlock();
        }
    }

    /**
     * Scales so the source covers the whole target, then shifts it so the overflow is cut equally
     * from both sides.
     */
    public static Bitmap centerCrop(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)
            return bitmap;

        Matrix matrix = new Matrix();
        float scale;
        float deltaX = 0.0F;
        float deltaY = 0.0F;
        int widthScaled = bitmap.getWidth() * targetHeight;
        int heightScaled = bitmap.getHeight() * targetWidth;
        // Compares aspect ratios without division: width/height exceeds targetWidth/targetHeight
        // exactly when width*targetHeight exceeds height*targetWidth. E.g. 200x100 into 100x100:
        // 20000 > 10000, so height decides, scale = 1.0 and deltaX = (100 - 200) * 0.5 = -50,
        // cropping about 50 pixels from each side.
        if (widthScaled > heightScaled) {
            scale = (float)targetHeight / bitmap.getHeight();
            deltaX = ((targetWidth - (float)bitmap.getWidth() * scale) * 0.5F);
        } else {
            scale = (float)targetWidth / bitmap.getWidth();
            deltaY = ((targetHeight - (float)bitmap.getHeight() * scale) * 0.5F);
        }
        matrix.setScale(scale, scale);
        // The shift is snapped to whole pixels by adding 0.5 and casting to int.
        matrix.postTranslate((int)(deltaX + 0.5F), (int)(deltaY + 0.5F));

        // The pooled output takes the source's config (ARGB_8888 when null) and, through
        // copyAlpha, its hasAlpha flag.
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, getNonNullConfig(bitmap));
        copyAlpha(bitmap, result);
        drawBitmap2(bitmap, result, matrix);
        return result;
    }

    /**
     * Only shrinks: a source within both bounds is returned as is; a larger one goes to fitCenter,
     * whose scale is then below 1 because one side exceeds its bound.
     */
    public static Bitmap centerInside(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap.getWidth() <= targetWidth && bitmap.getHeight() <= targetHeight) {
            // Level 2 is Log.VERBOSE, so these messages are only built when the tag is loggable at
            // verbose.
            if (Log.isLoggable(StringDecrypter.decrypt("~yv\u007fz"), 2))
                DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007fy"));
            return bitmap;
        }
        if (Log.isLoggable(StringDecrypter.decrypt("~yv\u007fz"), 2))
            DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007fx"));
        return fitCenter(bitmapPool, bitmap, targetWidth, targetHeight);
    }

    /**
     * Produces a square of side min(width, height) whose corners are transparent and whose
     * inscribed circle shows the source, scaled to cover the square and centred.
     */
    public static Bitmap circleCrop(BitmapPool bitmapPool, Bitmap toTransform, int width, int height) {
        int size = Math.min(width, height);
        float x = (size / 2.0F);
        float y = (size / 2.0F);
        float scaleX = (float) size / toTransform.getWidth();
        float scaleY = (float) size / toTransform.getHeight();
        // The larger ratio makes the scaled source cover the square. E.g. a 200x100 source for
        // 50x50: scaleX 0.25, scaleY 0.5, scale 0.5, giving 100x50, dx = (50 - 100) / 2 = -25, dy
        // = 0, so rectF is (-25, 0, 75, 50).
        float scale = Math.max(scaleX, scaleY);

        float dx = (size - toTransform.getWidth() * scale) / 2.0F;
        float dy = (size - toTransform.getHeight() * scale) / 2.0F;
        RectF rectF = new RectF(dx, dy, dx + toTransform.getWidth() * scale, dy + toTransform.getHeight() * scale);
        Bitmap safeConfigBitmap = ensureCompatibleConfig(bitmapPool, toTransform);
        Bitmap toReuse = bitmapPool.get(size, size, getCompatibleConfig(toTransform));
        // Corners outside the circle stay transparent, so the output must report alpha whatever
        // the source reports.
        toReuse.setHasAlpha(true);
        bitmapLock.lock();
        try {
            Canvas canvas = new Canvas(toReuse);
            // The circle must come first: SRC_IN keeps the bitmap only where destination pixels
            // already exist, so on an empty canvas it would draw nothing.
            canvas.drawCircle(x, y, x, circlePaint);
            canvas.drawBitmap(safeConfigBitmap, null, rectF, roundPaint);
            releaseCanvas(canvas);
        } finally {
            bitmapLock.unlock();
        }
        // A converted copy from ensureCompatibleConfig is needed only for this draw, so it goes
        // back to the pool; the caller's own bitmap is left alone.
        if (!safeConfigBitmap.equals(toTransform))
            bitmapPool.put(safeConfigBitmap);
        return toReuse;
    }

    /**
     * Scales uniformly so the whole source fits inside the target box, keeping aspect ratio; one
     * side of the output may be smaller than the box.
     */
    public static Bitmap fitCenter(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            if (Log.isLoggable(StringDecrypter.decrypt("~yv\u007fz"), 2))
                DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007f\u007f"));
            return bitmap;
        }
        // E.g. 400x200 into 100x100: scale = min(0.25, 0.5) = 0.25, rounded size 100x50.
        float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        int targetBitmapWidth = Math.round(bitmap.getWidth() * scale);
        int targetBitmapHeight = Math.round(bitmap.getHeight() * scale);
        // When rounding leaves the size unchanged, as with a scale very close to 1, the source is
        // returned without drawing.
        if (bitmap.getWidth() == targetBitmapWidth && bitmap.getHeight() == targetBitmapHeight) {
            if (Log.isLoggable(StringDecrypter.decrypt("~yv\u007fz"), 2))
                DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007f~"));
            return bitmap;
        }
        // Here the size comes from truncating width*scale and height*scale; for 400x200 at 0.25
        // that is 100x50.
        Bitmap result = bitmapPool.get((int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), getNonNullConfig(bitmap));
        copyAlpha(bitmap, result);
        if (Log.isLoggable(StringDecrypter.decrypt("~yv\u007fz"), 2)) {
            DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007f}") + targetWidth + StringDecrypter.decrypt("t|{") + targetHeight);
            DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007f|") + bitmap.getWidth() + StringDecrypter.decrypt("t|{") + bitmap.getHeight());
            DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007fs") + result.getWidth() + StringDecrypter.decrypt("t|{") + result.getHeight());
            DebugLog.v(StringDecrypter.decrypt("~yv\u007fz"), StringDecrypter.decrypt("~yv\u007fr") + scale);
        }

        // No translation is applied: the scaled image starts at the top-left of an output already
        // sized to it.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        drawBitmap2(bitmap, result, matrix);
        return result;
    }

    /**
     * Returns the bitmap itself when its config already matches; otherwise copies it unscaled into
     * a pooled bitmap of the same size.
     */
    public static Bitmap ensureCompatibleConfig(BitmapPool bitmapPool, Bitmap bitmap) {
        Bitmap.Config config = getCompatibleConfig(bitmap);
        if (config.equals(bitmap.getConfig()))
            return bitmap;

        Bitmap result = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        return result;
    }

    public static Bitmap.Config getCompatibleConfig(Bitmap bitmap) {
        // RGBA_F16 exists only from API 26, so the SDK check comes first; every other config,
        // including null, maps to ARGB_8888.
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig()))
            return Bitmap.Config.RGBA_F16;
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Writes the transform for EXIF orientations 2 to 8, replacing matrix contents through the set
     * calls; orientation 1 or any other value leaves matrix untouched. Mirrored cases rotate first
     * and then flip horizontally.
     */
    public static void setExifOrientation(int exifOrientation, Matrix matrix) {
        switch (exifOrientation) {
            case 2:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.setRotate(180.0F);
                break;
            case 4:
                matrix.setRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.setRotate(90.0F);
                break;
            case 7:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.setRotate(-90.0F);
                break;
        }
    }

    public static Bitmap rotateByExifOrientation(BitmapPool bitmapPool, Bitmap bitmap, int exifOrientation) {
        // Orientation 1, 0 and unknown values return the source unchanged.
        if (!isExifRotationRequired(exifOrientation))
            return bitmap;
        Matrix matrix = new Matrix();
        setExifOrientation(exifOrientation, matrix);
        RectF newBounds = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        // Rotation is about the origin, so the image moves into negative coordinates. E.g. 100x50
        // with orientation 6 maps to (-50, 0, 0, 100): the output is 50x100 and the translate
        // below shifts by (50, 0).
        matrix.mapRect(newBounds);
        Bitmap result = bitmapPool.get(Math.round(newBounds.width()), Math.round(newBounds.height()), getNonNullConfig(bitmap));
        matrix.postTranslate(-newBounds.left, -newBounds.top);
        result.setHasAlpha(bitmap.hasAlpha());
        drawBitmap2(bitmap, result, matrix);
        return result;
    }

    /**
     * Mirrored orientations report the rotation of their unmirrored partner (7 as 270, 4 as 180, 5
     * as 90); 2, 1 and any other value give 0.
     */
    public static int getExifRotationDegrees(int exifOrientation) {
        int degrees;
        switch (exifOrientation) {
            case 8:
            case 7:
                degrees = 270;
                break;
            case 3:
            case 4:
                degrees = 180;
                break;
            case 6:
            case 5:
                degrees = 90;
                break;
            default:
                degrees = 0;
                break;
        }
        return degrees;
    }

    /**
     * True for 2 as well, a flip without rotation, even though getExifRotationDegrees gives 0 for
     * it.
     */
    public static boolean isExifRotationRequired(int exifOrientation) {
        switch (exifOrientation) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
        }
        return false;
    }

    /**
     * Bitmap.getConfig returns null when the internal format has no public Config; ARGB_8888 is
     * used then.
     */
    public static Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        return (bitmap.getConfig() != null) ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    public static void copyAlpha(Bitmap from, Bitmap to) {
        to.setHasAlpha(from.hasAlpha());
    }

    /**
     * Detaches the canvas so it no longer references a bitmap that may go back to the pool.
     */
    public static void releaseCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    /**
     * Same instance as bitmapLock, so code holding it excludes drawBitmap2 and circleCrop on
     * models that get a ReentrantLock.
     */
    public static Lock getBitmapLock() { return bitmapLock;
    }

    /**
     * Satisfies Lock without excluding anything: lock and unlock return at once, both tryLock
     * forms report success, and newCondition throws UnsupportedOperationException.
     */
    public static final class NoOpLock implements Lock {
        @Override
        public void lock() {}

        @Override
        public void lockInterruptibly() throws InterruptedException {}

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
            return true;
        }

        @Override
        public void unlock() {}

        @Override
        public Condition newCondition() { throw new UnsupportedOperationException(StringDecrypter.decrypt("{yty")); }
    }

    /**
     * Applies a request's transformation to the decoded bitmap in place; nothing when there is
     * none. A transformation that changes transparency gets a bitmap with alpha.
     */
    public static void apply(com.facebook.imagepipeline.transformation.BitmapTransformation transformation,
                             CloseableReference<Bitmap> bitmapReference) {
        if (transformation == null || bitmapReference == null) {
            return;
        }
        Bitmap bitmap = bitmapReference.getValue();
        if (transformation.modifiesTransparency()) {
            bitmap.setHasAlpha(true);
        }
        transformation.transform(bitmap);
    }
}
