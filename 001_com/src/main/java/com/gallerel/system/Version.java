/*
 * Holds a major.minor version pair, parsed from text or given directly, and prints it back as
 * major.minor.
 */
package com.gallerel.system;

import java.io.Serializable;

public class Version implements Serializable
{
    int _major;
    int _minor;

    /**
     * Parse failures are swallowed and leave zeros: "1.2" gives 1.2, "" or "3" gives 0.0, "1.x"
     * gives 1.0 because major is set first, and "2.3.4" gives 2.0.
     */
    public Version(String version)
    {
        if (version == null || version.equals("")) return;

        // Split the major and minor components of the version.

        int index = version.indexOf('.');

        if (index == -1) return;

        try
        {
            _major = Integer.parseInt(version.substring(0, index));

            _minor = Integer.parseInt(version.substring(index + 1));
        }

        catch (NumberFormatException exception)
        {
        }
    }

    public Version(int major, int minor)
    {
        _major = major;

        _minor = minor;
    }

    public int getMajor()
    {
        return _major;
    }

    public int getMinor()
    {
        return _minor;
    }

    public String toString()
    {
        return (new StringBuffer())
            .append(_major)
            .append(".")
            .append(_minor)
            .toString();
    }
}
