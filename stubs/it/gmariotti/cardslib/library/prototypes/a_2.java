package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.a.b_2;
import it.gmariotti.cardslib.library.a.i;

import java.util.List;

/**
 * Stand-in for the card library's card with a list of rows.
 */
public abstract class a_2 extends b_2 {

	public i header;
	public List<c_2> rows;

	public a_2(Context context) {
		super(context);
	}

	/** Makes the header. */
	protected abstract i a();

	/** Sets the card up. */
	protected abstract void b();

	/** Gives the rows. */
	protected abstract List<c_2> c();

	/** Binds a row's view. */
	public abstract View a(c_2 row, View view);

	/** The row layout. */
	public abstract int d();

	/** A display option; nothing here depends on it. */
	protected void a(boolean option) {
	}

	/** Builds header and rows. */
	public void w() {
		header = a();
		b();
		rows = c();
	}

	/** The row type. */
	public static class c_2 {
		public d_2 listener;
	}

	/** A row of a card. */
	public static class a_3 extends c_2 {

		public a_3(b_2 card) {
		}

		public void a(d_2 listener) {
			this.listener = listener;
		}
	}

	/** A row click listener. */
	public interface d_2 {
		void a(c_2 row);
	}
}
