/*
 * Wraps a replaceable ORBRegistry reference as a Streamable: _read replaces value with the
 * reference decoded by ORBRegistryHelper, _write marshals the current value, and _type reports the
 * helper's TypeCode.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ORBRegistryHolder implements Streamable {
    public ORBRegistry value;

    public ORBRegistryHolder() {
    }

    public ORBRegistryHolder(ORBRegistry value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = ORBRegistryHelper.read(_stream);
    }

    public TypeCode _type() {
        return ORBRegistryHelper.type();
    }

    public void _write(OutputStream _stream) {
        ORBRegistryHelper.write(_stream, value);
    }

}
