package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * The forum's people; the screen itself is outside this code.
 */
public class ForumPeopleActivity extends Activity {
}
