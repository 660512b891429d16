package com.wellaren;

import static com.wellaren.forum.account.ForumAccountFragmentTest.card;
import static com.wellaren.forum.account.ForumAccountFragmentTest.settle;

import android.app.Activity;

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
		Activity activity = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		System.out.println(card(activity, R.id.card_account));
		System.out.println(card(activity, R.id.card_forum));
		server.stop();
	}
}
