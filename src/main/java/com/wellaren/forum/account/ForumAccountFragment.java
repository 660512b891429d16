/*
 * Shows a forum account screen built from two cards: an account card whose rows depend on whether
 * the user is signed in, and a forum card with people and statistics rows. When the activity is
 * created, the fragment looks up the ForumUser for the module id in its arguments, hides both
 * cards and starts LoadCardsTask. That task loads the forum config and, when no user is loaded,
 * logs in with the stored credentials and loads the user; it then rebuilds both cards, shows them
 * and fades out the progress bar. The refresh menu item and an activity result with request code
 * 111 run the same load again. Most rows open a forum activity with the module id, a submitted
 * search opens the search activity, and sign-out clears the local user and credentials before
 * SignOutTask ends the session.
 */
package com.wellaren.forum.account;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afaq.acad.website.R;
import com.wellaren.activity.MainActivity;
import com.wellaren.activity.forum.ForumConversationActivity;
import com.wellaren.activity.forum.ForumMessageActivity;
import com.wellaren.activity.forum.ForumPeopleActivity;
import com.wellaren.activity.forum.ForumProfileActivity;
import com.wellaren.activity.forum.ForumSearchActivity;
import com.wellaren.activity.forum.ForumSettingsActivity;
import com.wellaren.activity.forum.ForumSignInActivity;
import com.wellaren.activity.forum.ForumSignUpActivity;
import com.wellaren.activity.forum.ForumStatisticsActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.forum.ForumUser;
import com.wellaren.forum.BaseFragment;
import com.wellaren.task.BackgroundTask;
import com.wellaren.util.ColorUtils;
import com.wellaren.util.ErrorLogger;
import com.facebook.drawee.view.SimpleDraweeView;

import it.gmariotti.cardslib.library.a.b_2;
import it.gmariotti.cardslib.library.a.i;
import it.gmariotti.cardslib.library.prototypes.a_2;
import it.gmariotti.cardslib.library.prototypes.a_2.a_3;
import it.gmariotti.cardslib.library.prototypes.a_2.c_2;
import it.gmariotti.cardslib.library.prototypes.a_2.d_2;
import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.ArrayList;
import java.util.List;

