/*
 * Stand-in for the game's native VideoHelper.movieFinish(): a Robolectric shadow that counts
 * the finished movies the engine is told of.
 */
package com.evvetia.lib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VideoHelper.class)
public class ShadowVideoHelper {
    public static int moviesFinished = 0;

    @Implementation
    protected static void movieFinish() {
        moviesFinished++;
    }
}
