package de.renvivex.mvplib;

public final class R {
  private R() {
  }

  @SuppressWarnings("unused")
  public static final class id {
    public static int click_listener_tag = 2131296458;

    public static int click_listener_v2_tag = 2131296459;

    public static int long_click_listener_tag = 2131296777;

    public static int long_click_listener_v2_tag = 2131296778;

    public static int viewpager_item_id_tag = 2131297228;

    public static int viewpager_pagelistener_tag = 2131297229;

    private id() {
    }
  }

  @SuppressWarnings("unused")
  public static final class string {
    public static int app_name = 2131886168;

    private string() {
    }
  }
}
