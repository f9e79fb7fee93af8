/*
 * Static scoring helpers that return an amount times a rate or weight, mostly negated. The three
 * rates are public mutable statics, so changing one affects every later call.
 */
package archer.common;

public final class ScoreRules {

	//#region Flat rates
	public static int rateOne = 4;
	public static int rateTwo = 5;
	public static int rateThree = 4;

	public static int negativeProductOf(int x, int w) {
		return -x * w;
	}

	public static int negativeRateOne(int x) {
		return -x * rateOne;
	}

	public static int negativeRateTwo(int x) {
		return -x * rateTwo;
	}

	/**
	 * Steps minus one scales the rate: x=10 with steps=3 gives -10*5*2 = -100, and steps=1 gives
	 * 0.
	 */
	public static int negativeRateTwoStep(int x, int steps) {
		return -x * rateTwo * (steps - 1);
	}

	public static int negativeRateThree(int x) {
		return -x * rateThree;
	}
	//#endregion

	public static int negativeScaled(int x, int w) {
		return -x * w;
	}

	public static int rateTwoScaled(int x, int steps) {
		return rateTwo * x * (steps - 1);
	}
}
