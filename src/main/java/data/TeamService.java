/*
 * Lists image files in two folders under the app's files dir, "favorites" and "sketch", through
 * the static files helper, which the gallery also calls directly for the Pictures folder. The
 * instance field is set in Photo2Sketch.onCreate.
 */
package data;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own sketches and favourite sketches, read from its files dir afresh on each call. */
public class TeamService {
    public static TeamService instance;

    /**
     * Case-insensitive and matched against the whole name, so "A.PNG" and "b.jpeg" count, while
     * "notes.txt" and a bare ".png" do not.
     */
    private static final String IMAGES = "(?i).+\\.(png|jpe?g|webp|gif|bmp)";
    private final File filesDir;

    public TeamService(Context context) {
        filesDir = context.getFilesDir();
    }

    public List<File> getFavorites() {
        return files(new File(filesDir, "favorites"), IMAGES);
    }

    public List<File> getSketches() {
        return files(new File(filesDir, "sketch"), IMAGES);
    }

    /** The files of dir whose names match namePattern, sorted; a missing folder has none. */
    public static List<File> files(File dir, String namePattern) {
        List<File> found = new ArrayList<>();
        // listFiles gives null when dir is missing or not a folder, which leaves the list empty.
        File[] all = dir.listFiles();
        if (all != null) {
            // Sorted by path, so "one.png" comes before "two.jpg".
            Arrays.sort(all);
            for (File file : all) {
                if (file.isFile() && file.getName().matches(namePattern)) {
                    found.add(file);
                }
            }
        }
        return found;
    }
}
