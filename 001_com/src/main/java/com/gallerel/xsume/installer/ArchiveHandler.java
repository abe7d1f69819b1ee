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
 * Chooses tar or zip by platform, so an archive must be extracted on the same kind of platform
 * that created it.
 */
public class ArchiveHandler {
  static Logger log =
    Logger.getLogger(ArchiveHandler.class);

  /**
   * Archive all files found within a directory and store these
   * files into a newly created archive file. The new archive file
   * will based on the given arguments.
   * If we are in a UNIX flavour we will use tar to create the archive.
   * If we are in a Windows environment we will use zip to create the
   * archive.
   *
   * @param fromDir The directory to collect the files from.
   * @param storageDir The directory to save the archive in.
   * @param archiveName The name of the archive.
   */
  public static File archive(File fromDir, File storageDir, String archiveName) throws IOException{
    log.debug("Archiving file(s) from directory "+fromDir.getAbsolutePath()
              +" to an archive called "+archiveName+" in directory "+storageDir.getAbsolutePath());
    // tar or zip the files.
    File archive = null;
    // check if the storageDir exist, if not create it
    if (!storageDir.exists()) {
      // The mkdirs result is not checked; a failure shows up later when writing the archive.
      storageDir.mkdirs();
    }
    if (isUnix()) {
      // The ".tar" or ".zip" suffix is added here, so archiveName should not already carry one.
      archive = new File(storageDir, archiveName + ".tar");
      // An existing archive is removed first so the new one does not merge with old content.
      if (archive.exists()) {
        // delete it first
        archive.delete();
      }
      // unix flavour - use tar
      antTar(fromDir, archive);
    } else {
      // Windows flavour - use zip
      archive = new File(storageDir, archiveName + ".zip");
      if (archive.exists()) {
        // delete it first
        archive.delete();
      }
      antZip(fromDir, archive);
    }
    return archive;
  }

  /**
   * Extract the given archive to a target directory.
   * If we are in a UNIX flavour - use un-tar to un-pack the archive.
   * If we are in a windows environment - use unzip to un-pack the archive.
   *
   * If the target directory, do not exist this will be created.
   */
  public static void extract(File archive, File toDir) throws IOException{
    log.debug("Extracting archive "+archive.getAbsolutePath()
              +" to directory "+toDir.getAbsolutePath());

    if (!toDir.exists()) {
      toDir.mkdirs();
    }
    if (isUnix()) {
      // un-tar the archive
      antUntar(archive, toDir);
    } else {
      // un-zip the archive
      antUnzip(archive, toDir);
    }
  } 

  /**
   * Is this a UNIX flavour or not.
   * @return True if UNIX, false if not.
   */
  public static boolean isUnix() {
    // Treats any platform with a "\n" line separator as UNIX and everything else as Windows.
    return System.getProperty("line.separator").equals("\n");
  }

  public static void antZip(final File baseDir, final File zipFile) {
    // The Ant task needs a project and target set up before it runs outside a build file.
    final class Ziper extends Zip {
      public Ziper () {
        this.project = new Project();
        this.project.init();
        this.taskType = "zip";
        this.taskName = "zip";
        this.target = new Target();
      }
      
    };
    Ziper zip = new Ziper();
    zip.setBasedir(baseDir);
    zip.setDestFile(zipFile);
    zip.execute();
  }

  public static void antUnzip(final File zipFile, final File destDir) {
    log.debug("Unzipping " + zipFile + " into " + destDir);
    final class Expander extends Expand {
      public Expander () {
        this.project = new Project();
        this.project.init();
        this.taskType = "unzip";
        this.taskName = "unzip";
        this.target = new Target();
      }
      
    };
    Expander expander = new Expander();
    expander.setSrc(zipFile);
    expander.setDest(destDir);
    expander.execute();
  }

  public static void antTar(final File baseDir, final File tarFile) {
    final class Tarer extends Tar {
      public Tarer () {
        this.project = new Project();
        this.project.init();
        this.taskType = "tar";
        this.taskName = "tar";
        this.target = new Target();
      }
      
    };
    Tarer tar = new Tarer();
    tar.setBasedir(baseDir);
    tar.setDestFile(tarFile);
    tar.execute();
  
  }

  public static void antUntar(final File tarFile, final File destDir) {
    final class Untarer extends Untar {
      public Untarer() {
        this.project = new Project();
        this.project.init();
        this.taskType = "untar";
        this.taskName = "untar";
        this.target = new Target();
      }
    };
    Untarer untar = new Untarer();
    untar.setSrc(tarFile);
    untar.setDest(destDir);
    untar.execute();
  }
}
