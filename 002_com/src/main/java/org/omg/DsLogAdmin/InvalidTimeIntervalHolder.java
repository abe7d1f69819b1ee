/*
 * Carries an InvalidTimeInterval in the public value field for out and inout parameters; reading,
 * writing and the TypeCode are all taken from InvalidTimeIntervalHelper.
 */
package org.omg.DsLogAdmin;

public final class InvalidTimeIntervalHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public InvalidTimeIntervalHolder ()
    {
    }
  public InvalidTimeIntervalHolder (InvalidTimeInterval initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Replaces value with the exception that the helper reads from the stream.
    value = InvalidTimeIntervalHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    InvalidTimeIntervalHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return InvalidTimeIntervalHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public InvalidTimeInterval value;


} // class InvalidTimeIntervalHolder
