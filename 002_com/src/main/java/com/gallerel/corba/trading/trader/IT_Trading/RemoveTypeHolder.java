package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Holder class for : RemoveType
 *
 *
 */
public final class RemoveTypeHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by a constructor or by _read().
   */
  public RemoveType value;
  /**
   * Default constructor
   */
  public RemoveTypeHolder() { }
  /**
   * Constructor with value initialisation
   * @param initial the initial value
   */
  public RemoveTypeHolder(RemoveType initial)
  {
    value = initial;
  }
  /**
   * Read from a marshalling stream
   * @param in The stream to read the value from
   */
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    // Replaces the held value with a new RemoveType decoded from the stream.
    value = RemoveTypeHelper.read(in);
  }
  /**
   * Write to a marshalling stream
   * @param out The stream to write the value on to
   */
  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    // Marshals the held value; nothing here checks that it has been set.
    RemoveTypeHelper.write(out,value);
  }
  /**
   * Get the <code>TypeCode</code> of the value associated with the <code>Streamable</code>
   * @return the TypeCode
   */
  public org.omg.CORBA.TypeCode _type()
  {
    // Shares the single cached type code built by RemoveTypeHelper.
    return RemoveTypeHelper.type();
  }
}
