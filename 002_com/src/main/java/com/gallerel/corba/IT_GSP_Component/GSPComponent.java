/*
 * Declares a Component subtype whose one operation returns a boolean.
 */
package com.gallerel.corba.IT_GSP_Component;

public interface GSPComponent extends com.gallerel.corba.IT_IOR.Component
{
  boolean is_secure ();
} // interface GSPComponent
