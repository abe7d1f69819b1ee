/*
 * Streamable wrapper that lets a Registry reference serve as an out or inout parameter. Its _read
 * goes through RegistryHelper.read, so the value is narrowed and may be null or raise BAD_PARAM.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RegistryHolder implements Streamable {
    public Registry value;

    public RegistryHolder() {
    }

    public RegistryHolder(Registry value) {
        this.value = value;
    }

    public void _read(InputStream i) {
        value = RegistryHelper.read(i);
    }

    public void _write(OutputStream o) {
        RegistryHelper.write(o, value);
    }

    public TypeCode _type() {
        return RegistryHelper.type();
    }
}
