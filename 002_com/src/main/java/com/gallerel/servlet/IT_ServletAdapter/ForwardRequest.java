package com.gallerel.servlet.IT_ServletAdapter;

/**
 * IDL user exception ForwardRequest; member order follows ForwardRequestHelper.read and write.
 */
public final class ForwardRequest extends org.omg.CORBA.UserException {
  /**
   * This is null when the no-argument constructor is used.
   */
  public org.omg.CORBA.Object forward_reference;

  public ForwardRequest() {
    super(ForwardRequestHelper.id());
  }

  public ForwardRequest(org.omg.CORBA.Object _forward_reference) {
    super(ForwardRequestHelper.id());
    this.forward_reference = _forward_reference;
  }

  public ForwardRequest(String _reason, org.omg.CORBA.Object _forward_reference) {
    // The message is the repository ID, a space, then the reason.
    super(ForwardRequestHelper.id() + " " + _reason);
    this.forward_reference = _forward_reference;
  }
}
