/*
 * Declares a configuration plug-in that reports whether it is writeable and what its domain type
 * is. It also returns a root scope for a given domain, location and name.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK;

import com.gallerel.corba.IT_ConfigPDK.ConfigPlugIn;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed;

public interface ConfigRepositoryPlugIn extends ConfigPlugIn
{
  boolean is_writeable ();

  String domain_type ();

  /**
   * Fails with this package's CreateFailed, not the one in ConfigPlugInPackage.
   */
  RootConfigScope get_repository (DomainURL domain, DomainURL location, String name) throws CreateFailed;
} // interface ConfigRepositoryPlugIn
