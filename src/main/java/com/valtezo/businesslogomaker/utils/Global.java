package com.valtezo.businesslogomaker.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The application. It carries the values that one screen hands on to the next: the chosen
 * category and logo, the text settings of the editor and the finished image.
 */
public class Global extends Application {
    private String category;
    private boolean bool;
    private int stickerid;
    private Bitmap finalImage;
    private String text;
    private int position;
    // Black, so that the first text typed shows on the white canvas.
    private int color = Color.BLACK;

    public String getcategory() {
        return category;
    }

    public void setcategory(String category) {
        this.category = category;
    }

    public boolean getBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    public int getstickerid() {
        return stickerid;
    }

    public void setstickerid(int stickerid) {
        this.stickerid = stickerid;
    }

    public Bitmap getfinalImage() {
        return finalImage;
    }

    public void setfinalImage(Bitmap finalImage) {
        this.finalImage = finalImage;
    }

    public void settext(String text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
