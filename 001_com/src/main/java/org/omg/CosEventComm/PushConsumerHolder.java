/*
 * A Streamable box for a PushConsumer reference. Reading, writing and the type code all go through
 * PushConsumerHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder
//

public final class PushConsumerHolder implements Streamable
{
   //
   // Instance variables
   //
   public PushConsumer value;

   //
   // Constructors
   //
   public PushConsumerHolder ()
   {
   }

   public PushConsumerHolder (PushConsumer initial)
   {
        value = initial;
   }

   public void _read (InputStream istream)
   {
        // Reading narrows the decoded reference, so value ends up null, a local PushConsumer or a
        // stub sharing the remote delegate.
        value = PushConsumerHelper.read (istream);
   }

   public TypeCode _type ()
   {
        return PushConsumerHelper.type ();
   }

   public void _write (OutputStream ostream)
   {
        PushConsumerHelper.write (ostream, value);
   }

}
