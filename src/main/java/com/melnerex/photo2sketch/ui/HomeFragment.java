/*
 * Builds the home screen of the sketch app and routes its taps to other screens. onCreateView
 * inflates the layout, fills an image carousel and a favorites pager, writes device and app
 * details into the about section, and binds each shortcut, policy, rating, email and app-promotion
 * view to its own private handler. Each handler builds an Intent and starts an activity. The
 * camera shortcut first asks the application object for access and otherwise opens the purchase
 * screen, and the two gallery shortcuts share the static GalleryState.mode. The empty-favorites
 * label is hidden at creation when favorites exist, and onResume checks it again.
 */
package com.melnerex.photo2sketch.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter.SketchFavoritePagerAdapter;

import util.ViewUtils;

import com.melnerex.photo2sketch.Photo2Sketch;
import com.melnerex.photo2sketch.R;
import com.melnerex.photo2sketch.activity.CameraActivity;
import com.melnerex.photo2sketch.activity.GalleryActivity;
import com.melnerex.photo2sketch.activity.IAPActivity;
import com.melnerex.photo2sketch.activity.MainActivity;
import com.melnerex.photo2sketch.activity.PolicyActivity;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import data.TeamService;
import data.GalleryState;

public class HomeFragment extends Fragment {
    /**
     * Label shown when there are no favorite sketches. It is assigned in onCreateView, which must
     * run before onResume dereferences it.
     */
    private TextView noSketchFavoriteText;

