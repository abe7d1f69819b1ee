package org.omg.MessageRouting;

/**
 * IDL struct RequestInfo; field order follows RequestInfoHelper.read and write.
 */
public final class RequestInfo implements org.omg.CORBA.portable.IDLEntity {
  public Router[] visited;
  public Router[] to_visit;
  public org.omg.CORBA.Object target;
  public short profile_index;
  public ReplyDestination reply_destination;
  public org.omg.Messaging.PolicyValue[] selected_qos;
  public RequestMessage payload;

  /**
   * Leaves the references null and profile_index 0.
   */
  public RequestInfo() {}

  /**
   * Keeps every reference as given, without copying, so later changes the caller makes to visited,
   * to_visit or selected_qos show through here.
   */
  public RequestInfo(Router[] visited, Router[] to_visit, org.omg.CORBA.Object target, short profile_index, ReplyDestination reply_destination, org.omg.Messaging.PolicyValue[] selected_qos, RequestMessage payload) {
    this.visited = visited;
    this.to_visit = to_visit;
    this.target = target;
    this.profile_index = profile_index;
    this.reply_destination = reply_destination;
    this.selected_qos = selected_qos;
    this.payload = payload;
  }
}
