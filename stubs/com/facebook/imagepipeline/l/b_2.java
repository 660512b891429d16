package com.facebook.imagepipeline.l;

import android.net.Uri;

/**
 * Stand-in for the image library's request builder: an image from a resource or an address.
 */
public class b_2 {

	public final int resId;
	public final Uri uri;

	private b_2(int resId, Uri uri) {
		this.resId = resId;
		this.uri = uri;
	}

	public static b_2 a(int resId) {
		return new b_2(resId, null);
	}

	public static b_2 a(Uri uri) {
		return new b_2(0, uri);
	}

	/** The request. */
	public b_2 a() {
		return this;
	}
}
