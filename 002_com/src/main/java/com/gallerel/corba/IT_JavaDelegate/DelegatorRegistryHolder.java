/*
 * Holds a DelegatorRegistry reference in value, set by the one-argument constructor or left null
 * by the empty one. The Streamable methods forward to DelegatorRegistryHelper, whose read and
 * write throw MARSHAL.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DelegatorRegistryHolder implements Streamable {
    public DelegatorRegistry value;

    public DelegatorRegistryHolder() {
    }

    public DelegatorRegistryHolder(DelegatorRegistry initial_) {
        this.value = initial_;
    }

    public void _read(InputStream in_) {
        this.value = DelegatorRegistryHelper.read(in_);
    }

    public void _write(OutputStream out_) {
        DelegatorRegistryHelper.write(out_, this.value);
    }

    public TypeCode _type() {
        return DelegatorRegistryHelper.type();
    }

}
