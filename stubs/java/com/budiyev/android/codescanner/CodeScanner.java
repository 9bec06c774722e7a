/*
 * Stand-in for the code-scanner library's CodeScanner (com.budiyev.android.codescanner), which no
 * registry here serves. The camera is replaced by the frames shown in the CodeScannerView: while
 * the preview runs, each frame is decoded with ZXing's MultiFormatReader for the chosen formats,
 * and a found code goes to the decode callback. Decoding errors other than "no code in this frame"
 * go to the error callback.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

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

    private final CodeScannerView view;
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private ScanMode scanMode = ScanMode.SINGLE;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
        view.setScanner(this);
    }

    public void setCamera(int camera) {
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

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

    public void releaseResources() {
        previewActive = false;
    }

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
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } finally {
            reader.reset();
        }
    }
}
