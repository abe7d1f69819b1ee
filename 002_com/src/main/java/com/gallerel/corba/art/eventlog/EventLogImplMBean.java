package com.gallerel.corba.art.eventlog;

import javax.management.ObjectName;

//
//
// EventLogImplMBean is the management interface of the EventLog MBean.
//
public interface EventLogImplMBean
{
    /**
     * Attributes and operations exposed to JMX, implemented by EventLogImpl.
     */
    public boolean getDefaultFilterConfigured();

    public String getDefaultFilters();

    public String getFilters();

    public void setFilters(String filters);

    public ObjectName viewLog();
}
