/*
 * Reads a QR code from a binarised image and returns it as a ZXing Result. decode has two paths.
 * By default the library Detector locates the symbol in the black matrix and also returns the
 * finder-pattern points. When the PURE_BARCODE hint is present, extractPureBits instead treats all
 * black pixels as one upright square code and samples its grid directly, using calculateModuleSize
 * for the pixel width of one module. Both paths pass a BitMatrix to the same Decoder instance, and
 * the decoded text, raw bytes and optional metadata are then copied into the Result.
 */
package app.qr;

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
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {

    /**
     * Point set returned on the pure-barcode path, where no finder points are located.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Created once per reader and reused by every decode call.
     */
    private final Decoder decoder = new Decoder();

    /**
     * Decodes the image without hints.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // A null hint map always takes the detector path, because the PURE_BARCODE check needs a
        // non-null map.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }


        // When the decoder records that the symbol was read mirrored, it attaches
        // QRCodeDecoderMetaData, which reorders the result points to match. On the pure path the
        // array is empty.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }

        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                points,
                BarcodeFormat.QR_CODE);
        // Metadata entries are added only when the decoder supplied them, so callers must treat
        // each key as optional.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The sequence number and parity are always stored together, and only for symbols that
        // belong to a structured-append set.
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }



    /**
     * Assumes the outermost black pixels bound a single axis-aligned square code. The bounds and
     * module size give the grid dimension, and one pixel near the centre of each module is
     * sampled. Throws NotFoundException when the bounds are empty, inverted, non-square after
     * rounding, or run off the image.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (bottom - top != right - left) {
            // The code is square, so take the width from the height
            right = left + (bottom - top);
            // After the width is forced to equal the height, the new right edge must still lie
            // inside the image.
            if (right >= image.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // The bounds are inclusive, hence the +1. For example, pixels 0..209 with a module size of
        // 10 give round(210 / 10) = 21 modules per side.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Width and height are computed separately and must round to the same count, otherwise the
        // region is not a square grid.
        if (matrixHeight != matrixWidth) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Sample from the middle of each module
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;


        // The last sampled column is left + (int)((matrixWidth - 1) * moduleSize), and it must not
        // pass right. Example: right = 204 and moduleSize = 10 give round(205 / 10) = 21 modules
        // and nudge = 5. The last column is 5 + 200 = 205, which overshoots by 1, so left moves
        // back to 4. An overshoot larger than the nudge is rejected.
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }

        // Same correction for the last sampled row against the bottom edge.
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }


        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Each offset is computed from the float module size and then truncated, so rounding
            // errors do not build up across the grid.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Starts at the top-left black pixel, which lies on the corner finder pattern. Along the
     * diagonal that pattern reads black, white, black, white, black in the standard 1:1:3:1:1
     * ratio, 7 modules wide. The fifth colour change is the first pixel past it, so x minus the
     * start x is the pattern width in pixels. For example, 70 pixels / 7 gives a module size of
     * 10.
     */
    private static float calculateModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        // Walk diagonally from the top-left black pixel and stop at the fifth colour change
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching the right or bottom edge before five changes means no complete finder pattern
        // was crossed.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }

}
