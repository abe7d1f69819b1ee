package com.elvinex.jpkiplus;

/**
 * Toolkit for basic PKI support.
 *
 * <p>
 * This class does not really do anything, except provide some utility
 * functions for applications (called straight or via the command-line).
 * The only real useful thing is 'getRelease()', which returns the
 * current revision of KeyTools.
 *
 */
public class JPKIPLUS {

    // STATIC METHODS **********************************************


    /**
     * Retrieve the canonical name of KeyTools.
     *
     * @return the name
     */
    public static String getName () {
        return "KeyTools";
    }

    /**
     * Retrieve the release string for KeyTools.
     *
     * @return the release string
     */
    public static String getRelease () {
        // This builds "KeyTools Release v" followed by the version string.
        return new StringBuffer("KeyTools Release v")
            .append(getVersion())
            .toString();
    }

    /**
     * Retrieve the version string for KeyTools.
     *
     * @return the version string
     */
    public static String getVersion () {
        return "5.2.2.5a";
    }

    /**
     *
     * Prints the name, version and release
     */
    public static void main(String [] args)
    {
        // The version appears twice in the output, once alone and once inside the release string.
        System.out.println(new StringBuffer(getName()).append(" ").append(getVersion()).append("/").append(getRelease()).toString());
    }


}
