package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's SearchView: the platform SearchView, whose listeners the
 * nested ones extend.
 */
public class SearchView extends android.widget.SearchView {

	public SearchView(Context context) {
		super(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
	}

	public interface OnCloseListener extends android.widget.SearchView.OnCloseListener {
	}
}
