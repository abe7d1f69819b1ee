/*
 * Defines the exception raised when a trader name is not recognized; the name is kept as a string
 * array.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.UserException;

//
// IDL:omg.org/CosTrading/Register/UnknownTraderName:1.0
//
/**
 * Thrown when a trader name is not known
 */
public final class UnknownTraderName
    extends UserException
{
    //
    // IDL:omg.org/CosTrading/Register/UnknownTraderName/name:1.0
    //
    /**
     * Fully qualified trader name
     */
    public String[] name;

    public UnknownTraderName() {
        super(UnknownTraderNameHelper.id());
    }

    public UnknownTraderName(String[] _name) {
        super(UnknownTraderNameHelper.id());
        name = _name;
    }

    /**
     * The message is the repository id, a space, then the reason; for example, the reason "x"
     * gives id() followed by " x".
     */
    public UnknownTraderName(String _reason, String[] _name) {
        super(UnknownTraderNameHelper.id() + " " + _reason);
        name = _name;
    }
}
