/*
 * Wraps a byte array so it can be passed as an out or inout argument, handing its stream form and
 * TypeCode to OctetSeqHelper.
 */
package org.omg.CosTrading.AdminPackage;

final public class OctetSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;
  public OctetSeqHolder()
    {
    }
  public OctetSeqHolder(byte[] value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      // Replaces any earlier array with a freshly read one.
      value = OctetSeqHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return OctetSeqHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      OctetSeqHelper.write(_stream, value);
    }
}
