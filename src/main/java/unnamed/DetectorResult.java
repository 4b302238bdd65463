package unnamed;

import com.google.zxing.common.DecoderResult;

/**
 * What a PDF417 symbol decodes to, with how many codewords were corrected and how many were
 * erased.
 */
public final class DetectorResult {
    public final DecoderResult result;

    public DetectorResult(DecoderResult result) {
        this.result = result;
    }

    public void setCorrectionCount(int corrections) {
        result.setErrorsCorrected(corrections);
    }

    public void setAdditionalBlocks(int erasures) {
        result.setErasures(erasures);
    }
}
