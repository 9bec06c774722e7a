package app.finder;

import com.google.zxing.ResultPoint;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates rows of start and stop patterns in a bit matrix.
 */
public abstract class PatternDetector {

  /**
   * Slots for the left pattern's four points: top-row start and end go to 0 and 4, bottom-row
   * start and end go to 1 and 5.
   */
  private static final int[] leftIndices = new int[]{0, 4, 1, 5};
  /**
   * Right pattern: top-row start and end go to 6 and 2, bottom-row start and end go to 7 and 3.
   * Slots 0 to 3 therefore hold the outer corners.
   */
  private static final int[] rightIndices = new int[]{6, 2, 7, 3};

  /**
   * Run widths in modules, alternating set and unset pixels and starting with set. This one totals
   * 17 modules and rightPattern totals 18.
   */
  private static final int[] leftPattern = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
  private static final int[] rightPattern = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
  /**
   * Looks for the start and stop patterns of barcodes in an image.
   *
   * @param image    the image to search
   * @param hints    not used
   * @param multiple true to keep looking for further barcodes after the first one
   * @return the matrix that was searched together with the corner points found in it
   */
  public static DetectorResult detect(
          BinaryBitmap image,
          Map hints,
          boolean multiple) throws NotFoundException {
    BitMatrix matrix = image.getBlackMatrix();

    List patterns = findPatternRows(multiple, matrix);

    // If nothing found, try again on a rotated copy
    if (patterns.isEmpty()) {
      // If the retry runs, the result carries the rotated matrix, so the points are in its
      // coordinates.
      matrix = matrix.clone();
      matrix.rotate180();
      patterns = findPatternRows(multiple, matrix);
    }

    return new DetectorResult(matrix, patterns);
  }

