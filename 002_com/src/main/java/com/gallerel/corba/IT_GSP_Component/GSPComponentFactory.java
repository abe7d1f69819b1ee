/*
 * Extends ComponentFactory with one operation returning a GSPComponent for a boolean.
 */
package com.gallerel.corba.IT_GSP_Component;

public interface GSPComponentFactory extends com.gallerel.corba.IT_IOR.ComponentFactory
{
  GSPComponent get_gsp_component (boolean secure);
} // interface GSPComponentFactory
