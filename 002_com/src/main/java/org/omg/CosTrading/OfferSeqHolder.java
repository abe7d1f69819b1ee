/*
 * Holds an Offer array as an out or inout argument, marshalling it as an OfferSeq through
 * OfferSeqHelper and reporting that helper's TypeCode.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OfferSeqHolder implements Streamable {
    /**
     * Null until set or read; _write fails on a null value.
     */
    public Offer[] value;

    public OfferSeqHolder() {
    }

    public OfferSeqHolder(Offer[] value) {
        this.value = value;
    }

    @Override
    public void _read(InputStream _in) {
        value = OfferSeqHelper.read(_in);
    }

    @Override
    public void _write(OutputStream _out) {
        OfferSeqHelper.write(_out, value);
    }

    @Override
    public TypeCode _type() {
        return OfferSeqHelper.type();
    }
}
