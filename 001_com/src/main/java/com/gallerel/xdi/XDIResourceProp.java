package com.gallerel.xdi;

import java.io.FileInputStream;
import java.util.Properties;

/** 
 * XDIResourceProp - Properties based Skylarq resources
 *
 */
public class XDIResourceProp 
{
    public static Properties skyProp;
        
    /**
     * Initialize Skylarq resources using XDI/Resources.properties file.
     *
     * @param ResPropFile XDI/Resources.Properties
     *
     */
    public static void Initialize(String ResPropFile)
    throws Exception
    {
        // The previous properties are replaced before loading, so on a read failure skyProp holds
        // an empty or partly loaded set and the exception propagates.
        skyProp = new Properties();
        FileInputStream in = null;
        
        try {
            in = new FileInputStream(ResPropFile);
            skyProp.load(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
