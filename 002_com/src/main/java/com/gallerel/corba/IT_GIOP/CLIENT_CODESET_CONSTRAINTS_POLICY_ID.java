/*
 * A single int constant that identifies the client code set constraints policy type.
 */
package com.gallerel.corba.IT_GIOP;

public interface CLIENT_CODESET_CONSTRAINTS_POLICY_ID
{
  public static final int value = (int)(1230266216L);
}
