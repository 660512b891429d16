package com.facebook.drawee.a.a;

import com.facebook.imagepipeline.l.b_2;

/**
 * Stand-in for the image library's entry point.
 */
public class a_2 {

	/** A controller builder; c() gives the controller, which shows its request. */
	public static class a {

		public b_2 request;

		public static a b() {
			return new a();
		}

		public a a(b_2 request) {
			this.request = request;
			return this;
		}

		public a a(boolean option) {
			return this;
		}

		public a a(a oldController) {
			return this;
		}

		public a c() {
			return this;
		}
	}
}
