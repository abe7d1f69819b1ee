/*
 * Six-field data struct for error details, marshalled member by member by ErrorDataHelper in
 * declaration order, with no logic of its own.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class ErrorData implements org.omg.CORBA.portable.IDLEntity
{
  public String error_reason = null;
  /**
   * Sent as an unsigned 32-bit value; wire values above 2147483647 appear negative in this int.
   */
  public int minor_code = 0;
  public boolean external_error_set = false;
  public int external_error_number = 0;
  public String external_error_string = null;
  /**
   * Sent as an unsigned 64-bit value; wire values above Long.MAX_VALUE appear negative in this
   * long.
   */
  public long bytes_sent = (long)0;

  public ErrorData ()
  {
  } // ctor

  public ErrorData (String _error_reason, int _minor_code, boolean _external_error_set, int _external_error_number, String _external_error_string, long _bytes_sent)
  {
    error_reason = _error_reason;
    minor_code = _minor_code;
    external_error_set = _external_error_set;
    external_error_number = _external_error_number;
    external_error_string = _external_error_string;
    bytes_sent = _bytes_sent;
  } // ctor

} // class ErrorData
