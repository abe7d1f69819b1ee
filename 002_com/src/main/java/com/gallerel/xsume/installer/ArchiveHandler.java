/*
 * Creates and extracts archives by running Ant's tar, untar, zip and unzip tasks directly from
 * Java. It uses tar on platforms whose line separator is a single newline and zip elsewhere.
 * archive and extract both create the target directory first and then hand off to one of the four
 * task helpers. Each helper sets up a standalone Ant project so that its task can run outside a
 * build file.
 */
package com.gallerel.xsume.installer;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.ant.taskdefs.Tar;
import org.apache.tools.ant.taskdefs.Untar;
import org.apache.tools.ant.taskdefs.Zip;

/**
 * Methods for creating and extracting tar or zip archives.
 */
public final class ArchiveHandler {
    static Logger log = Logger.getLogger(ArchiveHandler.class);
    /**
     * Constructor for ArchiveHandler.
     */
    private ArchiveHandler() {
        super();
    }

    /**
     * Archive a directory to a tar file on UNIX platforms, otherwise to a zip file.
     */
    public static File archive(File fromDir, File storageDir, String archiveName)
        throws IOException {
        log.debug("Archiving file(s) from directory "
            + fromDir.getAbsolutePath() + " to an archive called "
            + archiveName + " in directory " + storageDir.getAbsolutePath());
        File archive = null;

        // Make sure the storage directory exists
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // The platform decides the format, so the archive name backup in storage directory out
        // becomes out/backup.tar on such platforms and out/backup.zip otherwise; any existing file
        // with that name is deleted first.
        if (isUnix()) {
            archive = new File(storageDir, archiveName + ".tar");
            if (archive.exists()) {
                archive.delete();
            }
            antTar(fromDir, archive);
        } else {
            archive = new File(storageDir, archiveName + ".zip");
            if (archive.exists()) {
                archive.delete();
            }
            antZip(fromDir, archive);
        }
        return archive;
    }

    /**
     * Extract a tar file on UNIX platforms, otherwise a zip file, into a directory.
     */
    public static void extract(File archive, File toDir) throws IOException {
        log.debug("Extracting archive "
            + archive.getAbsolutePath() + " to directory "
            + toDir.getAbsolutePath());

        // Make sure the target directory exists
        if (!toDir.exists()) {
            toDir.mkdirs();
        }

        // The platform check decides the format, not the archive's name or extension, so an
        // archive is read as the right format only on the same kind of platform that wrote it.
        if (isUnix()) {
            antUntar(archive, toDir);
        } else {
            antUnzip(archive, toDir);
        }
    }

    public static boolean isUnix() {
        // A line separator of \n counts as UNIX; Windows uses \r\n and so selects zip.
        return System.getProperty("line.separator").equals("\n");
    }

    public static void antZip(File baseDir, File zipFile) {
        // The instance initializer fills the task's protected project, type, name and target
        // fields, which Ant normally sets when it loads a build file; the other three helpers
        // repeat this setup.
        Zip zip = new Zip() {
            {
                project = new Project();
                project.init();
                taskType = "zip";
                taskName = "zip";
                target = new Target();
            }
        };

        // Everything under baseDir goes into the archive, with paths stored relative to it.
        zip.setBasedir(baseDir);
        zip.setDestFile(zipFile);
        zip.execute();
    }

    public static void antUnzip(File zipFile, File destDir) {
        log.debug("Unzipping " + zipFile + " into " + destDir);
        Expand expander = new Expand() {
            {
                project = new Project();
                project.init();
                taskType = "unzip";
                taskName = "unzip";
                target = new Target();
            }
        };

        expander.setSrc(zipFile);
        expander.setDest(destDir);
        expander.execute();
    }

    public static void antTar(File baseDir, File tarFile) {
        Tar tar = new Tar() {
            {
                project = new Project();
                project.init();
                taskType = "tar";
                taskName = "tar";
                target = new Target();
            }
        };

        tar.setBasedir(baseDir);
        tar.setDestFile(tarFile);
        tar.execute();
    }

    public static void antUntar(File tarFile, File destDir) {
        Untar untar = new Untar() {
            {
                project = new Project();
                project.init();
                taskType = "untar";
                taskName = "untar";
                target = new Target();
            }
        };

        untar.setSrc(tarFile);
        untar.setDest(destDir);
        untar.execute();
    }

}
