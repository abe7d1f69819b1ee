/*
 * Carries a Property array for CORBA out and inout parameters, streaming it and reporting its
 * TypeCode through PropertySeqHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertySeqHolder
	implements Streamable
{
    /**
     * Null until assigned or read; _read replaces it with a new array.
     */
    public Property[] value;

    public PropertySeqHolder()
    {
    }

    public PropertySeqHolder(Property[] initial)
    {
	this.value = initial;
    }

    public void _read (InputStream istream)
    {
	value = PropertySeqHelper.read (istream);
    }

    public void _write (OutputStream ostream)
    {
	PropertySeqHelper.write (ostream, value);
    }

    public TypeCode _type ()
    {
	return PropertySeqHelper.type();
    }

}
