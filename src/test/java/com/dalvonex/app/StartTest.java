/*
 * Starts the local Backend and points the app at it through the server.url system property,
 * prepares the Play Store and manifest providers, then launches SplashActivity. After the main
 * looper idles, it prints the text of every visible view and renders the window into
 * target/start.png. The finally block stops the backend and clears the property even when the
 * launch fails, so later tests in the same JVM do not inherit them.
 */
package com.dalvonex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import com.dalvonex.app.presentation.features.BackendSessionKt;
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user would: backend up, the manifest's launcher activity, first screen printed and shot. */
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
  @Test public void start() throws Exception {
    Backend backend = Backend.start(0, System.out);
    // The URL uses the port the started backend reports, and it is set before any app code runs.
    System.setProperty("server.url", "http://127.0.0.1:" + backend.port());
    BackendSessionKt.installPlayStore(); // the device's Play Store, whose billing service stubs/java stands in for
    BackendSessionKt.startProviders(); // the manifest's providers, which Android creates as the app starts
    try {
      SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
      // Lets the splash activity's posted work run before its screen is read.
      shadowOf(Looper.getMainLooper()).idle();
      View v = a.getWindow().getDecorView();
      StringBuilder text = new StringBuilder();
      collect(v, text);
      System.out.println("FIRST SCREEN:" + text);
      // Native graphics mode, set on the class, makes draw produce real pixels; the bitmap takes
      // the decor view's laid-out size.
      Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
      v.draw(new Canvas(b));
      try (FileOutputStream o = new FileOutputStream("target/start.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    } finally {
      backend.stop();
      System.clearProperty("server.url");
    }
  }

  /**
   * Walks the tree depth first, skipping every view that is not VISIBLE together with its
   * children, and appends the text of each non-empty TextView, including subclasses such as
   * buttons, on its own line.
   */
  private static void collect(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('\n').append(((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }
}
