/*
 * CORBA user exception carrying one object reference; each constructor passes
 * InvalidObjectRefHelper's repository id as the message, with the reason form appending a space
 * and the reason.
 */
package org.omg.CosTrading.RegisterPackage;

public final  class InvalidObjectRef extends org.omg.CORBA.UserException  {
    public org.omg.CORBA.Object ref;

    public InvalidObjectRef() {
        super(InvalidObjectRefHelper.id());
    }

    public InvalidObjectRef(org.omg.CORBA.Object ref)   {
        super(InvalidObjectRefHelper.id());
        this.ref = ref;
    }

    public InvalidObjectRef(String reason, org.omg.CORBA.Object ref)   {
        super(InvalidObjectRefHelper.id() + " " + reason);
        this.ref = ref;
    }
}
