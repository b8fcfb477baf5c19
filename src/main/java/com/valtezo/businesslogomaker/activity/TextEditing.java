/*
 * Runs the logo editing screen: a StickerView canvas that starts with one drawable sticker, whose
 * resource id comes from the Global application object. Toolbar buttons add text stickers through
 * a full-screen dialog, fade the selected sticker, open a TabbedDialog, recolor the background, or
 * place a gallery picture cropped with UCrop. The edit menu captures the layout as a bitmap into
 * Global and opens ShareActivity. Global holds the font index, text color and final image across
 * dialogs, while activity fields carry the bold, italic, overlay and alpha choices from the
 * dialog's controls to its OK handler. Color picks return through onColorSelection, and the
 * gallery flow goes pickFromGallery, then onActivityResult, then startCropActivity, then
 * onActivityResult again.
 */
package com.valtezo.businesslogomaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enrico.colorpicker.colorDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.adapter.Adapter_of_Background;
import com.valtezo.businesslogomaker.adapter.Recycle_adapter;
import com.valtezo.businesslogomaker.dialog.TabbedDialog;
import com.valtezo.businesslogomaker.utils.Global;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implementing the color picker's listener means every picker opened with this activity reports
 * back to onColorSelection, tagged with the id passed to showColorPicker.
 */
public class TextEditing extends AppCompatActivity implements colorDialog.ColorSelectedListener {

