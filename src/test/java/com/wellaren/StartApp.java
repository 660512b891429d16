package com.wellaren;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afaq.acad.website.R;
import com.wellaren.activity.MainActivity;
import com.wellaren.context.ApplicationContext;

import forum.server.ForumServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the forum server stand-in on a loopback port, MainActivity against it, and
 * what the account screen shows. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ForumServer server = new ForumServer();
		server.flags.put("signUpEnabled", "1");
		server.flags.put("guestPeopleEnabled", "1");
		((ApplicationContext) RuntimeEnvironment.getApplication()).configManager.config.ForumUrl = server.url();
		Activity activity = ForumAccountFragmentTest.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		for (int id : new int[] { R.id.card_account, R.id.card_forum }) {
			ViewGroup card = activity.findViewById(id);
			System.out.println(((TextView) card.findViewById(R.id.card_header_title)).getText());
			for (int n = 1; n < card.getChildCount(); n++) {
				System.out.println("  " + ((TextView) card.getChildAt(n).findViewById(R.id.row_label)).getText());
			}
		}
		server.stop();
	}
}
