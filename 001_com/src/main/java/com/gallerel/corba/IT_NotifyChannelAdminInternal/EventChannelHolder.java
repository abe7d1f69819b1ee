/*
 * Carries an EventChannel for CORBA out and inout parameters, handing all work to the helper.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelHolder implements Streamable
{
    /**
     * Null until it is assigned or filled by _read.
     */
    public EventChannel value;

    public EventChannelHolder()
    {
    }

    public EventChannelHolder(EventChannel value)
    {
        this.value = value;
    }

    public void _read(InputStream in) {
        value = EventChannelHelper.read(in);
    }

    public TypeCode _type() {
        return EventChannelHelper.type();
    }

    public void _write(OutputStream out) {
        EventChannelHelper.write(out, value);
    }
}
