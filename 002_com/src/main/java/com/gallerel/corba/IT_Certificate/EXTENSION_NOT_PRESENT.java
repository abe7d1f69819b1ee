/*
 * Named short constant whose value field is 2.
 */
package com.gallerel.corba.IT_Certificate;

public interface EXTENSION_NOT_PRESENT 
{
  short value = 2;
}
