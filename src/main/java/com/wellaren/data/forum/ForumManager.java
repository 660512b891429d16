package com.wellaren.data.forum;

import com.wellaren.context.ApplicationContext;
import com.wellaren.util.ErrorLogger;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Talks to the forum server at the app config's ForumUrl and keeps one ForumUser per module and
 * the session.
 */
public class ForumManager {

	public String sessionId;
	public String cookies;

	private final ApplicationContext app;
	private final Map<Long, ForumUser> forumUsers = new HashMap<Long, ForumUser>();

	public ForumManager(ApplicationContext app) {
		this.app = app;
	}

	public synchronized ForumUser getForumUser(long moduleId) {
		ForumUser forumUser = forumUsers.get(moduleId);
		if (forumUser == null) {
			forumUser = new ForumUser(moduleId);
			forumUsers.put(moduleId, forumUser);
		}
		return forumUser;
	}

	public boolean isLoggedIn() {
		return sessionId != null;
	}

	public void loadConfig(long moduleId) throws Exception {
		JSONObject o = request("config", null);
		ForumUser.Config config = new ForumUser.Config();
		config.signUpEnabled = o.optString("signUpEnabled", null);
		config.guestPeopleEnabled = o.optString("guestPeopleEnabled", null);
		config.guestSearchEnabled = o.optString("guestSearchEnabled", null);
		config.messagesEnabled = o.optString("messagesEnabled", null);
		config.conversationsEnabled = o.optString("conversationsEnabled", null);
		getForumUser(moduleId).config = config;
	}

	/**
	 * Starts a session; without credentials none is asked for, and the forum refuses wrong ones.
	 */
	public void login(String username, String password) throws Exception {
		if (username != null && password != null) {
			JSONObject o = request("login", new JSONObject().put("username", username).put("password", password));
			sessionId = o.getString("sessionId");
		}
	}

	/**
	 * Loads the session's user; without a session there is none.
	 */
	public void loadUser(long moduleId) throws Exception {
		ForumUser.User user = null;
		if (isLoggedIn()) {
			JSONObject o = request("user", null);
			user = new ForumUser.User();
			user.userName = o.optString("userName", null);
			user.avatarUrl = o.optString("avatarUrl", null);
			user.userId = o.optString("userId", null);
			user.restricted = o.optBoolean("restricted");
		}
		getForumUser(moduleId).user = user;
	}

	/**
	 * Asks the forum to end the session; true when it did.
	 */
	public boolean signOut(long moduleId) {
		try {
			request("logout", new JSONObject());
			return true;
		} catch (Exception e) {
			ErrorLogger.log(e);
			return false;
		}
	}

	// Sends the session's cookies and keeps those the forum sets; an HTTP error throws
	private JSONObject request(String path, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(new URL(app.configManager.config.ForumUrl), path).openConnection();
		if (cookies != null) {
			c.setRequestProperty("Cookie", cookies);
		}
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
		}
		try (InputStream in = c.getInputStream()) {
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				cookies = setCookie.split(";")[0];
			}
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}
}
