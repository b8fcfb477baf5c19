/*
 * Shows the finished logo image held by the shared Global application object and lets the user
 * save it, share it, rate the app or read the privacy policy. Saving goes through a format dialog:
 * each choice captures what the ImageView currently draws, stores that capture back into Global,
 * writes it to a timestamped file in a folder under the external storage root, and registers the
 * file in MediaStore. Sharing writes Global's current image to a new PNG file in the same folder
 * and passes it to a chooser as a file URI. Because saving replaces Global's image, any later
 * share sends the view-sized capture rather than the image the screen was opened with.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ShareActivity extends AppCompatActivity {

    /**
     * share_image is the preview, and its drawing cache is the pixel source for both save formats;
     * the other views are the action buttons.
     */
    ImageView share_image, savebtn, sharebtn, rate_us_btn, share_home_btn, share_back_btn;
    Global mGlobal;
    /**
     * Holds the last bitmap captured by a save, which is also pushed into Global as the new final
     * image.
     */
    Bitmap format_bmp;
    /**
     * Format chooser dialog; it is rebuilt on every save click, and the save handlers dismiss it
     * once the MediaStore row is inserted.
     */
    Dialog dialog3;
    SimpleDateFormat sf;
    /**
     * Path of the most recently saved file, reused right after writing to fill the MediaStore
     * row's folder and path columns.
     */
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_activity);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mGlobal = (Global) getApplication();
        share_image = findViewById(R.id.share_image1);
        savebtn = findViewById(R.id.savebtn1);
        sharebtn = findViewById(R.id.sharebtn1);
        rate_us_btn = findViewById(R.id.rate_us);
        share_home_btn = findViewById(R.id.share_home_btn1);
        share_back_btn = findViewById(R.id.share_back_btn1);
        // The preview starts from whatever bitmap the previous screen left in Global; nothing here
        // checks it for null.
        share_image.setImageBitmap(mGlobal.getfinalImage());
        share_home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on each tap, so its listener is always bound to a fresh
                // menu.
                PopupMenu popup = new PopupMenu(getApplicationContext(),v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu,popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item1:
                        try {
                            // Tries the store app first through the market scheme; if no activity
                            // can handle that, the catch opens the same resource string as a plain
                            // URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.strUriApp00)));
                            startActivity(intent);
                        }
                        return true;
                    case R.id.item2:
                        showPrivacyPolicy();
                        return true;


                }
                // Any other menu id is still reported as handled, so the popup closes without
                // doing anything.
                return true;
            }

        });
                popup.show();
            }
        });


        share_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rate_us_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.strUriApp00)));
                    startActivity(intent);
                }
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the format dialog; the file is written when a format is picked inside
                // it.
                formatchooserbox();

            }
        });

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share caption built from the app name and link string resources; it travels as
                // EXTRA_TEXT next to the image.
                String app = "Look my logo after using "+getString(R.string.app_name)+ " app by #BrightpathApps "+ getString(R.string.applink);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The folder is created only when it is missing; mkdirs also creates missing
                // parents, its result is not checked, and the media scan makes the new folder
                // visible to gallery apps.
                File logo_Folor = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoMaker");
                if (!logo_Folor.exists()) {// if directory is not exits,create it
                    if (!logo_Folor.isDirectory()) {
                        logo_Folor.mkdirs();
                        logo_Folor.setExecutable(true);
                        logo_Folor.setReadable(true);
                        logo_Folor.setWritable(true);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[] {logo_Folor.toString()}, null,null);

                    }
                }
                // The stamp is day, month, four-digit year, hour, minute and second, which gives
                // 14 digits; two writes in the same second get the same name, and the second write
                // overwrites the first.
                sf = new SimpleDateFormat("ddMMyyyyHHmmss");
                 File sharefile = new File(Environment.getExternalStorageDirectory() + "/LogoMaker","LogoMaker_"+sf.format(Calendar.getInstance().getTime())+".png");
                // try-with-resources closes the stream even when compress fails; PNG is lossless,
                // so the quality value of 100 has no effect.
                try (FileOutputStream out = new FileOutputStream(sharefile)) {
                    mGlobal.getfinalImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    // On a write failure the chooser is never opened, so no intent points at a
                    // missing or partial file.
                    return;
                }
                // A raw file URI is attached here, which depends on the StrictMode policy set in
                // onCreate.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharefile));
                share.putExtra(Intent.EXTRA_TEXT, app);
                share.setType("image/png");
                // The chooser lists every app that accepts image/png with ACTION_SEND.
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity, and the extra finish() call has no further effect.
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a title-less dialog with a transparent window and two format buttons; both handlers
     * share the same steps and differ only in file extension and compression format.
     */
    private void formatchooserbox() {
        dialog3 = new Dialog(this);
        dialog3.setCancelable(true);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog3.setContentView(R.layout.image_formatbox);
        ImageView jpg2 = dialog3.findViewById(R.id.jpg_image1);
        ImageView png2 = dialog3.findViewById(R.id.png_image1);

        png2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File logo_Folor = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoMaker");
                if (!logo_Folor.exists()) {// if directory is not exits,create it
                    if (!logo_Folor.isDirectory()) {
                        logo_Folor.mkdirs();
                        logo_Folor.setExecutable(true);
                        logo_Folor.setReadable(true);
                        logo_Folor.setWritable(true);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[] {logo_Folor.toString()}, null,null);

                    }
                }
                // The PNG path formats with this local formatter, while the JPEG path reuses the
                // sf field.
                SimpleDateFormat sf = new SimpleDateFormat("ddMMyyyyHHmmss");
                file = new File(Environment.getExternalStorageDirectory() + "/LogoMaker",
                        "LogoMaker_"+sf.format(Calendar.getInstance().getTime())+".png");
                // invalidate and buildDrawingCache force a fresh render of the preview, so the
                // saved pixels match what the user sees, including any scaling the ImageView
                // applies.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    share_image.invalidate();
                    share_image.buildDrawingCache();
                    Bitmap bmp = share_image.getDrawingCache();
                    // Scales the capture to the view's measured size; with a 600×400 view the
                    // saved file is 600×400, whatever the size of the source bitmap.
                    format_bmp = Bitmap.createScaledBitmap(bmp, share_image.getMeasuredWidth(), share_image.getMeasuredHeight(), true);
                    // Replacing Global's image here means a later share, or any other screen
                    // reading Global, gets this capture.
                    mGlobal.setfinalImage(format_bmp);
                    format_bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                //start-----updating picture to mediastore------
                ContentValues values = new ContentValues();
                // Formats the current time again, so the title can differ from the file name's
                // stamp by one second if a second boundary passes between the calls.
                values.put(MediaStore.Images.Media.TITLE,"LogoMaker"+sf.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.Media.DESCRIPTION,"LogoMaker"+sf.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                // Bucket id is the hash code of the lower-cased parent path, so every file saved
                // into this folder falls under one gallery album.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParent().toLowerCase(Locale.US).hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName().toLowerCase(Locale.US));
                // The raw _data column tells MediaStore which file on disk this row describes.
                values.put("_data", file.getAbsolutePath());
                ContentResolver cr = getApplicationContext().getContentResolver();
                // Failures of the insert are not caught here; the success toast below still shows
                // whenever no exception is thrown.
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();
                //End-----updating picture to mediastore------
                dialog3.dismiss();

            }
        });


        // Same steps as the PNG handler, but it writes a .jpg name and compresses with JPEG.
        jpg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File logo_Folor = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoMaker");
                if (!logo_Folor.exists()) {// if directory is not exits,create it
                    if (!logo_Folor.isDirectory()) {
                        logo_Folor.mkdirs();
                        logo_Folor.setExecutable(true);
                        logo_Folor.setReadable(true);
                        logo_Folor.setWritable(true);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[] {logo_Folor.toString()}, null,null);

                    }
                }
                    sf = new SimpleDateFormat("ddMMyyyyHHmmss");
                    file = new File(Environment.getExternalStorageDirectory() + "/LogoMaker", "LogoMaker_" + sf.format(Calendar.getInstance().getTime()) + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        share_image.invalidate();
                        share_image.buildDrawingCache();
                        Bitmap bmp = share_image.getDrawingCache();
                        format_bmp = Bitmap.createScaledBitmap(bmp, share_image.getMeasuredWidth(), share_image.getMeasuredHeight(), true);
                        mGlobal.setfinalImage(format_bmp);
                        // Compresses through Global's getter, so what is written is exactly the
                        // bitmap stored one line above.
                        mGlobal.getfinalImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //start-----updating picture to mediastore------
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "LogoMaker" + sf.format(Calendar.getInstance().getTime()));
                    values.put(MediaStore.Images.Media.DESCRIPTION, "LogoMaker" + sf.format(Calendar.getInstance().getTime()));
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParent().toLowerCase(Locale.US).hashCode());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName().toLowerCase(Locale.US));
                    values.put("_data", file.getAbsolutePath());
                    ContentResolver cr = getApplicationContext().getContentResolver();
                    cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();
                    //End-----updating picture to mediastore------
                    dialog3.dismiss();

            }
        });

        // The dialog is shown only after both listeners are attached.
        dialog3.show();

    }

    /**
     * Opens a cancelable dialog whose text is the bundled privacy policy raw resource.
     */
    private void showPrivacyPolicy() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        TextView txtHelp = dialog.findViewById(R.id.textprivancy2);
        ImageView cancel1 = dialog.findViewById(R.id.cancel);

        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //-----Help
        String help = "";
        // Sizes one buffer from available() and fills it with one read, then decodes it with the
        // platform default charset; try-with-resources closes the stream.
        try (InputStream is = getResources().openRawResource(R.raw.valtezo_privacy_policy)) {
            int size = is.available();
            // Read the entire resource into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            help = new String(buffer);
            txtHelp.setText(help);
        } catch (Exception e) {
            // Any failure while opening or reading leaves a fixed error line in place of the
            // policy text.
            txtHelp.setText("Error: can't show help.");
        }

        dialog.show();

    }
}
