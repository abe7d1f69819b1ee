package com.gallerel.corba.app_services;

import com.gallerel.corba.IT_AppServices.ObjectPublisher;

import java.io.FileWriter;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Publishes "name = reference" to a file, replacing any earlier content.
 */
public class FileObjectPublisher 
 extends LocalObject implements ObjectPublisher {
  public FileObjectPublisher (
    ORB orb,
    String file_name
  )
  {
    m_orb = orb;
    m_file_name = file_name;
  }

  public void
  publish (String object_name, org.omg.CORBA.Object obj) 
  {
    // Any failure to open, stringify or write is reported to the caller; on such a failure the
    // file may not be written or closed.
    try {
      // Opening without append mode truncates the file on each call, so only the last published
      // object remains.
      FileWriter f = new FileWriter (m_file_name);
      f.write (
	object_name + 
	" = " +
	m_orb.object_to_string (obj)
      );
      f.close ();
    } catch (Exception e) {
      throw new RuntimeException ("Could not publish " + object_name + " to " + m_file_name, e);
    }
  }

  private ORB m_orb;
  private String m_file_name;
};
