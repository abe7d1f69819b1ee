package com.gallerel.sequelink.auth;

import java.util.Properties;

/**
 *
 * This class implements the HUID_HPWD MGSS Context.
 *
 * ie/ Logon using a HostUID and HostPassword
 *
 */

public class HUID_HPWDContext extends HostUIDContext {


  /*
   Constant Properties Ids
  */
  private static final String HUID = "HUID";
  private static final String HPWD = "HPWD";

  public  HUID_HPWDContext() {
    super();
  }

  /**
   * Copies only HUID and HPWD so that no other entries are sent to the server. A null input gives
   * null, not an empty set.
   */
  public Properties getApplicableProperties(Properties properties) {
    // build up a properties which just has the applicable properties
    Properties applicableProperties = null;
    if (properties != null) {
      applicableProperties = new Properties();
      // HUID
      String huid = (properties == null ? null : properties.getProperty(HUID));
      if (huid != null) {
        applicableProperties.put(HUID,huid);
      }
      // HPWD
      String hpwd = (properties == null ? null : properties.getProperty(HPWD));
      if (hpwd != null) {
        applicableProperties.put(HPWD,hpwd);
      }
    }
    return applicableProperties;
  }

  /**
   * Returns null until setAttribs has been called with properties; initSecContext then rejects the
   * logon.
   */
  public String getPassword()
    throws MGSSException
  {
    // Return the host password for the context
    //
    return (attributes == null ? null : attributes.getProperty( HPWD ));
  }

  public String getUserName()
    throws MGSSException
  {
    // Return the host user name for the context
    //
    return (attributes == null ? null : attributes.getProperty( HUID ));
  }
}
