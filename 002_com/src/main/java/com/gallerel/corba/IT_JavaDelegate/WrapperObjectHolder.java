/*
 * Holds an untyped Object in value so it can be passed as an out or inout argument. Every
 * Streamable method forwards to WrapperObjectHelper, so _read throws MARSHAL and leaves value
 * untouched.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WrapperObjectHolder implements Streamable {
    public Object value;

    public WrapperObjectHolder() {
    }

    public WrapperObjectHolder(Object initial_) {
        this.value = initial_;
    }

    public void _read(InputStream in_) {
        this.value = WrapperObjectHelper.read(in_);
    }

    public void _write(OutputStream out_) {
        WrapperObjectHelper.write(out_, this.value);
    }

    public TypeCode _type() {
        return WrapperObjectHelper.type();
    }

}