  /**
   * Attempt to locate a stripe of pixels that matches the provided pattern match
   *
   * @param matrix the matrix to search
   * @param start the starting horizontal point to search
   * @param y the row to search
   * @param end the ending horizontal point to stop the search
   * @param invert the pixel value that ends the current run
   * @param pattern the run lengths to look for
   * @param counters buffer for the measured run lengths
   * @return points integer representing starting & end positions of a line, or null if none found
   */
  private static int[] findRunBounds(BitMatrix matrix, int start, int y, int end, boolean invert, int[] pattern, int[] counters){

    //initialize counters
    Arrays.fill(counters,0,counters.length, 0);
    int count = 0;
    // Back up over at most 3 set pixels, never past column 0, so a run that begins just left of
    // start is measured whole.
    while (count < 3 && matrix.get(start, y) && start > 0){
      start--;
      count++;
    }
    int patternLength = pattern.length;
    int c = start;
    int x = start;
    int counterPosition = 0;
    for (; x < end; x++) {
      if (matrix.get(x, y) != invert) {
        counters[counterPosition]++;
      } else {
        // Every run is filled. If the window fails, the first set run and the first unset run are
        // dropped so the window still begins with a set run. For example, counters starting 8 and
        // 1 move c right by 9.
        if (counterPosition == patternLength - 1) {
          float variance = patternVariance(counters, pattern, 0.8f);
          if (variance < 0.42f) {
            // Found, return start/end
            return new int[] {c, x};
          }
          // shift the counters forward by two
          c += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        invert = !invert; // count the other pixel value next
      }
    }
    // A window that reaches end is only tested here, after the loop.
    if (counterPosition == patternLength - 1 && patternVariance(counters, pattern, 0.8f) < 0.42f) {
      return new int[] {c, x - 1};
    }
    return null;
  }
  private static ResultPoint[] findEdgePatterns(BitMatrix matrix,
          int endHeight,int width, int start, int searchStart,
          int[] pattern) {
    ResultPoint[] points = new ResultPoint[4];

    // Allocated once; findRunBounds zeroes it on every call.
    int[] counters = new int[pattern.length]; // initialize counters once and initialize to 0
    int startScan = 0;;
    boolean found = false;
    // Rows are probed every 5 rows. On a hit, the climb below moves to the topmost row that still
    // matches.
    while (start < endHeight) {
      int[] foundEdge = findRunBounds(matrix, searchStart,start, width, false, pattern, counters);
      if (foundEdge != null) {
        startScan = start;
        // Move up while the rows above still match
        while (startScan > 0) {
          int[] previousEdge = findRunBounds(matrix, searchStart, --startScan, width, false, pattern, counters);
          if (previousEdge == null) {
            break;
          }
          foundEdge = previousEdge;
          start = startScan;
        }
        points[0] = new ResultPoint(foundEdge[0], start);
        points[1] = new ResultPoint(foundEdge[1], start);
        found = true;
        break;
      }
      start += 5;
    }
    // With nothing found this stays start + 1, so the size check below clears the empty result.
    int stop = start+1;
    // If we found the first part of the pattern, go look for the other side
    if (found) {
      int maxMissing = 0;
      // Follow the pattern down the following rows
      int[] state = new int[]{(int) points[0].getX(), (int) points[1].getX()};
      for (; stop < endHeight; stop++) {
        int[] stateTemp = findRunBounds(matrix, state[0], stop, width, false, pattern, counters);
        if (stateTemp != null && Math.abs(state[0] - stateTemp[0]) < 5 && Math.abs(state[1] - stateTemp[1]) < 5) {
          state = stateTemp;
          maxMissing = 0;
        } else {
          // Up to 26 misses in a row are tolerated. For example, a last match at row 40 and misses
          // at rows 41 to 66 stop the loop at 67, and 67 - 26 - 1 gives 40.
          if (maxMissing > 25) {
            break;
          }
          maxMissing++;
        }
      }
      // step back over the trailing rows that did not match
      stop = stop - maxMissing - 1;
      points[2] = new ResultPoint(state[0], stop);
      points[3] = new ResultPoint(state[1], stop);
    }

    // Discard the result when the pattern spans fewer than 10 rows
    if (stop - start < 10) {
      Arrays.fill(points, null);
    }

    return points;
  }



  private static ResultPoint[] findCornerPatterns(BitMatrix matrix,
          int top, int bottom) {
    int height = matrix.getHeight();
    int width = matrix.getWidth();

    ResultPoint[] points = new ResultPoint[8];

    assignPatterns(points, findEdgePatterns(matrix, height, width, top, bottom, leftPattern), leftIndices);

    // When the left pattern was found, the right search starts on its top row, at the column where
    // the left pattern ends.
    if (points[4] != null) {
      bottom = (int) points[4].getX();
      top = (int) points[4].getY();
    }

    assignPatterns(points, findEdgePatterns(matrix, height, width, top, bottom, rightPattern), rightIndices);

    return points;
  }

  
  private static List findPatternRows(boolean multiple, BitMatrix matrix) {
    List patterns = new ArrayList<ResultPoint[]>();
    boolean foundInRow = false;

    for (int x = 0, y = 0; y < matrix.getHeight();) {
      ResultPoint[] bottomPoints = findCornerPatterns(matrix, y, x);
      // A barcode counts if the left pattern (slot 0) or the right pattern (slot 3) was found.
      if (bottomPoints[0] != null || bottomPoints[3] != null) {
        foundInRow = true;
        patterns.add(bottomPoints);
        // continue searching from the end of the found pattern
        if (multiple) {
          // Slot 2 is set whenever the right pattern was found. Otherwise slot 0 was found, so
          // slot 4 is set too.
          if (bottomPoints[2] != null) {
            x = (int) bottomPoints[2].getX();
            y = (int) bottomPoints[2].getY();
          } else {
            x = (int) bottomPoints[4].getX();
            y = (int) bottomPoints[4].getY();
          }
          continue;
        }
      } else if (foundInRow) {
        foundInRow = false;
        for (ResultPoint[] points : (List<ResultPoint[]>)patterns) {
          if (points[1] != null) {
            y = (int) Math.max(y, points[1].getY());
          }
          if (points[3] != null) {
            y = Math.max(y, (int) points[3].getY());
          }
        }

        x = 0;
        y += 5;
        continue;
      }
      // Ends after one barcode when multiple is false, or on the first empty scan that has no
      // barcode just before it.
      break;
    }
    return patterns;
  }

  /**
   * Copies the matched points into the given slots of the result array.
   */

  private static void assignPatterns(ResultPoint[] points, ResultPoint[] matchedPattern, int[] indicesArray) {
    for (int i = 0; i < indicesArray.length; i++) {
      points[indicesArray[i]] = matchedPattern[i];
    }
  }
  /**
   * Determines how closely the counted run lengths match a desired pattern, with a bit of fuzz.
   *
   * @param counters observed counts
   * @param pattern expected pattern
   * @param maxVariance the largest variance allowed for a single run, in units of bar width
   * @return measured variance
   */
  private static float patternVariance(int[] counters,
          int[] pattern,
          float maxVariance) {
      int numCounters = counters.length;
      int total = 0;
      int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this
      // is too small to reliably match, so fail:
      return Float.POSITIVE_INFINITY;
    }
    // For example, 34 pixels over the 17-module left pattern give 2 pixels per module, so a single
    // run may be off by up to 1.6 pixels.
    float unitBarWidth = (float) total / patternLength;
    maxVariance *= unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    // The summed deviation is divided by the total pixel count, not by the module count.
    return totalVariance / total;
  }
}
