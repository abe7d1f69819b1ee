package com.gallerel.adapter;

/**
 * An inbound adapter that can be stopped while the server runs.
 */
public interface HaltableAdapter extends InboundAdapter
{
    /**
     * Stops an adapter readied earlier. A failure is raised as AdapterException.
     */
    public void stop() throws AdapterException;
}
