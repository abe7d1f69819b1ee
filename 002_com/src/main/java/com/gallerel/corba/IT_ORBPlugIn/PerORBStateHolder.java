/*
 * Streamable holder for a PerORBState reference; _type reports the helper's TypeCode, while _read
 * and _write throw MARSHAL through the helper.
 */
package com.gallerel.corba.IT_ORBPlugIn;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PerORBStateHolder
                        implements Streamable
{
  /**
   * Null after the no-argument constructor; only the other constructor or direct assignment fills
   * it.
   */
  public PerORBState value;
  public PerORBStateHolder()
  {
  }
  public PerORBStateHolder(PerORBState init)
  {
    value = init;
  }
  public void _read(InputStream in)
  {
    value = PerORBStateHelper.read(in);
  }
  public void _write(OutputStream out)
  {
    PerORBStateHelper.write(out,value);
  }
  public TypeCode _type()
  {
    return PerORBStateHelper.type();
  }
} // class PerORBStateHolder
