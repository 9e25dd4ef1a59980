// Stand-in for libGDX's AndroidApplicationConfiguration, written for the stand-in's Android backend (no setting is read).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
