package com.gallerel.servlet.deployer;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories only: each directory of the deployment folder is an
 * unpacked web application.
 */
public class DirectoryFileFilter implements FileFilter {

    public boolean accept(File file) {
        // isDirectory is false for missing paths and plain files, so packed archives are skipped.
        return file.isDirectory();
    }
}
