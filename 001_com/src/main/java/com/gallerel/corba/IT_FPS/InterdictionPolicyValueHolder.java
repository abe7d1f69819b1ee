/*
 * Streamable holder that carries an InterdictionPolicyValue for out and inout parameters; _read
 * and _write go through InterdictionPolicyValueHelper, so the value travels as one ulong and an
 * unknown incoming number arrives as IT_ENUM_MAX.
 */
package com.gallerel.corba.IT_FPS;

final public class InterdictionPolicyValueHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS.InterdictionPolicyValue value;

  public InterdictionPolicyValueHolder()
  {
  }

  public InterdictionPolicyValueHolder(com.gallerel.corba.IT_FPS.InterdictionPolicyValue initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.write( out, value );
  }
}
