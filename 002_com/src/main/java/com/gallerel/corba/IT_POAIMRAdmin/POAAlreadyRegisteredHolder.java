/*
 * Holds a POAAlreadyRegistered for out and inout use, delegating all streaming and its TypeCode to
 * POAAlreadyRegisteredHelper. value may be null until set or read.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  public POAAlreadyRegistered value = null;

  public POAAlreadyRegisteredHolder()
  {
  } // ctor

  public POAAlreadyRegisteredHolder(POAAlreadyRegistered initial)
  {
    value = initial;
  } // ctor

  /**
   * Replaces value with a new exception read from the stream.
   */
  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = POAAlreadyRegisteredHelper.read(i);
  } // _read

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    POAAlreadyRegisteredHelper.write(o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type()
  {
    return POAAlreadyRegisteredHelper.type();
  } // _type

} // class POAAlreadyRegisteredHolder
