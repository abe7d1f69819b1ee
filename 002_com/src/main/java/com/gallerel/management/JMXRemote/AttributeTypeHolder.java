/*
 * Wraps one AttributeType in a mutable Streamable holder, the form CORBA uses for out and inout
 * parameters. _read, _write and _type all forward to AttributeTypeHelper, so the holder only owns
 * the value field.
 */
package com.gallerel.management.JMXRemote;

public final class AttributeTypeHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned or filled by _read; calling _write while it is null fails when the
     * helper asks for the discriminator.
     */
    public com.gallerel.management.JMXRemote.AttributeType value;

    public AttributeTypeHolder()
  {
  }

    public AttributeTypeHolder(com.gallerel.management.JMXRemote.AttributeType value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.management.JMXRemote.AttributeTypeHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.management.JMXRemote.AttributeTypeHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.management.JMXRemote.AttributeTypeHelper.type();
  }

}
