/*
 * Holds a ReadonlyProperty in its public value field so the exception can be passed as an out or
 * inout argument. _read replaces value with the new object that ReadonlyPropertyHelper.read
 * builds, and _write and _type go through the same helper.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0
//
final public class ReadonlyPropertyHolder
    implements Streamable 
{
    public ReadonlyProperty value;

    public ReadonlyPropertyHolder() {}

    public ReadonlyPropertyHolder(ReadonlyProperty initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = ReadonlyPropertyHelper.read(input);
    }

    public void _write(OutputStream output) {
        ReadonlyPropertyHelper.write(output, value);
    }

    public TypeCode _type() {
        return ReadonlyPropertyHelper.type();
    }
}
