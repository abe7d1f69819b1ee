package org.omg.DsLogNotification;

/**
 * IDL struct ObjectCreation; field order follows ObjectCreationHelper.read and write.
 */
public final class ObjectCreation implements org.omg.CORBA.portable.IDLEntity {
  public int id;
  /**
   * time is a long, the same type as LogRecord.time.
   */
  public long time;

  public ObjectCreation() {}

  public ObjectCreation(int id, long time) {
    this.id = id;
    this.time = time;
  }
}
