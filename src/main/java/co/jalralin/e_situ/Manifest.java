/*
 * Holds the app's cloud-to-device messaging permission name as a string constant.
 */
package co.jalralin.e_situ;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.viaevent.easyApp.permission.C2D_MESSAGE";
    }
}
