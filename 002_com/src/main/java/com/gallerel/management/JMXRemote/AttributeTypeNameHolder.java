/*
 * Wraps one AttributeTypeName in a mutable Streamable holder for out and inout parameters.
 * Reading, writing and the TypeCode are all forwarded to AttributeTypeNameHelper, so the holder
 * only owns the value field.
 */
package com.gallerel.management.JMXRemote;

public final class AttributeTypeNameHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned or filled by _read; _write with a null value fails when the helper
     * reads its code.
     */
    public com.gallerel.management.JMXRemote.AttributeTypeName value;

    public AttributeTypeNameHolder()
  {
  }

    public AttributeTypeNameHolder(com.gallerel.management.JMXRemote.AttributeTypeName value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.management.JMXRemote.AttributeTypeNameHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.management.JMXRemote.AttributeTypeNameHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.management.JMXRemote.AttributeTypeNameHelper.type();
  }

}
