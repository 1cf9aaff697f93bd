/*
 * Polls a condition while running the paused Robolectric main looper, so work that background
 * threads post to it runs between checks. until allows 20 seconds, and idle just runs the loop for
 * a fixed time.
 */
package com.mi.trader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until a condition holds (answers arrive on other threads). */
public final class Wait {
	private Wait() {
	}

	public static void until(BooleanSupplier done) {
		until(done, 20000);
	}

	/** Runs the main looper for a while, letting answers in flight arrive. */
	public static void idle(long millis) {
		try {
			// The condition never holds, so the loop always ends in its timeout error, which here
			// only means the time has passed.
			until(() -> false, millis);
		} catch (AssertionError settled) {
			// nothing to wait for but the time
		}
	}

	private static void until(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Due main-looper tasks run before each check so that results posted from other
			// threads are seen, and the 20 ms sleep gives those threads time to work. A 3000 ms
			// wait takes at most about 150 rounds.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
