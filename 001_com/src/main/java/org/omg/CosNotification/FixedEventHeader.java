/*
 * IDL struct value holding an EventType and an event name, with public fields and no checks on
 * either.
 */
package org.omg.CosNotification;

import org.omg.CORBA.portable.IDLEntity;

public final class FixedEventHeader
    implements IDLEntity
{

    public EventType event_type;
    public String event_name;

    public FixedEventHeader()
    {
    }

    public FixedEventHeader(EventType _event_type, String _event_name)
    {
        event_type = _event_type;
        event_name = _event_name;
    }
}
