package com.seltetix.create.app.v2.web;

/**
 * Callbacks of one API request; both are called on the main thread.
 */
public interface ApiInterface {

	interface OnComplete {
		void onSuccess(Object object);

		void onError(RestError error);
	}
}
