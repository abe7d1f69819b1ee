/*
 * Reads the OS name and architecture system properties once, when the class loads, and exposes
 * platform tests and the executable and shell-script file suffixes derived from them.
 */
package com.gallerel.cfg.configure.common;

public class PlatformInfo
{
    private static final String OS = System.getProperty("os.name");
    private static final boolean IS_WINDOWS = OS.startsWith("Windows");

    private static final String OS_ARCH = System.getProperty("os.arch");
    /**
     * Only an exact, case-insensitive "amd64" counts as 64-bit, so any other architecture string
     * makes isWindows64Bit return false.
     */
    private static final boolean IS_64Bit = OS_ARCH.equalsIgnoreCase("amd64");

    private static String EXE_SFX;
    private static String SHELL_SFX;

    /**
     * Windows gets ".exe" and ".bat"; every other OS gets empty suffixes, so callers can append
     * them without checking the platform.
     */
    static
    {
        if (IS_WINDOWS)
        {
            EXE_SFX = ".exe";
            SHELL_SFX = ".bat";
        }
        else
        {
            EXE_SFX = "";
            SHELL_SFX = "";
        }
    }

    public static boolean isWindows()
    {
        return IS_WINDOWS;
    }

    public static boolean isWindows64Bit()
    {
        return (IS_WINDOWS && IS_64Bit);
    }

    public static String shellSuffix()
    {
        return SHELL_SFX;
    }

    public static String exeSuffix()
    {
        return EXE_SFX;
    }

    public static String os()
    {
        return OS;
    }

    public static boolean isIrix()
    {
        return OS.startsWith("IRIX");
    }
}
