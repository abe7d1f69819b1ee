/*
 * Holds an OfferIterator reference for out or inout arguments, delegating marshalling and the
 * TypeCode to OfferIteratorHelper, so each _read replaces value.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OfferIteratorHolder implements Streamable {
    /**
     * Null when built with the no-argument constructor.
     */
    public OfferIterator value;

    public OfferIteratorHolder() {
    }

    public OfferIteratorHolder(OfferIterator value) {
        this.value = value;
    }

    @Override
    public void _read(InputStream _in) {
        value = OfferIteratorHelper.read(_in);
    }

    @Override
    public void _write(OutputStream _out) {
        OfferIteratorHelper.write(_out, value);
    }

    @Override
    public TypeCode _type() {
        return OfferIteratorHelper.type();
    }
}
