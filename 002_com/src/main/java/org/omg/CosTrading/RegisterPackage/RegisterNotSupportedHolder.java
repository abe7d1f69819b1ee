/*
 * Keeps a RegisterNotSupported in the public value field so it can be passed as an out or inout
 * argument. _read overwrites value with the new instance that RegisterNotSupportedHelper.read
 * creates, and _write and _type pass on to that helper.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0
//
final public class RegisterNotSupportedHolder
    implements Streamable 
{
    public RegisterNotSupported value;

    public RegisterNotSupportedHolder() {}

    public RegisterNotSupportedHolder(RegisterNotSupported initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = RegisterNotSupportedHelper.read(input);
    }

    public void _write(OutputStream output) {
        RegisterNotSupportedHelper.write(output, value);
    }

    public TypeCode _type() {
        return RegisterNotSupportedHelper.type();
    }
}
