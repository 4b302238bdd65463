/*
 * Stores a fixed count of bits packed 32 per int word, with bit i in word i / 32 at position i &
 * 31. The size field bounds scans, reversal and equality. The last word may carry bits past size,
 * and the scans clamp those away.
 */
package unnamed;

import java.util.Arrays;

public final class BitVector implements Cloneable {
   public static final int[] EMPTY_WORDS = new int[0];
   public int size;
   public int[] words;

   public BitVector(int size) {
      this.size = size;
      this.words = wordsFor(size);
   }

   public BitVector(int[] words, int size) {
      this.words = words;
      this.size = size;
   }

   public BitVector() {
      this.size = 0;
      this.words = EMPTY_WORDS;
   }

   public static int[] wordsFor(int n) {
      // Rounds up: 33 bits need (33 + 31) / 32 = 2 words, and 0 bits need none.
      return new int[(n + 31) / 32];
   }

   @Override
   public BitVector clone() {
      return new BitVector(this.words.clone(), this.size);
   }

   public boolean get(int i) {
      // There is no check against size; an index past the array's end throws
      // ArrayIndexOutOfBoundsException.
      return (this.words[i / 32] & 1 << (i & 31)) != 0;
   }

   public void set(int i) {
      this.words[i / 32] |= 1 << (i & 31);
   }

   public void clear() {
      int len = this.words.length;

      for(int i = 0; i < len; ++i) {
         this.words[i] = 0;
      }

   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof BitVector)) {
         return false;
      } else {
         BitVector other = (BitVector)o;
         return this.size == other.size && Arrays.equals(this.words, other.words);
      }
   }

   @Override
   public int hashCode() {
      return this.size * 31 + Arrays.hashCode(this.words);
   }

   public int getSize() {
      return this.size;
   }

   public int[] getWords() {
      return this.words;
   }

   /**
    * Takes a bit index, not a word index: bit 40 replaces the whole second word.
    */
   public void setWord(int bitIndex, int newWord) {
      this.words[bitIndex / 32] = newWord;
   }

   public int nextSetBit(int start) {
      if (start >= this.size) {
         return this.size;
      } else {
         int x = start / 32;

         int firstBit;
         // Masks off bits below start in the first word, so start 35 keeps bits 3 and up of word
         // 1, then moves on to later words until one is nonzero.
         for(firstBit = this.words[x] & -(1 << (start & 31)); firstBit == 0; firstBit = this.words[x]) {
            ++x;
            if (x == this.words.length) {
               return this.size;
            }
         }

         // Clamped to size, so a bit found past size in the last word is reported as size.
         return Math.min(x * 32 + Integer.numberOfTrailingZeros(firstBit), this.size);
      }
   }

   public int nextClearBit(int start) {
      if (start >= this.size) {
         return this.size;
      } else {
         int x = start / 32;

         int firstBit;
         // Same scan as nextSetBit over inverted words, so padding bits past size look clear and
         // are clamped to size.
         for(firstBit = ~this.words[x] & -(1 << (start & 31)); firstBit == 0; firstBit = ~this.words[x]) {
            ++x;
            if (x == this.words.length) {
               return this.size;
            }
         }

         return Math.min(x * 32 + Integer.numberOfTrailingZeros(firstBit), this.size);
      }
   }

   public boolean rangeMatches(int start, int end, boolean value) {
      if (end >= start && start >= 0 && end <= this.size) {
         if (end == start) {
            return true;
         } else {
            int lastLocated = end - 1;
            int startWord = start / 32;
            int lastWord = lastLocated / 32;

            for(int i = startWord; i <= lastWord; ++i) {
               int startBit = i > startWord ? 0 : start & 31;
               int endBit = i >= lastWord ? lastLocated & 31 : 31;
               // Builds a mask of bits startBit through endBit inclusive; for endBit 31, 2 << 31
               // wraps to 0, and 0 - (1 << startBit) still gives the high bits, e.g. startBit 4
               // yields 0xFFFFFFF0.
               int mask = (2 << endBit) - (1 << startBit);
               if ((this.words[i] & mask) != (value ? mask : 0)) {
                  return false;
               }
            }

            return true;
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void reverseBits() {
      int[] newBits = new int[this.words.length];
      // Index of the last word that holds bits within size, e.g. size 40 gives 1.
      int numWords = (this.size - 1) / 32;

      for(int i = 0; i <= numWords; ++i) {
         newBits[numWords - i] = Integer.reverse(this.words[i]);
      }

      if (this.size != (numWords + 1) * 32) {
         // Shift the reversed words down so the bits start at index 0 again
         int hangingBits = (numWords + 1) * 32 - this.size;
         int j = 1;
         // Reversing whole words leaves hangingBits padding bits at the bottom, so each output
         // word takes the rest of the current word plus the low bits of the next; with size 40,
         // hangingBits is 24.
         int currentInt = newBits[0] >>> hangingBits;

         for(; j <= numWords; ++j) {
            int nextInt = newBits[j];
            newBits[j - 1] = currentInt | nextInt << 32 - hangingBits;
            currentInt = nextInt >>> hangingBits;
         }

         newBits[numWords] = currentInt;
      }

      this.words = newBits;
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder(this.size + this.size / 8 + 1);

      for(int i = 0; i < this.size; ++i) {
         // A space precedes every group of eight bits, including the first.
         if ((i & 7) == 0) {
            result.append(' ');
         }

         result.append(this.get(i) ? 'X' : '.');
      }

      return result.toString();
   }
}
