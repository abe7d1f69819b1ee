/*
 * Holds one compile-time short constant, value, equal to 10.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_TLS_FAILURE {
  final short value = (short) (10);
}
