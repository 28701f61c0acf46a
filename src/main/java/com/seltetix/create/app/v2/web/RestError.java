package com.seltetix.create.app.v2.web;

/**
 * Why a request failed: no answer, an HTTP error or an answer that could not be read.
 */
public class RestError {

	public final String message;

	public RestError(String message) {
		this.message = message;
	}
}
