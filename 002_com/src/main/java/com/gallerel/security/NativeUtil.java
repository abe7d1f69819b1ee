package com.gallerel.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Security;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Sets up the crypto layer the key stores and signing work on: the security properties file
 * named by SECURITY_PROPERTIES_FILE (java.security settings such as keystore.type) is applied
 * to the JDK's security properties.
 */
public class NativeUtil
{
    public static final String SECURITY_PROPERTIES_FILE = "security.properties.file";

    public static synchronized void initialize(Properties props)
    {
        String file = props == null ? null : props.getProperty(SECURITY_PROPERTIES_FILE);
        if (file == null || file.length() == 0)
            return;
        Properties sec = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            sec.load(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + SECURITY_PROPERTIES_FILE + " " + file + ": " + e.getMessage());
        }
        for (Enumeration e = sec.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Security.setProperty(key, sec.getProperty(key));
        }
    }
}
