package org.omg.CosTrading.LinkPackage;

/**
 * Holder for an out or inout DefaultFollowTooPermissive; _read replaces value with a freshly built
 * instance.
 */
final public class DefaultFollowTooPermissiveHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value;
  public DefaultFollowTooPermissiveHolder()
    {
    }
  public DefaultFollowTooPermissiveHolder(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      value = DefaultFollowTooPermissiveHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return DefaultFollowTooPermissiveHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      // A null value throws when write reads its fields.
      DefaultFollowTooPermissiveHelper.write(_stream, value);
    }
}
