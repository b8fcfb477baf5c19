// Stand-in for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// written from the app's calls alone.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/** A text, one line per line break, in a typeface and a colour or filled with a bitmap. */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float maxTextSize;
    private int width;
    private int height;

    public TextSticker(Context context) {
        this.context = context;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    /** The text size in sp. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics());
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Fills the text with the bitmap, repeated. */
    public TextSticker setTextshader(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** Lays the text out at the maximum size and sizes the sticker to it. */
    public TextSticker resizeText() {
        paint.setTextSize(maxTextSize);
        float textWidth = 0;
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        width = (int) Math.ceil(textWidth);
        height = (int) Math.ceil(lineHeight() * lines.length);
        return this;
    }

    // at least the text size, where a host gives no font metrics
    private float lineHeight() {
        return Math.max(paint.getFontSpacing(), paint.getTextSize());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        float baseline = -paint.ascent();
        for (String line : text.split("\n", -1)) {
            canvas.drawText(line, 0, baseline, paint);
            baseline += lineHeight();
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
