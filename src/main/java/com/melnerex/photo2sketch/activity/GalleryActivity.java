/*
 * Reads GalleryState.mode, which its launcher must set first, to pick a file list, then shows only
 * the file names in a plain ListView.
 */
package com.melnerex.photo2sketch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.GalleryState;
import data.TeamService;

/** Lists the app's sketches, or in "file_manager" mode the files of the shared Pictures folder. */
public class GalleryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any mode other than "file_manager", null included, gives the sketches; the Pictures
        // folder is matched with ".*", so every regular file there is listed, not only images.
        List<File> files = "file_manager".equals(GalleryState.mode)
                ? TeamService.files(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".*")
                : TeamService.instance.getSketches();
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
