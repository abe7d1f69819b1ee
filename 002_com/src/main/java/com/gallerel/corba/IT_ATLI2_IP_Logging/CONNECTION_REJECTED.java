/*
 * Publishes int code 202 as value, narrowed losslessly from a long.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONNECTION_REJECTED {
  static final int value = (int)202L;
}
