/*
 * Holds a quality level, an aspect ratio, a width and a height as one value. It is built directly
 * or through the nested Builder, which fixes the ratio and width when it is created and defaults
 * the rest.
 */
package unnamed;

import android.util.Rational;

import com.telnenor.security.StringDecrypter;

public final class AspectRatioInfo {
    public Rational aspectRatio;
    public int height;
    public int quality;
    public int width;

    public AspectRatioInfo(int quality, Rational aspectRatio, int width, int height) {
        this.quality = quality;
        this.aspectRatio = aspectRatio;
        this.width = width;
        this.height = height;
    }

    public Rational getAspectRatio() {
        return this.aspectRatio;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getQuality() {
        return this.quality;
    }

    public static final class Builder {
        public final Rational aspectRatio;
        /**
         * These defaults apply when the setters are skipped: height 0 and quality 1.
         */
        public int height = 0;
        public int quality = 1;
        public final int width;

        public Builder(Rational aspectRatio, int width) {
            this.aspectRatio = aspectRatio;
            this.width = width;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Only the aspect ratio is checked for null before building; width, height and quality are
         * passed as they stand.
         */
        public AspectRatioInfo build() {
            Checks.checkNotNull(this.aspectRatio, StringDecrypter.decrypt("~~{zs"));
            return new AspectRatioInfo(this.quality, this.aspectRatio, this.width, this.height);
        }
    }
}
