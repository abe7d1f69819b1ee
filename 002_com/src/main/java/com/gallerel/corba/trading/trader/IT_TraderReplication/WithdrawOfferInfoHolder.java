/*
 * Streamable holder that lets a WithdrawOfferInfo act as an out or inout argument. It reads,
 * writes and reports its TypeCode through WithdrawOfferInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawOfferInfoHolder
    implements Streamable
{
    public WithdrawOfferInfoHolder()
    {
    }

    public WithdrawOfferInfoHolder(WithdrawOfferInfo _value)
    {
        value = _value;
    }

    public void _read(InputStream input)
    {
        // Replaces value with a newly read struct instead of updating the existing one.
        value = WithdrawOfferInfoHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        WithdrawOfferInfoHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return WithdrawOfferInfoHelper.type();
    }

    public WithdrawOfferInfo value;
}
