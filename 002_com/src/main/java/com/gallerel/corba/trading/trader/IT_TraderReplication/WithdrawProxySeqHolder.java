/*
 * Holder that lets a WithdrawProxyInfo array be passed as a CORBA out or inout parameter. _read,
 * _write and _type all delegate to WithdrawProxySeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawProxySeqHolder   
    implements Streamable {
    /**
     * _read replaces this array with a new one; the no-argument constructor leaves it null.
     */
    public WithdrawProxyInfo[] value;
    
    public WithdrawProxySeqHolder() {
    }

    public WithdrawProxySeqHolder(WithdrawProxyInfo[] value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        this.value = WithdrawProxySeqHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        WithdrawProxySeqHelper.write(_stream, this.value);
    }

    public TypeCode _type() {
        return WithdrawProxySeqHelper.type();
    }
}
