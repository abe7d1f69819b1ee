/*
 * Holder for a ServerLeaseAgent value. Streaming goes through ServerLeaseAgentHelper, whose read
 * and write throw MARSHAL, so only _type and direct use of value succeed.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServerLeaseAgentHolder implements Streamable
{
  public ServerLeaseAgent value;

  public ServerLeaseAgentHolder()
  {
  }

  public ServerLeaseAgentHolder(ServerLeaseAgent initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    value=ServerLeaseAgentHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    ServerLeaseAgentHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return ServerLeaseAgentHelper.type();
  }
}
