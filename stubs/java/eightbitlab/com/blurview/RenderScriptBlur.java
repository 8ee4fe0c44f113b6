// Stand-in for the BlurView library (com.github.Dimezis:BlurView), JitPack only, not reachable by
// this build: the RenderScript blur algorithm for Android 11 and older, as a marker only.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * Ignores the context; the library builds RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }
}
