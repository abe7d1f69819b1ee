/*
 * Wraps an InvalidThreshold in the public value field so it can travel as an out or inout
 * argument; _read, _write and _type each hand off to InvalidThresholdHelper.
 */
package org.omg.DsLogAdmin;

public final class InvalidThresholdHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public InvalidThresholdHolder ()
    {
    }
  public InvalidThresholdHolder (InvalidThreshold initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Discards any previous value and stores a newly built exception read from the stream.
    value = InvalidThresholdHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    InvalidThresholdHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return InvalidThresholdHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public InvalidThreshold value;


} // class InvalidThresholdHolder
