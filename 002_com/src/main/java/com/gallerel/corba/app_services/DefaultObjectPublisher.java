/*
 * Prints a name and the ORB's stringified object reference to standard output as "name =
 * reference"; any exception is discarded, so the caller sees no failure.
 */
package com.gallerel.corba.app_services;

import com.gallerel.corba.IT_AppServices.ObjectPublisher;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class DefaultObjectPublisher
 extends LocalObject implements ObjectPublisher  {
  public DefaultObjectPublisher (ORB orb)
  {
    m_orb = orb;
  }

  public void
  publish (String object_name, org.omg.CORBA.Object obj) 
  {
    try {
      System.out.println (object_name + " = " + m_orb.object_to_string (obj));
    } catch (Exception e) {
    }
  } 

  private ORB m_orb;
};
