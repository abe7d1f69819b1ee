/*
 * Carries a TCPListenerSettings for out and inout parameters; _read, _write and _type all call
 * TCPListenerSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TCPListenerSettingsHolder implements Streamable 
{
  public TCPListenerSettings value;
  
  /**
   * The no-argument form leaves value null until it is assigned or read.
   */
  public TCPListenerSettingsHolder() 
  {
  }
  
  public TCPListenerSettingsHolder(TCPListenerSettings val) 
  {
    value = val;
  }
  
  public void _read(InputStream is) 
  {
    value = TCPListenerSettingsHelper.read(is);
  }
  
  public void _write(OutputStream os) 
  {
    TCPListenerSettingsHelper.write(os, value);
  }
  
  public TypeCode _type() 
  {
    return TCPListenerSettingsHelper.type();
  }
}
