/*
 * Lets a LeaseComponent travel as an out or inout argument through its public value field. _read,
 * _write and _type forward to LeaseComponentHelper, so the two stream methods throw MARSHAL and
 * _read leaves value unchanged.
 */
package com.gallerel.corba.IT_Lease_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LeaseComponentHolder implements Streamable {
    public LeaseComponent value;

    public LeaseComponentHolder() {
    }

    public LeaseComponentHolder(LeaseComponent initial_) {
        this.value = initial_;
    }

    public void _read(InputStream in_) {
        this.value = LeaseComponentHelper.read(in_);
    }

    public void _write(OutputStream out_) {
        LeaseComponentHelper.write(out_, this.value);
    }

    public TypeCode _type() {
        return LeaseComponentHelper.type();
    }

}
