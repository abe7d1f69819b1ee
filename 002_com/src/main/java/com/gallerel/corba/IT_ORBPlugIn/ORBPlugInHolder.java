/*
 * Holds an ORBPlugIn reference as a Streamable; its TypeCode works, but _read and _write reach
 * ORBPlugInHelper methods that always throw MARSHAL.
 */
package com.gallerel.corba.IT_ORBPlugIn;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ORBPlugInHolder
                        implements Streamable
{
  /**
   * Set only through the constructor or direct assignment, since _read never completes.
   */
  public ORBPlugIn value;
  public ORBPlugInHolder()
  {
  }
  public ORBPlugInHolder(ORBPlugIn init)
  {
    value = init;
  }
  public void _read(InputStream in)
  {
    value = ORBPlugInHelper.read(in);
  }
  public void _write(OutputStream out)
  {
    ORBPlugInHelper.write(out,value);
  }
  public TypeCode _type()
  {
    return ORBPlugInHelper.type();
  }
} // class ORBPlugInHolder
