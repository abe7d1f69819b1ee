/*
 * Holds a PullSupplier reference as a Streamable, with reading, writing and the type code all
 * handled by PullSupplierHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder
//

public final class PullSupplierHolder implements Streamable
{
   //
   // Instance variables
   //
   public PullSupplier value;

   //
   // Constructors
   //
   public PullSupplierHolder ()
   {
   }

   public PullSupplierHolder (PullSupplier initial)
   {
        value = initial;
   }

   public void _read (InputStream istream)
   {
        value = PullSupplierHelper.read (istream);
   }

   public TypeCode _type ()
   {
        return PullSupplierHelper.type ();
   }

   public void _write (OutputStream ostream)
   {
        // Writes whatever reference value holds, including null, with no check here.
        PullSupplierHelper.write (ostream, value);
   }

}
