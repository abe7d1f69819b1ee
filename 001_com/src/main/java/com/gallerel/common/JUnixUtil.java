package com.gallerel.common;

import com.gallerel.common.filelocator.LibraryLocator;

public class JUnixUtil {
    /**
     * Return codes of su. Every failure is negative.
     */
    static final int    SUCCESS = 0;
    static final int    NOT_ROOT  = -1;
    static final int    NO_USER = -2;
    static final int    BAD_ACCOUNT = -3;
    static final int    GID = -4;
    static final int    UID = -5;

    static {
        // The native methods below need this library, which is loaded once during class
        // initialization.
        LibraryLocator libLocator
            = new LibraryLocator("junix_utils", "5");
        libLocator.load_library();
    }

    /** Change the access modes on a file, same semantics as the 
     *  chmod command.
     */
    public native int chmod (String name, int access);

    /** symlink for UNIX */
    public native int create_sym_link(String source, String destination);

    /** getgid for Unix */
    public native String getgid();

    /* Get the user id of the user */
    public native int getuid();

    /* Set the user id of the user */
    public native int setuid(String userName);

    public int su(String manageUser) {
        String curUser = System.getProperty("user.name");
        String osName = System.getProperty("os.name");
        // The native getuid call runs on every path, even when no switch follows.
        int getuid = getuid();
        // os.name must equal "windows" exactly. Being the target user already counts as success
        // with no switch.
        if (osName.equals("windows") || manageUser.equals(curUser)) {
            return SUCCESS;
        }
        if (curUser == null) {
            return NO_USER;
        } else if ((curUser.equals("root")) && (getuid == 0)) {
            return (new JUnixUtil()).setuid(manageUser);
        }
        return NOT_ROOT;          
    }
}
