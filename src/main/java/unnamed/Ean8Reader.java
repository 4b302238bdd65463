/*
 * Decodes the middle of an EAN-8 barcode row: four digits, then the middle guard, then four more
 * digits, appending each digit to the result as a character.
 */
package unnamed;

public final class Ean8Reader extends UpcEanReader {
   /**
    * Scratch widths that decodeDigit fills for one digit's four bars and spaces; one array is
    * reused across calls on the same instance.
    */
   public final int[] counters = new int[4];

   @Override
   public BarcodeFormat getBarcodeFormat() {
      return BarcodeFormat.EAN_8;
   }

   @Override
   public int decodeMiddle(BitVector row, int[] startGuardRange, StringBuilder resultString) throws DecodeFailure {
      int[] counters = this.counters;
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.getSize();
      // Decoding starts right after the start guard, whose end offset is element 1 of the range.
      int rowOffset = startGuardRange[1];

      for (int digit = 0; digit < 4 && rowOffset < end; ++digit) {
         int code = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.lPatterns);
         // Adding 48 turns a digit value 0-9 into the characters '0'-'9'.
         resultString.append((char)(code + 48));
         // Moves past the digit by the total width of its four counted runs.
         for (int counter : counters) {
            rowOffset += counter;
         }
      }

      // Skips the middle guard; its end offset, element 1, is where the second half starts.
      rowOffset = UpcEanReader.findGuardPattern(row, rowOffset, true, UpcEanReader.middlePattern)[1];

      for (int digit = 0; digit < 4 && rowOffset < end; ++digit) {
         int code = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.lPatterns);
         resultString.append((char)(code + 48));
         for (int counter : counters) {
            rowOffset += counter;
         }
      }

      // Returns the row offset just past the eighth digit.
      return rowOffset;
   }
}
