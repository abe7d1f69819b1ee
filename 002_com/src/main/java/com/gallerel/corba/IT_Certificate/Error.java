/*
 * Struct pairing a short error code with a message string. CertError carries one as its e field.
 */
package com.gallerel.corba.IT_Certificate;

public final class Error implements org.omg.CORBA.portable.IDLEntity
{
  public short err_code = (short)0;
  public String error_message = null;

  public Error ()
  {
  } 

  public Error (short _err_code, String _error_message)
  {
    this.err_code = _err_code;
    this.error_message = _error_message;
  }

} // class Error
