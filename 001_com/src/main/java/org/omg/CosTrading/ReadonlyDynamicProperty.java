/*
 * User exception carrying a service type name and a property name; each constructor passes the
 * repository id to the superclass, and the three-argument form appends the reason after a space.
 */
package org.omg.CosTrading;

public final class ReadonlyDynamicProperty extends org.omg.CORBA.UserException {
  public String type;
  public String name;

  public ReadonlyDynamicProperty() {
    super(org.omg.CosTrading.ReadonlyDynamicPropertyHelper.id());
  }

  public ReadonlyDynamicProperty(String _type,String _name) {
    super(org.omg.CosTrading.ReadonlyDynamicPropertyHelper.id());
    type = _type;
    name = _name;
  }


  public ReadonlyDynamicProperty(String $reason,String _type,String _name) {
    super(org.omg.CosTrading.ReadonlyDynamicPropertyHelper.id() + " " + $reason);
    type = _type;
    name = _name;
  }

}
