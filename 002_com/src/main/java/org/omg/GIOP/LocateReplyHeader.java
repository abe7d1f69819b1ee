package org.omg.GIOP;

/**
 * IDL struct LocateReplyHeader; field order follows LocateReplyHeaderHelper.read and write.
 */
public final class LocateReplyHeader implements org.omg.CORBA.portable.IDLEntity {
  /**
   * request_id equals that of the LocateRequestHeader this reply answers.
   */
  public int request_id;
  public LocateStatusType locate_status;

  public LocateReplyHeader() {}

  public LocateReplyHeader(int request_id, LocateStatusType locate_status) {
    this.request_id = request_id;
    this.locate_status = locate_status;
  }
}
