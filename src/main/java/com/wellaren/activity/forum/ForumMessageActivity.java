package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Messages; the screen itself is outside this code.
 */
public class ForumMessageActivity extends Activity {
}
