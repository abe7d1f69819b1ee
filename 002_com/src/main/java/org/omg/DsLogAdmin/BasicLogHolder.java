/*
 * Holds a BasicLog reference for out or inout parameters, using BasicLogHelper to read, write and
 * describe it.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class BasicLogHolder implements Streamable
{
     public BasicLog value;

     public BasicLogHolder ()
     {
     }

     public BasicLogHolder( BasicLog initial )
     {
       value = initial;
     }

     /**
      * The read goes through narrow, so value can end up null or a stub.
      */
     public void _read( org.omg.CORBA.portable.InputStream _in )
     {
       value = BasicLogHelper.read( _in );
     }

     public void _write( org.omg.CORBA.portable.OutputStream _out )
     {
       BasicLogHelper.write( _out,value );
     }

     public TypeCode _type()
     {
       return BasicLogHelper.type();
     }
}
