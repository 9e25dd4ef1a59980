package com.lorvolin.crossword;

/**
 * Built by JSON reading, so keep the implicit no-argument constructor.
 */
public class LetterCell {
    //field names match the keys of the JSON data
    public int a;
    public String b;
}
