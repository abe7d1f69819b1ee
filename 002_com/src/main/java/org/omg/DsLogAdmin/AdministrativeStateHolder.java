/*
 * Carries an AdministrativeState as a mutable out or inout parameter, delegating stream reads,
 * writes and its TypeCode to AdministrativeStateHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of enum "AdministrativeState"
 */

public final class AdministrativeStateHolder implements Streamable
{
     /**
      * Null until a constructor or _read sets it.
      */
     public AdministrativeState value;

     public AdministrativeStateHolder ()
     {
     }

     public AdministrativeStateHolder (AdministrativeState initial)
     {
       value = initial;
     }

     /**
      * Replaces value with whatever the stream holds; an unknown wire integer leaves IT_ENUM_MAX
      * here.
      */
     public void _read (InputStream _in)
     {
       value = AdministrativeStateHelper.read (_in);
     }

     public void _write (OutputStream _out)
     {
       AdministrativeStateHelper.write (_out,value);
     }

     public TypeCode _type ()
     {
       return AdministrativeStateHelper.type ();
     }
  }
