/*
 * Starts TF under Robolectric and checks that the engine's GL view is the first child of the
 * content frame and that Storage, given its context at startup, reports the app's files directory
 * as its external storage path.
 */
package jp.co.brilavia.transfomers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evvetia.lib.Storage;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TFTest {
    @Test
    public void startsOnTheEngineWithTheHelpersJoined() {
        TF tf = Robolectric.buildActivity(TF.class).setup().get();
        ViewGroup content = tf.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(tf.getFilesDir().getPath(), Storage.getExternalStoragePath());
    }
}
