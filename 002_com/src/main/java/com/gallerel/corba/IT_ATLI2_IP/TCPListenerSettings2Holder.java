/*
 * Holds a TCPListenerSettings2 for out and inout parameters, passing streaming and TypeCode
 * requests to TCPListenerSettings2Helper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TCPListenerSettings2Holder implements Streamable 
{
  public TCPListenerSettings2 value;
  
  public TCPListenerSettings2Holder() 
  {
  }
  
  public TCPListenerSettings2Holder(TCPListenerSettings2 val) 
  {
    value = val;
  }
  
  public void _read(InputStream is) 
  {
    value = TCPListenerSettings2Helper.read(is);
  }
  
  public void _write(OutputStream os) 
  {
    // Goes to the helper's write, which raises MARSHAL whatever value holds, including null.
    TCPListenerSettings2Helper.write(os, value);
  }
  
  public TypeCode _type() 
  {
    return TCPListenerSettings2Helper.type();
  }
}
