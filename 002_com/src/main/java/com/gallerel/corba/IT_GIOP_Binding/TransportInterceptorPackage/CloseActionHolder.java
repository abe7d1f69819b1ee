/*
 * Carries a mutable CloseAction for CORBA out and inout parameters, passing stream and type work
 * to CloseActionHelper.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CloseActionHolder implements Streamable
{
    /**
     * Null until set by a constructor, by _read or by the caller; _write needs it non-null because
     * it calls value() on it.
     */
    public CloseAction value = null;
    
    public CloseActionHolder ()
    {
    }
    
    public CloseActionHolder (CloseAction initialValue)
    {
        value = initialValue;
    }
    
    public void _read (InputStream i)
    {
        value = CloseActionHelper.read (i);
    }
    
    public void _write (OutputStream o)
    {
        CloseActionHelper.write (o, value);
    }
    
    public TypeCode _type ()
    {
        return CloseActionHelper.type ();
    }
}
