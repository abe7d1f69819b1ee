package com.gallerel.xutil.toolspec;

/**
 * Runs a tool described by a toolspec and gives it its context.
 */
public interface ToolContainer {

    ToolContext getContext();
}
