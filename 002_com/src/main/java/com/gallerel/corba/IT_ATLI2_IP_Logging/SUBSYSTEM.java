/*
 * Publishes the string "IT_ATLI2_IP" as value, unlike the int codes beside it.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface SUBSYSTEM {
  static final String value = "IT_ATLI2_IP";
}
