/*
 * Video view whose size is set from code rather than by its layout, and which does not pass back
 * key presses on to the normal handling.
 */
package com.evvetia.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class GHVideoView extends VideoView {
    /**
     * Both sizes start at 0, so the view measures 0 by 0 until setDimensions is called.
     */
    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public GHVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GHVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GHVideoView(Context context) {
        super(context);
    }

    public void setDimensions(int w, int h) {
        this.mForceHeight = h;
        this.mForceWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored and the forced size is used as is; a new size from
        // setDimensions applies only when the view is next measured.
        setMeasuredDimension(mForceWidth, mForceHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Swallow the back key while the video is shown
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
