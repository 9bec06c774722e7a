package app.finder;

import grid.BitGrid;

import java.util.List;

/**
 * Encapsulates the result of detecting a barcode in an image.
 */
public final class DetectorResult {

  private final BitGrid bits;
  /**
   * One ResultPoint[8] per barcode found, in the slot layout that PatternDetector fills.
   */
  private final List patterns;

  public DetectorResult(BitGrid bits, List points) {
    this.bits = bits;
    this.patterns = points;
  }

  public BitGrid getBits() {
    return bits;
  }

  /**
   * @return the arrays of corner points that were found
   */
  public List getPatterns() {
    return patterns;
  }
}
