package com.torridex.commonlib.ui;

/** Implemented by the app wall screen and handed to its adapter. */
public interface AppWallListener {
}
