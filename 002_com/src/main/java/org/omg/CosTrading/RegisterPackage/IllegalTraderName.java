/*
 * CORBA user exception carrying a name array as its one field; every constructor passes
 * IllegalTraderNameHelper's repository id to the superclass, and the reason form appends a space
 * and the reason text.
 */
package org.omg.CosTrading.RegisterPackage;

public final  class IllegalTraderName extends org.omg.CORBA.UserException  {
    public String[] name;

    public IllegalTraderName() {
        super(IllegalTraderNameHelper.id());
    }

    public IllegalTraderName(String[] name)   {
        super(IllegalTraderNameHelper.id());
        this.name = name;
    }

    public IllegalTraderName(String reason, String[] name)   {
        super(IllegalTraderNameHelper.id() + " " + reason);
        this.name = name;
    }
}
