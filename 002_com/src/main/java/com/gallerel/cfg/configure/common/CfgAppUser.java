package com.gallerel.cfg.configure.common;

import java.lang.reflect.Method;

/**
 * Provides a wrapper class for detecting root or administrator access.
 */
public class CfgAppUser
{
    /**
     * Determines whether the current user has root or administrator access.
     * 
     * @return <code>true</code> if the user has root or administrator rights
     */
    public static boolean hasRootAccess()
    {
        // Windows always counts as administrator, without any check.
        if (PlatformInfo.isWindows())
        {
            // --- Windows users are always treated as having administrator
            //     access.
            return true;
        }
        
        // JUnixUtil is looked up by reflection, so the class need not be present. A missing class,
        // missing method or failed call all count as no root access.
        try
        {
            // --- If the JUnixUtil class is not present, or the lookup
            //     fails in any way, root access is assumed to be absent.
            Class unixUtilClass = Class.forName("com.gallerel.common.JUnixUtil");
            
            // --- Query the current user ID and check it against the
            //     root user ID of zero.
            Method getuid = unixUtilClass.getDeclaredMethod("getuid");
            Object invoker = unixUtilClass.newInstance();
            // Root is user ID 0.
            return ((Integer)getuid.invoke(invoker)).intValue() == 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
