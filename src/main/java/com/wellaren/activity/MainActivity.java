package com.wellaren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.wellaren.context.ApplicationContext;
import com.wellaren.forum.account.ForumAccountFragment;

/**
 * Start screen: shows the forum account screen for the module in its intent.
 */
public class MainActivity extends Activity {

	private ForumAccountFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationContext app = (ApplicationContext) getApplicationContext();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(app.configManager.config.ActionBarBgColor)));

		fragment = new ForumAccountFragment();
		Bundle args = new Bundle();
		args.putLong("ARG_MODULE_ID", getIntent().getLongExtra("ARG_MODULE_ID", 0));
		fragment.setArguments(args);
		getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	/**
	 * Rebuilds the options menu from the current sign-in state.
	 */
	public void refreshNavigation() {
		invalidateOptionsMenu();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sign-in (3) and sign-up (7) were started from here: the fragment reloads on 111
		if (requestCode == 3 || requestCode == 7) {
			fragment.onActivityResult(111, resultCode, data);
		}
	}
}
