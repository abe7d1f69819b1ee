/*
 * CORBA user exception naming a service type and a property; every constructor uses
 * MandatoryPropertyHelper's repository id as the message, and the reason form appends a space and
 * the reason, so "r" yields id + " r".
 */
package org.omg.CosTrading.RegisterPackage;

public final  class MandatoryProperty extends org.omg.CORBA.UserException  {
    public String type;
    public String name;

    public MandatoryProperty() {
        super(MandatoryPropertyHelper.id());
    }

    public MandatoryProperty(String type, String name)   {
        super(MandatoryPropertyHelper.id());
        this.type = type;
        this.name = name;
    }

    public MandatoryProperty(String reason, String type, String name)   {
        super(MandatoryPropertyHelper.id() + " " + reason);
        this.type = type;
        this.name = name;
    }
}
