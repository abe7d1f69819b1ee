package org.omg.MessageRouting;

/**
 * IDL struct RequestMessage; field order follows RequestMessageHelper.read and write.
 */
public final class RequestMessage implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.GIOP.Version giop_version;
  public org.omg.IOP.ServiceContext[] service_contexts;
  public byte response_flags;
  public byte[] reserved;
  public byte[] object_key;
  public String operation;
  public MessageBody body;

  /**
   * Leaves the references null and response_flags 0.
   */
  public RequestMessage() {}

  /**
   * Keeps references as given, without copying, so reserved, object_key and body stay shared with
   * the caller.
   */
  public RequestMessage(org.omg.GIOP.Version giop_version, org.omg.IOP.ServiceContext[] service_contexts, byte response_flags, byte[] reserved, byte[] object_key, String operation, MessageBody body) {
    this.giop_version = giop_version;
    this.service_contexts = service_contexts;
    this.response_flags = response_flags;
    this.reserved = reserved;
    this.object_key = object_key;
    this.operation = operation;
    this.body = body;
  }
}
