/*
 * Holds a single String constant, reachable as SUBSYSTEM.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface SUBSYSTEM {
  String value = "IT_ATLI_TLS";
}
