package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.UserException;

//
// IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0
//
/**
 * Thrown when attempting to modify a read-only property
 */
public final class ReadonlyProperty
    extends UserException
{
    //
    // IDL:omg.org/CosTrading/Register/ReadonlyProperty/type:1.0
    //
    /**
     * Service type name
     */
    public String type;

    //
    // IDL:omg.org/CosTrading/Register/ReadonlyProperty/name:1.0
    //
    /**
     * Name of the read-only property
     */
    public String name;

    /**
     * Both fields stay null here; they must be set before the exception is written, since write
     * passes them on to the string helpers.
     */
    public ReadonlyProperty() {
        super(ReadonlyPropertyHelper.id());
    }

    public ReadonlyProperty(String _type, String _name) {
        super(ReadonlyPropertyHelper.id());
        type = _type;
        name = _name;
    }

    /**
     * The reason is appended after the repository id and a space, so the message always starts
     * with the id.
     */
    public ReadonlyProperty(String _reason, String _type, String _name) {
        super(ReadonlyPropertyHelper.id() + " " + _reason);
        type = _type;
        name = _name;
    }
}
