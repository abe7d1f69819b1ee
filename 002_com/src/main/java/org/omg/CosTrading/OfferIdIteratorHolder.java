/*
 * Carries an OfferIdIterator reference as an out or inout argument, marshalling it through
 * OfferIdIteratorHelper so that each _read replaces value with the decoded, narrowed reference.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OfferIdIteratorHolder implements Streamable {
    /**
     * Starts as null with the no-argument constructor.
     */
    public OfferIdIterator value;

    public OfferIdIteratorHolder() {
    }

    public OfferIdIteratorHolder(OfferIdIterator value) {
        this.value = value;
    }

    @Override
    public void _read(InputStream _in) {
        value = OfferIdIteratorHelper.read(_in);
    }

    @Override
    public void _write(OutputStream _out) {
        OfferIdIteratorHelper.write(_out, value);
    }

    @Override
    public TypeCode _type() {
        return OfferIdIteratorHelper.type();
    }
}
