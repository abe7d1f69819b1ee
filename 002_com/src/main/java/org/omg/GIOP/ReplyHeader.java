package org.omg.GIOP;

/**
 * IDL struct ReplyHeader; field order follows ReplyHeaderHelper.read and write.
 */
public final class ReplyHeader implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.IOP.ServiceContext[] service_context;
  public int request_id;
  public ReplyStatusType reply_status;

  public ReplyHeader() {}

  /**
   * Arguments are stored as given; the service context array is shared, not copied.
   */
  public ReplyHeader(org.omg.IOP.ServiceContext[] service_context, int request_id, ReplyStatusType reply_status) {
    this.service_context = service_context;
    this.request_id = request_id;
    this.reply_status = reply_status;
  }
}
