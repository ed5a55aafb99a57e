// Stand-in for the ad network's full-screen ad: load marks it ready and show uses it up, counting
// the shows; nothing is fetched or shown.
package adnetwork;

public class InterstitialAd {
	private boolean mLoaded;
	private int mShowCount;

	public void load() {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		mShowCount++;
	}

	public int getShowCount() {
		return mShowCount;
	}
}
