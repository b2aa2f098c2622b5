/*
 * Backs a pager of favourite sketches: the file list is read once when the adapter is built,
 * getItem makes a Page for a position and passes that file's path in its arguments, and the Page
 * decodes the path into an ImageView when its view is made. Favourites added later appear only
 * after a new adapter is built.
 */
package adapter;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.File;
import java.util.List;

import data.TeamService;

/** One page per favourite sketch, as they were when the adapter was made. */
public class SketchFavoritePagerAdapter extends FragmentPagerAdapter {
    /**
     * Read during construction, so TeamService.instance must already be set; Photo2Sketch.onCreate
     * does that.
     */
    private final List<File> favorites = TeamService.instance.getFavorites();

    public SketchFavoritePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new Page();
        Bundle arguments = new Bundle();
        // The page keeps only the path string, so it can be rebuilt from its arguments.
        arguments.putString("path", favorites.get(position).getPath());
        page.setArguments(arguments);
        return page;
    }

    /** Shows one favourite's image. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(requireContext());
            image.setImageBitmap(BitmapFactory.decodeFile(requireArguments().getString("path")));
            return image;
        }
    }
}
