/*
 * Wraps a WithdrawProxyInfo array so it can be passed as an out or inout argument, and hands
 * stream reads, writes and its TypeCode to WithdrawProxySeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0
//
public final class WithdrawProxySeqHolder implements Streamable
{
    /**
     * Must be set before _write, because the helper reads the array's length first.
     */
    public WithdrawProxyInfo[] value = null;


    public WithdrawProxySeqHolder()
    {
    }


    public WithdrawProxySeqHolder( WithdrawProxyInfo[] initial )
    {
        value = initial;
    }


    public void _read( InputStream i )
    {
        value = WithdrawProxySeqHelper.read( i );
    }


    public void _write( OutputStream o )
    {
        WithdrawProxySeqHelper.write( o, value );
    }


    public TypeCode _type()
    {
        return WithdrawProxySeqHelper.type();
    }

}
