/*
 * Wraps one WithdrawProxyInfo so it can be passed as an out or inout argument. _read, _write and
 * _type all hand off to WithdrawProxyInfoHelper, which keeps the wire format in one place.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_TraderReplication/WithdrawProxyInfo:1.0
//
public final class WithdrawProxyInfoHolder implements Streamable
{
    /**
     * Stays null until a constructor or _read sets it.
     */
    public WithdrawProxyInfo value = null;


    public WithdrawProxyInfoHolder()
    {
    }


    public WithdrawProxyInfoHolder( WithdrawProxyInfo initial )
    {
        value = initial;
    }


    public void _read( InputStream i )
    {
        value = WithdrawProxyInfoHelper.read( i );
    }


    public void _write( OutputStream o )
    {
        WithdrawProxyInfoHelper.write( o, value );
    }


    public TypeCode _type()
    {
        return WithdrawProxyInfoHelper.type();
    }

}
