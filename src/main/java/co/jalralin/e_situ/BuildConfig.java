package co.jalralin.e_situ;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.viaevent.easyApp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 80401;
  public static final String VERSION_NAME = "0.8.4";
}
