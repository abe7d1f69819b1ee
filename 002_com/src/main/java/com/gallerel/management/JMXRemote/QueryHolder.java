/*
 * Carries a Query reference for CORBA out and inout parameters, streaming it and reporting its
 * TypeCode through QueryHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class QueryHolder
	implements Streamable
{
    /**
     * Null until set or read; _read stores a narrowed reference.
     */
    public Query value;

    public QueryHolder()
    {
    }

    public QueryHolder(Query initial)
    {
	this.value = initial;
    }

    public void _read (InputStream istream)
    {
	value = QueryHelper.read (istream);
    }

    public void _write (OutputStream ostream)
    {
	QueryHelper.write (ostream, value);
    }

    public TypeCode _type ()
    {
	return QueryHelper.type();
    }

}
