package stream.backwhen.vhsvault;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "stream.backwhen.vhsvault";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "0.8";
  public static final String API_BASE = "https://tapeshop.example/api/vod";
  public static final String UPDATE_BASE = "https://tapeshop.example";
}
