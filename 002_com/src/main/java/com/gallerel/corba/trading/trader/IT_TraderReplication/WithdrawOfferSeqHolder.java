/*
 * Holder that lets a WithdrawOfferInfo array travel as a CORBA out or inout parameter. _read
 * replaces value with what WithdrawOfferSeqHelper decodes, _write encodes the current value, and
 * _type reports that helper's TypeCode.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawOfferSeqHolder   
    implements Streamable {
    /**
     * Callers set this before a call and read it afterwards; the no-argument constructor leaves it
     * null.
     */
    public WithdrawOfferInfo[] value;
    
    public WithdrawOfferSeqHolder() {
    }

    public WithdrawOfferSeqHolder(WithdrawOfferInfo[] value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        this.value = WithdrawOfferSeqHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        WithdrawOfferSeqHelper.write(_stream, this.value);
    }

    public TypeCode _type() {
        return WithdrawOfferSeqHelper.type();
    }
}
