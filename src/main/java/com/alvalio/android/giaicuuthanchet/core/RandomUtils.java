package com.alvalio.android.giaicuuthanchet.core;

import java.util.Random;

public final class RandomUtils {
	private static Random random;

	public static float randomFloat(float max) {
		if (random == null) {
			random = new Random();
			random.setSeed(System.currentTimeMillis());
		}
		// Truncates to a whole number from 0 to floor(|max+1|), e.g. max=4 gives 0 to 4 as a float,
		// rarely 5.
		return (long) ((Math.abs(max + 1.0F)) * random.nextDouble()) + 0.0F;
	}

	public static int randomInt(int min, int max) {
		if (random == null) {
			random = new Random();
			random.setSeed(System.currentTimeMillis());
		}

		// Both ends are included: (2,5) gives 2 to 5. If the range wraps past int limits, abs can
		// stay negative and nextInt throws.
		int t = Math.abs((max - min) + 1);
		return min + random.nextInt(t);
	}
}
