/*
 * Carries a Manager reference for out and inout parameters, delegating marshalling and the
 * TypeCode to ManagerHelper so that both stay consistent.
 */
package com.gallerel.corba.IT_MessagingAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ManagerHolder
	implements Streamable
{
    public Manager value;
    
    public
    ManagerHolder()
    {
    }
    
    
    public
    ManagerHolder( Manager value )
    {
	this.value = value;
    }
    
    
    public void
    _read( InputStream _stream )
    {
	// Replaces value with a narrowed reference, or with null.
	value = ManagerHelper.read( _stream );
    }
    
    
    public void
    _write( OutputStream _stream )
    {
	ManagerHelper.write( _stream, value );
    }
    
    
    public TypeCode
    _type()
    {
	return ManagerHelper.type();
    }
}
