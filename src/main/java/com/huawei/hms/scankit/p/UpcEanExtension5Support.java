package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ScanException;

final class UpcEanExtension5Support {
   /**
    * There are ten 5-bit parity patterns, and each array index is the check digit its pattern
    * encodes. The first digit maps to the highest bit.
    */
   private static final int[] CHECK_DIGIT_ENCODINGS = new int[]{24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
   private final StringBuilder decodeRowStringBuffer = new StringBuilder();
   private final int[] decodeMiddleCounters = new int[4];

   public UpcEanExtension5Support() {
   }

   /**
    * The shared builder is cleared on every call, so one instance must not decode two rows at
    * once.
    */
   public DecodeResult decodeRow(int rowNumber, ab row, int[] startPatternEndPositions) throws ScanException {
      StringBuilder result = this.decodeRowStringBuffer;
      result.setLength(0);
      int end = this.decodeMiddle(row, startPatternEndPositions, result);
      String text = result.toString();
      // The start point is the middle of the start pattern, and the end point is where the fifth
      // digit stops.
      ResultPoint[] points = new ResultPoint[]{new ResultPoint((float)(startPatternEndPositions[0] + startPatternEndPositions[1]) / 2.0F, (float)rowNumber), new ResultPoint((float)end, (float)rowNumber)};
      return new DecodeResult(text, null, points, BarcodeFormat.UPC_EAN_EXTENSION);
   }

   // Maps the pattern of L/G encodings to the check digit it stands for.
   private static int determineCheckDigit(int pattern) throws ScanException {
      int[] table = CHECK_DIGIT_ENCODINGS;
      int index = 0;

      while(true) {
         if (index >= 10) {
            throw ReaderException.getInstance();
         }

         if (pattern == table[index]) {
            break;
         }

         ++index;
      }

      return index;
   }

   private int decodeMiddle(ab row, int[] startPatternEndPositions, StringBuilder decodeResult) throws ScanException {
      int[] counters = this.decodeMiddleCounters;
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.d();
      int rowOffset = startPatternEndPositions[1];
      int pattern = 0;

      // The loop stops early when the row runs out; the length check below then rejects the
      // partial result.
      for(int digit = 0; digit < 5 && rowOffset < end; ++digit) {
         int bestMatch = AbstractUpcEanReader.findClosestPattern(row, counters, rowOffset, AbstractUpcEanReader.reversedCodeTable);
         // Values of 10 and above mark the second parity set. The digit itself is always the value
         // modulo 10.
         decodeResult.append((char)(bestMatch % 10 + 48));

         for(int counter : counters) {
            rowOffset += counter;
         }

         if (bestMatch >= 10) {
            // Digit 0 sets bit 4 (16) and digit 4 sets bit 0 (1).
            pattern |= 1 << 4 - digit;
         }

         if (digit != 4) {
            // No skip after the last digit, so the returned offset is the end of digit five.
            rowOffset = row.c(row.b(rowOffset));
         }
      }

      if (decodeResult.length() != 5) {
         throw ReaderException.getInstance();
      } else {
         int checkDigit = determineCheckDigit(pattern);
         if (extensionChecksum(decodeResult.toString()) != checkDigit) {
            throw ReaderException.getInstance();
         } else {
            return rowOffset;
         }
      }
   }

   /**
    * Digits at even indexes weigh 3 and those at odd indexes weigh 9, taken mod 10. For example,
    * "12345" gives 3+18+9+36+15 = 81, so the result is 1.
    */
   private static int extensionChecksum(CharSequence digits) {
      int length = digits.length();
      int sum = 0;

      int index;
      for(index = length - 2; index >= 0; index -= 2) {
         sum += digits.charAt(index) - 48;
      }

      sum *= 3;

      for(index = length - 1; index >= 0; index -= 2) {
         sum += digits.charAt(index) - 48;
      }

      return sum * 3 % 10;
   }
}
