package com.gallerel.cfg.deploy;

/**
 * Structure that defines a handler which will perform the work
 * associated with a given deploy stage. This class provides the 
 * link to the pseudo-chain of responsibility, whereby the Deployer
 * gives the current handler control, and the handler continues to 
 * pass control to the next handler until it has had control.
 */
abstract public class AbstractStageHandler
    implements StageHandler
{
    private StageHandler nextHandler;
    private boolean enabled = true;

    public final void setNextHandler(StageHandler handler)
    {
        // A handler is never linked to itself, which would make the chain loop.
        if (this != handler) {
            if (nextHandler == null) {
                nextHandler = handler;
            } else {
                // New handlers go to the end of the chain, so handlers run in the order they were
                // set.
                nextHandler.setNextHandler(handler);
            }
        }
    }

    public StageHandler getNextHandler()
    {
        return nextHandler;
    }


    // Enabled/Disabled Mechanism

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
