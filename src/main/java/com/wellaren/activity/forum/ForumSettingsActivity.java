package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Forum settings; the screen itself is outside this code.
 */
public class ForumSettingsActivity extends Activity {
}
