/*
 * CORBA user exception holding a service type name and an object reference. Each constructor sets
 * the message to InterfaceTypeMismatchHelper's repository id; the three-argument form appends a
 * space and the reason, so reason "x" gives id + " x".
 */
package org.omg.CosTrading.RegisterPackage;

public final  class InterfaceTypeMismatch extends org.omg.CORBA.UserException  {
    public String type;
    public org.omg.CORBA.Object reference;

    public InterfaceTypeMismatch() {
        super(InterfaceTypeMismatchHelper.id());
    }

    public InterfaceTypeMismatch(String type, org.omg.CORBA.Object reference)   {
        super(InterfaceTypeMismatchHelper.id());
        this.type = type;
        this.reference = reference;
    }

    public InterfaceTypeMismatch(String reason, String type, org.omg.CORBA.Object reference)   {
        super(InterfaceTypeMismatchHelper.id() + " " + reason);
        this.type = type;
        this.reference = reference;
    }
}
