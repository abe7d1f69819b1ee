package com.gallerel.corba.IT_Certificate;

//
//  Returned when the caller attempts to retrieve the critical or non criti-
//  cal extension from a certificate which contain no extensions.
//
public interface NO_EXTENSIONS_PRESENT {
  /**
   * Status code 3; it is not zero, so it differs from the success code.
   */
  final short value = (short) (3);
}
