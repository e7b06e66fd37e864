/*
 * Boots SplashActivity under Robolectric with native graphics and idles its main looper in 10 ms
 * steps, for up to 500 rounds, until the splash starts another activity. That activity is built
 * from the started Intent and idled. Its decor view is then measured and laid out at 1080 by 1920,
 * drawn into an ARGB bitmap and saved as target/launch.png. The screen's class name and the file
 * path are printed.
 */
package co.jalralin.e_situ;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.jalralin.e_situ.ui.auth.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher does, as its host: SplashActivity runs until it opens the
 * first screen, which is then shown, named and saved as target/launch.png.
 * Run: mvn test -Dtest=LaunchExample (see README for the backend settings).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // The loop ends at the first started Intent. If none comes within 500 rounds, next stays
        // null and the test fails at getComponent.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(splash.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Loads the target class from the Intent's component name and passes the Intent itself, so
        // the screen gets its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(screen.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        // The exact measure and layout give the view the bitmap's size before draw() renders it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + screen.getClass().getSimpleName() + ", screenshot: " + png);
    }
}
