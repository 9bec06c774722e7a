/*
 * Stand-in for the code-scanner library's CodeScanner (com.budiyev.android.codescanner), which no
 * registry here serves. The camera is replaced by the frames shown in the CodeScannerView: while
 * the preview runs, each frame is decoded for the chosen formats with the app's own readers of
 * 2D codes (app.qr, datamatrix, app.pdf417, maxicode) and ZXing's for the others, and a found code
 * goes to the decode callback. Decoding errors other than "no code in this frame" go to the error
 * callback.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.MultiFormatOneDReader;

import app.pdf417.Pdf417Reader;
import app.qr.QrCodeReader;
import datamatrix.DataMatrixReader;
import maxicode.MaxiCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));
    private static final List<BarcodeFormat> TWO_D = Arrays.asList(BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.MAXICODE);

    private final CodeScannerView view;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private ScanMode scanMode = ScanMode.SINGLE;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
        view.setScanner(this);
    }

    /**
     * The camera id is ignored here, while the library opens the chosen camera; frames come only
     * from CodeScannerView.showFrame.
     */
    public void setCamera(int camera) {
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    /**
     * Autofocus and flash settings are dropped here, while the library applies them to the camera.
     */
    public void setAutoFocusMode(AutoFocusMode mode) {
    }

    public void setAutoFocusEnabled(boolean enabled) {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /**
     * Starts the preview and decodes the frame the view already shows.
     */
    public void startPreview() {
        previewActive = true;
        if (view.getFrame() != null) {
            onFrame(view.getFrame());
        }
    }

    public void stopPreview() {
        previewActive = false;
    }

    /**
     * Only stops the preview here; the library also releases the camera.
     */
    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Decoding and both callbacks run synchronously on the thread that called showFrame or
     * startPreview, whereas the library decodes and calls its callbacks on a background thread.
     */
    void onFrame(Bitmap frame) {
        if (!previewActive || scanMode == ScanMode.PREVIEW) {
            return;
        }
        Result result;
        try {
            result = decode(frame);
        } catch (NotFoundException e) {
            return;
        } catch (RuntimeException e) {
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
            return;
        }
        if (scanMode == ScanMode.SINGLE) {
            previewActive = false;
        }
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }

    private Result decode(Bitmap frame) throws NotFoundException {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)));
        for (Reader reader : readers(hints)) {
            try {
                return reader.decode(image, hints);
            } catch (ReaderException e) {
                // not this format: try the next reader
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** The readers of the chosen formats; 1D formats share ZXing's one-dimensional reader. */
    private List<Reader> readers(Map<DecodeHintType, Object> hints) {
        List<Reader> readers = new ArrayList<>();
        if (formats.contains(BarcodeFormat.QR_CODE)) {
            readers.add(new QrCodeReader());
        }
        if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
            readers.add(new DataMatrixReader());
        }
        if (formats.contains(BarcodeFormat.AZTEC)) {
            readers.add(new AztecReader());
        }
        if (formats.contains(BarcodeFormat.PDF_417)) {
            readers.add(new Pdf417Reader());
        }
        if (formats.contains(BarcodeFormat.MAXICODE)) {
            readers.add(new MaxiCodeReader());
        }
        if (!TWO_D.containsAll(formats)) {
            readers.add(new MultiFormatOneDReader(hints));
        }
        return readers;
    }
}
