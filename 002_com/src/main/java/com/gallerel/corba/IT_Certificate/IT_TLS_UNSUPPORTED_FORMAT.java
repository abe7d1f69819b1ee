package com.gallerel.corba.IT_Certificate;

//
//  The certificate is not in the X.509 format.
//
public interface IT_TLS_UNSUPPORTED_FORMAT {
  /**
   * Status code 20; must stay distinct from the other TLS status codes.
   */
  final short value = (short) (20);
}
