package com.gallerel.protocol.ajp13.packets;

/**
* THis is a request from the webserver to shutdown tomcat.
**/
public class ShutdownRequest extends IncomingPacket {

  /**
   * Carries no fields of its own; everything needed is read through the parent packet.
   */
  public ShutdownRequest(PacketInputStream instream) {
    super(instream);
  }
  
}
