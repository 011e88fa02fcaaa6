package org.maplibre.reactnative;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int empty = 2131230885;
    public static int empty_drawable = 2131230886;
    public static int red_marker = 2131231018;
  }

  public static final class id {
    private id() {}

    public static int annotation_img = 2131361884;
    public static int annotation_layout = 2131361885;
    public static int annotation_view_container = 2131361886;
  }

  public static final class layout {
    private layout() {}

    public static int annotation = 2131558432;
  }
}
