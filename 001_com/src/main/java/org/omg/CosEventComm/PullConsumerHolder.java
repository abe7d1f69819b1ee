/*
 * Carries a PullConsumer reference as a Streamable, passing reading, writing and the type code
 * through to PullConsumerHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder
//

public final class PullConsumerHolder implements Streamable
{
   //
   // Instance variables
   //
   public PullConsumer value;

   //
   // Constructors
   //
   public PullConsumerHolder ()
   {
   }

   public PullConsumerHolder (PullConsumer initial)
   {
        value = initial;
   }

   public void _read (InputStream istream)
   {
        // The reference read from the stream is narrowed, so a null reference leaves value null
        // and a mismatched one throws BAD_PARAM.
        value = PullConsumerHelper.read (istream);
   }

   public TypeCode _type ()
   {
        return PullConsumerHelper.type ();
   }

   public void _write (OutputStream ostream)
   {
        PullConsumerHelper.write (ostream, value);
   }

}
