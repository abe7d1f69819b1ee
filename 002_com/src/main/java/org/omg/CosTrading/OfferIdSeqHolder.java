/*
 * Carries a String array of offer ids as an out or inout argument, reading and writing it as an
 * OfferIdSeq through OfferIdSeqHelper and reporting that helper's TypeCode.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OfferIdSeqHolder implements Streamable {
    /**
     * Null until set or read; _write on a null value fails when the length is read.
     */
    public String[] value;

    public OfferIdSeqHolder() {
    }

    public OfferIdSeqHolder(String[] value) {
        this.value = value;
    }

    @Override
    public void _read(InputStream _in) {
        value = OfferIdSeqHelper.read(_in);
    }

    @Override
    public void _write(OutputStream _out) {
        OfferIdSeqHelper.write(_out, value);
    }

    @Override
    public TypeCode _type() {
        return OfferIdSeqHelper.type();
    }
}
