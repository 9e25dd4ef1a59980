package com.lorvolin.crossword;

import com.badlogic.gdx.utils.b_2;

/**
 * Older saved letter format; loadSummaries converts it into a LetterList.
 */
public class LetterTable {
    //field name matches the key of the JSON data
    public b_2<LetterCell> a=new b_2<>();
}
