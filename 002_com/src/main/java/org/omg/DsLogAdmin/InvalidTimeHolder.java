/*
 * Holder that lets an InvalidTime be passed as an out or inout argument through its public value
 * field; each Streamable method delegates to InvalidTimeHelper.
 */
package org.omg.DsLogAdmin;

public final class InvalidTimeHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public InvalidTimeHolder ()
    {
    }
  public InvalidTimeHolder (InvalidTime initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Overwrites value with a new exception built by the helper from the stream.
    value = InvalidTimeHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    InvalidTimeHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return InvalidTimeHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public InvalidTime value;


} // class InvalidTimeHolder
