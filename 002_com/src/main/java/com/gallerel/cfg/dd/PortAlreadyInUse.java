package com.gallerel.cfg.dd;

/** exception used to signal that a port specified by the user is already being in use
  */
public class PortAlreadyInUse extends RuntimeException 
{
  public PortAlreadyInUse(int port)
  {
    super("Port already in use [" + port + "]");
  }
}
