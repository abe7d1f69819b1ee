package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;

/**
 * Any and stream conversions for Current; read and write always throw, so Current can never cross
 * the wire.
 */
public class CurrentHelper
{

  // write Current instance to any
  public static void insert(Any a, com.gallerel.corba.IT_CosTransactions.Current that)
  {
    // The type is set before writing, and write throws MARSHAL, so a failed insert leaves the Any
    // with this typecode but no value.
    a.type(type());
    CurrentHelper.write(a.create_output_stream(), that);
  }

  // read Current instance from any
  public static com.gallerel.corba.IT_CosTransactions.Current extract(org.omg.CORBA.Any a)
  {
    // Any whose typecode differs is rejected before read is reached; a matching one still fails in
    // read with MARSHAL.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }


  /**
   * Lazily built and not synchronized; two threads racing may each build one, and the later one is
   * kept.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type()
  {
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "Current");
        return _type;
  }

  // return the ORB pseudo-object using the singleton pattern
  public static org.omg.CORBA.ORB _orb()
  {
    // Returns the singleton ORB from the no-argument init, so only typecodes can be made with it,
    // not remote calls.
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
        return "IDL:iona.com/IT_CosTransactions/Current:1.0";
  }

  // Current cannot be read from a stream
  public static com.gallerel.corba.IT_CosTransactions.Current read(org.omg.CORBA.portable.InputStream is)
  {
        // Always throws, so CurrentHolder._read and extract also fail for this type.
        throw new org.omg.CORBA.MARSHAL();
  }

  // Current cannot be written to a stream
  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_CosTransactions.Current val)
  {
        throw new org.omg.CORBA.MARSHAL();
  }

  /**
   * A local cast only; there is no remote stub to fall back on, so any object not already a
   * Current is refused.
   */
  public static Current narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
  {
        // A null reference narrows to null rather than raising BAD_PARAM.
        if (that == null)
          return null;

        if (that instanceof com.gallerel.corba.IT_CosTransactions.Current)
          return (com.gallerel.corba.IT_CosTransactions.Current)that;
        else // note that there are no stubs for Current
          throw new org.omg.CORBA.BAD_PARAM();
  }
}
