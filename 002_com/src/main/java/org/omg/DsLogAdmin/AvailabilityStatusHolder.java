/*
 * Wraps an AvailabilityStatus for out or inout parameters, delegating reads, writes and the
 * TypeCode to AvailabilityStatusHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of struct "AvailabilityStatus"
 */

public final class AvailabilityStatusHolder implements Streamable
{
      public AvailabilityStatus value;

     public AvailabilityStatusHolder ()
     {
     }

     public AvailabilityStatusHolder (AvailabilityStatus initial)
     {
       value = initial;
     }

     /**
      * Builds a new struct from the stream rather than filling the existing one, so earlier
      * references to value keep their old flags.
      */
     public void _read (InputStream _in)
     {
       value = AvailabilityStatusHelper.read (_in);
     }

     public void _write (OutputStream _out)
     {
       AvailabilityStatusHelper.write (_out,value);
     }

     public TypeCode _type ()
     {
       return AvailabilityStatusHelper.type ();
     }
}
