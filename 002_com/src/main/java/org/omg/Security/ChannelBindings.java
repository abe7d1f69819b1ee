package org.omg.Security;

/**
 * IDL struct ChannelBindings; field order follows ChannelBindingsHelper.read and write.
 */
public final class ChannelBindings implements org.omg.CORBA.portable.IDLEntity {
  public int initiator_addrtype;
  public byte[] initiator_address;
  public int acceptor_addrtype;
  public byte[] acceptor_address;
  public byte[] application_data;

  /**
   * Leaves the three arrays null; the octet sequence helpers' write reads that.length, so set them
   * before marshalling.
   */
  public ChannelBindings() {}

  /**
   * Stores the arrays themselves, not copies.
   */
  public ChannelBindings(int initiator_addrtype, byte[] initiator_address, int acceptor_addrtype, byte[] acceptor_address, byte[] application_data) {
    this.initiator_addrtype = initiator_addrtype;
    this.initiator_address = initiator_address;
    this.acceptor_addrtype = acceptor_addrtype;
    this.acceptor_address = acceptor_address;
    this.application_data = application_data;
  }
}
