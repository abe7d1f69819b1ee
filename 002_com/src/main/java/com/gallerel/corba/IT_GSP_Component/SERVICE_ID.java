package com.gallerel.corba.IT_GSP_Component;

// The service id for the IONA GSP server.
public interface SERVICE_ID 
{
  /**
   * Fixed service id, one above the component tag, so the two must not be swapped.
   */
  final static int value  = 1230266181;
}
