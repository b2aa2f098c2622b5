/*
 * Drives the home screen through Robolectric. Each test builds MainActivity fresh, taps a view by
 * id, and reads the intent that the application recorded as started. Where needed, it opens that
 * intent's activity and checks its content view. The use count and the billing flag live on shared
 * objects, so tests set useCount themselves, and the After hook clears the paid flag that setPaid
 * forces by reflection. Files are made by copying one drawable into the app's files dir or the
 * shared Pictures folder.
 */
package com.melnerex.photo2sketch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import billing.BillingStore;

import com.melnerex.photo2sketch.activity.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The same Application instance that the activities use, so changing useCount here is seen by
     * the home screen.
     */
    private final Photo2Sketch app = (Photo2Sketch) RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets its own controller.
     */
    private final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void startHome() {
        home.setup();
    }

    @After
    public void unpay() throws Exception {
        // Clears the static flag, which outlives a test, so a paid test cannot leak into the next
        // one.
        setPaid(false);
    }

    /** Test-only: the billing stand-in has no way to be paid but this. */
    private static void setPaid(boolean paid) throws Exception {
        Field purchased = BillingStore.class.getDeclaredField("purchased");
        purchased.setAccessible(true);
        // The target is null because the field is static.
        purchased.setBoolean(null, paid);
    }

    private static void files(File dir, String... names) throws Exception {
        dir.mkdirs();
        for (String name : names) {
            // Every file is a copy of the same PNG, whatever its name; the source path is
            // relative, so the tests must run from the module's folder.
            Files.copy(Paths.get("src/main/res/drawable/photo01.png"), new File(dir, name).toPath());
        }
    }

    private <T extends View> T view(int id) {
        return home.get().findViewById(id);
    }

    /** Taps a view of the home screen and answers the intent it started, or null. */
    private Intent tap(int id) {
        view(id).performClick();
        // getNextStartedActivity takes the oldest recorded start, or gives null when nothing was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the activity that the intent names and answers its content view. */
    private static <T extends View> T open(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content);
        // These activities set one view as their content, so the first child of
        // android.R.id.content is that view; the cast to T is unchecked.
        return (T) content.getChildAt(0);
    }

    @Test
    public void homeScreenShowsCarouselAboutAndFavorites() throws Exception {
        // The carousel's first child is the inner row, which holds one image per item, so this
        // checks for five items.
        assertEquals(5, ((ViewGroup) this.<ViewGroup>view(R.id.carousel).getChildAt(0)).getChildCount());
        assertEquals("com.example.photo2sketch", this.<TextView>view(R.id.about_package_name).getText().toString());
        assertEquals("App version 1.0.5 - Release 6", this.<TextView>view(R.id.about_version_info).getText().toString());
        assertEquals("Android version 15 - API 35", this.<TextView>view(R.id.about_android_info).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.no_sketch_favorite).getVisibility());

        files(new File(app.getFilesDir(), "favorites"), "a.png", "b.jpg", "notes.txt");
        // Pausing and resuming is all this does, so the test expects the notice to be rechecked on
        // resume.
        home.pause().resume();
        assertEquals(View.GONE, view(R.id.no_sketch_favorite).getVisibility());
        // The pager's adapter reads the favourites only when it is built, so the activity is
        // recreated before its count can change.
        home.recreate();
        // Idling the main looper lets the pager attach its first page.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = view(R.id.viewpager_fav);
        // Three files were written, but "notes.txt" fails the image pattern, which leaves two.
        assertEquals(2, pager.getAdapter().getCount());
        // The first page has a drawable only if decoding the copied PNG worked.
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());

        View button = view(R.id.email);
        // Raw events go through the ViewUtils listener: DOWN dims the button to 0.5, and UP
        // restores 1, and since the listener does not consume them, the click still fires.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(button.getAlpha() < 1f);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, button.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        // That click started the email chooser.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cameraCountsFreeUsesThenAsksForPurchase() throws Exception {
        // With 3 of FREE_USES 5 spent, the tap is allowed and the toast shows 5 - 3 = 2 remaining.
        app.useCount = 3;
        Intent intent = tap(R.id.shortcut1);
        assertEquals("remaining 2 use", ShadowToast.getTextOfLatestToast());
        assertEquals("camera", intent.getStringExtra("path"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        ImageView photo = open(CameraActivity.class, intent);
        // Opening CameraActivity with "camera" as its path counted the use, so 3 becomes 4.
        assertEquals(4, app.useCount);
        Activity camera = (Activity) photo.getContext();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Feeds a 4 by 4 bitmap back as the capture result, where a camera's thumbnail would
        // arrive.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertNotNull(photo.getDrawable());
        app.useCount = 0;
        // Rerunning onCreate reloads useCount from preferences, which shows that countUse saved 4.
        app.onCreate();
        assertEquals(4, app.useCount);

        // At 5 uses, hasAccess fails while unpaid, so the tap leads to the store instead.
        app.useCount = 5;
        intent = tap(R.id.shortcut1);
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
        ViewGroup store = open(IAPActivity.class, intent);
        // Child 1 is the Buy button; the store stays unpaid here, so the purchase fails.
        store.getChildAt(1).performClick();
        assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
        assertFalse(((Activity) store.getContext()).isFinishing() || app.hasAccess());
    }

    @Test
    public void paidCallerOpensCameraPastFiveUses() throws Exception {
        // While paid, hasAccess holds at any count, so 7 uses still reach the camera.
        setPaid(true);
        app.useCount = 7;
        assertEquals(CameraActivity.class.getName(), tap(R.id.shortcut1).getComponent().getClassName());
        // Past the free uses, the expected count is 0 rather than 5 - 7.
        assertEquals("remaining 0 use", ShadowToast.getTextOfLatestToast());
        ViewGroup store = open(IAPActivity.class, new Intent(app, IAPActivity.class));
        // With the flag set, purchase succeeds and the store screen finishes.
        store.getChildAt(1).performClick();
        assertTrue(((Activity) store.getContext()).isFinishing());
    }

    @Test
    public void galleriesListSketchesOrPictures() throws Exception {
        // There is no sketch folder yet, so the list is empty.
        assertEquals(0, this.<ListView>open(GalleryActivity.class, tap(R.id.shortcut2)).getCount());
        files(new File(app.getFilesDir(), "sketch"), "one.png", "two.jpg");
        ListView list = open(GalleryActivity.class, tap(R.id.shortcut2));
        // Names come back sorted, so "two.jpg" sits after "one.png".
        assertEquals("two.jpg", list.getItemAtPosition(1));
        assertEquals(2, list.getCount());
        files(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.jpg");
        // This shortcut opens the gallery in file_manager mode, which lists the Pictures folder.
        list = open(GalleryActivity.class, tap(R.id.shortcut3));
        assertEquals("photo.jpg", list.getItemAtPosition(0));
        assertEquals(1, list.getCount());
    }

    @Test
    public void policiesShowTheirTexts() {
        assertEquals(app.getString(R.string.privacy_policy), this.<TextView>open(PolicyActivity.class, tap(R.id.conditions)).getText());
        assertEquals(app.getString(R.string.ad_policy), this.<TextView>open(PolicyActivity.class, tap(R.id.googlead)).getText());
    }

    @Test
    public void storeLinkOpensStorePageOrNothing() {
        assertEquals(Uri.parse("market://details?id=com.example.peakfinderar"), tap(R.id.peakfinderar).getData());
        // From here, starting an intent that no installed activity resolves fails, as on a device
        // with no app for the link.
        shadowOf(app).checkActivities(true);
        // The tap then starts nothing and, unlike rating, shows no toast.
        assertNull(tap(R.id.moutainpeakar));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rateOpensStorePageOrTellsWhy() {
        assertEquals(Uri.parse("market://details?id=com.example.photo2sketch"), tap(R.id.give_a_note).getData());
        shadowOf(app).checkActivities(true);
        assertNull(tap(R.id.give_a_note));
        // The rate link instead explains the failure in a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void emailOpensChooserOrTellsWhy() {
        Intent chooser = tap(R.id.email);
        assertEquals("Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Info", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        shadowOf(app).checkActivities(true);
        assertNull(tap(R.id.email));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
