/*
 * Holds one ProxyPushSupplier reference so it can be passed as a CORBA out or inout parameter;
 * _read and _write move the value field through ProxyPushSupplierHelper, and _type reports that
 * helper's TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyPushSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ProxyPushSupplier value;
    
    public ProxyPushSupplierHolder( ) { }
    
    public ProxyPushSupplierHolder( ProxyPushSupplier initial_value )
    {
    	value = initial_value;
    }

	public void _read( org.omg.CORBA.portable.InputStream _is )
    {
    	this.value = ProxyPushSupplierHelper.read( _is );
        
        return;
    }

	public org.omg.CORBA.TypeCode _type( )
    {
    	return( ProxyPushSupplierHelper.type( ) );
    }

	public void _write( org.omg.CORBA.portable.OutputStream _os )
    {
    	ProxyPushSupplierHelper.write( _os, this.value );
        
        return;
    }
}
