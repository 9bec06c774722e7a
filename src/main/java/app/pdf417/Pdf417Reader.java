/*
 * Finds and decodes PDF417 barcodes through the zxing Reader interface. decodeAll gets the image
 * bits and one point array per detected pattern from PatternDetector. It decodes each pattern with
 * PDF417ScanningDecoder, using four of its points and a codeword width range estimated from all
 * eight. Each output is wrapped in a Result with error-correction and optional PDF417 metadata.
 * Both decode overloads call it in single-symbol mode and return the first result.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import app.finder.DetectorResult;
import app.finder.PatternDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class implements a PDF417 Reader.
 */
public final class Pdf417Reader implements Reader {

    /**
     * Locates and decodes a PDF417 code in an image.
     *
     * @return the decoded results
     * @throws FormatException         if a PDF417 cannot be decoded
     * @throws ChecksumException       if error correction fails
     * @throws NotFoundException       if a PDF417 cannot be found
     */
    private static Result[] decodeAll(BinaryBitmap image,
                                        Map hints,
                                        boolean multiple)
            throws ChecksumException, FormatException, NotFoundException {
        // Each pattern adds one Result in detector order; a decoding failure for any pattern
        // throws out of the whole call and discards the results gathered so far.
        List results = new ArrayList<>();
        DetectorResult detectorResult = PatternDetector.detect(image, hints, multiple);
        for (ResultPoint[] points: (List<ResultPoint[]>) detectorResult.getPatterns()) {
            // Each points array needs at least eight entries: indices 4 to 7 go to the decoder as
            // its four image points, and all eight feed the width estimates.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(
                    detectorResult.getBits(),
                    points[4],
                    points[5],
                    points[6],
                    points[7],
                    minCodewordWidth(points),
                    maxCodewordWidth(points));
            Result result = new Result(
                    decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    points,
                    BarcodeFormat.PDF_417);
            // The error-correction level is always attached, the PDF417 extra metadata only when
            // the decoder supplied one.
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL,
                    decoderResult.getECLevel());
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return (Result[]) results.toArray(new Result[results.size()]);
    }

    // Largest distance between paired points, the second pair of each side scaled by 17/18.
    private static int maxCodewordWidth(ResultPoint[] p) {
        // Example: x values 10 and 40 for p[0] and p[4] give 30; x values 136 and 100 for p[6] and
        // p[2] give 36, scaled to 36*17/18 = 34. The multiply is done before the integer division,
        // and the larger of 30 and 34 is kept.
        return Math.max(
                Math.max(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18),
                Math.max(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
    }

    /**
     * Measures only the horizontal gap, truncated to int; a missing point gives 0, which cannot
     * raise the maximum in maxCodewordWidth.
     */
    private static int pointDistance(ResultPoint a, ResultPoint b) {
        if (a != null && b != null) return (int) Math.abs(a.getX() - b.getX());
        return 0;
    }

    // Smallest distance between paired points, the second pair of each side scaled by 17/18.
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(minPointDistance(p[0], p[4]), minPointDistance(p[6], p[2]) * 17 / 18),
                Math.min(minPointDistance(p[1], p[5]), minPointDistance(p[7], p[3]) * 17 / 18));
    }

    /**
     * Same horizontal gap as pointDistance, but a missing point yields Integer.MAX_VALUE, so an
     * unscaled pair lacking a point cannot be the minimum.
     */
    private static int minPointDistance(ResultPoint a, ResultPoint b) {
        if (a != null && b != null) return (int) Math.abs(a.getX() - b.getX());
        return Integer.MAX_VALUE;
    }

    /**
     * Decodes the image without hints.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image,
                           Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        // Single-symbol mode: multiple is false and any further results are ignored; no result at
        // all becomes NotFoundException.
        Result[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) throw NotFoundException.getNotFoundInstance();
        return result[0];
    }

    /**
     * Nothing to clear, as the reader keeps no fields between calls.
     */
    @Override
    public void reset() {}
}
