package org.omg.DsLogNotification;

/**
 * IDL struct StateChange; field order follows StateChangeHelper.read and write.
 */
public final class StateChange implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.DsLogAdmin.Log logref;
  public int id;
  public long time;
  public short type;
  /**
   * Carries only the new value as an Any, unlike AttributeValueChange, which also keeps the old
   * one.
   */
  public org.omg.CORBA.Any new_value;

  public StateChange() {}

  public StateChange(org.omg.DsLogAdmin.Log logref, int id, long time, short type, org.omg.CORBA.Any new_value) {
    this.logref = logref;
    this.id = id;
    this.time = time;
    this.type = type;
    this.new_value = new_value;
  }
}
