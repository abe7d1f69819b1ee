/*
 * Wraps a Disconnected value as a Streamable, passing reading, writing and the type-code lookup
 * through to DisconnectedHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder
//

public final class DisconnectedHolder implements Streamable
{
   //
   // Instance variables
   //
   public Disconnected value;

   //
   // Constructors
   //
   public DisconnectedHolder ()
   {
   }

   public DisconnectedHolder (Disconnected initial)
   {
        value = initial;
   }

   public void _read (InputStream istream)
   {
        // Replaces value with a new exception built from the stream, and the previous value is
        // dropped.
        value = DisconnectedHelper.read (istream);
   }

   public TypeCode _type ()
   {
        return DisconnectedHelper.type ();
   }

   public void _write (OutputStream ostream)
   {
        DisconnectedHelper.write (ostream, value);
   }

}
