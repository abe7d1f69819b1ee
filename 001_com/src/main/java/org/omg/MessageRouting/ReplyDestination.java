package org.omg.MessageRouting;

/**
 * IDL struct ReplyDestination; field order follows ReplyDestinationHelper.read and write.
 */
public final class ReplyDestination implements org.omg.CORBA.portable.IDLEntity {
  public ReplyDisposition handler_type;
  public org.omg.Messaging.ReplyHandler handler;
  public String[] typed_excep_holder_repids;

  /**
   * Leaves every field null until assigned.
   */
  public ReplyDestination() {}

  /**
   * Keeps the caller's references; the repids array is shared, not copied.
   */
  public ReplyDestination(ReplyDisposition handler_type, org.omg.Messaging.ReplyHandler handler, String[] typed_excep_holder_repids) {
    this.handler_type = handler_type;
    this.handler = handler;
    this.typed_excep_holder_repids = typed_excep_holder_repids;
  }
}
