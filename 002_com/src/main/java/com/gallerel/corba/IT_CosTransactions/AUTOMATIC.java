/*
 * Declares the short constant 4, read as AUTOMATIC.value.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface AUTOMATIC {
  short value = (short)4;
}
