/*
 * Sets the request's image immediately; the library loads it asynchronously instead.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.a.a.a_2;

/**
 * Stand-in for the image library's view: an ImageView that shows its controller's image.
 */
public class SimpleDraweeView extends ImageView {

	private a_2.a controller;

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public a_2.a getController() {
		return controller;
	}

	public void setController(a_2.a controller) {
		this.controller = controller;
		if (controller.request.uri != null) {
			setImageURI(controller.request.uri);
		} else {
			setImageResource(controller.request.resId);
		}
	}
}
