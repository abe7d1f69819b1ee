package com.gallerel.xutil.toolspec;

/**
 * Base class for tools: keeps the context and does nothing on init and
 * destroy.
 */
public abstract class ToolSupport implements Tool {

    private ToolContext context;

    /**
     * The context is stored as given, with no null check, and stays null until this is called.
     */
    public void setContext(ToolContext ctx) {
        context = ctx;
    }

    public ToolContext getContext() {
        return context;
    }

    public void init() throws ToolException {
    }

    public void destroy() throws ToolException {
    }
}
