/*
 * Stores a user name and password per forum module in a private SharedPreferences file, keyed by
 * the ForumUser's moduleId, so separate modules keep separate pairs.
 */
package com.wellaren.data.forum;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user name and password stored for each forum module; null removes them.
 */
public class ForumCredentials {

	private final SharedPreferences prefs;

	public ForumCredentials(Context context) {
		prefs = context.getSharedPreferences("forum_credentials", Context.MODE_PRIVATE);
	}

	public String getUserName(ForumUser forumUser) {
		// The key is the prefix plus the id, e.g. module 5 reads username_5; a key never set gives
		// null.
		return prefs.getString("username_" + forumUser.moduleId, null);
	}

	public String getPassword(ForumUser forumUser) {
		return prefs.getString("password_" + forumUser.moduleId, null);
	}

	public void setUserName(ForumUser forumUser, String userName) {
		prefs.edit().putString("username_" + forumUser.moduleId, userName).apply();
	}

	public void setPassword(ForumUser forumUser, String password) {
		prefs.edit().putString("password_" + forumUser.moduleId, password).apply();
	}
}
