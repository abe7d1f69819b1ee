package com.gallerel.xutil.toolspec;

/**
 * A tool run by a tool container: the handler class named by a toolspec.
 * The container sets the context, calls <code>init</code>, then
 * <code>performFunction</code> once per round of input, and finally
 * <code>destroy</code>.
 */
public interface Tool {

    /**
     * Called before init, so init can already use the context.
     */
    void setContext(ToolContext ctx);

    void init() throws ToolException;

    void performFunction() throws ToolException;

    void destroy() throws ToolException;
}
