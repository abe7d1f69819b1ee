/*
 * Holds a ForwardingState for out or inout parameters, passing stream work and the TypeCode to
 * ForwardingStateHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ForwardingStateHolder implements Streamable
{
	/**
	 * Null until a constructor or _read sets it.
	 */
	public ForwardingState value;

    public ForwardingStateHolder ()
    {
    }
    
    public ForwardingStateHolder (ForwardingState initial)
    {
        value = initial;
    }

    /**
     * Overwrites value with the decoded state; an unknown wire integer gives IT_ENUM_MAX.
     */
    public void _read (InputStream _in)
    {
        value = ForwardingStateHelper.read (_in);
    }

    public void _write (OutputStream _out)
    {
        ForwardingStateHelper.write (_out,value);
    }

    public TypeCode _type ()
    {
        return ForwardingStateHelper.type ();
    }

}
