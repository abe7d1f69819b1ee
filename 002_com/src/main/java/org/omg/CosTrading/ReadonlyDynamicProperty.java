/*
 * User exception that carries a service type name and a property name, with the repository id as
 * the base of its message.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

/**
 * Generated from IDL definition of user exception "ReadonlyDynamicProperty"
 */
public final class ReadonlyDynamicProperty extends UserException {

    /**
     * Exception members
     */
    public String type;
    public String name;

    /**
     * Constructors
     */
    public ReadonlyDynamicProperty() {
        // The fields stay null here until ReadonlyDynamicPropertyHelper.read fills them.
        super(ReadonlyDynamicPropertyHelper.id());
    }

    public ReadonlyDynamicProperty(String type, String name) {
        super(ReadonlyDynamicPropertyHelper.id());
        this.type = type;
        this.name = name;
    }

    public ReadonlyDynamicProperty(String _reason, String type, String name) {
        // Example: reason "bad" gives the id followed by " bad".
        super(ReadonlyDynamicPropertyHelper.id() + " " + _reason);
        this.type = type;
        this.name = name;
    }
}
