/*
 * Restores a SequeLinkDataSource's driver-specific properties from a JNDI Reference, reversing
 * SequeLinkDataSource.implAddProperties. implLoadProperties casts the base data source and reads
 * each named address into the matching package-private field. A missing address makes the lookup
 * fail with a NullPointerException, which is caught so that field keeps its current value and
 * loading continues with the next name.
 */
package com.gallerel.jdbcx.sequelink;

import com.gallerel.jdbcx.slbase.BaseDataSource;
import com.gallerel.jdbcx.slbase.BaseDataSourceFactory;

import javax.naming.Reference;

/**
Factory for the SequeLink data source.
*/
public class SequeLinkDataSourceFactory extends BaseDataSourceFactory {
  //
  // Implementation of BaseDataSourceFactory
  //

  protected void implLoadProperties (Reference ref, BaseDataSource baseDs) {
    // The cast requires baseDs to be a SequeLinkDataSource; any other type throws
    // ClassCastException before any property is read.
    SequeLinkDataSource ds = (SequeLinkDataSource)baseDs;
        try {
            // Reference.get returns null when no address has this name, so getContent throws
            // NullPointerException. The empty catch leaves DBUser as it was.
            ds.DBUser = (String)ref.get("DBUser").getContent();
        } catch(NullPointerException e) {}
        try {
            ds.DBPassword = (String)ref.get("DBPassword").getContent();
        } catch(NullPointerException e) {}
        try {
            ds.HUser = (String)ref.get("HUser").getContent();
        } catch(NullPointerException e) {}
        try {
            ds.HPassword = (String)ref.get("HPassword").getContent();
        } catch(NullPointerException e) {}
        try {
            ds.newPassword = (String)ref.get("newPassword").getContent();
        } catch(NullPointerException e) {}
        try {
            ds.serverDataSource = (String)ref.get("serverDataSource").getContent();
        } catch(NullPointerException e) {}
    
        try {
            ds.networkProtocol = (String)ref.get("networkProtocol").getContent();
                   } catch(NullPointerException e) {}
           try {
            // Parses the stored decimal text, e.g. "512" to 512. Text that is not a number raises
            // NumberFormatException, which these catches do not handle, so it leaves the method.
            ds.blockFetchForUpdate = new Integer((String)ref.get("blockFetchForUpdate").getContent());
                  } catch(NullPointerException e) {}
           try {
            ds.SLKStaticCursorLongColBuffLen = new Integer((String)ref.get("SLKStaticCursorLongColBuffLen").getContent());
                  } catch(NullPointerException e) {}
           try {
            ds.cipherSuites = (String)ref.get("cipherSuites").getContent();
                 } catch(NullPointerException e) {}
           try {
            ds.certificateChecker = (String)ref.get("certificateChecker").getContent();
                 } catch(NullPointerException e) {}
           try {
            ds.IIOPObjectKey = (String)ref.get("IIOPObjectKey").getContent();
               } catch(NullPointerException e) {}
           try {
            ds.IIOPOperationTarget = (String)ref.get("IIOPOperationTarget").getContent();
             } catch(NullPointerException e) {}
           try {
            ds.ORANumber0IsNumeric = new Integer((String)ref.get("ORANumber0IsNumeric").getContent());
               } catch(NullPointerException e) {}
           try {
            ds.MSSMapLongToDecimal = new Integer((String)ref.get("MSSMapLongToDecimal").getContent());
               } catch(NullPointerException e) {}
           try {
            ds.applicationName = (String)ref.get("applicationName").getContent();
               } catch(NullPointerException e) {}
  }
}
