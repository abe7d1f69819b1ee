/*
 * Plain record describing one notification filter: a numeric id plus strings for allowed events
 * and allowed sources. Its public fields default to zero and null.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public final class RemoteNotificationFilter implements IDLEntity
{
    public int id = 0;
    public java.lang.String allowed_events = null;
    public java.lang.String allowed_sources = null;

    public RemoteNotificationFilter ()
    {
    } // ctor

    public RemoteNotificationFilter (int _id, java.lang.String _allowed_events, java.lang.String _allowed_sources)
    {
        id = _id;
        allowed_events = _allowed_events;
        allowed_sources = _allowed_sources;
    } // ctor

} // class RemoteNotificationFilter
