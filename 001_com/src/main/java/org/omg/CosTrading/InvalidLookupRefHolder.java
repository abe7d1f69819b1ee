/*
 * Carries an InvalidLookupRef as an out or inout argument, delegating all streaming and type
 * queries to InvalidLookupRefHelper.
 */
package org.omg.CosTrading;

public final class InvalidLookupRefHolder implements org.omg.CORBA.portable.Streamable
{
  public InvalidLookupRef value = null;
  public InvalidLookupRefHolder()
  {
  }
  public InvalidLookupRefHolder(InvalidLookupRef value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = InvalidLookupRefHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return InvalidLookupRefHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value throws here, because the helper reads value.target.
    InvalidLookupRefHelper.write(output, this.value);
  }
}
