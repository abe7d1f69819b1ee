package com.gallerel.cfg.dd;

/** exception used to signal that a port specified by the user (or extracted from
  * the iona deployment descriptor file) is out of range.
  */
public class PortOutOfRange extends RuntimeException 
{
  public PortOutOfRange(int port)
  {
    super("Port out of range [" + port + "]");
  }
}
