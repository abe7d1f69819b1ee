/*
 * Holder that lets one WithdrawProxyInfo struct be passed as a CORBA out or inout parameter, with
 * all encoding, decoding and type description delegated to WithdrawProxyInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawProxyInfoHolder   
    implements Streamable {
    /**
     * Replaced by a newly read struct on each _read; the no-argument constructor leaves it null.
     */
    public WithdrawProxyInfo value;
    
    public WithdrawProxyInfoHolder() {
    }

    public WithdrawProxyInfoHolder(WithdrawProxyInfo value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        this.value = WithdrawProxyInfoHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        WithdrawProxyInfoHelper.write(_stream, this.value);
    }

    public TypeCode _type() {
        return WithdrawProxyInfoHelper.type();
    }
}
