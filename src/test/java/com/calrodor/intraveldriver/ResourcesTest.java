/*
 * Robolectric tests that load the app's compiled resources through one shared application Context
 * and check them against what the manifest, themes, layouts and bundled assets should give. Each
 * test builds its own theme, view or stream from that Context. The checks cover the generated R
 * ids, the manifest label, icon and theme, the splash screen attributes, the dev server settings,
 * a MapLibre annotation layout and bundled files.
 */
package com.calrodor.intraveldriver;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyRIdNamesItsResource() throws Exception {
    // Walks each nested class of both R classes, such as string or drawable, and reads every
    // public field; getInt(null) works because R fields are static.
    for (Class<?> r : new Class<?>[] {R.class, org.maplibre.reactnative.R.class}) {
      for (Class<?> type : r.getClasses()) {
        for (Field field : type.getFields()) {
          int id = field.getInt(null);
          assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
          // Resource names with dots, such as the style Theme.App.SplashScreen, appear in R as
          // Theme_App_SplashScreen, so dots are turned into underscores before comparing.
          assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        }
      }
    }
  }

  @Test
  public void appStartsWithItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("intraveldriver", app.getString(info.labelRes));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeResolvesBackgroundAndLogo() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray splash = theme.obtainStyledAttributes(new int[] {
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    // Index 0 is the background and index 1 the animated icon, matching the attribute array order;
    // an unresolved attribute returns the default 0 and fails the assertion.
    assertEquals(app.getColor(R.color.splashscreen_background), splash.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void mapLibreAnnotationInflatesAndMarkerDraws() {
    // With a null parent, the returned view is the layout's own top element, so its id can be
    // checked directly.
    View root = LayoutInflater.from(app).inflate(org.maplibre.reactnative.R.layout.annotation, null);
    assertEquals(org.maplibre.reactnative.R.id.annotation_layout, root.getId());
    assertTrue(root.findViewById(org.maplibre.reactnative.R.id.annotation_img) instanceof ImageView);
    assertNotNull(root.findViewById(org.maplibre.reactnative.R.id.annotation_view_container));
    assertTrue(app.getDrawable(org.maplibre.reactnative.R.drawable.red_marker).getIntrinsicWidth() > 0);
  }

  @Test
  public void bundledAssetsLoad() throws Exception {
    // This relative path is resolved against the test run's working directory, which must contain
    // node_modules.
    String font = "node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/AntDesign.ttf";
    try (InputStream raw = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      assertArrayEquals(Files.readAllBytes(Paths.get(font)), raw.readAllBytes());
    }
    // A positive intrinsic width shows the drawable decoded to a real image.
    assertTrue(app.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon).getIntrinsicWidth() > 0);
  }
}
