/*
 * Starts the game activity on the cocos2d-x engine base, then hands the running activity to the
 * app, video and web view helpers as their shared context.
 */
package jp.co.brilavia.transfomers;

import android.os.Bundle;

import com.evvetia.lib.AppHelper;
import com.evvetia.lib.VideoHelper;
import com.evvetia.lib.WebViewHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TF extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.setContext(this);
        VideoHelper.setContext(this);
        WebViewHelper.setContext(this);
    }
}