public final class ForumAccountFragment extends BaseFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

	/**
	 * Read from the fragment arguments in onActivityCreated and passed as ARG_MODULE_ID to every
	 * activity this fragment starts.
	 */
	protected long moduleId;
	protected ApplicationContext app;
	/**
	 * Forum state for moduleId, fetched once in onActivityCreated and read by the menu and both
	 * cards. LoadCardsTask asks forumManager to load its config and user whenever they are null.
	 */
	private ForumUser forumUser;
	/**
	 * The most recent load; the refresh item checks its status so a tap during a load does not
	 * start a second one.
	 */
	private LoadCardsTask loadTask;
	/**
	 * Stays null until the options menu is inflated; onQueryTextSubmit collapses it after starting
	 * a search.
	 */
	protected MenuItem searchItem = null;
	private SearchView searchView;

	/**
	 * Both card views are looked up in the activity's view tree and stay hidden until
	 * LoadCardsTask's onPostExecute makes them visible.
	 */
	private CardViewNative accountCard;
	private CardViewNative forumCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The application object must be an ApplicationContext or this cast throws; app has to be
		// set here because onCreateView reads its config.
		app = (ApplicationContext) getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the exact value "DARK" selects the dark layout; any other value selects the light
		// one.
		if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
			return inflater.inflate(R.layout.forum_account_dark, null);
		} else {
			return inflater.inflate(R.layout.forum_account_light, null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Arguments must be set before this runs; a missing ARG_MODULE_ID key yields 0, because
		// Bundle.getLong falls back to 0.
		moduleId = getArguments().getLong("ARG_MODULE_ID");
		forumUser = app.forumManager.getForumUser(moduleId);

		accountCard = getActivity().findViewById(R.id.card_account);
		accountCard.setVisibility(View.GONE);
		forumCard = getActivity().findViewById(R.id.card_forum);
		forumCard.setVisibility(View.GONE);
		
		loadTask = new LoadCardsTask();
		loadTask.execute();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.forum_browse_option_menu, menu);

		try {
			MenuItem itemRefresh = menu.findItem(R.id.menu_refresh);
			searchItem = menu.findItem(R.id.menu_search);

			// Search is shown only when guests may search or the user is signed in, and only when
			// the host is MainActivity; in every other case it is hidden and no listeners are
			// attached.
			if (!(forumUser.allowsGuestSearch() || forumUser.isSignedIn()) || !(getActivity() instanceof MainActivity)) {
				searchItem.setVisible(false);
			} else {
				searchItem.setVisible(true);

				searchView = (SearchView) searchItem.getActionView();
				try {
					searchView.setIconifiedByDefault(true);
					searchView.setQueryHint(getString(R.string.search_hint));

					// The searchable configuration comes from the host activity's component; when
					// no SearchManager is available, that step is skipped.
					SearchManager searchManager = (SearchManager) app.getSystemService(Context.SEARCH_SERVICE);
					if (null != searchManager) {
						SearchableInfo si = searchManager.getSearchableInfo(getActivity().getComponentName());
						searchView.setSearchableInfo(si);
					}
					searchView.setOnQueryTextListener(this);
					searchView.setOnCloseListener(this);
				} catch (Exception e) {
					ErrorLogger.log(e);
				}

				// Icons are chosen to contrast with the action bar: when the contrast color for
				// the bar is white, both icons are white, otherwise both are black. A color string
				// that cannot be parsed throws, and the outer catch logs it.
				if (ColorUtils.getContrastColor(Color.parseColor(app.configManager.config.ActionBarBgColor)) == Color.WHITE) {
					itemRefresh.setIcon(R.drawable.ic_refresh_white_24dp);
					searchItem.setIcon(R.drawable.ic_search_white_24dp);
				} else {
					itemRefresh.setIcon(R.drawable.ic_refresh_black_24dp);
					searchItem.setIcon(R.drawable.ic_search_black_24dp);
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			// A new load starts only when none exists or the previous one has finished. The menu
			// event is still passed to the superclass.
			if (loadTask == null || loadTask.status == BackgroundTask.Status.FINISHED) {
				loadTask = new LoadCardsTask();
				loadTask.execute();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only request code 111 reloads the cards; results with any other code are ignored here.
		if (requestCode == 111) {
			loadTask = new LoadCardsTask();
			loadTask.execute();
		}
	}

	@Override
	public boolean onClose() {
		// Returning false leaves closing to the SearchView's default behaviour.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// The search activity is started through the application context. The action view is
		// collapsed afterwards, and returning true marks the query as handled.
		Intent intent = new Intent(app, ForumSearchActivity.class);
		intent.putExtra("ARG_MODULE_ID", moduleId);
		intent.putExtra("ARG_SEARCH_QUERY", query);
		app.startActivity(intent);

		searchItem.collapseActionView();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Text changes are not handled, so the SearchView keeps its default behaviour.
		return false;
	}

	/**
	 * onPreExecute shows the progress bar, doInBackground calls fetchAccount, and onPostExecute
	 * rebuilds the cards. The result of fetchAccount is not checked, so the cards are rebuilt even
	 * when it returns false.
	 */
	private final class LoadCardsTask extends BackgroundTask {

		@Override
		protected void onPostExecute(Object result) {
			// A fragment that is no longer attached skips all view and resource work, because
			// getString and the views need an attached fragment.
			if (isAdded()) {

				// A new card object is built on each load. The view receives it through setCard
				// only the first time; later loads hand it to the existing view through a().
				AccountCard accountCardObj = new AccountCard(app);
				accountCardObj.w();
				if (accountCard.getCard() == null) {
					accountCard.setCard(accountCardObj);
				} else {
					accountCard.a(accountCardObj);
				}
				accountCard.setVisibility(View.VISIBLE);

				StatsCardList forumCardObj = new StatsCardList(app);
				forumCardObj.w();
				if (forumCard.getCard() == null) {
					forumCard.setCard(forumCardObj);
				} else {
					forumCard.a(forumCardObj);
				}
				forumCard.setVisibility(View.VISIBLE);

				try {
					// getView can be null after the view is torn down. When it is not, the
					// listener sets the bar to GONE once the fade ends.
					if (getView() != null) {
						ProgressBar progressBar = getView().findViewById(R.id.progress);						
						// Start fadeout animation
						Animation animFadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_fast);
						animFadeout.setAnimationListener(new HideProgressListener(progressBar));	
						progressBar.startAnimation(animFadeout);
					}
				} catch (Exception ex) {
					ErrorLogger.log(ex);
				}

			}
		}
		
		@Override
		protected Object doInBackground() {
			return fetchAccount();
		}

		@Override
		protected void onCancelled() {

		}

		/**
		 * Loads the config only when it is missing. When no user is loaded, it logs in with the
		 * stored credentials unless forumManager already reports a login, and then loads the user.
		 * For example, with config and user both present it makes no calls and returns true. Any
		 * exception is logged and turns the result into false.
		 */
		private Boolean fetchAccount() {
			try {				
				if (forumUser.config == null) {
					app.forumManager.loadConfig(moduleId);
				}
				if (forumUser.user == null) {
					if (!app.forumManager.isLoggedIn()) {
						String username = app.forumCredentials.getUserName(forumUser);
						String password = app.forumCredentials.getPassword(forumUser);
						app.forumManager.login(username, password);
					}
					app.forumManager.loadUser(moduleId);
				}
				return true;

			} catch (Exception e) {
				ErrorLogger.log(e);
			}

			return false;
		}

		@Override
		protected void onPreExecute() {
			// If getView is still null here, the resulting exception is caught and logged, and the
			// load continues without showing progress.
			try {
				getView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}
		}
	}

	/**
	 * Header and rows are built from forumUser at the time the card is created, so a change in
	 * sign-in state shows only after the next load.
	 */
	public final class AccountCard extends a_2 {

		private List<c_2> items;

		public AccountCard(Context context) {
			super(context);
		}

		@Override
		protected i a() {
			AccountHeaderCard header = new AccountHeaderCard(v);
			// The user's name and avatar appear only when the user is signed in with a non-empty
			// name. Otherwise the title is the generic account string and iconUrl stays null,
			// which selects a default avatar.
			if (forumUser.isSignedIn() && !TextUtils.isEmpty(forumUser.user.userName)) {
				header.A = forumUser.user.userName;
				header.iconUrl = forumUser.user.avatarUrl;
			} else {
				header.A = getString(R.string.account);
			}
			return header;
		}

		public final class AccountHeaderCard extends i {

			public String iconUrl;

			public AccountHeaderCard(Context context) {
				super(context, R.layout.forum_account_cardwithlist_header_main);
			}

			@Override
			public void a(View view) {

				// A null view leaves the header unchanged.
				if (view == null) {
					return;
				}

				SimpleDraweeView iconImageView = view.findViewById(R.id.card_header_ico);
				if (iconImageView != null) {
					try {
						// A null or empty iconUrl selects the default avatar that matches the
						// theme; otherwise the image is loaded from the parsed URL. Image errors
						// are logged, and the title below is still set.
						if (TextUtils.isEmpty(iconUrl)) {
							if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
								iconImageView.setController(com.facebook.drawee.a.a.a_2.a.b().a(com.facebook.imagepipeline.l.b_2.a(R.drawable.default_avatar_dark).a()).a(false).a(iconImageView.getController()).c());
							} else {
								iconImageView.setController(com.facebook.drawee.a.a.a_2.a.b().a(com.facebook.imagepipeline.l.b_2.a(R.drawable.default_avatar_light).a()).a(false).a(iconImageView.getController()).c());
							}
						} else {
							iconImageView.setController(com.facebook.drawee.a.a.a_2.a.b().a(com.facebook.imagepipeline.l.b_2.a(Uri.parse(iconUrl)).a()).a(false).a(iconImageView.getController()).c());
						}
					} catch (Exception ex) {
						ErrorLogger.log(ex);
					}
				}

				TextView title = view.findViewById(R.id.card_header_title);
				if (title != null) {
					title.setText(A);
					if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
						title.setTextColor(app.getResources().getColor(R.color.theme_dark_title));
					} else {
						title.setTextColor(app.getResources().getColor(R.color.theme_light_title));
					}
				}
			}

		}

		@Override
		protected void b() {
			a(false);
		}

		@Override
		protected List<c_2> c() {
			items = new ArrayList<c_2>();

			if (!forumUser.isSignedIn()) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.sign_in);
				item.action = "SIGNIN";
				item.iconRes = R.drawable.ic_person_grey600_18dp;
				items.add(item);
			}

			// Sign-up appears only when the config is loaded and its flag is exactly "1"; a null
			// config or a null flag hides it.
			if (!forumUser.isSignedIn() && forumUser.config != null && forumUser.config.signUpEnabled != null && forumUser.config.signUpEnabled.equals("1")) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.sign_up);
				item.action = "SIGNUP";
				item.iconRes = R.drawable.ic_person_grey600_18dp;
				items.add(item);
			}

			if (forumUser.isSignedIn() && forumUser.supportsMessages()) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.messages);
				item.action = "MESSAGE";
				item.iconRes = R.drawable.ic_message_grey600_18dp;
				items.add(item);
			}

			if (forumUser.isSignedIn() && forumUser.supportsConversations()) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.conversations);
				item.action = "CONVERSATION";
				item.iconRes = R.drawable.ic_message_grey600_18dp;
				items.add(item);
			}

			if (forumUser.isSignedIn()) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.profile);
				item.action = "PROFILE";
				item.iconRes = R.drawable.ic_account_circle_grey600_48dp;
				items.add(item);
			}

			if (forumUser.isSignedIn()) {
				AccountItem item = new AccountItem(this);
				item.label = getString(R.string.sign_out);
				item.action = "SIGNOUT";
				item.iconRes = R.drawable.ic_person_grey600_18dp;
				items.add(item);
			}

			return items;
		}

		/**
		 * Every instance created in c() has its action set, and the click listener relies on that
		 * because it calls equals on the action.
		 */
		public final class AccountItem extends a_3 {

			public String label;
			public String value;
			public int iconRes;
			public String action;

			public AccountItem(b_2 parentCard) {
				super(parentCard);
				// The click listener compares the action string with each known value in turn; an
				// action that matches none of them does nothing.
				a(new d_2() {

					@Override
					public void a(c_2 cardItem) {
						AccountItem item = (AccountItem) cardItem;
						if (item.action.equals("MESSAGE")) {
							Intent intent = new Intent(app, ForumMessageActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						} else if (item.action.equals("CONVERSATION")) {
							Intent intent = new Intent(app, ForumConversationActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						} else if (item.action.equals("SETTINGS")) {
							Intent intent = new Intent(app, ForumSettingsActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						} else if (item.action.equals("PEOPLE")) {
							Intent intent = new Intent(app, ForumPeopleActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						} else if (item.action.equals("PROFILE")) {
							// Sign-in state is checked again at tap time, since forumUser.user is
							// read for the profile extras.
							if (forumUser.isSignedIn()) {
								Intent intent = new Intent(app, ForumProfileActivity.class);
								intent.putExtra("ARG_MODULE_ID", moduleId);
								intent.putExtra("ARG_USER_NAME", forumUser.user.userName);
								intent.putExtra("ARG_USER_ID", forumUser.user.userId);
								app.startActivity(intent);
							}
						} else if (item.action.equals("SIGNIN")) {
							Intent intent = new Intent(app, ForumSignInActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							// Sign-in and sign-up are started from the host activity with request
							// codes 3 and 7, so their results are delivered to the activity's
							// onActivityResult.
							getActivity().startActivityForResult(intent, 3);
						} else if (item.action.equals("SIGNUP")) {
							Intent intent = new Intent(app, ForumSignUpActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							getActivity().startActivityForResult(intent, 7);
						} else if (item.action.equals("SIGNOUT")) {
							new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert).setMessage(getString(R.string.sign_out_prompt)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Sign-out clears the local user and the stored credentials at
									// once, ends the session with SignOutTask in the background,
									// and refreshes navigation. The host must be a MainActivity
									// for that refresh cast to succeed.
									forumUser.user = null;
									app.forumCredentials.setUserName(forumUser, null);
									app.forumCredentials.setPassword(forumUser, null);
									new SignOutTask().execute();
									((MainActivity) getActivity()).refreshNavigation();
								}

							}).setNegativeButton(getString(R.string.no), null).show();

						}
					}
				});
			}

		}

		@Override
		public View a(c_2 cardItem, View view) {
			TextView label = view.findViewById(R.id.row_label);
			TextView value = view.findViewById(R.id.row_value);
			ImageView icon = view.findViewById(R.id.icon);

			AccountItem item = (AccountItem) cardItem;

			label.setText(item.label);
			value.setText(item.value);
			icon.setImageResource(item.iconRes);
			icon.setColorFilter(Color.argb(200, 60, 178, 239));
			return view;
		}

		@Override
		public int d() {
			// The row layout follows the same exact "DARK" theme check used for the fragment
			// layout.
			if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
				return R.layout.forum_account_cardwithlist_item_dark;
			} else {
				return R.layout.forum_account_cardwithlist_item_light;
			}
		}

	}

	/**
	 * The header title is the forum string. a() never sets iconUrl, so the header icon is hidden.
	 */
	public final class StatsCardList extends a_2 {

		private List<c_2> items;

		public StatsCardList(Context context) {
			super(context);
		}

		@Override
		protected i a() {
			StatsHeaderCard header = new StatsHeaderCard(v);
			header.A = getString(R.string.forum);
			return header;
		}

		public final class StatsHeaderCard extends i {

			public String iconUrl;

			public StatsHeaderCard(Context context) {
				super(context, R.layout.forum_account_cardwithlist_header_main);
			}

			@Override
			public void a(View view) {

				if (view == null) {
					return;
				}

				SimpleDraweeView iconImageView = view.findViewById(R.id.card_header_ico);
				if (iconImageView != null) {
					// A null or empty iconUrl hides the icon view rather than showing a default
					// image.
					if (TextUtils.isEmpty(iconUrl)) {
						iconImageView.setVisibility(View.GONE);
					} else {
						try {
							iconImageView.setController(com.facebook.drawee.a.a.a_2.a.b().a(com.facebook.imagepipeline.l.b_2.a(Uri.parse(iconUrl)).a()).a(false).a(iconImageView.getController()).c());
						} catch (Exception ex) {
							ErrorLogger.log(ex);
						}
					}
				}

				TextView title = view.findViewById(R.id.card_header_title);
				if (title != null) {
					title.setText(A);
					if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
						title.setTextColor(app.getResources().getColor(R.color.theme_dark_title));
					} else {
						title.setTextColor(app.getResources().getColor(R.color.theme_light_title));
					}
				}
			}

		}

		@Override
		protected void b() {
			a(false);
		}

		@Override
		protected List<c_2> c() {
			items = new ArrayList<c_2>();

			// People appears only when the config is loaded, the user is not restricted, and
			// either guestPeopleEnabled is exactly "1" or the user is signed in. For example, a
			// guest with guestPeopleEnabled "0" sees only Statistics, which is always added.
			if (forumUser.config != null && !forumUser.isRestricted()
					&& ((forumUser.config.guestPeopleEnabled != null && forumUser.config.guestPeopleEnabled.equals("1"))
					|| forumUser.isSignedIn())) {
				StatsItem item = new StatsItem(this);
				item.label = getString(R.string.people);
				item.action = "PEOPLE";
				item.iconRes = R.drawable.ic_group_grey600_48dp;
				items.add(item);
			}

			StatsItem item = new StatsItem(this);
			item.label = getString(R.string.statistics);
			item.action = "STATISTICS";
			item.iconRes = R.drawable.ic_view_list_grey600_18dp;
			items.add(item);

			return items;
		}

		public final class StatsItem extends a_3 {

			public String label;
			public String value;
			public int iconRes;
			public String action;

			public StatsItem(b_2 parentCard) {
				super(parentCard);
				// Only STATISTICS and PEOPLE are handled; any other action does nothing.
				a(new d_2() {

					@Override
					public void a(c_2 cardItem) {
						StatsItem item = (StatsItem) cardItem;
						if (item.action.equals("STATISTICS")) {
							Intent intent = new Intent(app, ForumStatisticsActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						} else if (item.action.equals("PEOPLE")) {
							Intent intent = new Intent(app, ForumPeopleActivity.class);
							intent.putExtra("ARG_MODULE_ID", moduleId);
							app.startActivity(intent);
						}

					}
				});
			}

		}

		@Override
		public View a(c_2 cardItem, View view) {
			// Binds a row exactly as the account card does: label, value and icon, with the same
			// fixed tint.
			TextView label = view.findViewById(R.id.row_label);
			TextView value = view.findViewById(R.id.row_value);
			ImageView icon = view.findViewById(R.id.icon);

			StatsItem item = (StatsItem) cardItem;

			label.setText(item.label);
			value.setText(item.value);
			icon.setImageResource(item.iconRes);
			icon.setColorFilter(Color.argb(200, 60, 178, 239));
			return view;
		}

		@Override
		public int d() {
			// The row layout is picked by theme, like the account card's rows.
			if (app.configManager.config.PrimaryBgColor.equals("DARK")) {
				return R.layout.forum_account_cardwithlist_item_dark;
			} else {
				return R.layout.forum_account_cardwithlist_item_light;
			}
		}

	}

	/**
	 * The work runs in doInBackground; the pre-execute, cancel and post-execute steps do nothing
	 * that affects state.
	 */
	private final class SignOutTask extends BackgroundTask {
		private boolean signedOut;

		@Override
		protected void onPostExecute(Object result) {
			try {
				isAdded();
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}
		}

		@Override
		protected Object doInBackground() {
			// Session id and cookies are cleared after signOut returns, whatever its result. If
			// signOut throws, those lines are not reached.
			this.signedOut = app.forumManager.signOut(moduleId);
			app.forumManager.sessionId = null;
			app.forumManager.cookies = null;
			return null;
		}

		@Override
		protected void onCancelled() {

		}

		@Override
		protected void onPreExecute() {

		}

	}

	/*
	 * Hide Progress Listener: When progress animation is completed, set the
	 * progressbar to GONE
	 */
	final class HideProgressListener implements Animation.AnimationListener {

		/**
		 * The bar to hide once its fade-out animation ends.
		 */
		private ProgressBar progressBar;

		public HideProgressListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// A view animation does not change the view's visibility, so GONE is set here to keep
			// the bar hidden after the fade.
			progressBar.setVisibility(View.GONE);
		}

	}

}
