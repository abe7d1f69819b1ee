/*
 * Holds a UDPSettings for out and inout parameters and delegates _read, _write and _type to
 * UDPSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UDPSettingsHolder implements Streamable 
{
  public UDPSettings value;
  
  public UDPSettingsHolder() 
  {
  }
  
  public UDPSettingsHolder(UDPSettings val) 
  {
    value = val;
  }
  
  public void _read(InputStream is) 
  {
    // The helper's read raises MARSHAL before the assignment, so value keeps its earlier contents.
    value = UDPSettingsHelper.read(is);
  }
  
  public void _write(OutputStream os) 
  {
    UDPSettingsHelper.write(os, value);
  }
  
  public TypeCode _type() 
  {
    return UDPSettingsHelper.type();
  }
}
