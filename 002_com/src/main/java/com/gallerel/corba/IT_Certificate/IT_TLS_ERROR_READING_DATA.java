package com.gallerel.corba.IT_Certificate;

//
//  An error occurred while reading data from the certificate. For exam-
//  ple, when copying from one buffer to another.
//
public interface IT_TLS_ERROR_READING_DATA {
  /**
   * Status code 40; must stay distinct from the other TLS status codes.
   */
  final short value = (short) (40);
}
