// Stand-in for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// written from the app's calls alone.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.deleteCurrentSticker();
    }
}
