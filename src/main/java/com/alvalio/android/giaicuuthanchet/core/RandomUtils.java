package com.alvalio.android.giaicuuthanchet.core;

import java.util.Random;

public final class RandomUtils {
	private static Random random;

	public static float randomFloat(float paramFloat) {
		if (random == null) {
			random = new Random();
			random.setSeed(System.currentTimeMillis());
		}
		// Truncates to a whole number from 0 to floor(|p+1|), e.g. p=4 gives 0 to 4 as a float,
		// rarely 5.
		return (long) ((Math.abs(paramFloat + 1.0F)) * random.nextDouble()) + 0.0F;
	}

	public static int randomInt(int paramInt1, int paramInt2) {
		if (random == null) {
			random = new Random();
			random.setSeed(System.currentTimeMillis());
		}

		// Both ends are included: (2,5) gives 2 to 5. If the range wraps past int limits, abs can
		// stay negative and nextInt throws.
		int t = Math.abs((paramInt2 - paramInt1) + 1);
		return paramInt1 + random.nextInt(t);
	}
}
