package org.omg.DsLogNotification;

/**
 * IDL struct ObjectDeletion; field order follows ObjectDeletionHelper.read and write.
 */
public final class ObjectDeletion implements org.omg.CORBA.portable.IDLEntity {
  public int id;
  /**
   * time is a long, the same type as LogRecord.time.
   */
  public long time;

  public ObjectDeletion() {}

  public ObjectDeletion(int id, long time) {
    this.id = id;
    this.time = time;
  }
}
