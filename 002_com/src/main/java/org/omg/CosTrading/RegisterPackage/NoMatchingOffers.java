/*
 * CORBA user exception carrying one constraint string; each constructor passes
 * NoMatchingOffersHelper's repository id to the superclass, appending a space and the reason when
 * one is given.
 */
package org.omg.CosTrading.RegisterPackage;

public final  class NoMatchingOffers extends org.omg.CORBA.UserException  {
    public String constr;

    public NoMatchingOffers() {
        super(NoMatchingOffersHelper.id());
    }

    public NoMatchingOffers(String constr)   {
        super(NoMatchingOffersHelper.id());
        this.constr = constr;
    }

    public NoMatchingOffers(String reason, String constr)   {
        super(NoMatchingOffersHelper.id() + " " + reason);
        this.constr = constr;
    }
}
