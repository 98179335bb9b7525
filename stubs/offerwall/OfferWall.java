package offerwall;

import android.util.Log;

/**
 * Stand-in for the market's offer-wall SDK: it has no offers, so it awards no gold, and only logs
 * that the wall was opened or paused.
 */
public final class OfferWall {

	public static void show() {
		Log.i("OfferWall", "opened: no offers");
	}

	public static void pause() {
		Log.i("OfferWall", "paused");
	}
}
