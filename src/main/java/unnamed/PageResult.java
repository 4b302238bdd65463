/*
 * Pairs a DecodeResult with a Frame. Text, raw bytes, format and metadata come from the
 * DecodeResult, and the bitmap comes from the Frame. The static mapList builds a new list by
 * passing each item, in order, through a Frame's transform.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageResult {
    public final int version = 2;
    public DecodeResult window;
    public Frame decoder;

    public static List<Item> mapList(List<Item> list, Frame codec) {
        // Sized to the input, so an empty input gives an empty list, and the input list itself is
        // not modified.
        ArrayList<Item> result = new ArrayList<Item>(list.size());
        for (Item item : list) {
            result.add(codec.transform(item));
        }
        return result;
    }

    public PageResult(DecodeResult window, Frame codec) {
        this.window = window;
        this.decoder = codec;
    }

    public BarcodeFormat getRequest() {
        return this.window.getBarcodeFormat();
    }

    public Bitmap getBitmap() {
        // The arguments null and 2 are passed through to the Frame exactly as written.
        return this.decoder.getBitmap(null, 2);
    }

    public byte[] getBytes() {
        return this.window.getRawBytes();
    }

    public Map<MetadataKey, Object> getMetadata() {
        return this.window.getResultMetadata();
    }

    public String getText() {
        return this.window.getText();
    }

    @Override
    public String toString() {
        return this.window.getText();
    }
}
