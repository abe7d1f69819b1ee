/*
 * Lets a WithdrawOfferInfo array travel as an out or inout argument: it holds the array and
 * delegates reading, writing and its TypeCode to WithdrawOfferSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class WithdrawOfferSeqHolder implements Streamable
{
    public WithdrawOfferInfo[] value;
    
    public WithdrawOfferSeqHolder()
    {
    }

    public WithdrawOfferSeqHolder(WithdrawOfferInfo[] value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        // Replaces the held array with a newly decoded one whose length comes from the stream.
        value = WithdrawOfferSeqHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return WithdrawOfferSeqHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        WithdrawOfferSeqHelper.write(_stream, value);
    }
}
