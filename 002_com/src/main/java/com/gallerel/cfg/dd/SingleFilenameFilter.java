package com.gallerel.cfg.dd;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A simple FilenameFilter implementation that returns true on the single name
 * passed to the constructor.
 *
 * @see java.io.FilenameFilter
 */
class SingleFilenameFilter implements FilenameFilter {
    /**
     * Creates a new SingleFilenameFilter to filter on filename filtername.
     *
     * @param filtername the filename to filter on.
     */
    public SingleFilenameFilter(String filtername) {
        targetName = filtername;
    }

    /**
     * @see java.io.FilenameFilter
     */
    public boolean accept(File dir, String name) {
        // Matching is exact and case-sensitive; the directory is ignored.
        return name.equals(targetName);
    }

    private String targetName;
}
