package co.jalralin.e_situ;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.main.photo.PhotoActivity;
import co.jalralin.e_situ.ui.main.photo.SelfiesActivity;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelfiesTest extends Screens {

    static String selfie(String id) {
        return "{\"image\":{\"preview\":\"http://127.0.0.1:1/p" + id + ".png\",\"full\":\"http://127.0.0.1:1/f" + id + ".png\"}}";
    }

    // Home button opens the selfie grid of the event; a tap opens the full image.
    @Test
    public void selfiesGridOpensPhoto() throws Exception {
        MainActivity main = home();
        // The reply is set before the tap, since the grid screen asks for its first page as it
        // opens.
        replies.put("selfies", "[" + selfie("1") + "," + selfie("2") + "]");
        click(main, R.id.selfies);
        SelfiesActivity selfies = next(main, SelfiesActivity.class);
        // The first page asks for offset 0; the dispatcher in Screens answers any later page with
        // an empty list.
        assertEquals("{\"id\":0,\"params\":{\"event_id\":\"e1\",\"limit\":20,\"offset\":0}}", request("selfies"));
        RecyclerView grid = ((CustomRecyclerView) selfies.findViewById(R.id.selfies)).getRecyclerView();
        shows(grid, 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 1 is the second selfie, so the photo screen must get its full URL.
        click(grid.getChildAt(1));
        PhotoActivity photo = next(selfies, PhotoActivity.class);
        assertEquals("http://127.0.0.1:1/f2.png", photo.getIntent().getStringExtra("url"));
    }

    // Drawer selfie button picks an image (gallery without permissions, chooser with them) and uploads it.
    @Test
    public void postSelfieUploadsPickedImage() throws Exception {
        MainActivity main = home();
        click(main, R.id.nav_selfie);
        // With no permissions granted, the first tap goes straight to the gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.nav_selfie);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());
        // A real PNG file, so the app can read the picked URI and encode its bytes.
        File png = new File(main.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        String body = request("upload_photo");
        // matches() tests the whole body, so the key order (image, then event_id) is part of the
        // check.
        assertTrue(body, body.matches("\\{\"id\":0,\"params\":\\{\"image\":\"[A-Za-z0-9+/=]{20,}\",\"event_id\":\"e1\"}}"));
        // The toast follows the server's reply, so it is polled for.
        until(() -> "Selfie sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Rule: a camera result (thumbnail extra) is uploaded too; a refused upload shows the server's message.
    @Test
    public void cameraSelfieRefused() throws Exception {
        MainActivity main = home();
        // The refusal is set before the pick, so the upload gets it.
        replies.put("upload_photo", failure("Upload refused"));
        click(main, R.id.nav_selfie);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // No data URI, only a "data" bitmap extra, as a camera thumbnail result has.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(request("upload_photo").matches(".*\"image\":\"[A-Za-z0-9+/=]{20,}\",\"event_id\":\"e1\".*"));
        until(() -> "Upload refused".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Rule: no selfies shows the empty view; a refresh reloads the first page into the grid.
    @Test
    public void selfiesEmptyThenRefreshed() throws Exception {
        signIn();
        replies.put("selfies", "[]");
        SelfiesActivity selfies = Robolectric.buildActivity(SelfiesActivity.class).setup().get();
        CustomRecyclerView grid = (CustomRecyclerView) selfies.findViewById(R.id.selfies);
        // The empty view shows only after the empty first page arrives.
        until(() -> grid.getEmptyText().getVisibility() == View.VISIBLE);
        // The reply changes before the refresh, so the reload must ask the server again.
        replies.put("selfies", "[" + selfie("1") + "]");
        selfies.onRefresh();
        until(() -> grid.getRecyclerView().getChildCount() == 1 && grid.getEmptyText().getVisibility() == View.GONE);
    }
}

/** Shared steps of the screen tests. */
abstract class Screens extends AppTest {

    /** Like AppTest's server, but as a real backend would, pages past the first (offset > 0) are empty. */
    @Before
    public void onePageOfData() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String reply = replies.get(request.getPath().substring("/api/".length()));
                // The body is cloned because reading a buffer consumes it, and request() still
                // needs it. Offsets 1 and up, such as 20, get "[]"; offset 0 keeps the reply.
                if (request.getBody().clone().readUtf8().matches(".*\"offset\":[1-9].*")) reply = "[]";
                // Replies already shaped as {"result"...}, such as failure(...), pass as they are;
                // others are wrapped by ok(), and a missing one becomes ok("null").
                return new MockResponse().setBody(reply != null && reply.startsWith("{\"result\"") ? reply : ok(String.valueOf(reply)));
            }
        });
    }

    /** The body of the next request to the endpoint holding the text (a load-more page may come first). */
    String request(String endpoint, String part) throws Exception {
        // Bodies without the text are skipped, and the loop returns only on one that has it.
        for (String body; ; ) if ((body = request(endpoint)).contains(part)) return body;
    }

    /** Waits until the list shows n rows that all know their position (the endless scroll's page request may first stale them). */
    static void shows(RecyclerView list, int n) throws Exception {
        // Row count alone is not enough: the last row must also have its view holder bound to
        // position n - 1.
        until(() -> list.getChildCount() == n && list.findViewHolderForAdapterPosition(n - 1) != null);
    }

    /** Home of the signed-in user, no upcoming events nor questions. */
    MainActivity home() {
        signIn();
        replies.put("next_events", "[]");
        replies.put("questions", "[]");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // INVISIBLE and GONE views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Buttons are TextViews, so their labels are collected too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
