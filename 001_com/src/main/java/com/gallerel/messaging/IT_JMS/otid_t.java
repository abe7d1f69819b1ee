package com.gallerel.messaging.IT_JMS;

/**
 * IDL struct otid_t; field order follows otid_tHelper.read and write.
 */
public final class otid_t implements org.omg.CORBA.portable.IDLEntity {
  public int formatID;
  public int bqual_length;
  public byte[] tid;

  /**
   * Leaves formatID and bqual_length at 0 and tid null.
   */
  public otid_t() {}

  public otid_t(int formatID, int bqual_length, byte[] tid) {
    this.formatID = formatID;
    this.bqual_length = bqual_length;
    this.tid = tid;
  }
}
