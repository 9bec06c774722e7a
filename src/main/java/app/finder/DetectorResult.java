package app.finder;

import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * Encapsulates the result of detecting a barcode in an image.
 */
public final class DetectorResult {

  private final BitMatrix bits;
  /**
   * One ResultPoint[8] per barcode found, in the slot layout that PatternDetector fills.
   */
  private final List patterns;

  public DetectorResult(BitMatrix bits, List points) {
    this.bits = bits;
    this.patterns = points;
  }

  public BitMatrix getBits() {
    return bits;
  }

  /**
   * @return the arrays of corner points that were found
   */
  public List getPatterns() {
    return patterns;
  }
}
