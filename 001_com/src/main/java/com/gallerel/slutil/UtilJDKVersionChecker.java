package com.gallerel.slutil;

/**
 * Identifies whether the running JRE is version 1.2 or later, based on the
 * "java.version" system property.
 */
public class UtilJDKVersionChecker
{
    /**
     * VERS_1_2 version of the JRE which allows this area to run. (1.2 or
     * greater allowed)
     */
    private static final String VERS_1_2 = "1.2";
    /** True if the JRE is version 1.2 or later */
    private static boolean isJava2 = false;

    static
    {
        String vers = System.getProperty("java.version");
        // This is a string comparison, not a numeric one. A missing property counts as 1.2 or
        // later.
        if ((vers != null) && (VERS_1_2.compareTo(vers) > 0))
        {
            isJava2 = false;
        }
        else
        {
            isJava2 = true;
        }
    }

    /**
     * Hide the constructor so that we can not get an instance of this class.
     */
    private UtilJDKVersionChecker()
    {
    }

    /**
     * Method returns a boolean indicating if the "java.version" property on
     * this machine indicates this is a JDK 1.2 or higher JVM.
     * 
     * @return boolean "true" if the JRE Version present is greater than 1.1.x
     */
    public static boolean isJava2()
    {
        return isJava2;
    }
}
