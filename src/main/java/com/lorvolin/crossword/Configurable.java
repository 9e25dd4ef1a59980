/*
 * Declares one method that attaches a Word and returns a Configurable.
 */
package com.lorvolin.crossword;

public interface Configurable {

	Configurable attach(Word word);
}
