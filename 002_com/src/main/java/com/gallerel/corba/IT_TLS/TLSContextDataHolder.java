package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class support the class holder for
 * the type: TLSContextData
 *
 */
public final class TLSContextDataHolder
    implements Streamable
{
    /**
     *
     * TLSContextDataHolder member.
     *
     */
    public TLSContextData value;
    /**
     * Leaves value null until it is set or read.
     */
    public TLSContextDataHolder ()
    {
        // empty constructor
    }
    public TLSContextDataHolder (TLSContextData a)
    {
        value = a;
    }
    /**
     * extract this Holder.
     * 
     * @param i Variable of InputStreamtype
     */
    public void _read (InputStream i)
    {
        // The result may be null or a new stub sharing the remote delegate.
        value = TLSContextDataHelper.read(i);
    }
    /**
     * write this Holder.
     * 
     * @param o Variable of OutputStreamtype
     */
    public void _write (OutputStream o)
    {
        // A null value is written as a nil reference.
        TLSContextDataHelper.write(o, value);
    }
    /**
     * get the typecode for this type.
     */
    public TypeCode _type ()
    {
        // Returns the helper's cached interface typecode.
        return TLSContextDataHelper.type();
    }
		
}
