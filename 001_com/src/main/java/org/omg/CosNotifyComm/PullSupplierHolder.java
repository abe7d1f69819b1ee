package org.omg.CosNotifyComm;

/**
 * Holds a pull-supplier reference for out and inout parameters, and delegates reading, writing and
 * the type code to PullSupplierHelper.
 */
final public class PullSupplierHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosNotifyComm.PullSupplier value;
  public PullSupplierHolder ()
  {
  }
  public PullSupplierHolder (org.omg.CosNotifyComm.PullSupplier initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PullSupplierHelper.read(i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PullSupplierHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return PullSupplierHelper.type();
  }
}
