/*
 * Plain data record of three int counters, a short state and an object reference, built empty or
 * from all five fields.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public final class ProxyConsumerInfo
    implements IDLEntity
{
    /**
     * ProxyConsumerInfoHelper writes these counters as unsigned longs, so an int of -1 travels as
     * 4294967295.
     */
    public int total_retries;
    public int current_retries;
    public int event_counter;
    public short state;
    public org.omg.CORBA.Object client;

    public ProxyConsumerInfo()
    {
    }

    public ProxyConsumerInfo(
            int total_retries,
            int current_retries,
            int event_counter,
            short state,
            org.omg.CORBA.Object client)
    {
        this.total_retries = total_retries;
        this.current_retries = current_retries;
        this.event_counter = event_counter;
        this.state = state;
        this.client = client;
    }
}
