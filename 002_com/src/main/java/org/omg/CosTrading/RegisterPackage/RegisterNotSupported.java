package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.UserException;

//
// IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0
//
/**
 * Thrown when a trader does not support the Register interface
 */
public final class RegisterNotSupported
    extends UserException
{
    //
    // IDL:omg.org/CosTrading/Register/RegisterNotSupported/name:1.0
    //
    /**
     * Fully qualified trader name
     */
    public String[] name;

    /**
     * name stays null and must be set before this exception is marshaled.
     */
    public RegisterNotSupported() {
        super(RegisterNotSupportedHelper.id());
    }

    public RegisterNotSupported(String[] _name) {
        super(RegisterNotSupportedHelper.id());
        name = _name;
    }

    public RegisterNotSupported(String _reason, String[] _name) {
        super(RegisterNotSupportedHelper.id() + " " + _reason);
        name = _name;
    }
}
