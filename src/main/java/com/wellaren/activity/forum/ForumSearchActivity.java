package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Forum search; the screen itself is outside this code.
 */
public class ForumSearchActivity extends Activity {
}
