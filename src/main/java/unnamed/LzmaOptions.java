/*
 * Holds LZMA compression settings and builds a decoding stream from them. The constructor applies
 * preset 6, and setPreset fills every tuning field from tables indexed by the preset level. The
 * other setters check their own ranges and throw InvalidOptionsException before changing anything.
 * decodeStream uses only the dictionary size and the preset dictionary.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;

public class LzmaOptions extends CompressionFilterOptions
{
    public static final int[] DICT_SIZE_TABLE;
    public static final int[] POS_STATE_MODES;
    public int depthLimit;
    public int dictSize;
    public int lc;
    public int lp;
    public int matchCycles;
    public int mode;
    public int niceLen;
    public int pb;
    public byte[] presetDict;
    
    public LzmaOptions() {
        this.presetDict = null;
        try {
            this.setPreset(6);
        }
        catch (final InvalidOptionsException ex) {
            throw new RuntimeException();
        }
    }
    
    @Override
    public InputStream decodeStream(final InputStream inputStream, final BufferCache cache) throws IOException {
        return new LzmaDecoderInputStream(inputStream, this.dictSize, this.presetDict, cache);
    }
    
    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (final CloneNotSupportedException ex) {
            throw new RuntimeException();
        }
    }
    
    public void setDictionarySize(final int n) throws InvalidOptionsException {
        final String suffix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{uy");
        // Accepts sizes from 4096 (4 KiB) up to 805306368 (768 MiB) inclusive. Both rejections
        // append the value and the same suffix to different prefixes.
        if (n < 4096) {
            final StringBuilder sb = new StringBuilder();
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u{"));
            sb.append(n);
            sb.append(suffix);
            throw new InvalidOptionsException(sb.toString());
        }
        if (n <= 805306368) {
            this.dictSize = n;
            return;
        }
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{uz"));
        sb2.append(n);
        sb2.append(suffix);
        throw new InvalidOptionsException(sb2.toString());
    }
    
    public void setLcLp(final int lc, final int lp) throws InvalidOptionsException {
        // lc and lp must each be 0 to 4 and sum to at most 4; for example, lc 3 and lp 1 pass,
        // while lc 3 and lp 2 fail. Both fields stay unchanged on failure.
        if (lc < 0 || lp < 0 || lc > 4 || lp > 4 || lc + lp > 4) {
            final StringBuilder sb = new StringBuilder();
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{ut"));
            sb.append(lc);
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{uu"));
            sb.append(lp);
            throw new InvalidOptionsException(sb.toString());
        }
        this.lc = lc;
        this.lp = lp;
    }
    
    public void setPb(final int pb) throws InvalidOptionsException {
        // pb is accepted in the range 0 to 4.
        if (pb < 0 || pb > 4) {
            final StringBuilder sb = new StringBuilder();
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{z|"));
            sb.append(pb);
            throw new InvalidOptionsException(sb.toString());
        }
        this.pb = pb;
    }
    
    public void setPreset(final int n) throws InvalidOptionsException {
        if (n < 0 || n > 9) {
            final StringBuilder sb = new StringBuilder();
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{z}"));
            sb.append(n);
            throw new InvalidOptionsException(sb.toString());
        }
        // Every preset resets lc, lp and pb to 3, 0 and 2, which discards any earlier setLcLp or
        // setPb call.
        this.lc = 3;
        this.lp = 0;
        this.pb = 2;
        // Dictionary size comes from the table by level; for example, preset 6 gives 8388608 (8
        // MiB) and preset 0 gives 262144 (256 KiB).
        this.dictSize = LzmaOptions.DICT_SIZE_TABLE[n];
        // Levels 0 to 3 use mode 1 and depth limit 4, with niceLen 128 for levels 0 and 1 and 273
        // for levels 2 and 3. They take matchCycles from POS_STATE_MODES, whose four entries cover
        // exactly these levels, so level 2 gives 24.
        if (n <= 3) {
            this.mode = 1;
            this.depthLimit = 4;
            int niceLen;
            if (n <= 1) {
                niceLen = 128;
            }
            else {
                niceLen = 273;
            }
            this.niceLen = niceLen;
            this.matchCycles = LzmaOptions.POS_STATE_MODES[n];
        }
        else {
            // Levels 4 to 9 use mode 2, depth limit 20 and matchCycles 0; niceLen is 16 for level
            // 4, 32 for level 5 and 64 above that.
            this.mode = 2;
            this.depthLimit = 20;
            int niceLen2 = 64;
            if (n == 4) {
                niceLen2 = 16;
            }
            else if (n == 5) {
                niceLen2 = 32;
            }
            this.niceLen = niceLen2;
            this.matchCycles = 0;
        }
    }
    
    static {
        DICT_SIZE_TABLE = new int[] { 262144, 1048576, 2097152, 4194304, 4194304, 8388608, 8388608, 16777216, 33554432, 67108864 };
        POS_STATE_MODES = new int[] { 4, 8, 24, 48 };
    }
}
