/*
 * Enum-style class for the InterdictionPolicyValue IDL enum: the constructor is private, so only
 * DISABLE, ENABLE and IT_ENUM_MAX ever exist and instances can be compared by identity; from_int
 * maps wire integers back to them.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
  public static final int _DISABLE = 0;
  public static final com.gallerel.corba.IT_FPS.InterdictionPolicyValue DISABLE = new com.gallerel.corba.IT_FPS.InterdictionPolicyValue( _DISABLE );
  public static final int _ENABLE = 1;
  public static final com.gallerel.corba.IT_FPS.InterdictionPolicyValue ENABLE = new com.gallerel.corba.IT_FPS.InterdictionPolicyValue( _ENABLE );

  // Returned by from_int for any unknown value.
  public static final com.gallerel.corba.IT_FPS.InterdictionPolicyValue IT_ENUM_MAX = new com.gallerel.corba.IT_FPS.InterdictionPolicyValue( Integer.MAX_VALUE );
  /**
   * Returns the shared instance for this value rather than a copy, e.g. ENABLE.clone() == ENABLE.
   */
  public Object clone() { return from_int( ___value ); }

  public int value() { return ___value; }

  public static com.gallerel.corba.IT_FPS.InterdictionPolicyValue from_int(int i)
  {
    switch( i )
    {
      case _DISABLE: return DISABLE;
      case _ENABLE: return ENABLE;
      // For example, from_int(5) yields IT_ENUM_MAX, whose value() is Integer.MAX_VALUE, so the
      // number 5 is lost.
      default: return IT_ENUM_MAX;
    }
  }

  private int ___value;
  private InterdictionPolicyValue( int newVal ) { this.___value = newVal; }
}
