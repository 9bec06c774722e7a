package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] emptyResults = new ResultPoint[0];
  /**
   * The decoded grid is always 30 columns by 33 rows, whatever the image size; the arithmetic
   * below scales the code area down to it.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;
  private final Decoder decoder = new Decoder();

  /**
   * Decodes the image without hints.
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  /**
   * Locates and decodes a MaxiCode in an image. Only pure barcodes are supported, so the
   * {@code PURE_BARCODE} hint must be present.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException  if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image, Map map)
      throws NotFoundException, FormatException, ChecksumException {

    DecoderResult decoderResult;
    // Only pure barcodes are read. A null hint map, or one without PURE_BARCODE, fails with
    // NotFoundException instead of searching the image for a code.
    if (map != null && map.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = extractMatrix(image.getBlackMatrix());
      decoderResult = decoder.decode(bits, map);
    } else {
      throw NotFoundException.getNotFoundInstance();
    }

    // No finder or corner points are reported, and every result shares this one static empty
    // array.
    ResultPoint[] resultPoints = emptyResults;
    Result result = new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        resultPoints,
        BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    // The metadata entry is added only when the decoder reports a level, so the key is absent
    // otherwise.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // Without a rectangle there is nothing to sample, so decoding stops here.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the middle of each of the 33 rows. With a height of 66, row 0 reads pixel row
      // top+1 and row 1 reads top+3.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // Odd rows are shifted by half a module.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
