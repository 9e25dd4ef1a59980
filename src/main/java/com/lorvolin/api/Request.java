/*
 * Declares one send call that takes a url, a table prefix, four boolean options, an Observer, an
 * untyped params object and an int author id.
 */
package com.lorvolin.api;

public interface Request {

	abstract void send(String url, String tablePrefix, boolean filterOwner, boolean incremental, boolean verbose, boolean includeDeleted, Observer param1, Object params, int authorId);

}
