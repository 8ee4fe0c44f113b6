// Stand-in for the BlurView library (com.github.Dimezis:BlurView, package eightbitlab.com.blurview),
// because it is published on JitPack only, which this build cannot reach: only the members the app
// calls. With it the help overlay of MainSpaceActivity is shown unblurred.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
