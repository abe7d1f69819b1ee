/*
 * Models a two-member CORBA enum as fixed instances keyed by an int code, and from_int maps a code
 * read off the wire back to its shared instance.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ReplaceableObjectType implements org.omg.CORBA.portable.IDLEntity
{
  public static final int _PrincipalAuthenticator = 0;
  public static final com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType PrincipalAuthenticator = new com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType (_PrincipalAuthenticator);
  public static final int _AllObjects = 1;
  public static final com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType AllObjects = new com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType (_AllObjects);
  public static final com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType IT_ENUM_MAX = new com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType (0x7fffffff);

  public static com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType from_int (int value)
  {
    switch (value) {
    case 0:
      return PrincipalAuthenticator;
    case 1:
      return AllObjects;
    // Any code other than 0 or 1, for example 7 or -1, yields the IT_ENUM_MAX instance whose
    // value() is 0x7fffffff, so from_int never returns null.
    default:
      return IT_ENUM_MAX;
    }
  }

  public int value ()
  {
    return __value;
  }

  private int __value;
  /**
   * Private, so the three static constants are the only instances and can be compared with ==.
   */
  private ReplaceableObjectType (int value)
  {
    __value = value;
  }

/**
 * Returns the shared constant for this code rather than building a new object.
 */
public java.lang.Object clone()
{
	return from_int (__value);
}
}
