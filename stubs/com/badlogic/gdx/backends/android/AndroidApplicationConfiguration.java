/*
 * Stand-in for libGDX's Android backend configuration. The stand-in AndroidApplication beside it
 * reads no setting from it.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
