/*
 * Carries a NotificationListener reference for CORBA out and inout parameters, streaming it and
 * reporting its TypeCode through NotificationListenerHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotificationListenerHolder
	implements Streamable
{
    /**
     * Null until set or read; _read replaces it with a narrowed reference.
     */
    public NotificationListener value;

    public NotificationListenerHolder()
    {
    }

    public NotificationListenerHolder(NotificationListener initial)
    {
	this.value = initial;
    }

    public void _read (InputStream istream)
    {
	value = NotificationListenerHelper.read (istream);
    }

    public void _write (OutputStream ostream)
    {
	NotificationListenerHelper.write (ostream, value);
    }

    public TypeCode _type ()
    {
	return NotificationListenerHelper.type();
    }

}
