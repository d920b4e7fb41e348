package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's GL, which is native: a marker that EGLImpl's context hands out.
 */
public class GLImpl implements GL {
}
