package app.qr;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.c_2;
import com.google.zxing.d_2;
import com.google.zxing.i_2;
import com.google.zxing.j_2;
import com.google.zxing.k_2;
import com.google.zxing.l_2;

import gd.b_2;
import gd.g_2;

import java.util.List;
import java.util.Map;

import xd.e_2;

/**
 * Decodes one QR code from an image, either by treating the whole image as the code or by locating
 * it first, and copies the decoder's metadata onto the result.
 */
public class QrCodeReader implements i_2 {

    private static final l_2[] NO_POINTS = new l_2[0];

    private final e_2 decoder = new e_2();

    @Override
    public final j_2 a(c_2 image, Map hints)
            throws FormatException, NotFoundException {
        gd.e_2 decoderResult;
        l_2[] points;
        // With the pure-barcode hint the code is read straight from its black bounding box. No
        // position points are located on this path, so the result carries an empty array.
        if (hints != null && hints.containsKey(d_2.PURE_BARCODE)) {
            b_2 bits = extractPureBits(image.a());
            decoderResult = decoder.b(bits, hints);
            points = NO_POINTS;
        } else {
            g_2 detectorResult = new yd.c_2(image.a()).e(hints);
            decoderResult = decoder.b(detectorResult.a(), hints);
            points = detectorResult.b();
        }


        if (decoderResult.d() instanceof xd.i_2) {
            ((xd.i_2) decoderResult.d()).a(points);
        }

        j_2 result = new j_2(decoderResult.h(),
                decoderResult.e(),
                points,
                com.google.zxing.a_2.QR_CODE);
        // Each metadata key is added only when the decoder produced a value, so a missing key
        // means the value was absent.
        List<byte[]> byteSegments = decoderResult.a();
        if (byteSegments != null) {
            result.h(k_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.h(k_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The sequence and parity are only meaningful together, so both are set under the same
        // flag.
        if (decoderResult.i()) {
            result.h(k_2.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.g());
            result.h(k_2.STRUCTURED_APPEND_PARITY,
                    decoderResult.f());
        }
        return result;
    }

    /**
     * Left empty: the only per-instance state is the decoder, which is reused across calls.
     */
    @Override
    public void b() {
        // do nothing
    }



    private static b_2 extractPureBits(b_2 image) throws NotFoundException {

        int[] leftTopBlack = image.k();
        int[] rightBottomBlack = image.f();
        // With either corner missing there is no black region to sample.
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.a();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        if (left >= right || top >= bottom) {
            throw NotFoundException.a();
        }
        if (bottom - top != right - left) {
            // The code is square, so take the width from the height
            right = left + (bottom - top);
            // Widening to match the height must not run past the image width.
            if (right >= image.l()) {
                throw NotFoundException.a();
            }
        }

        // Example: a box from x=10 to x=93 spans 84 pixels; at 4 pixels per module that rounds to
        // 21 modules.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.a();
        }
        // Rounding can still give unequal sides, and a code that is not square is rejected.
        if (matrixHeight != matrixWidth) {
            throw NotFoundException.a();
        }

        // Sample from the middle of each module
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;


        // The last sample column sits at left + (width - 1) * moduleSize. If the nudge pushed it
        // past the right edge, shift back by at most the nudge; a larger overshoot means the grid
        // does not fit.
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                throw NotFoundException.a();
            }
            left -= nudgedTooFarRight;
        }

        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                throw NotFoundException.a();
            }
            top -= nudgedTooFarDown;
        }


        b_2 bits = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // The offset is recomputed from y each time instead of being added up, so truncation
            // error does not build up across rows.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.e(left + (int) (x * moduleSize), iOffset)) {
                    bits.n(x, y);
                }
            }
        }
        return bits;
    }

    private static float calculateModuleSize(int[] leftTopBlack, b_2 image) throws NotFoundException {
        // Walk diagonally from the top-left black pixel and stop at the fifth colour change
        int height = image.i();
        int width = image.l();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.e(x, y)) {
                // From the top-left corner the diagonal crosses the finder pattern's 1:1:3:1:1
                // stripes, so the fifth change lands just past its 7 modules.
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // The walk hit the image edge before finding five changes.
        if (x == width || y == height) {
            throw NotFoundException.a();
        }
        // Example: 28 pixels walked / 7 = 4 pixels per module.
        return (x - leftTopBlack[0]) / 7.0f;
    }

}
