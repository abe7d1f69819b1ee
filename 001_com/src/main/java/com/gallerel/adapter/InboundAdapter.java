package com.gallerel.adapter;

import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;

import java.util.Properties;

/**
 * An adapter that brings documents into the server. The ServiceManager builds it from the class
 * the adapter management service names, inits it with the server and its own settings, then
 * readies it.
 */
public interface InboundAdapter
{
    /**
     * Called once, before ready, with the adapter's name, the server's settings and the adapter's
     * own settings.
     */
    public void init(ServiceManager mgr, String name, AppProperties serverProps, Properties adapterProps);

    /**
     * Called after init. Failing to start is raised as AdapterException.
     */
    public void ready() throws AdapterException;
}
