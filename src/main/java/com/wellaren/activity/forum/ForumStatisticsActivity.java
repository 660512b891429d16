package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Forum statistics; the screen itself is outside this code.
 */
public class ForumStatisticsActivity extends Activity {
}
