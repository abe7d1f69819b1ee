/*
 * Defines the exception raised for a property name that is not recognized; that name is its only
 * field.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.UserException;

//
// IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0
//
/**
 * Thrown when a property name is not known
 */
public final class UnknownPropertyName
    extends UserException
{
    //
    // IDL:omg.org/CosTrading/Register/UnknownPropertyName/name:1.0
    //
    /**
     * Property name
     */
    public String name;

    public UnknownPropertyName() {
        super(UnknownPropertyNameHelper.id());
    }

    public UnknownPropertyName(String _name) {
        super(UnknownPropertyNameHelper.id());
        name = _name;
    }

    /**
     * The reason is added after the repository id and a space, so the message still starts with
     * the id.
     */
    public UnknownPropertyName(String _reason, String _name) {
        super(UnknownPropertyNameHelper.id() + " " + _reason);
        name = _name;
    }
}
