package com.melrito.madjumper;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
