package com.wellaren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.afaq.acad.website.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumAccountFragmentTest {

	/** Runs the main looper until the load has ended and the progress bar has faded out. */
	static <T extends Activity> T settle(T activity) throws Exception {
		for (int n = 0; n < 200 && activity.findViewById(R.id.progress).getVisibility() != View.GONE; n++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return activity;
	}
}
