/*
 * Tests the logo editor as a template tap opens it, with the all_1 logo already added as the
 * selected sticker. The tests drive the editor's StickerView with timed touches, and the text
 * dialog with its font list, colour picker, styles, textures and opacity bar. They also drive the
 * logo dialog, the photo pick and crop, the Done render and the ad counter. Results are checked
 * through Global, the sticker's private paint, started intents and the sticker callbacks logged
 * under the tag TextEditing. Touch times grow from one gesture to the next, so the clock moves as
 * a user's would.
 */
package com.valtezo.businesslogomaker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valtezo.businesslogomaker.AppTest;
import com.valtezo.businesslogomaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextEditingTest extends AppTest {
    /**
     * Full-alpha ARGB values that pickColor matches exactly against swatch backgrounds, so each
     * must equal a colour the picker shows.
     */
    private static final int RED = 0xFFF44336;
    private static final int GREEN = 0xFF4CAF50;

    /** The editor as a template's tap opens it. */
    private static TextEditing open() {
        // These are the three values a template tap sets. The logo dialog's tab and list are
        // expected to follow the category All_Logo.
        global().setcategory("All_Logo");
        global().setBool(true);
        global().setstickerid(R.drawable.all_1);
        TextEditing activity = start(TextEditing.class);
        idle();
        return activity;
    }

    /**
     * Collects, in order, the messages logged under the tag TextEditing, so a test can compare the
     * sticker callbacks the editor reported.
     */
    private static List<String> callbacks() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TextEditing")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Opens the text dialog from its button and types into the input; the caller then presses OK
     * or cancel.
     */
    private static Dialog openTextDialog(TextEditing activity, String text) {
        click(activity.findViewById(R.id.text_btn1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_user_input1)).setText(text);
        return dialog;
    }

    /** Taps a colour of the picker open for the key. */
    private static void pickColor(TextEditing activity, int key, int color) {
        // The picker is found by its key used as a fragment tag. In these tests 1 opens the text
        // colour picker and 2 the background picker.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(key));
        ViewGroup palette = (ViewGroup) picker.getView();
        // Scans each row of swatches for an exact background match and clicks the first one; it
        // throws if no swatch has the colour.
        for (int row = 0; row < palette.getChildCount(); row++) {
            ViewGroup swatches = (ViewGroup) palette.getChildAt(row);
            for (int i = 0; i < swatches.getChildCount(); i++) {
                View swatch = swatches.getChildAt(i);
                if (((ColorDrawable) swatch.getBackground()).getColor() == color) {
                    click(swatch);
                    return;
                }
            }
        }
        throw new AssertionError("no such colour");
    }

    /** Taps the item at the position of a horizontal list. */
    private static void tapItem(RecyclerView list, int position) {
        // Only laid-out items have a view, so the position must be on screen. The tap lands on the
        // item's centre in the list's coordinates.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = (item.getLeft() + item.getRight()) / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        tap(list, x, y, 0);
    }

    @Test
    public void logoStickerIsSelectedDraggedScaledFlippedAndDeleted() {
        open();
        // The sticker view is reached through TextEditing's static field rather than through the
        // activity.
        StickerView view = TextEditing.stickerView;
        Sticker logo = view.getCurrentSticker();
        assertTrue(logo instanceof DrawableSticker);
        // the 96 px logo stands at the centre
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;

        // A tap in the corner, away from the centred logo, clears the selection; a tap at the
        // centre, 1000 ms later, selects it again.
        tap(view, 5, 5, 0);
        assertNull(view.getCurrentSticker());
        tap(view, x, y, 1000);
        assertSame(logo, view.getCurrentSticker());

        // The drag moves the logo 100 px right, so a tap at the old centre hits nothing and a tap
        // at x + 100 selects it again.
        touch(view, MotionEvent.ACTION_DOWN, x, y, 2000);
        touch(view, MotionEvent.ACTION_MOVE, x + 100, y, 2100);
        touch(view, MotionEvent.ACTION_UP, x + 100, y, 2200);
        tap(view, x, y, 3000);
        assertNull(view.getCurrentSticker());
        tap(view, x + 100, y, 4000);
        assertSame(logo, view.getCurrentSticker());

        // the zoom icon, at the right bottom corner, pulled out to twice the distance from the centre
        touch(view, MotionEvent.ACTION_DOWN, x + 148, y + 48, 5000);
        // The logo is 96 px around its new centre (x + 100, y), so its corner is at (x + 148, y +
        // 48). Pulling it to (x + 196, y + 96) doubles the distance, which scales the logo to 192
        // px.
        touch(view, MotionEvent.ACTION_MOVE, x + 196, y + 96, 5100);
        touch(view, MotionEvent.ACTION_UP, x + 196, y + 96, 5200);
        // At scale 2 the logo spans y - 96 to y + 96, so a tap 80 px above its centre still hits
        // it.
        tap(view, x + 100, y - 80, 6000);
        assertSame(logo, view.getCurrentSticker());

        // the flip icon at the right top; mirrored, the delete icon stands there in its place
        tap(view, x + 196, y - 96, 7000);
        // The scaled top-right corner is at (x + 196, y - 96). The first tap flips the logo, and
        // the second, at the same spot, hits delete, so afterwards nothing can be selected at its
        // centre.
        tap(view, x + 196, y - 96, 8000);
        assertNull(view.getCurrentSticker());
        tap(view, x + 100, y, 9000);
        assertNull(view.getCurrentSticker());

        // Taps that hit no sticker log nothing, which leaves eight entries: one for the add, one
        // per selecting tap, and one each for the drag, zoom, flip and delete.
        assertEquals(List.of("onStickerAdded", "onStickerClicked", "onStickerDragFinished", "onStickerClicked",
                "onStickerZoomFinished", "onStickerClicked", "onStickerFlipped", "onStickerDeleted"), callbacks());
    }

    @Test
    public void textDialogAddsAStyledTextStickerAtTheTop() throws Exception {
        TextEditing activity = open();
        Dialog dialog = openTextDialog(activity, "Bakery");
        EditText input = dialog.findViewById(R.id.text_user_input1);

        // Each style button opens its own panel. The font list holds 20 entries, and tapping the
        // third stores position 2 in Global.
        click(dialog.findViewById(R.id.text_font));
        RecyclerView fonts = dialog.findViewById(R.id.text_recycler);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(20, fonts.getAdapter().getItemCount());
        tapItem(fonts, 2);
        assertEquals(2, global().getPosition());

        click(dialog.findViewById(R.id.text_color));
        // Key 1 is the text colour picker. The pick is expected to update both Global and the
        // input's preview colour.
        pickColor(activity, 1, RED);
        assertEquals(RED, global().getColor());
        assertEquals(RED, input.getCurrentTextColor());

        click(dialog.findViewById(R.id.text_bold));
        click(dialog.findViewById(R.id.text_italic));
        // Bold and then italic combine into BOLD_ITALIC rather than one replacing the other.
        assertEquals(Typeface.BOLD_ITALIC, input.getTypeface().getStyle());

        click(dialog.findViewById(R.id.text_gradient));
        RecyclerView textures = dialog.findViewById(R.id.sticker_recycler);
        assertEquals(22, textures.getAdapter().getItemCount());
        // The texture thumbnails load through Glide, so the test waits until they show before
        // tapping one.
        idleUntilImagesShow();
        tapItem(textures, 1);
        // The tapped texture is kept in the activity's bitmap field and is later expected as the
        // text paint's shader.
        assertNotNull(activity.bitmap);

        click(dialog.findViewById(R.id.text_opacity));
        SeekBar opacity = dialog.findViewById(R.id.seektext_opacity);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        // Progress 128 is checked as about 0.5 on the preview and as exactly 128 on the sticker's
        // paint, so it is applied as an alpha out of 255.
        opacity.setProgress(128);
        // Moves the clock on one second, so that anything posted with a delay after the change has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.5f, input.getAlpha(), 0.01f);

        click(dialog.findViewById(R.id.textview_ok));

        assertFalse(dialog.isShowing());
        TextSticker sticker = (TextSticker) TextEditing.stickerView.getCurrentSticker();
        assertEquals("Bakery", sticker.getText());
        TextPaint paint = field(sticker, "paint");
        // Only the RGB bits are compared, because the paint's alpha byte holds the opacity 128
        // rather than RED's full alpha.
        assertEquals(RED & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
        assertNotNull(paint.getShader());
        assertEquals(Typeface.BOLD_ITALIC, paint.getTypeface().getStyle());
        assertEquals(128, paint.getAlpha());
    }

    @Test
    public void textDialogWantsTextAndCancelCloses() {
        TextEditing activity = open();
        Dialog dialog = openTextDialog(activity, "");

        // With empty input, OK only shows a toast; the dialog stays open and the logo stays
        // selected, with no text sticker added.
        click(dialog.findViewById(R.id.textview_ok));
        assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(TextEditing.stickerView.getCurrentSticker() instanceof DrawableSticker);

        click(dialog.findViewById(R.id.textView_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doubleTapOnATextStickerReopensItsTextForEditing() throws Exception {
        TextEditing activity = open();
        // long enough to be touched away from its corner icons where the host measures no glyphs
        String text = "Fresh bread and cakes every day since 1990";
        Dialog first = openTextDialog(activity, text);
        click(first.findViewById(R.id.textview_ok));
        StickerView view = TextEditing.stickerView;
        Sticker sticker = view.getCurrentSticker();
        // the opacity bar, untouched, leaves the text opaque
        assertEquals(255, AppTest.<TextPaint>field(sticker, "paint").getAlpha());

        // added at the top: tapped twice there; a cancelled edit keeps the text
        tap(view, view.getWidth() / 2f, sticker.getHeight() / 2f, 0);
        // The second tap, 100 ms after the first, is taken as a double tap that opens a dialog
        // filled with the sticker's text. The y coordinate is half the sticker's height because
        // the sticker sits at the top.
        tap(view, view.getWidth() / 2f, sticker.getHeight() / 2f, 100);
        Dialog second = ShadowDialog.getLatestDialog();
        // This is a new dialog instance, not the first dialog shown again.
        assertNotSame(first, second);
        assertEquals(text, ((EditText) second.findViewById(R.id.text_user_input1)).getText().toString());
        click(second.findViewById(R.id.textView_cancel));
        assertSame(sticker, view.getCurrentSticker());

        // Another double tap, 900 ms after the previous pair, so it is not joined to it.
        tap(view, view.getWidth() / 2f, sticker.getHeight() / 2f, 1000);
        tap(view, view.getWidth() / 2f, sticker.getHeight() / 2f, 1100);
        Dialog third = ShadowDialog.getLatestDialog();
        ((EditText) third.findViewById(R.id.text_user_input1)).setText("Fresh bread");
        click(third.findViewById(R.id.textview_ok));
        assertEquals("Fresh bread", ((TextSticker) view.getCurrentSticker()).getText());
        // Editing replaces the sticker: the old one leaves the view's private list and the current
        // one is new.
        assertFalse(AppTest.<List<Sticker>>field(view, "stickers").contains(sticker));
    }

    @Test
    public void opacityBarWantsASelectedStickerAndSetsItsAlpha() {
        TextEditing activity = open();
        SeekBar seek = activity.findViewById(R.id.seek);
        // A tap away from the logo deselects it, so the opacity button has nothing to act on.
        tap(TextEditing.stickerView, 5, 5, 0);

        // With no sticker selected, the button only shows a toast and the bar stays hidden.
        click(activity.findViewById(R.id.save_btn));
        assertEquals("Please Add Sticker..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, seek.getVisibility());

        // Tapping the centre selects the logo again. The bar then shows with a 0 to 255 range, and
        // moving it to 100 sets the activity's drawable alpha to 100.
        tap(TextEditing.stickerView, TextEditing.stickerView.getWidth() / 2f, TextEditing.stickerView.getHeight() / 2f, 1000);
        click(activity.findViewById(R.id.save_btn));
        assertEquals(View.VISIBLE, seek.getVisibility());
        assertEquals(255, seek.getMax());
        seek.setProgress(100);
        assertEquals(100, activity.drawable.getAlpha());
    }

    @Test
    public void logoDialogShowsTheCategoryAndAddsTheTappedLogo() {
        TextEditing activity = open();
        Sticker first = TextEditing.stickerView.getCurrentSticker();
        click(activity.findViewById(R.id.logo_btn));
        // The logo dialog is a DialogFragment tagged dialog. Its single tab is expected to show
        // the key All_Logo as All Logo.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        TabLayout tabs = dialog.getDialog().findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("All Logo", tabs.getTabAt(0).getText().toString());
        GridView grid = dialog.getDialog().findViewById(R.id.grid_boy);

        // Tapping the second logo is expected to add a new drawable sticker that becomes current,
        // and to remove the dialog fragment.
        grid.performItemClick(null, 1, 1);
        idle();

        Sticker added = TextEditing.stickerView.getCurrentSticker();
        assertTrue(added instanceof DrawableSticker);
        assertNotSame(first, added);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void logoDialogKeepsItsCategoryWhenTheEditorIsRebuilt() {
        TextEditing activity = open();
        click(activity.findViewById(R.id.logo_btn));
        // Recreation rebuilds the activity and restores the dialog fragment. A count of 24, the
        // All_Logo count in the template screen's test, shows the restored dialog still lists that
        // category.
        activity = recreate(activity);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        GridView grid = dialog.getDialog().findViewById(R.id.grid_boy);
        assertEquals(24, grid.getAdapter().getCount());
    }

    @Test
    public void backgroundColourStaysWhenATextColourIsPicked() {
        TextEditing activity = open();
        ImageView background = activity.findViewById(R.id.galaryimage);
        click(activity.findViewById(R.id.color_btn));
        // Key 2 is the background picker. Its colour must survive a later text colour pick on key
        // 1, which is expected to change only Global's colour.
        pickColor(activity, 2, GREEN);
        assertEquals(GREEN, ((ColorDrawable) background.getBackground()).getColor());

        Dialog dialog = openTextDialog(activity, "");
        click(dialog.findViewById(R.id.text_color));
        pickColor(activity, 1, RED);

        assertEquals(RED, global().getColor());
        assertEquals(GREEN, ((ColorDrawable) background.getBackground()).getColor());
    }

    /**
     * Writes a blank JPEG of the given size and returns its file URI. It serves as both the picked
     * photo and the crop output.
     */
    private static Uri writeImage(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The photo button, with the storage permission granted. */
    private static IntentForResult openImageChooser(TextEditing activity) {
        // Granted first, so the button goes straight to the chooser instead of to the permission
        // request tested below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.galary_btn));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedPhotoIsCroppedAndShownAsTheBackground() throws Exception {
        TextEditing activity = open();
        IntentForResult chooser = openImageChooser(activity);
        // The chooser carries the actual pick intent in EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = writeImage(new File(activity.getCacheDir(), "photo.jpg"), 60, 40);
        // Delivering the picked URI is expected to start UCrop for a result, with REQUEST_CROP and
        // that URI as its input.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // UCrop's crop screen opens with the editor's intent and loads the photo: its crop item shows
        UCropActivity cropScreen = start(UCropActivity.class, crop.intent);
        Menu menu = ((Toolbar) cropScreen.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu();
        // Waits until the crop item is visible, which shows that the crop screen has loaded the
        // photo on its own threads.
        idleUntil(() -> menu.findItem(com.yalantis.ucrop.R.id.menu_crop).isVisible());

        // its crop needs Robolectric's native graphics (legacy graphics loses the photo's matrix): the
        // crop is played here as it ends, with the output written where the editor asked for it
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The output is 40 by 40 while the photo is 60 by 40, so the width check below shows that
        // the cropped output, not the original, is displayed.
        writeImage(new File(output.getPath()), 40, 40);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.galaryimage)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
    }

    @Test
    public void photoPickWithoutAnImageOrAFailedCropShowsAToast() throws Exception {
        TextEditing activity = open();
        IntentForResult chooser = openImageChooser(activity);
        // An OK result that carries no data is expected to show a toast and start no crop.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Can not retrive selected image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Uri photo = writeImage(new File(activity.getCacheDir(), "photo.jpg"), 60, 40);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // A RESULT_ERROR carrying a Throwable is expected to toast its message and to leave the
        // background without a drawable.
        shadowOf(activity).receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("bad image")));
        assertEquals("bad image", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) activity.findViewById(R.id.galaryimage)).getDrawable());
    }

    @Test
    public void photoButtonAsksForTheStoragePermissionFirst() {
        TextEditing activity = open();
        // Without the permission, whatever is started first must not be the chooser, and the last
        // permission requested must be storage read.
        click(activity.findViewById(R.id.galary_btn));
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once a rationale should be shown, a second click is expected to open an AlertDialog and
        // start nothing.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        click(activity.findViewById(R.id.galary_btn));
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void doneRendersTheCanvasForTheShareScreen() {
        TextEditing activity = open();
        View canvas = activity.findViewById(R.id.main_relative);
        // With the flag false, Done starts nothing. With it true, Done renders the canvas into
        // Global's final image at the canvas's size and starts ShareActivity.
        global().setBool(false);
        click(activity.findViewById(R.id.edit_menu));
        assertNull(nextStarted(activity));

        global().setBool(true);
        click(activity.findViewById(R.id.edit_menu));

        assertEquals(ShareActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(canvas.getWidth(), global().getfinalImage().getWidth());
        assertEquals(canvas.getHeight(), global().getfinalImage().getHeight());
        // the logo, selected when the editor opened, is drawn without its three icons
        String drawn = shadowOf(global().getfinalImage()).getDescription();
        // The shadow bitmap's description lists what was drawn on it. The logo's drawable is
        // there, and the sticker_ic icon drawables are not.
        assertTrue(drawn.contains("drawable/all_1"));
        assertFalse(drawn.contains("drawable/sticker_ic"));
    }

    @Test
    public void backButtonAndBackRestartAtTheCategories() {
        TextEditing activity = open();
        // The back button is expected to restart at the categories with CLEAR_TASK. System Back
        // also starts StartActivity and finishes the editor.
        click(activity.findViewById(R.id.edit_back_btn1));
        Intent restart = nextStarted(activity);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everySecondOpeningLoadsAnInterstitial() throws Exception {
        SharedPreferences prefs = global().getSharedPreferences("logo_saver_pref", Context.MODE_PRIVATE);
        // The counter is at 2. The next opening loads an interstitial and sets the counter to 1;
        // the one after loads none and counts to 2, so loads alternate.
        prefs.edit().putInt("screen_loading_dashboard", 2).commit();

        assertNotNull(field(open(), "mInterstitialAd"));
        assertEquals(1, prefs.getInt("screen_loading_dashboard", -1));

        assertNull(field(open(), "mInterstitialAd"));
        assertEquals(2, prefs.getInt("screen_loading_dashboard", -1));
    }
}
