/*
 * Streamable wrapper that passes a LimitingFollowTooPermissive as an out or inout value; its
 * stream form and TypeCode come from LimitingFollowTooPermissiveHelper.
 */
package org.omg.CosTrading.LinkPackage;

final public class LimitingFollowTooPermissiveHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value;
  public LimitingFollowTooPermissiveHolder()
    {
    }
  public LimitingFollowTooPermissiveHolder(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      // Replaces value with a new exception object built from the stream.
      value = LimitingFollowTooPermissiveHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return LimitingFollowTooPermissiveHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      // value must be non-null, since the helper reads both of its fields.
      LimitingFollowTooPermissiveHelper.write(_stream, value);
    }
}
