// Stand-in for the colour picker library (com.enrico.colorpicker), which no registry here serves:
// a dialog with a palette of colours, written from the app's calls alone.
package com.enrico.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class colorDialog {
    private static final String PREFS = "colorpicker";
    private static final int[] PALETTE = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFF8BC34A,
            0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF607D8B};

    public interface ColorSelectedListener {
        void onColorSelection(DialogFragment dialogFragment, int color);
    }

    /**
     * Shows the palette, tagged with the key as text; the activity, a ColorSelectedListener, gets
     * the colour tapped.
     */
    public static void showColorPicker(AppCompatActivity activity, int key) {
        new PickerDialog().show(activity.getSupportFragmentManager(), String.valueOf(key));
    }

    /** Keeps the colour for the key, so that the next picker for it marks that colour. */
    public static void setPickerColor(Context context, int key, int color) {
        prefs(context).edit().putInt(String.valueOf(key), color).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class PickerDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final Activity activity = getActivity();
            final String key = getTag();
            // 0, transparent, is no colour of the palette
            int keptColor = prefs(activity).getInt(key, 0);
            int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);

            LinearLayout palette = new LinearLayout(activity);
            palette.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            for (int i = 0; i < PALETTE.length; i++) {
                if (i % 4 == 0) {
                    row = new LinearLayout(activity);
                    palette.addView(row);
                }
                final int color = PALETTE[i];
                TextView swatch = new TextView(activity);
                swatch.setBackgroundColor(color);
                swatch.setGravity(Gravity.CENTER);
                // the kept colour is marked, in black or white, whichever reads on it
                if (color == keptColor) {
                    swatch.setText("\u2713");
                    swatch.setTextColor(Color.red(color) * 299 + Color.green(color) * 587
                            + Color.blue(color) * 114 > 128000 ? Color.BLACK : Color.WHITE);
                }
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ColorSelectedListener) activity).onColorSelection(PickerDialog.this, color);
                        dismiss();
                    }
                });
                row.addView(swatch, new LinearLayout.LayoutParams(size, size));
            }
            return palette;
        }
    }
}
