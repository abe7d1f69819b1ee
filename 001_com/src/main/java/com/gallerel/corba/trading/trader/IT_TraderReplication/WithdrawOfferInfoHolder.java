/*
 * Lets a WithdrawOfferInfo travel as an out or inout argument: it holds one value and delegates
 * reading, writing and its TypeCode to WithdrawOfferInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class WithdrawOfferInfoHolder implements Streamable
{
    public WithdrawOfferInfo value;
    
    public WithdrawOfferInfoHolder()
    {
    }

    public WithdrawOfferInfoHolder(WithdrawOfferInfo value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        // Replaces the held value with a newly decoded struct.
        value = WithdrawOfferInfoHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return WithdrawOfferInfoHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        WithdrawOfferInfoHelper.write(_stream, value);
    }
}
