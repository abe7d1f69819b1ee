/*
 * CORBA Policy subtype that exposes a single boolean cacheable flag.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public abstract interface BindingConstraintsPolicy extends org.omg.CORBA.Policy
{
  boolean cacheable ();
}
