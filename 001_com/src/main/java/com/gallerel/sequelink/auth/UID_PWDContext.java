/*
 * Copies the UID and PWD entries from a property set into a new one, and reads the same two keys
 * back from the inherited attributes, giving null when no attributes are set.
 */
package com.gallerel.sequelink.auth;

import java.util.Properties;

public class UID_PWDContext extends HostUIDContext
{
    private static final String UID = "UID";
    private static final String PWD = "PWD";

    public Properties getApplicableProperties(Properties props)
    {
        Properties uid_pwd = null;

        // Null input yields null; a key absent from props is left out, because Properties rejects
        // null values on put.
        if (props != null) {
            uid_pwd = new Properties();
            String p;
            if ((p = props.getProperty(UID)) != null) {
                uid_pwd.put(UID, p);
            }
            if ((p = props.getProperty(PWD)) != null) {
                uid_pwd.put(PWD, p);
            }
        }
        return uid_pwd;
    }

    public String getPassword() throws MGSSException
    {
        return attributes == null ? null : attributes.getProperty(PWD);
    }

    public String getUserName() throws MGSSException
    {
        return attributes == null ? null : attributes.getProperty(UID);
    }
}
