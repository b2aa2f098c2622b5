/*
 * Passes the gallery mode through a static field instead of the intent; it starts null, which
 * GalleryActivity treats as sketches.
 */
package data;

/** What the gallery shows: "sketch" or "file_manager", set by its launchers just before they start it. */
public class GalleryState {
    public static String mode;
}
