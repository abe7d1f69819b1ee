package com.gallerel.util.corba.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing directories and the files with one
 * extension (compared without case).
 */
public class FileChooserFilter extends FileFilter {

    private final String description;
    private final String extension;

    public FileChooserFilter(String description, String extension) {
        this.description = description;
        // Lowercased once here so accept compares lower with lower: extension "IOR" matches
        // "a.Ior".
        this.extension = extension.toLowerCase();
    }

    public boolean accept(File f) {
        // Directories are always shown so the user can move into them.
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
    }

    public String getDescription() {
        return description;
    }
}
