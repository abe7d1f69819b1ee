/*
 * Wraps a LeaseComponentFactory in a mutable public value field so a callee can hand one back
 * through an out or inout parameter. Its Streamable methods delegate entirely to
 * LeaseComponentFactoryHelper, and since that helper's read and write throw MARSHAL, _read and
 * _write do too.
 */
package com.gallerel.corba.IT_Lease_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LeaseComponentFactoryHolder implements Streamable {
    public LeaseComponentFactory value;

    public LeaseComponentFactoryHolder() {
    }

    public LeaseComponentFactoryHolder(LeaseComponentFactory initial_) {
        this.value = initial_;
    }

    public void _read(InputStream in_) {
        this.value = LeaseComponentFactoryHelper.read(in_);
    }

    public void _write(OutputStream out_) {
        LeaseComponentFactoryHelper.write(out_, this.value);
    }

    public TypeCode _type() {
        return LeaseComponentFactoryHelper.type();
    }

}
