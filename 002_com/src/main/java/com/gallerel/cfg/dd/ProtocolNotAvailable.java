package com.gallerel.cfg.dd;

/** This exception signals that it is not possible to honour a request
  * for a particular protocol.
  */
public class ProtocolNotAvailable extends Exception {
  private String proto;

  public ProtocolNotAvailable(String proto_) {
    // The protocol name is stored separately so callers can read it without parsing the message.
    super(proto_ + " protocol not available.");
    proto = proto_;
  }

  /** retrieve the name of the offending protocol.
    * @return the name of the offending protocol.
    */
  public String getProtocol() { return proto; }
}
