/*
 * Starts whichever activity the package manager names as the launcher, gives the main looper three
 * seconds, then lays the window out at a fixed 480 by 800 pixels. It walks the view tree for
 * visible texts, prints them, and draws the same frame into a PNG, so the text list and the
 * picture show one layout. Native graphics mode is what lets draw produce real pixels.
 */
package com.mi.trader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the launcher activity as Android would, prints the texts of the first
 * screen and saves a screenshot of it to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mi.trader");
		// The class is loaded by name so the run follows the manifest's launcher. setup runs
		// create, start and resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// This gives asynchronous answers time to arrive before the screen is read.
		Wait.idle(3000);
		View root = activity.getWindow().getDecorView();
		// The same 480 by 800 appears in the measure, the layout, the bitmap and the bounds check
		// in collect, so changing the size means changing all of them.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + launch.getComponent().getShortClassName() + " shows:\n" + texts);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must already exist, or FileOutputStream throws. PNG ignores the
		// quality value.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/start.png");
	}

	private static void collect(View v, StringBuilder texts) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// A view that is hidden, or whose top-left corner falls outside the frame, is skipped
		// together with all its children, even children that lie inside the frame.
		if (!v.isShown() || at[0] < 0 || at[0] >= 480 || at[1] < 0 || at[1] >= 800) {
			return;
		}
		// Empty texts are left out, and the order is depth-first with each parent before its
		// children.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
