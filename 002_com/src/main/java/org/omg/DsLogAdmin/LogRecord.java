package org.omg.DsLogAdmin;

/**
 * IDL struct LogRecord; field order follows LogRecordHelper.read and write.
 */
public final class LogRecord implements org.omg.CORBA.portable.IDLEntity {
  /**
   * id is a long, the same type that delete_records_by_id and set_record_attribute take.
   */
  public long id;
  public long time;
  public NVPair[] attr_list;
  public org.omg.CORBA.Any info;

  public LogRecord() {}

  public LogRecord(long id, long time, NVPair[] attr_list, org.omg.CORBA.Any info) {
    this.id = id;
    this.time = time;
    this.attr_list = attr_list;
    this.info = info;
  }
}
