/*
 * Stand-in for the GL renderer: a shadow of GLES20.glReadPixels that copies the frame a test or
 * run fills (RGBA bytes, one int a pixel) into the buffer. It extends Robolectric's own ShadowGLES20.
 */
package com.evvetia.lib;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLFrame extends ShadowGLES20 {
    public static int[] frame = new int[0];

    /**
     * Ignores x, y, format and type and copies width × height ints from frame, unlike GLES20,
     * which reads that region of the framebuffer.
     */
    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        ((IntBuffer) pixels).put(frame, 0, width * height);
    }
}
