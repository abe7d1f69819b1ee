/*
 * Maps the process-event IDL enumeration onto a Java class with one shared instance per code, so
 * instances can be compared by identity.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public class ProcessEventValue implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;

  public static final int _STARTED = 0;
  public static final ProcessEventValue STARTED = new ProcessEventValue(_STARTED);
  public static final int _NOT_STARTED = 1;
  public static final ProcessEventValue NOT_STARTED = new ProcessEventValue(_NOT_STARTED);
  public static final int _DIED = 2;
  public static final ProcessEventValue DIED = new ProcessEventValue(_DIED);
  /**
   * Holds Integer.MAX_VALUE as the catch-all: from_int(5) returns IT_ENUM_MAX, whose value() is
   * 2147483647, so re-marshalling it sends that number rather than 5.
   */
  public static final ProcessEventValue IT_ENUM_MAX = new ProcessEventValue(0x7fffffff);
  public int value ()
  {
    return __value;
  }

  public static ProcessEventValue from_int (int value)
  {
    switch (value) {
    case _STARTED:
      return STARTED;
    case _NOT_STARTED:
      return NOT_STARTED;
    case _DIED:
      return DIED;
    }
    // unknown values map to IT_ENUM_MAX
    return IT_ENUM_MAX;
  }

  private ProcessEventValue (int value)
  {
    __value = value;
  }

  public java.lang.Object clone() {
      // Returns the shared constant for this code instead of a new object, which keeps identity
      // comparisons valid.
      return ProcessEventValue.from_int(__value);
  }
}
