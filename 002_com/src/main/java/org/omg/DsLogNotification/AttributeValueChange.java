package org.omg.DsLogNotification;

/**
 * IDL struct AttributeValueChange; field order follows AttributeValueChangeHelper.read and write.
 */
public final class AttributeValueChange implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.DsLogAdmin.Log logref;
  public int id;
  public long time;
  public short type;
  /**
   * Both values travel as Any, so one struct fits attributes of any type; the no-arg constructor
   * leaves them null.
   */
  public org.omg.CORBA.Any old_value;
  public org.omg.CORBA.Any new_value;

  public AttributeValueChange() {}

  public AttributeValueChange(org.omg.DsLogAdmin.Log logref, int id, long time, short type, org.omg.CORBA.Any old_value, org.omg.CORBA.Any new_value) {
    this.logref = logref;
    this.id = id;
    this.time = time;
    this.type = type;
    this.old_value = old_value;
    this.new_value = new_value;
  }
}
