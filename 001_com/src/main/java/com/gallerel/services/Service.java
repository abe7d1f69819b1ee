package com.gallerel.services;

import com.gallerel.util.AppProperties;

/**
 * A service of the {@link ServiceManager}: built from "com.gallerel.service.&lt;name&gt;.class",
 * then init, and ready once all services are in.
 */
public interface Service
{
    public void init(ServiceManager mgr, AppProperties props);

    /**
     * Called after every service has been through init.
     */
    public void ready();
}
