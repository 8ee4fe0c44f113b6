// Stand-in for the BlurView library (com.github.Dimezis:BlurView), JitPack only, not reachable by
// this build: the Android 12+ blur algorithm, as a marker only.
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
    public RenderEffectBlur() {
    }
}
