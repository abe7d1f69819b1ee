/*
 * Keeps an UnknownPropertyName in the public value field so it can be passed as an out or inout
 * argument. _read replaces value with the new object from UnknownPropertyNameHelper.read, and
 * _write and _type go through that helper.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0
//
final public class UnknownPropertyNameHolder
    implements Streamable 
{
    public UnknownPropertyName value;

    public UnknownPropertyNameHolder() {}

    public UnknownPropertyNameHolder(UnknownPropertyName initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = UnknownPropertyNameHelper.read(input);
    }

    public void _write(OutputStream output) {
        UnknownPropertyNameHelper.write(output, value);
    }

    public TypeCode _type() {
        return UnknownPropertyNameHelper.type();
    }
}
