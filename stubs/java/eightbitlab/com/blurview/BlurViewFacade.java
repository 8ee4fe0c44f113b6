// Stand-in for the BlurView library (com.github.Dimezis:BlurView), JitPack only, not reachable by
// this build: the settings chain returned by BlurView.setupWith, with the setters the app calls.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
