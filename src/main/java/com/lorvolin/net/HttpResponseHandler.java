/*
 * Receives an HTTP response with its request type code and result callback.
 */
package com.lorvolin.net;

public interface HttpResponseHandler extends com.badlogic.gdx.p.d {

    void handleResponse(com.badlogic.gdx.p.c http, int type, ResponseCallback callback);
}
