/*
 * Holds one module's forum flags and signed-in user, both filled in by ForumManager, and answers
 * feature checks from them; a check is false while the part it needs is still null.
 */
package com.wellaren.data.forum;

/**
 * A forum module's account state: the forum's flags and the signed-in user, null until loaded.
 */
public class ForumUser {

	public final long moduleId;
	public Config config;
	public User user;

	public ForumUser(long moduleId) {
		this.moduleId = moduleId;
	}

	public boolean isSignedIn() {
		return user != null;
	}

	public boolean allowsGuestSearch() {
		// Only the exact string "1" turns a flag on; "0", "true" or a missing flag all read as
		// off.
		return config != null && "1".equals(config.guestSearchEnabled);
	}

	public boolean supportsMessages() {
		return config != null && "1".equals(config.messagesEnabled);
	}

	public boolean supportsConversations() {
		return config != null && "1".equals(config.conversationsEnabled);
	}

	public boolean isRestricted() {
		return user != null && user.restricted;
	}

	/** The forum's flags, "1" meaning on. */
	public static class Config {
		public String signUpEnabled;
		public String guestPeopleEnabled;
		public String guestSearchEnabled;
		public String messagesEnabled;
		public String conversationsEnabled;
	}

	public static class User {
		public String userName;
		public String avatarUrl;
		public String userId;
		public boolean restricted;
	}
}
