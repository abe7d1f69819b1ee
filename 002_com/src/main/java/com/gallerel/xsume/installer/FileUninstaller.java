package com.gallerel.xsume.installer;

import com.gallerel.xsume.progress.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Delete;
import org.apache.tools.ant.taskdefs.Move;
import org.apache.tools.ant.types.FileSet;

/**
 * Class for uninstalling a set of files.
 */
public final class FileUninstaller {
    private static Logger log = Logger.getLogger(FileUninstaller.class);

    /**
     * Constructor for FileUninstaller.
     */
    private FileUninstaller() {
        super();
    }

    /**
     * Uninstalls the supplied files.
     */
    public static void uninstall(FileCollection fc) throws IOException {
        deleteFiles(fc);
    }

    /**
     * Deletes the supplied files.
     */
    public static void deleteFiles(Progress progress, FileCollection fc) throws IOException {

        // Delete the files and prune away any empty directories
        Progress deletePhaseProgress = new Progress();
        if (progress != null) {
            progress.addPhase(deletePhaseProgress, 0, 100);
        }

        deletePhaseProgress.setMaximum(fc.size());
        Set dirs = new HashSet();
        for (Iterator it = fc.fileIterator(); it.hasNext();) {
            File file = (File) it.next();
            // Files that do not resolve to a path strictly below baseDir are skipped, so entries
            // with ".." cannot delete outside it.
            if (!isWithin(fc.baseDir, file)) {
                log.warn("Skipping file outside of base directory: " + file);
                deletePhaseProgress.setValue(deletePhaseProgress.getValue() + 1);
                continue;
            }
            // Add the file directory to the set of dirs to roughly prune back
            // to reduce the number of queries to see if directories are empty
            dirs.add(file.getParentFile().getCanonicalPath());
            file.delete();
            deletePhaseProgress.setValue(deletePhaseProgress.getValue() + 1);
        }
        deleteDirs(dirs);
        deletePhaseProgress.setValue(deletePhaseProgress.getMaximum());
    }
    public static void deleteFiles(FileCollection fc) throws IOException {
        deleteFiles(null, fc);
    }

    /**
     * A null base means the current working directory. The trailing slash keeps "/a/bc" from
     * counting as inside "/a/b", and the length check excludes the base itself.
     */
    private static boolean isWithin(File base, File file) {
        File baseFile = (base != null) ? base : new File("");
        URI baseUri = baseFile.getAbsoluteFile().toURI().normalize();
        String basePath = baseUri.getPath();
        if (!basePath.endsWith("/")) {
            basePath = basePath + "/";
        }
        String filePath = file.getAbsoluteFile().toURI().normalize().getPath();
        return filePath.startsWith(basePath) && filePath.length() > basePath.length();
    }

    private static void deleteDirs(Set dirs) throws IOException {
        for (Iterator it = dirs.iterator(); it.hasNext();) {
            File dir = new File((String) it.next());
            deleteDir(dir);
        }
    }
    /**
     * File.delete only removes empty directories, so the upward walk stops at the first non-empty
     * one or below a filesystem root.
     */
    private static void deleteDir(File dir) {
        // If the dir is empty, delete and attempt on parent also
        log.debug("Attempting to delete directory " + dir);
        if (dir.delete()) {
            if (!Arrays.asList(File.listRoots()).contains(dir.getParentFile())) {
                deleteDir(dir.getParentFile());
            }
        }
    }

    public static void antMove(File from, File to) {
        Move move = new Move() {
            {
                project = new Project();
                project.init();
                taskType = "move";
                taskName = "move";
                target = new Target();
            }
        };

        // If both are directories, move the directory contents, otherwise move a single file
        if (from.isDirectory() && to.isDirectory()) {
            move.setTodir(to);
            FileSet fs = new FileSet();
            fs.setDir(from);
            move.addFileset(fs);
        } else {
            move.setFile(from);
            move.setTofile(to);
        }
        move.execute();
    }

    public static void delete(File file) {
        if (file != null && file.exists()) {
            log.debug("Deleting " + file);
            // The delete is tried once; a failure is logged, so the call always returns.
            try {
                antDelete(file);
            } catch (Exception ex) {
                log.warn("Could not delete " + file, ex);
            }
        }
    }

    private static void antDelete(File file) {
        Delete delete = new Delete() {
            {
                project = new Project();
                project.init();
                taskType = "delete";
                taskName = "delete";
                target = new Target();
            }
        };

        if (file.isDirectory()) {
            delete.setDir(file);
        } else {
            delete.setFile(file);
        }
        delete.execute();
    }
}
