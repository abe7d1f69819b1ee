package com.gallerel.xutil.toolspec;

/**
 * Runs a tool described by a toolspec.
 */
public interface ToolContainer {
}
