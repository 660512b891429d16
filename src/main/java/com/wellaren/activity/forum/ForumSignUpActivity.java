package com.wellaren.activity.forum;

import android.app.Activity;

/**
 * Sign-up; the screen itself is outside this code.
 */
public class ForumSignUpActivity extends Activity {
}
