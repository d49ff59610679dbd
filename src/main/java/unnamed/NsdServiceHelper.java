/*
 * Groups four unrelated static helpers. One unregisters a network service discovery registration
 * by name, and another renders a string as a QR code bitmap. A third builds a small JSON
 * description of the device, and the last reads whether the app's settings hold the Enabled
 * option. The only shared state is registeredListeners, which unregisterService reads and prunes
 * but never fills.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.os.Build;

import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

public class NsdServiceHelper {

    /**
     * Maps a service name to the listener it was registered with, since NsdManager unregisters by
     * listener rather than by name.
     */
    public static HashMap<String, NsdManager.RegistrationListener> registeredListeners = new HashMap<>();

    public static void unregisterService(String serviceName) {
        NsdManager.RegistrationListener registrationListener = registeredListeners.get(serviceName);
        // A name with no stored listener is a no-op.
        if (registrationListener != null) {
            NsdManager nsdManager = ((NsdManager) SdkContext.getApplicationContext().getSystemService(Context.NSD_SERVICE));
            try {
                nsdManager.unregisterService(registrationListener);
            } catch (IllegalArgumentException e) {
                Logger.logDebug("tz", e);
            }
            registeredListeners.remove(serviceName);
        }
    }

    public static Bitmap createQrBitmap(String contents) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Asks for a quiet zone of 2 modules around the symbol, in a 200 by 200 pixel area.
        hints.put(EncodeHintType.MARGIN, 2);
        try {
            BitMatrixResult matrix = new QrCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 200, 200, hints);
            // The loop and the bitmap both use the matrix's own size rather than the requested
            // 200.
            int width = matrix.width;
            int height = matrix.height;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Row-major layout: row y starts at y * width, so row 3 of a 200-wide matrix
                // starts at index 600, matching the stride passed to setPixels.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and clear ones opaque white.
                    pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // ignore
        }
        // Callers get null when encoding fails.
        return null;
    }

    public static String getDeviceInfoJson() {
        JSONObject deviceInfo = new JSONObject();
        try {
            // A JSONException here leaves whatever was put so far, and toString still returns the
            // object as it stands.
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("model", Build.MODEL);
        } catch (JSONException e) {
            // ignored
        }
        return deviceInfo.toString();
    }

    public static boolean isServiceEnabled() {
        return AppSettingsManager.getAppSettings(SdkContext.getApplicationId()).options.contains(OptionFlag.Enabled);
    }
}
