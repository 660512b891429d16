package it.gmariotti.cardslib.library.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the card library's card header: a title and the layout that shows it.
 */
public class i {

	public String A;
	public final int layout;

	public i(Context context, int layout) {
		this.layout = layout;
	}

	/** Sets up the header's inflated view. */
	public void a(View view) {
	}
}
