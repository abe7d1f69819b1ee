/*
 * Single integer constant exposed through the interface's value field.
 */
package com.gallerel.corba.IT_Leasing;

public interface SERVICE_ID
{
  public static final int value = 1230266179;
}
