/*
 * Integer-backed enum with one shared instance per ordinal; AuthTypeHelper streams it as a ulong
 * and rebuilds it through from_int.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class AuthType implements org.omg.CORBA.portable.IDLEntity
{
  private int ___value;
  private AuthType (int value) {
    ___value = value;
  }
  public static final int _FORM = 0;
  public static final AuthType FORM = new AuthType (_FORM);
  public static final int _BASIC = 1;
  public static final AuthType BASIC = new AuthType (_BASIC);
  public static final int _DIGEST = 2;
  public static final AuthType DIGEST = new AuthType (_DIGEST);
  public static final int _CLIENT_CERT = 3;
  public static final AuthType CLIENT_CERT = new AuthType (_CLIENT_CERT);
  /**
   * Sentinel with value Integer.MAX_VALUE that from_int returns for any unrecognised ordinal.
   */
  public static final AuthType IT_ENUM_MAX = new AuthType(Integer.MAX_VALUE);
   public int value ()
     {
       return ___value;
     }
    public static AuthType from_int (int value)
    {
      switch (value) {
      case _FORM:
        return FORM;
      case _BASIC:
        return BASIC;
      case _DIGEST:
        return DIGEST;
      case _CLIENT_CERT:
        return CLIENT_CERT;
      // Example: from_int(7) gives IT_ENUM_MAX rather than throwing.
      default:
        return IT_ENUM_MAX;
      }
     }
      /**
       * Returns the shared constant for this ordinal, not a new object.
       */
      public Object clone () {
        return com.gallerel.servlet.IT_ServletPolicy.AuthType.from_int( ___value );
      }
}
