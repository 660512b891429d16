/*
 * Drives the forum account screen inside MainActivity under Robolectric against a local
 * ForumServer, checking card rows, avatar, background colour, menu icons and the activities that
 * rows start. Each test gets a fresh server that knows ann, and setUp points the app config's
 * ForumUrl at it; tests then set server flags or stored credentials before launching with a module
 * id. launch and settle poll until the progress view is gone, idling the main looper between
 * waits, and card turns a card into one string for comparison.
 */
package com.wellaren.forum.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.afaq.acad.website.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellaren.activity.MainActivity;
import com.wellaren.activity.forum.*;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.forum.ForumUser;
import com.wellaren.util.ColorUtils;

import forum.server.ForumServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ForumAccountFragmentTest {

	private static final String AVATAR = "http://localhost/ann.png";
	private ForumServer server;
	private ApplicationContext app;

	@Before
	public void setUp() throws Exception {
		server = new ForumServer();
		server.addUser("ann", "pw", "42", AVATAR, false);
		app = (ApplicationContext) RuntimeEnvironment.getApplication();
		// Must run before any launch, since ForumManager reads ForumUrl again on each request.
		app.configManager.config.ForumUrl = server.url();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void guestLoadShowsRowsByFlags() throws Exception {
		server.flags.put("signUpEnabled", "1");
		server.flags.put("guestPeopleEnabled", "1");
		// A guest with sign-up and guest people on sees both account rows and People; Statistics
		// shows in every case here.
		MainActivity a = launch(0);
		assertEquals("Account: Sign in, Sign up", card(a, R.id.card_account));
		assertEquals("Forum: People, Statistics", card(a, R.id.card_forum));
		// A guest gets the light default avatar resource; the stub controller keeps its request so
		// the test can read it.
		assertEquals(R.drawable.default_avatar_light, avatar(a).getController().request.resId);
		assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
		assertFalse(dark(a));

		// "0" and a removed flag both count as off, leaving only Sign in and Statistics;
		// PrimaryBgColor DARK gives the dark background that dark() checks.
		server.flags.put("signUpEnabled", "0");
		server.flags.remove("guestPeopleEnabled");
		app.configManager.config.PrimaryBgColor = "DARK";
		a = launch(1);
		assertEquals("Account: Sign in", card(a, R.id.card_account));
		assertEquals("Forum: Statistics", card(a, R.id.card_forum));
		assertTrue(dark(a));
	}

	@Test
	public void storedCredentialsLoadTheUser() throws Exception {
		server.flags.put("messagesEnabled", "1");
		// Stored credentials make the load log in and fetch the user, so the card is titled with
		// the user name; a signed-in, unrestricted user sees People without the guest flag.
		storeCredentials(0, "ann", "pw");
		MainActivity a = launch(0);
		assertEquals("ann: Messages, Profile, Sign out", card(a, R.id.card_account));
		assertEquals("Forum: People, Statistics", card(a, R.id.card_forum));
		// The avatar now comes from the user's avatarUrl instead of the default resource.
		assertEquals(Uri.parse(AVATAR), avatar(a).getController().request.uri);
	}

	@Test
	public void wrongPasswordStaysOutAndRestrictedUserSeesNoPeople() throws Exception {
		server.flags.put("guestPeopleEnabled", "1");
		server.addUser("rex", "pw", "7", null, true);
		// The server answers 403 to the wrong password, so login throws and the module stays a
		// guest.
		storeCredentials(0, "ann", "wrong");
		assertEquals("Account: Sign in", card(launch(0), R.id.card_account));

		// rex is restricted, so People is hidden even though guests may see it.
		storeCredentials(1, "rex", "pw");
		MainActivity a = launch(1);
		assertEquals("rex: Profile, Sign out", card(a, R.id.card_account));
		assertEquals("Forum: Statistics", card(a, R.id.card_forum));
	}

	@Test
	public void rowsStartTheirActivities() throws Exception {
		server.flags.put("signUpEnabled", "1");
		MainActivity a = launch(0);
		// Guest row 0 starts sign-in for a result and row 1 sign-up with request code 7, a code
		// MainActivity passes back to the fragment.
		tap(a, R.id.card_account, 0);
		assertStarted(ForumSignInActivity.class, 0, shadowOf(a).getNextStartedActivityForResult().intent);
		tap(a, R.id.card_account, 1);
		assertEquals(7, shadowOf(a).getNextStartedActivityForResult().requestCode);

		server.flags.put("messagesEnabled", "1");
		server.flags.put("conversationsEnabled", "1");
		// With both flags on, the signed-in rows are Messages, Conversations, Profile, Sign out,
		// so Profile is row 2; every intent must carry module id 5.
		storeCredentials(5, "ann", "pw");
		a = launch(5);
		assertStarted(ForumMessageActivity.class, 5, tap(a, R.id.card_account, 0));
		assertStarted(ForumConversationActivity.class, 5, tap(a, R.id.card_account, 1));
		assertStarted(ForumPeopleActivity.class, 5, tap(a, R.id.card_forum, 0));
		assertStarted(ForumStatisticsActivity.class, 5, tap(a, R.id.card_forum, 1));
		Intent profile = tap(a, R.id.card_account, 2);
		assertStarted(ForumProfileActivity.class, 5, profile);
		assertEquals("ann", profile.getStringExtra("ARG_USER_NAME"));
		assertEquals("42", profile.getStringExtra("ARG_USER_ID"));
	}

	@Test
	public void signOutEndsTheSession() throws Exception {
		storeCredentials(0, "ann", "pw");
		MainActivity a = launch(0);
		assertTrue(menu(a).findItem(R.id.menu_search).isVisible());
		// Row 1 of a signed-in card without Messages is Sign out; it asks for confirmation first,
		// which the positive button gives.
		tap(a, R.id.card_account, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Polls up to 200 times 10 ms until cookies is null, which this test takes as the end of
		// sign-out.
		for (int n = 0; n < 200 && app.forumManager.cookies != null; n++) {
			Thread.sleep(10);
		}
		ForumUser forumUser = app.forumManager.getForumUser(0);
		// Sign-out must clear the loaded user, both stored credentials, the server session and
		// sessionId.
		assertNull(forumUser.user);
		assertNull(app.forumCredentials.getUserName(forumUser));
		assertNull(app.forumCredentials.getPassword(forumUser));
		assertTrue(server.sessions.isEmpty());
		assertNull(app.forumManager.sessionId);
		// No refreshNavigation call here: sign-out itself must already have rebuilt the menu.
		assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.menu_search).isVisible());
	}

	@Test
	public void refreshReloadsButNotWhileLoading() throws Exception {
		// bob is unknown to the server until added below, so the first load stays a guest.
		storeCredentials(0, "bob", "pw");
		MainActivity a = launch(0);
		assertEquals("Account: Sign in", card(a, R.id.card_account));
		server.addUser("bob", "pw", "9", null, false);
		// The second click comes while the first reload is still running and must be ignored; a
		// single server session shows only one login happened.
		shadowOf(a).clickMenuItem(R.id.menu_refresh);
		shadowOf(a).clickMenuItem(R.id.menu_refresh);
		assertEquals("bob: Profile, Sign out", card(settle(a), R.id.card_account));
		assertEquals(1, server.sessions.size());
	}

	@Test
	public void signInResultReloads() throws Exception {
		MainActivity a = launch(0);
		tap(a, R.id.card_account, 0);
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		// Credentials stored while sign-in is open are read by the reload that the returned result
		// triggers through MainActivity.
		storeCredentials(0, "ann", "pw");
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals("ann: Profile, Sign out", card(settle(a), R.id.card_account));
	}

	@Test
	public void searchFollowsSignInAndGuestSearch() throws Exception {
		// A guest without guestSearchEnabled gets no search item.
		assertFalse(menu(launch(0)).findItem(R.id.menu_search).isVisible());

		server.flags.put("guestSearchEnabled", "1");
		Menu menu = menu(launch(1));
		MenuItem search = menu.findItem(R.id.menu_search);
		assertTrue(search.isVisible());
		assertEquals(R.drawable.ic_search_white_24dp, shadowOf(search.getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.ic_refresh_white_24dp, shadowOf(menu.findItem(R.id.menu_refresh).getIcon()).getCreatedFromResId());
		// Submitting must start ForumSearchActivity with the query and module id, then collapse
		// the search view.
		search.expandActionView();
		((SearchView) search.getActionView()).setQuery("cats", true);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertStarted(ForumSearchActivity.class, 1, intent);
		assertEquals("cats", intent.getStringExtra("ARG_SEARCH_QUERY"));
		assertFalse(search.isActionViewExpanded());

		server.flags.put("guestSearchEnabled", "0");
		// #FFEB3B gives (299*255 + 587*235 + 114*59) / 1000 = 220, not below 128, so both icons
		// switch to their black versions.
		app.configManager.config.ActionBarBgColor = "#FFEB3B";
		// Signed in, search shows even with guest search off.
		storeCredentials(2, "ann", "pw");
		menu = menu(launch(2));
		assertTrue(menu.findItem(R.id.menu_search).isVisible());
		assertEquals(R.drawable.ic_search_black_24dp, shadowOf(menu.findItem(R.id.menu_search).getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.ic_refresh_black_24dp, shadowOf(menu.findItem(R.id.menu_refresh).getIcon()).getCreatedFromResId());
	}

	@Test
	public void contrastColorByLuminance() {
		// #3F51B5 gives (299*63 + 587*81 + 114*181) / 1000 = 87, below 128, so white.
		assertEquals(Color.WHITE, ColorUtils.getContrastColor(Color.parseColor("#3F51B5")));
		assertEquals(Color.BLACK, ColorUtils.getContrastColor(Color.parseColor("#FFEB3B")));
	}

	@Test
	public void serverDownLogsAndStillShowsCards() throws Exception {
		// With the server stopped every request fails; the guest cards must still show and
		// ErrorLogger must have logged.
		server.stop();
		MainActivity a = launch(0);
		assertEquals("Account: Sign in", card(a, R.id.card_account));
		assertEquals("Forum: Statistics", card(a, R.id.card_forum));
		assertFalse(ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
	}

	/** Runs the main looper until the load has ended and the progress bar has faded out. */
	public static <T extends Activity> T settle(T activity) throws Exception {
		// Gives up after 200 rounds of 10 ms sleep plus 100 ms of looper time, so a load that
		// never ends falls through to the assertions instead of hanging.
		for (int n = 0; n < 200 && activity.findViewById(R.id.progress).getVisibility() != View.GONE; n++) {
			Thread.sleep(10);
			idle();
		}
		return activity;
	}

	/** A card's title and row labels. */
	public static String card(Activity activity, int cardId) {
		ViewGroup card = activity.findViewById(cardId);
		List<CharSequence> rows = new ArrayList<>();
		// Starts at 1 because child 0 is the header view that CardViewNative adds first.
		for (int n = 1; n < card.getChildCount(); n++) {
			rows.add(((TextView) card.getChildAt(n).findViewById(R.id.row_label)).getText());
		}
		// Gives e.g. "Account: Sign in, Sign up".
		return ((TextView) card.findViewById(R.id.card_header_title)).getText() + ": " + String.join(", ", rows);
	}

	private static void idle() {
		// Runs the tasks posted to the main looper that fall due within the next 100 ms, such as
		// load results and the progress fade.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private MainActivity launch(long moduleId) throws Exception {
		Intent intent = new Intent(app, MainActivity.class).putExtra("ARG_MODULE_ID", moduleId);
		return settle(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
	}

	private void storeCredentials(long moduleId, String userName, String password) {
		// Goes through the same ForumUser the app uses for that module, since ForumCredentials
		// keys on its moduleId.
		ForumUser forumUser = app.forumManager.getForumUser(moduleId);
		app.forumCredentials.setUserName(forumUser, userName);
		app.forumCredentials.setPassword(forumUser, password);
	}

	// The menu as rebuilt from the loaded state
	private Menu menu(MainActivity activity) {
		// refreshNavigation only invalidates the menu; idling lets it be recreated before it is
		// read.
		activity.refreshNavigation();
		idle();
		return shadowOf(activity).getOptionsMenu();
	}

	/**
	 * Row n is child n + 1, after the header; returns the next intent Robolectric recorded as
	 * started.
	 */
	private Intent tap(Activity activity, int cardId, int row) {
		((ViewGroup) activity.findViewById(cardId)).getChildAt(row + 1).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private static SimpleDraweeView avatar(Activity activity) {
		return activity.findViewById(R.id.card_account).findViewById(R.id.card_header_ico);
	}

	private static boolean dark(Activity activity) {
		return ((ColorDrawable) ((View) activity.findViewById(R.id.card_account).getParent()).getBackground()).getColor() == 0xFF212121;
	}

	private static void assertStarted(Class<?> activity, long moduleId, Intent intent) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		// The default -1 keeps a missing extra from passing as module 0.
		assertEquals(moduleId, intent.getLongExtra("ARG_MODULE_ID", -1));
	}
}
