/*
 * Launches the image pick with one request code. Callers pass every onActivityResult to
 * handleBitmap or handleFile, which drop other codes, work out the source from the result, then
 * report a cancel, an error or the image to the callbacks. handleBitmap returns the camera
 * thumbnail or decodes the gallery stream. handleFile writes the camera thumbnail as JPEG, or
 * copies the gallery bytes, into a new file in the cache dir.
 */
package co.jalralin.e_situ.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Picks an image from the gallery or the camera and hands the result of onActivityResult back as
 * a Bitmap or as a file in the cache dir. The camera is asked for no output file, so it returns
 * its thumbnail in the "data" extra.
 */
public class PhotoPicker {

    /**
     * Source values passed to every callback; they are derived from the result, not from what was
     * launched.
     */
    public static final int GALLERY = 0;
    public static final int CAMERA = 1;

    // FragmentActivity accepts only the lower 16 bits for a request code
    private static final int REQUEST_PICK_IMAGE = 0x5e1f;

    /**
     * The extra key under which the camera returns its thumbnail Bitmap when no output file is
     * given.
     */
    private static final String EXTRA_CAMERA_BITMAP = "data";

    /**
     * Source retention: the annotation only lets lint check that an int is GALLERY or CAMERA.
     */
    @IntDef({GALLERY, CAMERA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageSource {
    }

    /**
     * A chooser with the gallery and the camera.
     */
    public static void openChooser(Activity activity) {
        // The gallery intent is the chooser's main target, with no title; the camera is added as
        // an extra initial choice.
        Intent chooser = Intent.createChooser(galleryIntent(), null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        // Both choices share one request code, so only the result's contents show which one was
        // used.
        activity.startActivityForResult(chooser, REQUEST_PICK_IMAGE);
    }

    public static void openGalleryPicker(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQUEST_PICK_IMAGE);
    }

    public static void handleBitmap(Activity activity, int requestCode, int resultCode, Intent data,
                                    BitmapCallbacks callbacks) {
        // Results for other request codes are ignored, so this can be called with every result.
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // Worked out before the cancel check: a cancel usually returns no data, so cameraBitmap
        // gives null and GALLERY is reported even if the camera was chosen.
        int source = sourceOf(data);
        // Only RESULT_CANCELED counts as a cancel; any other result code goes on to be read.
        if (resultCode == Activity.RESULT_CANCELED) {
            callbacks.onCanceled(source);
            return;
        }
        Bitmap bitmap;
        try {
            // A missing uri, a stream that cannot be opened or data that cannot be decoded all end
            // up in onImagePickerError.
            bitmap = readBitmap(activity, data);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source);
            return;
        }
        // Called outside the try, so an exception thrown by the callback is not reported as a
        // picker error.
        callbacks.onImagePicked(bitmap, source);
    }

    public static void handleFile(Activity activity, int requestCode, int resultCode, Intent data,
                                  FileCallbacks callbacks) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        int source = sourceOf(data);
        if (resultCode == Activity.RESULT_CANCELED) {
            callbacks.onCanceled(source);
            return;
        }
        File file;
        try {
            // Errors from creating, writing or copying the file reach onImagePickerError with the
            // same source.
            file = writeFile(activity, data, source);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source);
            return;
        }
        // As in handleBitmap, a throw from the callback leaves here instead of being caught.
        callbacks.onImagePicked(file, source);
    }

    private static Intent galleryIntent() {
        // GET_CONTENT for any image MIME type, so any app that provides content can answer.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /**
     * A "data" Bitmap extra comes from the camera; anything else counts as the gallery.
     */
    @ImageSource
    private static int sourceOf(Intent data) {
        return cameraBitmap(data) != null ? CAMERA : GALLERY;
    }

    private static Bitmap cameraBitmap(Intent data) {
        if (data == null) {
            return null;
        }
        Parcelable extra = data.getParcelableExtra(EXTRA_CAMERA_BITMAP);
        // An extra that is missing or not a Bitmap gives null, which sourceOf counts as the
        // gallery.
        return extra instanceof Bitmap ? (Bitmap) extra : null;
    }

    private static InputStream openGalleryImage(Activity activity, Intent data) throws IOException {
        // A null intent and an intent without a uri both end as an IOException.
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            throw new IOException("No image was returned");
        }
        // openInputStream throws FileNotFoundException, an IOException, for a uri it cannot open.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open the image");
        }
        return in;
    }

    private static Bitmap readBitmap(Activity activity, Intent data) throws IOException {
        Bitmap bitmap = cameraBitmap(data);
        if (bitmap != null) {
            return bitmap;
        }
        // try-with-resources closes the stream even if decoding throws.
        try (InputStream in = openGalleryImage(activity, data)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null, rather than throwing, for data it cannot read as an image.
        if (bitmap == null) {
            throw new IOException("Cannot decode the image");
        }
        return bitmap;
    }

    /**
     * Each pick gets its own file, so an image cache keyed by path never shows an older pick.
     */
    private static File writeFile(Activity activity, Intent data, @ImageSource int source)
            throws IOException {
        // createTempFile picks a new unique name with the "picked_" prefix and ".jpg" suffix in
        // the cache dir on each call.
        File file = File.createTempFile("picked_", ".jpg", activity.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // source was worked out from cameraBitmap, so for CAMERA that call returns the same
            // non-null Bitmap here.
            if (source == CAMERA) {
                // The thumbnail is written again as JPEG at quality 100.
                cameraBitmap(data).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                // Gallery bytes are copied as they are, whatever their format, even though the
                // file name ends in .jpg.
                try (InputStream in = openGalleryImage(activity, data)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at the end of the stream; a short read writes only the read
                    // count of bytes.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
        return file;
    }

    /**
     * Receives the result of handleBitmap; each outcome gets exactly one call per matching result.
     */
    public interface BitmapCallbacks {
        void onImagePicked(@NonNull Bitmap bitmap, @ImageSource int source);

        void onImagePickerError(Exception e, @ImageSource int source);

        void onCanceled(@ImageSource int source);
    }

    /**
     * Receives the result of handleFile; the file stays in the cache dir for the caller to use or
     * delete.
     */
    public interface FileCallbacks {
        void onImagePicked(@NonNull File imageFile, @ImageSource int source);

        void onImagePickerError(Exception e, @ImageSource int source);

        void onCanceled(@ImageSource int source);
    }
}
