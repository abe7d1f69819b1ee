package com.gallerel.common.timeout;

/**
 * Work that a <code>TimeOutScheduler</code> runs once its delay has passed.
 */
public interface TimeOutAction
{
    /**
     * Runs the action.
     */
    void execute();

    /**
     * True if the action has been cancelled; the scheduler then drops it
     * instead of running it.
     */
    boolean cancel();
}
