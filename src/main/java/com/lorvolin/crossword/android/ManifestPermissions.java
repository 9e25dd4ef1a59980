/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code.
 */
package com.lorvolin.crossword.android;

public final class ManifestPermissions {
  public static final class C2dMessage {
    public static final String C2D_MESSAGE =
        "com.lorvolin.crossword.android.permission.C2D_MESSAGE";
  }
}
