/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView: there is no GL thread here,
 * so queueEvent runs the event at once.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mCocos2dxGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mCocos2dxGLSurfaceView;
    }

    /**
     * Runs the event at once on the caller, unlike GLSurfaceView, which queues it for the GL
     * thread.
     */
    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
