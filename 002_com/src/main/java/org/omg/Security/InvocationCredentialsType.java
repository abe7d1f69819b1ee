package org.omg.Security;

/**
 * IDL enum InvocationCredentialsType { SecOwnCredentials, SecReceivedCredentials,
 * SecTargetCredentials }.
 */
public final class InvocationCredentialsType implements org.omg.CORBA.portable.IDLEntity {
  private int __value;
  /**
   * Must equal the number of constants, because from_int bounds-checks against it.
   */
  private static int __size = 3;
  /**
   * __array must stay declared above the constants: each constructor stores into it, and static
   * fields initialise in source order.
   */
  private static org.omg.Security.InvocationCredentialsType[] __array = new org.omg.Security.InvocationCredentialsType[__size];

  public static final int _SecOwnCredentials = 0;
  public static final org.omg.Security.InvocationCredentialsType SecOwnCredentials = new org.omg.Security.InvocationCredentialsType(_SecOwnCredentials);
  public static final int _SecReceivedCredentials = 1;
  public static final org.omg.Security.InvocationCredentialsType SecReceivedCredentials = new org.omg.Security.InvocationCredentialsType(_SecReceivedCredentials);
  public static final int _SecTargetCredentials = 2;
  public static final org.omg.Security.InvocationCredentialsType SecTargetCredentials = new org.omg.Security.InvocationCredentialsType(_SecTargetCredentials);

  public int value() {
    return __value;
  }

  public static org.omg.Security.InvocationCredentialsType from_int(int value) {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  public String toString() {
    switch (__value) {
      case _SecOwnCredentials: return "SecOwnCredentials";
      case _SecReceivedCredentials: return "SecReceivedCredentials";
      // Any value other than 0 and 1 prints as SecTargetCredentials.
      default: return "SecTargetCredentials";
    }
  }

  protected InvocationCredentialsType(int value) {
    __value = value;
    __array[__value] = this;
  }

  /**
   * Replaces a deserialised copy with the shared constant, so == comparisons hold.
   */
  java.lang.Object readResolve() throws java.io.ObjectStreamException {
    return from_int(value());
  }
}
