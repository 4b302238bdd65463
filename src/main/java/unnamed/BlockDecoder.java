package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class BlockDecoder {

  public final ReedSolomonDecoder corrector = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

  /**
   * <p>Corrects the codeword blocks read from a bit matrix and decodes them.</p>
   *
   * @param image image to decode
   * @param hints decoding hints
   * @return text and bytes encoded within the image
   * @throws FormatFailure if the mode is not supported
   * @throws ChecksumException if error correction fails
   */
  public DecodedResult decode(BitMatrix image, Map<DecodeHint,?> hints)
      throws FormatFailure, ChecksumException {

    // Read the raw codewords from the matrix
    BitMatrixParser parser = new BitMatrixParser(image);

    byte[] codewords = parser.readCodewords();

    // The first 20 codewords (10 data, 10 error correction) form one block that is corrected as a
    // whole.
    correctBlock(codewords, 0, 10, 10, 0);

    byte cCw = codewords[0];
    int c = cCw & 0x0F;
    byte[] rawBytes;
    // The low four bits of the first corrected codeword select the mode. Modes 2–4 use 84 data and
    // 40 EC codewords, mode 5 uses 68 and 56, and any other mode throws FormatFailure.
    switch (c) {
      case 2:
      case 3:
      case 4:
        rawBytes = new byte[94];
        // The secondary codewords are interleaved. Block 1 corrects the even positions and block 2
        // the odd ones.
        correctBlock(codewords, 20, 84, 40, 1);
        correctBlock(codewords, 20, 84, 40, 2);
        break;
      case 5:
        rawBytes = new byte[78];
        correctBlock(codewords, 20, 68, 56, 1);
        correctBlock(codewords, 20, 68, 56, 2);
        break;
      default:
        throw FormatFailure.getInstance();
    }

    // The output is the 10 primary data bytes followed by the secondary data: 10+84=94 or 10+68=78
    // bytes.
    System.arraycopy(codewords, 0, rawBytes, 0, 10);
    System.arraycopy(codewords, 20, rawBytes, 10, rawBytes.length - 10);

    DecodedResult result = BitStreamDecoder.decode(rawBytes, c);

    return result;
  }

  public final void correctBlock(byte[] codewordBytes, int start, int dataSize, int numECCodewords, int blockID)
      throws ChecksumException {
    int length = dataSize + numECCodewords;

    // For an interleaved block, every other codeword is taken. For example, (84+40)/2 gives 62
    // ints, of which 20 are EC.
    int step = blockID == 0 ? 1 : 2;
    int[] codewordsInts = new int[length / step];
    for (int i = 0; i < length; i++) {
      if (blockID == 0 || i % 2 == (blockID - 1)) {
        codewordsInts[i / step] = codewordBytes[i + start] & 0xFF;
      }
    }
    try {
      // Correction rewrites codewordsInts in place; the failure is rethrown as ChecksumException.
      corrector.decode(codewordsInts, numECCodewords / step);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getInstance();
    }

    // Only data positions are written back; the EC codewords in the array are left as they were
    // read.
    for (int i = 0; i < dataSize; i++) {
      if (blockID == 0 || i % 2 == (blockID - 1)) {
        codewordBytes[i + start] = (byte) codewordsInts[i / step];
      }
    }
  }


}
