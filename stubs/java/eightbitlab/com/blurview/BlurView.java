// Stand-in for the BlurView library (com.github.Dimezis:BlurView), JitPack only, not reachable by
// this build: a plain FrameLayout that keeps the blur settings but draws its children unblurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private boolean blurEnabled = true;
    private float blurRadius;
    private Drawable frameClearDrawable;
    private BlurAlgorithm blurAlgorithm;
    private android.view.ViewGroup blurRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stub only stores the root and algorithm and never draws a blur, whereas the library's
     * BlurView blurs the root's content behind it.
     */
    public BlurViewFacade setupWith(android.view.ViewGroup rootView, BlurAlgorithm algorithm) {
        this.blurRoot = rootView;
        this.blurAlgorithm = algorithm;
        return this;
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }
}
