/*
 * Named short constant whose value field is 1.
 */
package com.gallerel.corba.IT_Certificate;

public interface AVA_NOT_PRESENT 
{
  short value = 1;
}
