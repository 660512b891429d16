package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * A user's profile; the screen itself is outside this code.
 */
public class ForumProfileActivity extends Activity {
}
