/*
 * Lets an IllegalServiceType travel as an out or inout argument, delegating reading, writing and
 * the TypeCode to IllegalServiceTypeHelper.
 */
package org.omg.CosTrading;

public final class IllegalServiceTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public IllegalServiceType value = null;
  public IllegalServiceTypeHolder()
  {
  }
  public IllegalServiceTypeHolder(IllegalServiceType value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = IllegalServiceTypeHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return IllegalServiceTypeHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // If value is still null, the helper throws when it reads value.type.
    IllegalServiceTypeHelper.write(output, this.value);
  }
}
