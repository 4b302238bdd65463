package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ByteLengthDecoder extends StreamProcessor{

    /**
     * The first byte, read unsigned, plus one gives the length: 0x00 gives 1 and 0xFF gives 256.
     * Null or empty bytes give 1.
     */
    public final int readLength(RecordData recordData) {
        int expectedLength = 1;
        byte[] bytes = recordData.bytesD;
        if(bytes != null && bytes.length != 0) {
            expectedLength = (0xFF & bytes[0]) + 1;
        }
        return expectedLength;
    }

    public ByteLengthDecoder() {
        super(Number.class);
    }

    @Override
    public InputStream transform(String itemDisplayType, InputStream inputStream, long longValue, RecordData recordData, byte[] data, int byteLength) throws IOException {
        // The returned stream is limited to the length decoded from the record.
        LengthReducer lengthReducerInputStream = new LengthReducer(readLength(recordData));
        InputStream input = lengthReducerInputStream.wrap(inputStream);
        return input;
    }


    @Override
    public Object readObject(RecordData recordData, InputStream inputStream) {
        return readLength(recordData);
    }
}
