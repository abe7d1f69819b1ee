/*
 * Base for typed variable descriptors, each holding an id, a type code, a length and the value
 * object read from an SSP stream. Subclasses set type, id and length through the three-argument
 * constructor and override readObjectFrom to fill the value, which getInfo then returns.
 * writeObjectOn sends only id, type and length, never the value.
 */
package com.gallerel.sequelink.describe;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

public abstract class VariableDescriptor
    implements Cloneable
{

   //--------------------------------------------------------------------------
   // Class fields
   //--------------------------------------------------------------------------
   protected int id;
   protected int length;
   protected Object object;
   private int type;


   //--------------------------------------------------------------------------
   //  Constructors, Finalizers, Initializers
   //--------------------------------------------------------------------------
   protected VariableDescriptor()
   {
   }

   protected VariableDescriptor(int t, int i, int l)
   {
      type = t;
      id = i;
      length = l;
   }

   /*  CLONE
   %  -------------------------------------------------------------------------
   %
   %  Clone this object.
   %  A cloned object's field variables refer to other objects
   %  rather than copies of those objects.
   %
   %-------------------------------------------------------------------------*/
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }


   /*  PUBLIC METHODS
   %  -------------------------------------------------------------------------
   %-------------------------------------------------------------------------*/
   public final Object getInfo()
   {
      // Null until a subclass's readObjectFrom has run; the no-argument constructor also leaves
      // id, length and type at 0.
      return object;
   }

   public void readObjectFrom(SspInputStream stream)
       throws IOException, UtilException
   {
       // Subclasses must override this; the base type has no way to decode a value, so reading
       // through it always fails.
       throw new IOException();
   }

   public void writeObjectOn(SspOutputStream stream)
       throws IOException
    {
       // The order on the stream is id, then type as an enum, then length.
       stream.writeSSPInt32(id);
       stream.writeSSPEnum(type);
       stream.writeSSPInt32(length);
   }
}
