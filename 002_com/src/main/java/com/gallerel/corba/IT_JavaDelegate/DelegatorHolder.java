/*
 * Carries a Delegator in its public value field so it can be passed as an out or inout argument.
 * _read, _write and _type all forward to DelegatorHelper, so streaming through this holder throws
 * MARSHAL.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DelegatorHolder implements Streamable {
    public Delegator value;

    public DelegatorHolder() {
    }

    public DelegatorHolder(Delegator initial_) {
        this.value = initial_;
    }

    public void _read(InputStream in_) {
        this.value = DelegatorHelper.read(in_);
    }

    public void _write(OutputStream out_) {
        DelegatorHelper.write(out_, this.value);
    }

    public TypeCode _type() {
        return DelegatorHelper.type();
    }

}
