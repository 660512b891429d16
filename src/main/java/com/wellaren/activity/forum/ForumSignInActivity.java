package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Sign-in; the screen itself is outside this code.
 */
public class ForumSignInActivity extends Activity {
}
