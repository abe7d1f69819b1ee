/*
 * Extends the UID and PWD selection with a third key, NEWPWD, copied under the same rules.
 */
package com.gallerel.sequelink.auth;

import java.util.Properties;

public class UID_PWD_NPWDContext extends UID_PWDContext
{
    public Properties getApplicableProperties(Properties props)
    {
        Properties uid_pwd = null;

        // Null props give null; each key is copied only when present, so input holding just UID
        // gives a one-entry set.
        if (props != null) {
            uid_pwd = new Properties();
            String e;
            if ((e = props.getProperty("UID")) != null) {
                uid_pwd.put("UID", e);
            }
            if ((e = props.getProperty("PWD")) != null) {
                uid_pwd.put("PWD", e);
            }
            if ((e = props.getProperty("NEWPWD")) != null) {
                uid_pwd.put("NEWPWD", e);
            }
        }
        return uid_pwd;
    }
}
