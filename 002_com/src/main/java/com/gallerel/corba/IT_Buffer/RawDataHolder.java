package com.gallerel.corba.IT_Buffer;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RawDataHolder
                        implements Streamable
{
  public RawData value;
  public RawDataHolder()
  {
  }
  public RawDataHolder(RawData init)
  {
    value = init;
  }
  /**
   * Both _read and _write go through RawDataHelper, so both always throw MARSHAL; only value is
   * usable.
   */
  public void _read(InputStream in)
  {
    value = RawDataHelper.read(in);
  }
  public void _write(OutputStream out)
  {
    RawDataHelper.write(out,value);
  }
  public TypeCode _type()
  {
    return RawDataHelper.type();
  }
} // class RawDataHolder
