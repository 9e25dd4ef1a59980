/*
 * Receives a request's response text or failure message with its type code.
 */
package com.lorvolin.net;

public interface ResponseCallback {

	public void onSuccess(String response, int type);

	public void onFailure(String response, int type);
}
