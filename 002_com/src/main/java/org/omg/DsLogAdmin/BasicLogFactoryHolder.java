/*
 * Carries a BasicLogFactory reference as an out or inout parameter, with stream work and its
 * TypeCode handled by BasicLogFactoryHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class BasicLogFactoryHolder implements Streamable
{
     public BasicLogFactory value;

     public BasicLogFactoryHolder ()
     {
     }

     public BasicLogFactoryHolder( BasicLogFactory initial )
     {
       value = initial;
     }

     /**
      * Reading narrows the incoming reference, so value may become a stub or null.
      */
     public void _read( org.omg.CORBA.portable.InputStream _in )
     {
       value = BasicLogFactoryHelper.read( _in );
     }

     public void _write( org.omg.CORBA.portable.OutputStream _out )
     {
       BasicLogFactoryHelper.write( _out,value );
     }

     public TypeCode _type()
     {
       return BasicLogFactoryHelper.type();
     }
}
