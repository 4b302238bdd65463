package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * The part of an image a PDF417 symbol covers, from its four corners. A side given without its
 * corners reaches the image edge; with neither side given there is no symbol.
 */
public final class ImageBounds {
    public final BitMatrix image;
    public final Item topLeft;
    public final Item bottomLeft;
    public final Item topRight;
    public final Item bottomRight;
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public ImageBounds(BitMatrix image, Item topLeft, Item bottomLeft, Item topRight, Item bottomRight)
            throws DecodeFailure {
        boolean leftUnspecified = topLeft == null || bottomLeft == null;
        boolean rightUnspecified = topRight == null || bottomRight == null;
        if (leftUnspecified && rightUnspecified) {
            throw DecodeFailure.create();
        }
        if (leftUnspecified) {
            topLeft = new Item(0, topRight.getY());
            bottomLeft = new Item(0, bottomRight.getY());
        } else if (rightUnspecified) {
            topRight = new Item(image.getWidth() - 1, topLeft.getY());
            bottomRight = new Item(image.getWidth() - 1, bottomLeft.getY());
        }
        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
        this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /** The left side of the one and the right side of the other; either alone when the other is null. */
    public static ImageBounds merge(ImageBounds left, ImageBounds right) throws DecodeFailure {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        return new ImageBounds(left.image, left.topLeft, left.bottomLeft, right.topRight, right.bottomRight);
    }

    /**
     * Moves the top of one side up by missingStartRows and its bottom down by missingEndRows
     * pixels, within the image: the left side when left is true.
     */
    public ImageBounds crop(int missingStartRows, int missingEndRows, boolean left) throws DecodeFailure {
        Item newTopLeft = topLeft;
        Item newBottomLeft = bottomLeft;
        Item newTopRight = topRight;
        Item newBottomRight = bottomRight;
        if (missingStartRows > 0) {
            Item top = left ? topLeft : topRight;
            Item newTop = new Item(top.getX(), Math.max(0, (int) top.getY() - missingStartRows));
            if (left) {
                newTopLeft = newTop;
            } else {
                newTopRight = newTop;
            }
        }
        if (missingEndRows > 0) {
            Item bottom = left ? bottomLeft : bottomRight;
            Item newBottom = new Item(bottom.getX(), Math.min(image.getHeight() - 1, (int) bottom.getY() + missingEndRows));
            if (left) {
                newBottomLeft = newBottom;
            } else {
                newBottomRight = newBottom;
            }
        }
        return new ImageBounds(image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    /** Top of the right side. */
    public Item getStart() {
        return topRight;
    }

    /** Bottom of the right side. */
    public Item getEnd() {
        return bottomRight;
    }

    /** Top of the left side. */
    public Item getMirroredStart() {
        return topLeft;
    }

    /** Bottom of the left side. */
    public Item getMirroredEnd() {
        return bottomLeft;
    }
}
