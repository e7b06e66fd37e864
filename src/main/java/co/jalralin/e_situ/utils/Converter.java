package co.jalralin.e_situ.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import rx.Observable;

/**
 * Unit, JSON and image conversions.
 */
public class Converter {

    private static final int JPEG_QUALITY = 90;
    private static final Gson sGson = new Gson();

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    /**
     * Compresses the bitmap as JPEG and emits its Base64 text, then completes.
     *
     * @param noWrap true for one line of Base64 (Base64.NO_WRAP), false for Base64.DEFAULT
     */
    public static Observable.OnSubscribe<String> convertImageToBase64(Bitmap bitmap, boolean noWrap) {
        return subscriber -> {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
                String encoded = Base64.encodeToString(stream.toByteArray(),
                        noWrap ? Base64.NO_WRAP : Base64.DEFAULT);
                subscriber.onNext(encoded);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        };
    }
}
