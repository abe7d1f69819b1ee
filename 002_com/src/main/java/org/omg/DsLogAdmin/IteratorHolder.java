/*
 * Holder for an Iterator object reference, used for out and inout arguments; the reference is
 * marshalled by IteratorHelper.
 */
package org.omg.DsLogAdmin;

public final class IteratorHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public IteratorHolder ()
    {
    }
  public IteratorHolder (Iterator initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // IteratorHelper.read narrows the reference, so the result can be null, and a reference that
    // is not an Iterator raises BAD_PARAM.
    value = IteratorHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    IteratorHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return IteratorHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public Iterator value;


} // class IteratorHolder
