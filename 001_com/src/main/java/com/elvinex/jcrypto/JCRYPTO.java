package com.elvinex.jcrypto;

/**
 * Information about the JCRYPTO software.
 *
 * The name using getName(), the version using getVersion() and the
 * string with name and version using getRelease().
 *
 * main() prints name, version and release on a single line.
*/
public class JCRYPTO { 
    public static String getBuildLabel()
    { 
       return "@KEYTOOLS_J_P_REL_05.02.00.07";
    }

    /**
      * getName() - what does it say on the tin? 
     *
     * @return  Name of JCRYPTO
     */
    public static String getName()
    { 
        return "KeyTools Crypto";
    }


    /**
      * getRelease() - return the name and version
     *
     * @return  Full JCRYPTO name
     */
    public static String getRelease()
    { 
        // The release text is built from getVersion(), so changing the version string also changes
        // this text.
        return "KeyTools Crypto v" + getVersion();
    } // getRelease


    /**
      * getVersion() - return the version number
     *
     * @return  Version of JCRYPTO
     */
    public static String getVersion()
    { 
        return "5.2";
    }


    /**
      * Print Release-Information about JCRYPTO.
     */
    public static void main(String[] args)
    { 
        // The version is printed twice: once after the name, and again inside the release text
        // after the slash.
        System.out.println(getName() + " " + getVersion() + "/" +
                              getRelease());
    } // main

} // end of class
