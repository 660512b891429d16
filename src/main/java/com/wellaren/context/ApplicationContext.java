package com.wellaren.context;

import android.app.Application;

import com.wellaren.data.forum.ForumCredentials;
import com.wellaren.data.forum.ForumManager;

/**
 * The application: holds the app config and the forum's manager and stored credentials.
 */
public class ApplicationContext extends Application {

	public ConfigManager configManager;
	public ForumManager forumManager;
	public ForumCredentials forumCredentials;

	@Override
	public void onCreate() {
		super.onCreate();
		configManager = new ConfigManager(this);
		forumManager = new ForumManager(this);
		forumCredentials = new ForumCredentials(this);
	}
}
