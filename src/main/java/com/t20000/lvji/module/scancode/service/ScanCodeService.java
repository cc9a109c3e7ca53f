package com.t20000.lvji.module.scancode.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** The scan module's service: draws QR codes (zxing) for the screens that bind IScanCodeService. */
public class ScanCodeService extends Service {

    private final IScanCodeService.Stub binder = new IScanCodeService.Stub() {
        /** A size x size code of info; errorCorrection 0..3 is the level L, M, Q, H. */
        @Override
        public Bitmap create2DCode(String info, int size, int errorCorrection) {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[errorCorrection]);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix;
            try {
                matrix = new QRCodeWriter().encode(info, BarcodeFormat.QR_CODE, size, size, hints);
            } catch (WriterException e) {
                return null;
            }
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
