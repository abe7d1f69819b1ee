/*
 * Streamable wrapper that carries an IllegalLinkName as an out or inout value, with all stream
 * work and the TypeCode handed to IllegalLinkNameHelper.
 */
package org.omg.CosTrading.LinkPackage;

final public class IllegalLinkNameHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkPackage.IllegalLinkName value;
  public IllegalLinkNameHolder()
    {
    }
  public IllegalLinkNameHolder(org.omg.CosTrading.LinkPackage.IllegalLinkName value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      value = IllegalLinkNameHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return IllegalLinkNameHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      // Dereferences value, so value has to be set before writing.
      IllegalLinkNameHelper.write(_stream, value);
    }
}
