/*
 * Runs the decoding side of the scan loop on the looper of the thread that CaptureActivityHandler
 * creates. For each frame from CameraManager it turns the image to portrait, crops it to the
 * activity's framing rectangle and reads it with a reader limited to the formats chosen at
 * construction. It always replies to the activity's capture handler with success or failure, which
 * keeps the loop going.
 */
package com.teldeza.app.scan.capture;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teldeza.app.R;
import com.teldeza.app.module.company.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs on the decode thread. Turns each landscape preview frame to portrait, cuts out the scan
 * frame and reads it with zxing.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureActivity activity, int decodeMode) {
        super(looper);
        this.activity = activity;
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // Bit 0x100 adds the one-dimensional formats and bit 0x200 adds QR, so a mode of 0x300
        // reads both.
        if ((decodeMode & 0x100) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & 0x200) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // The format hint is set once here, and decodeWithState reuses it for every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        // Only the luminance plane is turned: row y of the frame becomes column height-1-y.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // For width 4 and height 2, the pixel at x 1, y 0 (index 1) moves to 1*2+2-0-1 =
                // 3. That is row 1, column 1 of the rotated image, which is height pixels wide and
                // width pixels tall.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Starts with the whole rotated frame and cuts it to the framing rectangle, whose
        // coordinates are read as coordinates in the rotated frame.
        Rect rect = new Rect(0, 0, height, width);
        Rect framingRect = activity.getFramingRect();
        if (framingRect != null) {
            rect.intersect(framingRect);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // not found in this frame
        } finally {
            // The reader is reset after every frame, whether a code was found or not, so no state
            // carries into the next frame.
            reader.reset();
        }
        Handler handler = activity.getCaptureHandler();
        // When the capture handler is missing, the reply is dropped and the loop stops.
        if (handler != null) {
            if (result != null) {
                Message.obtain(handler, R.id.decode_succeeded, result).sendToTarget();
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
