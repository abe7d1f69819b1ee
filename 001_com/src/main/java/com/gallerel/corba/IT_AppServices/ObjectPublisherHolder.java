/*
 * Holder for passing an ObjectPublisher reference as an out or inout parameter. _read and _write
 * delegate to ObjectPublisherHelper, whose read and write throw MARSHAL, so streaming this holder
 * fails.
 */
package com.gallerel.corba.IT_AppServices;

public final class ObjectPublisherHolder implements org.omg.CORBA.portable.Streamable
{
  public ObjectPublisher value;
  public ObjectPublisherHolder()
  {
  }

  public ObjectPublisherHolder(final ObjectPublisher initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = ObjectPublisherHelper.read(in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return ObjectPublisherHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    ObjectPublisherHelper.write(out,value);
  }
}
