package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * IDL struct EventChannelInfo; field order follows EventChannelInfoHelper.read and write.
 */
public final class EventChannelInfo implements org.omg.CORBA.portable.IDLEntity {
  /**
   * Keep these fields in the order the helper reads and writes them.
   */
  public String name;
  public int id;
  public org.omg.CosNotifyChannelAdmin.EventChannel reference;

  /**
   * Leaves name and reference null and id zero until they are assigned.
   */
  public EventChannelInfo() {}

  public EventChannelInfo(String name, int id, org.omg.CosNotifyChannelAdmin.EventChannel reference) {
    this.name = name;
    this.id = id;
    this.reference = reference;
  }
}
