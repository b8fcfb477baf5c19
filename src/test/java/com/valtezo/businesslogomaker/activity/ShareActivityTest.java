/*
 * Tests the share screen, which is opened with a rendered bitmap in Global. The tests cover saving
 * the logo as PNG or JPG into a LogoMaker folder on external storage and recording it in
 * MediaStore, sharing it through a chooser, and failing without saving or sharing when the folder
 * cannot be made. They also cover rating, the privacy policy and the back button. Each test calls
 * open, which registers the MediaStore provider below and puts a 300 by 200 bitmap in Global
 * before the activity is created. Saved files are found by a name pattern, because their names
 * carry a 14-digit stamp that the test cannot predict.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valtezo.businesslogomaker.AppTest;
import com.valtezo.businesslogomaker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareActivityTest extends AppTest {

    /** The host's MediaStore as an app with legacy storage (target SDK 28) has it: it takes the file's path. */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every insert returns the given URI with id 1 appended, so the app gets a row URI back.
         * The test reads what was inserted from ShadowContentResolver's record instead.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The share screen as the editor's Done opens it, with the rendered logo in Global. */
    private static ShareActivity open() {
        // Registered before the activity starts, so every resolver call to the MediaStore
        // authority during the test reaches this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        // Set before start, because the screen is expected to show this exact bitmap object, as
        // the assertSame below checks.
        global().setfinalImage(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        ShareActivity activity = start(ShareActivity.class);
        idle();
        return activity;
    }

    /**
     * Matches LogoMaker_ followed by exactly 14 digits, an escaped dot and the extension, so a
     * .png name never matches the jpg search.
     */
    private static File savedFile(String extension) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "LogoMaker").listFiles();
        for (File file : files) {
            if (file.getName().matches("LogoMaker_\\d{14}\\." + extension)) {
                return file;
            }
        }
        throw new AssertionError("no ." + extension + " saved");
    }

    @Test
    public void showsTheLogoAndSavesItAsPngOrJpg() {
        ShareActivity activity = open();
        assertSame(global().getfinalImage(),
                ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image1)).getDrawable()).getBitmap());

        // The same flow runs once per format. Each pass opens a new format dialog from the save
        // button, and the chosen button is expected to dismiss it and toast success.
        for (int button : new int[]{R.id.png_image1, R.id.jpg_image1}) {
            click(activity.findViewById(R.id.savebtn1));
            Dialog formats = ShadowDialog.getLatestDialog();
            click(formats.findViewById(button));
            assertFalse(formats.isShowing());
            assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        }

        // Both files exist afterwards, so the second save neither overwrote nor removed the first.
        assertTrue(savedFile("png").length() > 0);
        assertTrue(savedFile("jpg").length() > 0);
        // There are two inserts, one per save, into the external images collection. The second
        // carries the JPG's absolute path in the _data column.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(1).getContentValues();
        assertEquals(savedFile("jpg").getAbsolutePath(), values.getAsString("_data"));
    }

    @Test
    public void shareWritesTheLogoAndOffersAChooser() {
        ShareActivity activity = open();
        // The share button is expected to write a PNG first and then start a chooser that wraps an
        // ACTION_SEND intent.
        click(activity.findViewById(R.id.sharebtn1));

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.applink)));
        // The stream URI's path names the saved PNG itself, so the shared file is the one in the
        // LogoMaker folder.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(savedFile("png"), new File(stream.getPath()));
        assertTrue(savedFile("png").length() > 0);
    }

    @Test
    public void aLogoThatCanNotBeWrittenIsNeitherSavedNorShared() throws Exception {
        ShareActivity activity = open();
        // the folder can't be made: a file stands in its place
        assertTrue(new File(Environment.getExternalStorageDirectory(), "LogoMaker").createNewFile());

        // Saving is expected to fail with its own toast and to leave MediaStore without an insert.
        click(activity.findViewById(R.id.savebtn1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.png_image1));
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        // Sharing also needs the written file, so no chooser is expected to start.
        click(activity.findViewById(R.id.sharebtn1));
        assertNull(nextStarted(activity));
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() {
        ShareActivity activity = open();
        String page = activity.getString(R.string.strUriApp00);
        // With checkActivities on, starting an intent that nothing resolves throws. Only the
        // browser entry registered below resolves, so the store intent fails and the app is
        // expected to fall back.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The handler is registered only for ACTION_VIEW on the page's own URI, so the started
        // intent that follows must be exactly that web view.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);

        click(activity.findViewById(R.id.rate_us));

        Intent rate = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(page), rate.getData());
    }

    @Test
    public void menuShowsThePrivacyPolicy() {
        ShareActivity activity = open();
        click(activity.findViewById(R.id.share_home_btn1));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with item2, as the template screen's test does,
        // without tapping a view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item2));
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.textprivancy2)).getText().toString().startsWith("Privacy Policy"));
    }

    @Test
    public void backButtonClosesTheScreen() {
        ShareActivity activity = open();
        click(activity.findViewById(R.id.share_back_btn1));
        assertTrue(activity.isFinishing());
    }
}
