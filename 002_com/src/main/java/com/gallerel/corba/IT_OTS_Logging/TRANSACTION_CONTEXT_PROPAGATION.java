/*
 * Publishes the int code 219 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface TRANSACTION_CONTEXT_PROPAGATION {
  public static final int value = (int)219L;
}