    /**
     * Camera shortcut handler. hasAccess() on the application object decides the branch. With
     * access, it shows how many of five uses remain and starts CameraActivity with the extra
     * path=camera. Without access, it opens IAPActivity instead.
     */
    private void openCameraOrPurchase(View v) {
        Intent intent;
        if (((Photo2Sketch) requireActivity().getApplicationContext()).hasAccess()) {
            // Remaining uses are five minus the shared useCount. For example, useCount 3 gives
            // "remaining 2 use", while useCount 7 gives -2, which the check below clamps to 0 so
            // the toast never shows a negative count.
            int remaining = 5 - ((Photo2Sketch) requireActivity().getApplicationContext()).useCount;
            if (remaining < 0){
                remaining = 0;
            }
            showToast("remaining " + remaining + " use");
            intent = new Intent(getContext(), CameraActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("path", "camera");
        } else {
            intent = new Intent(getContext(), IAPActivity.class);
            // NO_HISTORY keeps the purchase screen off the back stack once the user leaves it, so
            // navigating back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        startActivity(intent);
    }

    /**
     * Short toast bound to the fragment's context; it carries the remaining-uses message.
     */
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gallery shortcut in sketch mode. The host is cast to MainActivity, so this fragment must be
     * hosted there or the cast throws ClassCastException. onGalleryRequested runs before the
     * gallery is launched.
     */
    private void openSketchGallery(View v) {
        ((MainActivity) requireActivity()).onGalleryRequested();
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GalleryState.mode is a static field shared with openFileManagerGallery, which writes
        // "file_manager" instead, so the last shortcut tapped decides its value. It is written
        // before startActivity, so the value is already in place when the launch is requested.
        GalleryState.mode = "sketch";
        startActivity(intent);
    }

    /**
     * Opens an app listing through the market: URI scheme. If no installed app handles that
     * scheme, the ActivityNotFoundException is caught and the tap does nothing. The other
     * open...Store handlers below follow the same pattern with a different package id.
     */
    private void openMushroomIdentStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mushroomident"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openInsectIdentStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.insectident"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openCityWalkHelperStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.citywalkhelper"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openGolfCourseBuilderStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.golfcoursebuilder"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openMobileDataControllerStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mobiledatacontroller"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openOpenWifiSeekerStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.openwifiseeker"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openIslandSarStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.islandsar"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openEverlastingMemoryStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.everlastingmemory"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openFlowerIdentStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.flowerident"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openHoroscopeStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.horoscope"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * Same launch as openSketchGallery but in file_manager mode. It does not call
     * onGalleryRequested on the host, so this path does not depend on a MainActivity host.
     */
    private void openFileManagerGallery(View v) {
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GalleryState.mode = "file_manager";
        startActivity(intent);
    }

    private void openReshapeMeStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.reshapeme"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openHeartArStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.heartar"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openHairColorStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.haircolor"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openMountainPeakArStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mountainpeakar"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openLiveFootStreamStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.livefootstream"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * Both policy handlers open PolicyActivity and differ only in the privacy-policy extra. That
     * extra is passed as the string "true" or "false", not as a boolean.
     */
    private void openPrivacyPolicy(View v) {
        Intent intent = new Intent(getContext(), PolicyActivity.class);
        intent.putExtra("privacy-policy", "true");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openAdPolicy(View v) {
        Intent intent = new Intent(getContext(), PolicyActivity.class);
        intent.putExtra("privacy-policy", "false");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens this app's own store listing. Unlike the other store handlers, a missing market:
     * handler is reported with a long toast showing the exception's localized message.
     */
    private void rateApp(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photo2sketch"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void sendEmailFeedback(View v) {
        String email = "contact@mail.example";
        String subject = "Info";

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        // The message/rfc822 type narrows the chooser to apps that declare email handling.
        // EXTRA_EMAIL must be a String array, even for a single recipient.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        try {
            // createChooser shows a picker on each tap. If no app can take the intent, the catch
            // shows a short toast instead.
            startActivity(Intent.createChooser(emailIntent, "Email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPeakFinderArStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.peakfinderar"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openDriverAssistanceStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.driverassistancesystem"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    private void openBirdIdentStore(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.birdident"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * Fills the three about rows with fixed package and version strings and with the running OS
     * release and API level, formatted like "Android version 13 - API 33".
     */
    private void showAboutInfo(View v) {
        String packageName = "com.example.photo2sketch";
        String appVersion = "App version 1.0.5 - Release 6";
        String androidVersion = "Android version " + Build.VERSION.RELEASE + " - API " + Build.VERSION.SDK_INT;
        setTextOfView(v, R.id.about_package_name, packageName);
        setTextOfView(v, R.id.about_version_info, appVersion);
        setTextOfView(v, R.id.about_android_info, androidVersion);
    }

    /**
     * Looks the id up under parentView and skips any id the layout lacks, so a missing about row
     * does not throw here.
     */
    private void setTextOfView(View parentView, int idView, String text) {
        TextView view = parentView.findViewById(idView);
        if (view != null) {
            view.setText(text);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to container itself.
        final View v = inflater.inflate(R.layout.home, container, false);
        ViewUtils.setUp(v);
        setHasOptionsMenu(true);

        final ImageCarousel carousel = v.findViewById(R.id.carousel);

        // Carousel items use bundled drawables with empty captions, shown in the order listed here
        // rather than by file number.
        List<CarouselItem> list = new ArrayList<>();
        list.add(new CarouselItem(R.drawable.photo04, ""));
        list.add(new CarouselItem(R.drawable.photo02, ""));
        list.add(new CarouselItem(R.drawable.photo03, ""));
        list.add(new CarouselItem(R.drawable.photo01, ""));
        list.add(new CarouselItem(R.drawable.photo05, ""));

        carousel.setData(list);

        noSketchFavoriteText = v.findViewById(R.id.no_sketch_favorite);
        // This only hides the label. Showing it again after favorites are removed is left to
        // onResume.
        if (TeamService.instance.getFavorites().size() != 0) {
            noSketchFavoriteText.setVisibility(View.GONE);
        }

        // The pager's adapter is given the activity's support fragment manager, not this
        // fragment's child fragment manager.
        SketchFavoritePagerAdapter sketchFavoritePagerAdapter = new SketchFavoritePagerAdapter(requireActivity().getSupportFragmentManager());
        ViewPager sketchFavoritePager = v.findViewById(R.id.viewpager_fav);
        sketchFavoritePager.setAdapter(sketchFavoritePagerAdapter);

        // Each clickable view is bound through a method reference to one handler. Every id must
        // exist in R.layout.home, because a null result from findViewById would throw
        // NullPointerException at the setOnClickListener call.
        v.findViewById(R.id.shortcut1).setOnClickListener(this::openCameraOrPurchase);
        v.findViewById(R.id.shortcut2).setOnClickListener(this::openSketchGallery);
        v.findViewById(R.id.shortcut3).setOnClickListener(this::openFileManagerGallery);

        v.findViewById(R.id.conditions).setOnClickListener(this::openPrivacyPolicy);
        v.findViewById(R.id.googlead).setOnClickListener(this::openAdPolicy);
        // Runs once during creation and fills the about rows directly, not in response to a click.
        showAboutInfo(v);
        v.findViewById(R.id.give_a_note).setOnClickListener(this::rateApp);
        v.findViewById(R.id.email).setOnClickListener(this::sendEmailFeedback);

        // Promotion tiles: each id maps to its own store handler. The id moutainpeakar is used
        // exactly as it is spelled in the resources.
        v.findViewById(R.id.peakfinderar).setOnClickListener(this::openPeakFinderArStore);
        v.findViewById(R.id.driverassistancesystem).setOnClickListener(this::openDriverAssistanceStore);
        v.findViewById(R.id.birdident).setOnClickListener(this::openBirdIdentStore);
        v.findViewById(R.id.mushroomident).setOnClickListener(this::openMushroomIdentStore);
        v.findViewById(R.id.insectident).setOnClickListener(this::openInsectIdentStore);
        v.findViewById(R.id.citywalkhelper).setOnClickListener(this::openCityWalkHelperStore);
        v.findViewById(R.id.golfcoursebuilder).setOnClickListener(this::openGolfCourseBuilderStore);
        v.findViewById(R.id.mobiledatacontroller).setOnClickListener(this::openMobileDataControllerStore);
        v.findViewById(R.id.openwifiseeker).setOnClickListener(this::openOpenWifiSeekerStore);
        v.findViewById(R.id.islandsar).setOnClickListener(this::openIslandSarStore);
        v.findViewById(R.id.everlastingmemory).setOnClickListener(this::openEverlastingMemoryStore);
        v.findViewById(R.id.flowerident).setOnClickListener(this::openFlowerIdentStore);
        v.findViewById(R.id.horoscopes).setOnClickListener(this::openHoroscopeStore);
        v.findViewById(R.id.reshapeme).setOnClickListener(this::openReshapeMeStore);
        v.findViewById(R.id.heartar).setOnClickListener(this::openHeartArStore);
        v.findViewById(R.id.haircolor).setOnClickListener(this::openHairColorStore);
        v.findViewById(R.id.moutainpeakar).setOnClickListener(this::openMountainPeakArStore);
        v.findViewById(R.id.livefootstream).setOnClickListener(this::openLiveFootStreamStore);

        return v;
    }

    /**
     * Both this lifecycle override and onPause only call through to Fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the favorites count on every resume, so the label is updated after favorites
        // change on another screen. It relies on onCreateView having assigned noSketchFavoriteText
        // first.
        if (TeamService.instance.getFavorites().size() != 0) {
            noSketchFavoriteText.setVisibility(View.GONE);
        } else {
            noSketchFavoriteText.setVisibility(View.VISIBLE);
        }
    }
}
