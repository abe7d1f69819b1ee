/*
 * Streamable holder that carries a BiDirGen3Component in its public value field for use as an out
 * or inout parameter. The _read, _write and _type methods all hand off to
 * BiDirGen3ComponentHelper, so reading or writing through the holder throws MARSHAL.
 */
package com.gallerel.corba.IT_BiDir_Gen3_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BiDirGen3ComponentHolder implements Streamable {

    public BiDirGen3Component value;

    public BiDirGen3ComponentHolder() {
    }

    public BiDirGen3ComponentHolder(BiDirGen3Component _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = BiDirGen3ComponentHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        BiDirGen3ComponentHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return BiDirGen3ComponentHelper.type();
    }

}
