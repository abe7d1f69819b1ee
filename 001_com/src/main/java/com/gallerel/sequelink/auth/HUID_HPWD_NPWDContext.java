package com.gallerel.sequelink.auth;

import java.util.Properties;

/**
 *
 * This class implements the HUID_HPWD_NPWD MGSS Context.
 *
 * ie/ Logon using a HostUID and HostPassword. After that, change the password
 * to NewPassword provided by the client.
 *
 */

public class HUID_HPWD_NPWDContext extends HUID_HPWDContext {

  public HUID_HPWD_NPWDContext() {
    super();
  }

  /**
   * Adds NEWPWD to the host pair so the server can change the password after logon.
   */
  public Properties getApplicableProperties(Properties properties) {
    // build up a properties which just has the applicable properties
    Properties applicableProperties = null;
    if (properties != null) {
      applicableProperties = new Properties();
      // HUID
      String huid = (properties == null ? null : properties.getProperty(HostUIDProvider.HUID));
      if (huid != null) {
        applicableProperties.put(HostUIDProvider.HUID,huid);
      }
      // HPWD
      String hpwd = (properties == null ? null : properties.getProperty(HostUIDProvider.HPWD));
      if (hpwd != null) {
        applicableProperties.put(HostUIDProvider.HPWD,hpwd);
      }
      // NEWPWD
      String npwd = (properties == null ? null : properties.getProperty(HostUIDProvider.NEWPWD));
      if (npwd != null) {
        applicableProperties.put(HostUIDProvider.NEWPWD,npwd);
      }
    }
    return applicableProperties;
  }
}
