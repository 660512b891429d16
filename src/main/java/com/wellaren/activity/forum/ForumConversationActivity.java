package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Conversations; the screen itself is outside this code.
 */
public class ForumConversationActivity extends Activity {
}
