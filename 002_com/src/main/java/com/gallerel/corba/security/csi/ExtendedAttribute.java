/*
 * Pair of an integer type tag and an Any value, set once in the constructor; ExtendedAttributes
 * stores these and looks them up by type.
 */
package com.gallerel.corba.security.csi;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;

public class
ExtendedAttribute extends LocalObject
{
     private Any m_any_val;
     private int m_any_type;

     public ExtendedAttribute( int any_type, Any any_val)
     {
        m_any_type = any_type;
        m_any_val = any_val;
     }

     public
     int getType()
     {  return m_any_type; }

     public Any getValue()
     { return m_any_val; }
}