    /**
     * Base name of the crop output; startCropActivity appends ".jpg" and puts it in the cache
     * directory, so every crop writes over the same file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Font asset names, indexed by Global's position and by the adapter position in the font list.
     * With 20 entries, the valid indexes run from 0 to 19.
     */
    String[] style = {
            "ic_edtfont_text1.ttf", "ic_edtfont_text2.ttf", "ic_edtfont_text3.ttf", "ic_edtfont_text4.ttf",
            "ic_edtfont_text5.ttf", "ic_edtfont_text6.ttf", "ic_edtfont_text7.ttf",
            "ic_edtfont_text8.ttf", "ic_edtfont_text9.ttf", "ic_edtfont_text10.ttf", "ic_edtfont_text11.ttf"

            , "ic_edtfont_text12.ttf", "ic_edtfont_text13.ttf", "ic_edtfont_text14.ttf", "ic_edtfont_text15.ttf",
            "ic_edtfont_text16.ttf",
            "ic_edtfont_text17.ttf", "ic_edtfont_text18.ttf", "ic_edtfont_text19.ttf", "ic_edtfont_text20.ttf"
    };
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout1;
    LinearLayout main_edit_layout1;
    ImageView mainback_btn, opacity_btn, galary_btn, logo_btn, text_btn, color_btn, edit_menu;
    Dialog dialog1;
    ImageView galaryimage1;
    SeekBar seekBar;
    int pro;
    /**
     * Holds the text dialog's opacity bar progress. It is reset to the bar's starting progress
     * each time the dialog opens and is applied as the new text sticker's alpha on OK.
     */
    int textstickeralpha;
    boolean doubleBackToExitPressedOnce1 = false;
    /**
     * These flags are fields, not dialog locals, so the bold and italic state carries over into
     * the next text dialog, which applies them to the font when it opens.
     */
    boolean bool_bold = false;
    boolean bool_italic = false;
    /**
     * Becomes true once a font is picked from the list; from then on the bold and italic toggles
     * rebuild the typeface from the chosen font instead of the default family.
     */
    boolean recycle_bool = false;
    /**
     * bitmap holds the overlay chosen in the text dialog, which becomes the text shader on OK, and
     * also the decoded crop result from onActivityResult.
     */
    Bitmap bitmap, bmp;
    Global mGlobal;
    ArrayList<Integer> overlay_list;
    private static final String TAG = "TextEditing";
    /**
     * Static, so it refers to the sticker view of whichever instance of this activity last ran
     * onCreate.
     */
    public static StickerView stickerView;
    EditText textUserInput;
    TabbedDialog tabbedDialog;
    Drawable drawable;
    /**
     * Request code for the image chooser, checked in onActivityResult to start the crop step.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Kept so onStop can dismiss a permission rationale dialog that is still showing.
     */
    private AlertDialog mAlertDialog;
    RelativeLayout adContainer;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing);
        tabbedDialog = new TabbedDialog();
        mGlobal = (Global) getApplication();
        // The editor is used at the end of onCreate to alternate the interstitial ad between
        // visits.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("logo_saver_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        relativeLayout = findViewById(R.id.main_relative);
        relativeLayout1 = findViewById(R.id.main_relative1);
        stickerView = findViewById(R.id.sticker_view);
        main_edit_layout1 = findViewById(R.id.activity_text_editing);
        seekBar = findViewById(R.id.seek);
        galaryimage1 = findViewById(R.id.galaryimage);
        mainback_btn = findViewById(R.id.edit_back_btn1);
        opacity_btn = findViewById(R.id.save_btn);
        galary_btn = findViewById(R.id.galary_btn);
        logo_btn = findViewById(R.id.logo_btn);
        edit_menu = findViewById(R.id.edit_menu);
        text_btn = findViewById(R.id.text_btn1);
        color_btn = findViewById(R.id.color_btn);
        adContainer = findViewById(R.id.adView);

        // Each sticker gets three corner controls: delete at the top left, zoom at the bottom
        // right and horizontal flip at the top right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        // Unlocked, so stickers can be selected and moved; constrained asks the library to keep
        // them within the view's bounds.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Apart from the double tap, every callback only logs.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            // Double-tapping a text sticker opens the text dialog prefilled with its text. Pressing
            // OK adds the edited text as a new sticker, which becomes the current one, and the
            // dialog's dismissal then removes the original; a cancelled dialog keeps it. Other
            // sticker types only log.
            @Override
            public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    mGlobal.settext(((TextSticker) sticker).getText());
                    text_dialog_custom1(((TextSticker) sticker).getText());
                    dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (stickerView.getCurrentSticker() != sticker) {
                                stickerView.remove(sticker);
                            }
                        }
                    });
                }
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

        // The first sticker comes from the drawable id stored in Global, so that id must name a
        // valid drawable before this screen starts.
        drawable = ContextCompat.getDrawable(this, mGlobal.getstickerid());
        stickerView.addSticker(new DrawableSticker(drawable));

        edit_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setVisibility(View.GONE);
                // The capture and the move to the share screen happen only while Global's flag is
                // true; otherwise the tap only hides the opacity bar.
                if (mGlobal.getBool()) {
                    mGlobal.setfinalImage(stickerView.createBitmap());
                    // Invalidating and rebuilding the drawing cache first makes getDrawingCache
                    // return the current frame of main_relative, background and stickers included,
                    // rather than an older one.
                    relativeLayout.invalidate();
                    relativeLayout.buildDrawingCache();
                    // The capture is scaled to the layout's measured size and stored in Global
                    // before ShareActivity starts.
                    Bitmap bitmap = Bitmap.createScaledBitmap(relativeLayout.getDrawingCache(),
                            relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), true);
                    mGlobal.setfinalImage(bitmap);
                    startActivity(new Intent(TextEditing.this, ShareActivity.class));
                }
            }
        });

        mainback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeRestartActivityTask clears the current task and starts StartActivity as its
                // new root, so Back from there does not return to this editor.
                Intent i = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), StartActivity.class).getComponent());
                startActivity(i);
            }
        });

        text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setVisibility(View.GONE);
                // An empty string opens the dialog blank, for a new text sticker.
                text_dialog_custom1("");
            }
        });

        // Shows the opacity bar for the selected sticker and needs a sticker to be selected first.
        opacity_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null current sticker means nothing is selected, so there is nothing to fade.
                if (stickerView.getCurrentSticker() == null) {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker..", Toast.LENGTH_SHORT).show();
                } else {
                    if (seekBar.getVisibility() == View.VISIBLE) {
                        seekBar.setVisibility(View.GONE);
                    }
                    seekBar.setVisibility(View.VISIBLE);
                    // The listener is replaced on each click. It applies the raw progress as the
                    // alpha of whichever sticker is current at that moment, so selecting another
                    // sticker while the bar is shown makes the bar fade that one.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            pro = i / 255;
                            if (stickerView.getCurrentSticker() != null) {
                                // invalidate only schedules a redraw, so the alpha set just after
                                // it still appears on the next frame.
                                stickerView.invalidate();
                                stickerView.getCurrentSticker().setAlpha(i);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                }
            }
        });

        logo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setVisibility(View.GONE);
                // Any fragment already tagged "dialog" is removed in the same transaction, so only
                // one TabbedDialog is shown at a time. The back stack entry lets Back pop it.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment recFrag = getSupportFragmentManager().findFragmentByTag("dialog");
                if (recFrag != null) {
                    ft.remove(recFrag);
                }
                ft.addToBackStack(null);
                TabbedDialog mFrag = new TabbedDialog();
                mFrag.show(ft, "dialog");
            }
        });

        color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setVisibility(View.GONE);
                // Tag 2 routes the chosen color to the background case in onColorSelection.
                colorDialog.showColorPicker(TextEditing.this, 2);
            }
        });

        galary_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setVisibility(View.GONE);
                pickFromGallery();
            }
        });

        // Places the banner ad in the footer container on every creation of this screen.
        adContainer();

        // Flips the stored value between 1 and 2 on every creation of this screen. A missing key
        // reads as 1, so the first visit stores 2, the next loads the interstitial and stores 1,
        // and so on.
        if (pref.getInt("screen_loading_dashboard", 1) == 2) {
            loadFullScreenAds();
            editor.putInt("screen_loading_dashboard", 1).apply();
        } else {
            editor.putInt("screen_loading_dashboard", 2).apply();
        }
    }

    /**
     * Builds a fresh full-screen dialog on each call and stores it in dialog1, so a caller can
     * attach a dismiss listener to this instance after the call returns. It opens with Global's
     * font and color and the current bold and italic flags, and txt prefills the input. The font
     * list, overlay list, color, bold, italic and opacity controls change only the preview and
     * fields; OK turns them into a TextSticker.
     */
    private void text_dialog_custom1(String txt) {
        doubleBackToExitPressedOnce1 = false;
        dialog1 = new Dialog(TextEditing.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.new_text_dialog);

        RecyclerView sticker_recycler = dialog1.findViewById(R.id.sticker_recycler);
        RecyclerView text_recyclerview = dialog1.findViewById(R.id.text_recycler);
        SeekBar seektext_opacity = dialog1.findViewById(R.id.seektext_opacity);
        // The starting alpha is the bar's progress from the layout, so a sticker gets that value
        // when the bar is never moved.
        textstickeralpha = seektext_opacity.getProgress();
        ImageView text_font = dialog1.findViewById(R.id.text_font);
        ImageView text_color = dialog1.findViewById(R.id.text_color);
        ImageView text_bold = dialog1.findViewById(R.id.text_bold);
        ImageView text_italic = dialog1.findViewById(R.id.text_italic);
        ImageView text_gradient = dialog1.findViewById(R.id.text_gradient);
        ImageView text_opacity = dialog1.findViewById(R.id.text_opacity);

        ImageView textView_cancel = dialog1.findViewById(R.id.textView_cancel);
        ImageView textview_ok = dialog1.findViewById(R.id.textview_ok);
        ImageView text_bg_image = dialog1.findViewById(R.id.text_bg_image);
        // Clearing bitmap means an overlay from an earlier dialog, or a cropped picture, does not
        // shade the new text unless an overlay is picked again here.
        bitmap = null;
        textUserInput = dialog1.findViewById(R.id.text_user_input1);

        text_recyclerview.setVisibility(View.GONE);

        // overlay_list must be filled before the overlay adapter and its click handler index into
        // it.
        overlay_load();

        Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
        textUserInput.setTextColor(mGlobal.getColor());
        // An out-of-range position in Global would throw ArrayIndexOutOfBoundsException here. The
        // if chain maps the two flags to one style: for example, bold true and italic false gives
        // BOLD.
        final Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
        if (bool_bold && bool_italic) {
            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
        } else if (bool_bold) {
            textUserInput.setTypeface(font, Typeface.BOLD);
        } else if (bool_italic) {
            textUserInput.setTypeface(font, Typeface.ITALIC);
        } else {
            textUserInput.setTypeface(font);
        }
        // Setting the text after the typeface shows the prefilled text in the restored style right
        // away.
        textUserInput.setText(txt);


        // The preview text in the dialog fades here, and the sticker that OK adds takes the
        // progress as its alpha. Progress is divided by 255f for the preview, so 128 gives an
        // alpha of about 0.5, over 300 ms.
        SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textstickeralpha = progress;
                textUserInput.animate().alpha(progress / 255f).setDuration(300);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Toggles the overlay list. Showing it hides the font list and the opacity bar, and it
        // builds a new adapter over overlay_list each time it opens.
        text_gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sticker_recycler.getVisibility() == View.GONE) {
                    text_recyclerview.setVisibility(View.GONE);
                    seektext_opacity.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.VISIBLE);
                    Adapter_of_Background adapter_of_background = new Adapter_of_Background(getApplicationContext(), overlay_list);
                    sticker_recycler.setAdapter(adapter_of_background);
                    LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
                    sticker_recycler.setLayoutManager(horizontalLayoutManagaer1);
                } else {
                    sticker_recycler.setVisibility(View.GONE);
                }
            }
        });
        sticker_recycler.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The decoded overlay becomes the text shader when OK is pressed. position
                        // indexes the same overlay_list the adapter was built from.
                        bitmap = BitmapFactory.decodeResource(getResources(), overlay_list.get(position));
                    }
                })
        );
        // A picked font is stored in Global, so OK and later dialogs use it too, and it is applied
        // to the preview with the current bold and italic flags.
        text_recyclerview.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mGlobal.setPosition(position);
                        recycle_bool = true;
                        Typeface font = Typeface.createFromAsset(getAssets(), style[position]);
                        if (bool_bold && bool_italic) {
                            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                        } else if (bool_bold) {
                            textUserInput.setTypeface(font, Typeface.BOLD);
                        } else if (bool_italic) {
                            textUserInput.setTypeface(font, Typeface.ITALIC);
                        } else {
                            textUserInput.setTypeface(font);
                        }
                    }
                })
        );

        // Toggles the font list; showing it hides the opacity bar and builds a new adapter over
        // the style array.
        text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text_recyclerview.getVisibility() == View.GONE) {
                    if (seektext_opacity.getVisibility() == View.VISIBLE) {
                        seektext_opacity.setVisibility(View.GONE);
                    }
                    text_recyclerview.setVisibility(View.VISIBLE);
                    Recycle_adapter recycle_adapter = new Recycle_adapter(getApplicationContext(), style);
                    text_recyclerview.setAdapter(recycle_adapter);
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
                    text_recyclerview.setLayoutManager(horizontalLayoutManagaer);
                } else {
                    text_recyclerview.setVisibility(View.GONE);
                }
            }
        });


        text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 routes the chosen color to the text case in onColorSelection, which
                // updates this dialog's input and Global.
                colorDialog.showColorPicker(TextEditing.this, 1);

            }
        });
        // Flips bold and reapplies the style together with the current italic flag. For example,
        // with italic on and bold off, a click gives BOLD_ITALIC. Until a font is picked from the
        // list, the style is applied to the default family (null) rather than to the font the
        // dialog opened with.
        text_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bool_bold == false) {
                    bool_bold = true;
                    if (bool_italic) {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                        } else {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    } else {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD);
                        } else {
                            textUserInput.setTypeface(null, Typeface.BOLD);
                        }

                    }
                } else {
                    bool_bold = false;
                    if (bool_italic) {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.ITALIC);
                        } else {
                            textUserInput.setTypeface(null, Typeface.ITALIC);
                        }

                    } else {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font);
                        } else {
                            textUserInput.setTypeface(null, Typeface.NORMAL);
                        }

                    }
                }

            }
        });
        // Mirror of the bold toggle: flips italic and combines it with the current bold flag,
        // using the same null-family rule before a font is picked.
        text_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bool_italic == false) {
                    bool_italic = true;
                    if (bool_bold) {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                        } else {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    } else {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.ITALIC);
                        } else {
                            textUserInput.setTypeface(null, Typeface.ITALIC);
                        }

                    }
                } else {
                    bool_italic = false;
                    if (bool_bold) {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD);
                        } else {
                            textUserInput.setTypeface(null, Typeface.BOLD);
                        }

                    } else {
                        if (recycle_bool) {
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font);
                        } else {
                            textUserInput.setTypeface(null, Typeface.NORMAL);
                        }

                    }
                }
            }
        });

        // Toggles the opacity bar. Showing it hides both lists and attaches the listener that
        // updates the preview and textstickeralpha.
        text_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seektext_opacity.getVisibility() == View.GONE) {
                    if (text_recyclerview.getVisibility() == View.VISIBLE || sticker_recycler.getVisibility() == View.VISIBLE) {
                        text_recyclerview.setVisibility(View.GONE);
                        sticker_recycler.setVisibility(View.GONE);
                    }
                    seektext_opacity.setVisibility(View.VISIBLE);
                    seektext_opacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
                } else {
                    seektext_opacity.setVisibility(View.GONE);
                }
            }
        });
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also dismisses the dialog, so a dismiss listener from the double-tap flow
                // still runs. The original sticker is still current then, so it is kept.
                dialog1.cancel();
            }
        });

        textview_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, so whitespace-only text still
                // passes and becomes a sticker.
                String text2 = textUserInput.getText().toString();
                if (text2.matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    // Hides the cursor so it is not visible in the preview while the dialog
                    // closes.
                    textUserInput.setCursorVisible(false);
                    final Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                    // With no overlay picked, the text is drawn in Global's color; otherwise the
                    // overlay bitmap is also set as the text shader.
                    if (bitmap == null) {
                        // Each style combination sets an alpha (150 for bold and italic, 100 for
                        // bold, 50 for italic and 20 for plain), which the opacity bar's alpha
                        // replaces below. Every text sticker is capped at 30f text size and placed
                        // at the TOP position.
                        if (bool_bold && bool_italic) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.BOLD_ITALIC))
                                            .setAlpha(150).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor()).resizeText(), Sticker.Position.TOP);
                        } else if (bool_bold) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.BOLD))
                                            .setAlpha(100).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor()).resizeText(), Sticker.Position.TOP);
                        } else if (bool_italic) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.ITALIC))
                                            .setAlpha(50).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor()).resizeText(), Sticker.Position.TOP);
                        } else {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(font)
                                            .setAlpha(20).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor()).resizeText(), Sticker.Position.TOP);
                        }
                    } else {
                        // Same four style cases as above, each also given the overlay bitmap as
                        // its shader.
                        if (bool_bold && bool_italic) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.BOLD_ITALIC))
                                            .setAlpha(150).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor())
                                            .setTextshader(bitmap)
                                            .resizeText(), Sticker.Position.TOP);
                        } else if (bool_bold) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.BOLD))
                                            .setAlpha(100).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor())
                                            .setTextshader(bitmap)
                                            .resizeText(), Sticker.Position.TOP);
                        } else if (bool_italic) {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(Typeface.create(font, Typeface.ITALIC))
                                            .setAlpha(50).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor())
                                            .setTextshader(bitmap)
                                            .resizeText(), Sticker.Position.TOP);
                        } else {
                            stickerView.addSticker
                                    (new TextSticker(getApplicationContext())
                                            .setText(text2)
                                            .setTypeface(font)
                                            .setAlpha(20).setMaxTextSize(30f)
                                            .setTextColor(mGlobal.getColor())
                                            .setTextshader(bitmap)
                                            .resizeText(), Sticker.Position.TOP);
                        }
                    }
                    // addSticker makes the new sticker current, so this alpha lands on it. For
                    // example, with the bar never moved it gets the bar's starting progress, not
                    // 150, 100, 50 or 20.
                    stickerView.getCurrentSticker().setAlpha(textstickeralpha);
                    // Dismissing fires any dismiss listener set by the double-tap flow. There, the
                    // new sticker is current, so the edited original is removed.
                    dialog1.dismiss();
                }
            }
        });

        // Shown last, after every control is wired. A dismiss listener a caller adds after this
        // call is still in place, because the dialog only closes later, through OK or cancel.
        dialog1.show();
    }


    /**
     * Integer.valueOf parses the fragment tag, so a non-numeric tag throws NumberFormatException,
     * and any tag other than 1 or 2 is ignored.
     */
    @Override
    public void onColorSelection(DialogFragment dialogFragment, int color) {


        switch (Integer.valueOf(dialogFragment.getTag())) {
            case 1:
                // Change Text color of textInput
                mGlobal.setColor(color);
                textUserInput.setTextColor(color);
                colorDialog.setPickerColor(this, 1, color);

                break;

            case 2:
                // Change background color of galaryimage
                galaryimage1.setBackground(null);
                galaryimage1.setBackgroundColor(color);
                colorDialog.setPickerColor(this, 2, color);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restarts the task with StartActivity as its root, the same way the back button in the
        // toolbar does.
        Intent i = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), StartActivity.class).getComponent());
        startActivity(i);
    }

    /**
     * Rebuilt on each dialog open with 22 overlay drawables in a fixed order that is not numeric.
     * The overlay adapter shows them in this order, and the click handler decodes the id at the
     * tapped position.
     */
    private void overlay_load() {
        overlay_list = new ArrayList<>();
        // add overlay items to list
        overlay_list.add(R.drawable.overlay16);
        overlay_list.add(R.drawable.overlay17);
        overlay_list.add(R.drawable.overlay18);
        overlay_list.add(R.drawable.overlay19);
        overlay_list.add(R.drawable.overlay20);
        overlay_list.add(R.drawable.overlay21);
        overlay_list.add(R.drawable.overlay22);
        overlay_list.add(R.drawable.overlay9);
        overlay_list.add(R.drawable.overlay10);
        overlay_list.add(R.drawable.overlay11);
        overlay_list.add(R.drawable.overlay12);
        overlay_list.add(R.drawable.overlay13);
        overlay_list.add(R.drawable.overlay14);
        overlay_list.add(R.drawable.overlay15);
        overlay_list.add(R.drawable.overlay1);
        overlay_list.add(R.drawable.overlay2);
        overlay_list.add(R.drawable.overlay3);
        overlay_list.add(R.drawable.overlay4);
        overlay_list.add(R.drawable.overlay5);
        overlay_list.add(R.drawable.overlay6);
        overlay_list.add(R.drawable.overlay7);
        overlay_list.add(R.drawable.overlay8);
    }

    /**
     * Turns single taps on RecyclerView rows into item clicks with the adapter position, while
     * leaving scrolling to the RecyclerView.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private RecyclerItemClickListener.OnItemClickListener mListener;

        public interface OnItemClickListener {
            public void onItemClick(View view, int position);

        }

        GestureDetector mGestureDetector;

        RecyclerItemClickListener(Context context, RecyclerItemClickListener.OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true makes onTouchEvent return true only for the up event
            // that finishes a tap, so drags and flings never count as clicks.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // findChildViewUnder returns null over empty space, and then no click is reported.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false never intercepts the gesture, so the RecyclerView and its children
            // still get every event and scrolling keeps working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }

    /**
     * Handles two steps in turn: the chosen picture goes to the crop screen, and the crop result
     * is decoded into bitmap, stored in Global and shown in galaryimage1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                // A chooser result without a data Uri cannot be cropped, so the user gets a
                // message instead.
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(this, "Can not retrive selected image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri imageUri = UCrop.getOutput(data);
                // try-with-resources closes the stream. decodeStream returns null for data it
                // cannot decode, and that null is then stored and shown.
                try (InputStream in = getApplicationContext().getContentResolver().openInputStream(imageUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mGlobal.setfinalImage(bitmap);
                galaryimage1.setImageBitmap(bitmap);
            }
        }
        // UCrop.RESULT_ERROR differs from RESULT_OK, so crop failures are checked apart from the
        // success branch.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * When read permission is missing, this only requests it and returns without opening the
     * chooser. Otherwise it opens a chooser for any openable image.
     */
    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            Intent intent = new Intent();
            // Setting intent type as image to select an image.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // Launching the Intent.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";
        // UCrop reads from the picked Uri and writes the cropped JPEG to a file Uri in the app's
        // cache directory.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = advancedConfig(uCrop);

        uCrop.start(this);

    }

    /**
     * Black toolbar and status bar, JPEG at quality 100, bottom controls shown and freestyle
     * cropping off, so the crop frame cannot be reshaped freely.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        options.setToolbarColor(getResources().getColor(R.color.black));
        options.setStatusBarColor(getResources().getColor(R.color.black));

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        return uCrop.withOptions(options);
    }

    /**
     * If the system says a rationale should be shown, the request runs only after the user taps
     * the positive button of the explanation dialog; otherwise it is requested at once.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(TextEditing.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * The negative button has no listener, so it only closes the dialog. The dialog is kept in
     * mAlertDialog for onStop.
     */
    protected void showAlertDialog(@NonNull String title, @NonNull String message, @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText, @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, null);
        mAlertDialog = builder.show();
    }

    @Override
    protected void onStop() {
        // Dismisses a rationale dialog that is still open when the activity stops, so it does not
        // outlive the screen.
        super.onStop();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Shows the crop library's error message when one is present, and a generic message when UCrop
     * reports no error object.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("Startactivity", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a smart banner in code, takes its unit id from resources, registers two test devices
     * and loads it into the footer container.
     */
    private void adContainer() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C01A1D09201126EBB11F926F20E22F84").build();
        adView.loadAd(adRequest);
    }

    /**
     * Loads a full-screen ad, and the listener shows it as soon as it finishes loading, so it
     * appears without any user action.
     */
    private void loadFullScreenAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * The isLoaded check means show is only called on a loaded ad.
     */
    private void showInterstitial()
    {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

}
