package com.lorvolin.crossword;

/**
 * Returns a Chainable, so calls to with can be chained.
 */
public interface Chainable {
    Chainable with(ScoreRecord item);
}
