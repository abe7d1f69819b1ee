/*
 * Wraps a mutable CloseState for CORBA out and inout parameters, delegating reading, writing and
 * type lookup to CloseStateHelper.
 */
package com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CloseStateHolder implements Streamable
{
    /**
     * Starts null; set it before _write, since writing calls value() on it and would throw
     * NullPointerException otherwise.
     */
    public CloseState value = null;
    
    public CloseStateHolder ()
    {
    }
    
    public CloseStateHolder (CloseState initialValue)
    {
        value = initialValue;
    }
    
    public void _read (InputStream i)
    {
        value = CloseStateHelper.read (i);
    }
    
    public void _write (OutputStream o)
    {
        CloseStateHelper.write (o, value);
    }
    
    public TypeCode _type ()
    {
        return CloseStateHelper.type ();
    }
}
