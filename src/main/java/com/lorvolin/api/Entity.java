/*
 * Merges Sprite and Inventory into one type and adds no members of its own.
 */
package com.lorvolin.api;

public interface Entity extends Sprite, Inventory {

}
