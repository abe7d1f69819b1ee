/*
 * Wraps a TCPConnectionSettings in a mutable holder for out and inout parameters, with its
 * streaming and TypeCode passed on to TCPConnectionSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TCPConnectionSettingsHolder implements Streamable 
{
  public TCPConnectionSettings value;
  
  public TCPConnectionSettingsHolder() 
  {
  }
  
  public TCPConnectionSettingsHolder(TCPConnectionSettings val) 
  {
    value = val;
  }
  
  public void _read(InputStream is) 
  {
    // The helper's read raises MARSHAL before the assignment, so value is left unchanged.
    value = TCPConnectionSettingsHelper.read(is);
  }
  
  public void _write(OutputStream os) 
  {
    TCPConnectionSettingsHelper.write(os, value);
  }
  
  public TypeCode _type() 
  {
    return TCPConnectionSettingsHelper.type();
  }
}
