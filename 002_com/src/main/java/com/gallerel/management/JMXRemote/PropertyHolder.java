/*
 * Carries one Property for CORBA out and inout parameters, streaming it and reporting its TypeCode
 * through PropertyHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyHolder
	implements Streamable
{
    /**
     * Null until assigned or filled by _read, which replaces it with a new Property.
     */
    public Property value;

    public PropertyHolder()
    {
    }

    public PropertyHolder(Property initial)
    {
	this.value = initial;
    }

    public void _read (InputStream istream)
    {
	value = PropertyHelper.read (istream);
    }

    public void _write (OutputStream ostream)
    {
	PropertyHelper.write (ostream, value);
    }

    public TypeCode _type ()
    {
	return PropertyHelper.type();
    }

}
