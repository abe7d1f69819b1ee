/*
 * Streamable wrapper that lets an InterdictionPolicy be passed as an out or inout parameter;
 * _read, _write and _type all delegate to InterdictionPolicyHelper, so reading or writing through
 * this holder throws MARSHAL just as the helper does.
 */
package com.gallerel.corba.IT_FPS;

final public class InterdictionPolicyHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS.InterdictionPolicy value;

  public InterdictionPolicyHolder()
  {
  }

  public InterdictionPolicyHolder(com.gallerel.corba.IT_FPS.InterdictionPolicy initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.write( out, value );
  }
}
