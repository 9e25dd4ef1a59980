// Stand-in for an obfuscated g2d type (k) the code names only as the element type of an unused field.
package com.badlogic.gdx.graphics.g2d;

public class k {
}
