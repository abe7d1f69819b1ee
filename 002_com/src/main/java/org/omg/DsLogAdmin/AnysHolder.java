/*
 * Holds an Any array for out or inout parameters, handing stream work and its TypeCode to
 * AnysHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of alias "Anys"
 */

public final class AnysHolder implements Streamable
{
    public Any[] value;

    public AnysHolder ()
     {
     }

     public AnysHolder (Any [] initial)
     {
       value = initial;
     }

     /**
      * Replaces the array reference with a fresh one built from the stream's count and elements.
      */
     public void _read (InputStream _in)
     {
       value = AnysHelper.read (_in);
     }

     public void _write (OutputStream _out)
     {
       AnysHelper.write (_out,value);
     }

     public TypeCode _type ()
     {
       return AnysHelper.type ();
     }
}
