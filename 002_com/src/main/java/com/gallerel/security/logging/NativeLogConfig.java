/*
 * Supplies log file name, level and layout; a null name means console.
 */
package com.gallerel.security.logging;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;

public interface NativeLogConfig {
	public String getNativeLogFileName();
	public Level getNativeLogLevel();
	public Layout getNativeLogLayout();
}
