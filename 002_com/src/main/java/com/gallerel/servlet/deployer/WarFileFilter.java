package com.gallerel.servlet.deployer;

import java.io.File;
import java.io.FileFilter;

/**
 * This class filters War files
 */
class WarFileFilter implements FileFilter
{
    public boolean accept(File f)
    {
        // Matching is by name only and is case-sensitive, so a directory ending in ".war" also
        // passes.
        return f.getName().endsWith(".war");
    }

}
