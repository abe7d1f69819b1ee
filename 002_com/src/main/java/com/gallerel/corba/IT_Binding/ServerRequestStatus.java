/*
 * Models six request outcomes plus an out-of-range marker as shared singleton objects, each
 * carrying an int code. The constructor is private and only the static fields call it, so exactly
 * seven instances exist and callers can compare them with ==. from_int maps a wire code back to
 * its instance, and clone returns that same instance.
 */
package com.gallerel.corba.IT_Binding;

public class ServerRequestStatus implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Integer code of this instance: 0 through 5 for the named outcomes, Integer.MAX_VALUE for
   * IT_ENUM_MAX.
   */
  private        int __value;

  public static final int _REQUEST_IN_PROGRESS = 0;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_IN_PROGRESS = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_IN_PROGRESS);
  public static final int _REQUEST_NO_EXCEPTION = 1;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_NO_EXCEPTION = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_NO_EXCEPTION);
  public static final int _REQUEST_USER_EXCEPTION = 2;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_USER_EXCEPTION = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_USER_EXCEPTION);
  public static final int _REQUEST_SYSTEM_EXCEPTION = 3;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_SYSTEM_EXCEPTION = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_SYSTEM_EXCEPTION);
  public static final int _REQUEST_LOCATION_FORWARD = 4;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_LOCATION_FORWARD = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_LOCATION_FORWARD);
  public static final int _REQUEST_LOCATION_FORWARD_PERM = 5;
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus REQUEST_LOCATION_FORWARD_PERM = new com.gallerel.corba.IT_Binding.ServerRequestStatus(_REQUEST_LOCATION_FORWARD_PERM);
  // Returned by from_int for any value outside the known range
  public static final com.gallerel.corba.IT_Binding.ServerRequestStatus IT_ENUM_MAX = new com.gallerel.corba.IT_Binding.ServerRequestStatus(Integer.MAX_VALUE);

  public int value ()
  {
    return this.__value;
  }

  /**
   * Maps a code to its shared instance by switching on the int constants. For example, from_int(3)
   * returns REQUEST_SYSTEM_EXCEPTION, while from_int(-1) or from_int(6) fall to default and yield
   * IT_ENUM_MAX, whose value() is Integer.MAX_VALUE rather than the input.
   */
  public static com.gallerel.corba.IT_Binding.ServerRequestStatus from_int (int value)
  {
    switch (value) {
      case _REQUEST_IN_PROGRESS:
        return REQUEST_IN_PROGRESS;
      case _REQUEST_NO_EXCEPTION:
        return REQUEST_NO_EXCEPTION;
      case _REQUEST_USER_EXCEPTION:
        return REQUEST_USER_EXCEPTION;
      case _REQUEST_SYSTEM_EXCEPTION:
        return REQUEST_SYSTEM_EXCEPTION;
      case _REQUEST_LOCATION_FORWARD:
        return REQUEST_LOCATION_FORWARD;
      case _REQUEST_LOCATION_FORWARD_PERM:
        return REQUEST_LOCATION_FORWARD_PERM;
      default:
        return IT_ENUM_MAX;
    }
  }

  private ServerRequestStatus (int value)
  {
    this.__value = value;
  }

  /**
   * Goes through from_int instead of Object.clone, so the result is the same singleton and never a
   * fresh copy.
   */
  public java.lang.Object clone ()
  {
    return from_int(value());
  }
}
