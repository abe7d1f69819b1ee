package com.gallerel.corba.IT_Certificate;

//
//  Data of this certificate is in the wrong format or is corrupted.
//
public interface IT_TLS_BAD_CERTIFICATE_DATA {
  /**
   * Status code 30; the TLS codes shown are spaced in steps of ten.
   */
  final short value = (short) (30);
}
