/*
 * Holds a mutable ReaderAction for CORBA out and inout parameters, handing stream and type work to
 * ReaderActionHelper.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ReaderActionHolder implements Streamable
{
    /**
     * Null unless set by a constructor, by _read or by the caller; _write calls value() on it, so
     * it must be set first.
     */
    public ReaderAction value = null;
    
    public ReaderActionHolder ()
    {
    }
    
    public ReaderActionHolder (ReaderAction initialValue)
    {
        value = initialValue;
    }
    
    public void _read (InputStream i)
    {
        value = ReaderActionHelper.read (i);
    }
    
    public void _write (OutputStream o)
    {
        ReaderActionHelper.write (o, value);
    }
    
    public TypeCode _type ()
    {
        return ReaderActionHelper.type ();
    }
}
