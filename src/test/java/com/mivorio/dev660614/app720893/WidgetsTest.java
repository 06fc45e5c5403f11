/*
 * Runs the app's custom widgets and BitmapDecoder under Robolectric with native graphics, so
 * bitmap compression, decoding and colour filters do real work. The tests read behaviour only
 * through the public API: visibility, layout rules, the current animation and colour filter, and
 * the decoded size. Animations and posted work advance only when the main looper is idled, so each
 * timing assertion follows an explicit idle.
 */
package com.mivorio.dev660614.app720893;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The widgets and helpers with their resources, where they are used.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
  /**
   * One set-up Activity per test instance hosts every view built below.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private SlidingPanel panelInScreen() {
    SlidingPanel panel = new SlidingPanel(activity,
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.duration, "450").build());
    // A 100×40 child gives the panel measurable content before it is laid out.
    panel.addView(new View(activity), new ViewGroup.LayoutParams(100, 40));
    RelativeLayout parent = new RelativeLayout(activity);
    parent.addView(panel);
    activity.setContentView(parent);
    // Idling runs the pending layout pass, so the panel is attached and measured before any test
    // drives it.
    shadowOf(Looper.getMainLooper()).idle();
    return panel;
  }

  @Test
  public void slidingPanelExpandsAtTheBottomAndHidesAfterItsCollapse() {
    SlidingPanel panel = panelInScreen();
    panel.setExpanded(true, true);
    assertEquals(View.VISIBLE, panel.getVisibility());
    // The duration attribute of 450 passed to the constructor must reach the expand animation.
    assertEquals(450, panel.getAnimation().getDuration());
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getLayoutParams();
    assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    // One second outlasts the 450 ms animation, so it finishes before the next step.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    panel.setExpanded(false, true);
    // An animated collapse keeps the panel visible until the animation ends, and only then does it
    // become GONE.
    assertEquals(View.VISIBLE, panel.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.GONE, panel.getVisibility());

    // Without animation, visibility switches at once, with no looper idling.
    panel.setExpanded(true, false);
    assertEquals(View.VISIBLE, panel.getVisibility());
    panel.setExpanded(false, false);
    assertEquals(View.GONE, panel.getVisibility());
  }

  @Test
  public void tintableImageViewTintsWithItsColourOrColourStateList() {
    TintableImageView plain = new TintableImageView(activity,
        Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#ff0000").build());
    // PorterDuffColorFilter equality compares colour and mode, so a plain colour tint must use
    // SRC_IN.
    assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), plain.getColorFilter());

    TintableImageView stateful = new TintableImageView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.tint, "@color/abc_primary_text_material_dark").build());
    PorterDuffColorFilter enabled = (PorterDuffColorFilter) stateful.getColorFilter();
    // Disabling changes the drawable state, so a state-list tint must pick a different colour.
    stateful.setEnabled(false);
    assertNotEquals(enabled, stateful.getColorFilter());
  }

  @Test
  public void bitmapDecoderHalvesALargePhotoUntilItFits() throws Exception {
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // A 3000×2000 source decoded at 750×500 means the size was divided by 4, which is two
    // halvings.
    Bitmap.createBitmap(3000, 2000, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
    Bitmap decoded = BitmapDecoder.decodeSampledBitmap(new ByteArrayInputStream(jpeg.toByteArray()));
    assertEquals(750, decoded.getWidth());
    assertEquals(500, decoded.getHeight());

    File file = File.createTempFile("photo", ".jpg");
    Files.write(file.toPath(), jpeg.toByteArray());
    // ByteArrayInputStream supports mark and reset, but FileInputStream does not, so both kinds of
    // stream must give the same size.
    try (InputStream stream = new FileInputStream(file)) {
      assertEquals(750, BitmapDecoder.decodeSampledBitmap(stream).getWidth());
    }
  }
}
