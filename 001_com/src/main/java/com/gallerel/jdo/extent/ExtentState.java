package com.gallerel.jdo.extent;

import com.gallerel.jdo.util.State;

/**
 * State interface for Extent
 */
public interface ExtentState extends ExtentInternal, State {
}
