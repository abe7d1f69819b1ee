/*
 * Holds an UnknownTraderName in the public value field so it can be passed as an out or inout
 * argument. _read replaces value with the new instance from UnknownTraderNameHelper.read, and
 * _write and _type go through that helper.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:omg.org/CosTrading/Register/UnknownTraderName:1.0
//
final public class UnknownTraderNameHolder
    implements Streamable 
{
    public UnknownTraderName value;

    public UnknownTraderNameHolder() {}

    public UnknownTraderNameHolder(UnknownTraderName initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = UnknownTraderNameHelper.read(input);
    }

    public void _write(OutputStream output) {
        UnknownTraderNameHelper.write(output, value);
    }

    public TypeCode _type() {
        return UnknownTraderNameHelper.type();
    }
}
