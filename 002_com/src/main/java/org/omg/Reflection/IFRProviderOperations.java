package org.omg.Reflection;

import org.omg.CORBA.Any;

/**
 * Operations of the IDL interface IFRProvider, as the stub and skeleton carry them.
 */
public interface IFRProviderOperations {
  /**
   * Both lookups take a repository id and declare the same two exceptions.
   */
  Any omg_get_ifr_metadata(java.lang.String repID) throws FormatNotSupported,TypeNotSupported;

  java.lang.String omg_get_xml_metadata(java.lang.String repID) throws FormatNotSupported,TypeNotSupported;
}
