package com.gallerel.xsume.installer;

import com.gallerel.xsume.progress.Progress;

import java.io.File;
import java.io.IOException;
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

public class FileUninstaller{
  private static Logger log =Logger.getLogger(FileUninstaller.class);

  public static void uninstall(FileCollection fc)
    throws IOException {
  // loop through all the files of that collection and just delete them.

    deleteFiles(fc);

  }

  public static void deleteFiles(Progress progress, FileCollection fc)
    throws IOException {
    Progress deletePhaseProgress = new Progress();
    // need to know which progress we will report to
    if(progress != null){
      // The delete phase fills the whole 0 to 100 range of the caller's progress.
      progress.addPhase(deletePhaseProgress, 0, 100);
    }
    // set the maximum value
    deletePhaseProgress.setMaximum(fc.size());
    Set dirs = new HashSet();
    Iterator it = fc.fileIterator();
    while (it.hasNext()) {
      File file = (File) it.next();
      // Files whose canonical path leaves baseDir, for example through "..", are skipped.
      if (isInside(fc.baseDir, file)) {
        // Parent directories are gathered so empty ones can be removed after all files are gone.
        dirs.add(file.getParentFile().getCanonicalPath());
        file.delete();
      } else {
        log.warn("Not deleting " + file + " as it is outside of " + fc.baseDir);
      }
      deletePhaseProgress.setValue(deletePhaseProgress.getValue()+1);
    }
    deleteDirs(dirs);
    deletePhaseProgress.setValue(deletePhaseProgress.getMaximum());
  }

  public static void deleteFiles(FileCollection fc)
    throws IOException {
    deleteFiles(null, fc);
  }

  private static boolean isInside(File base, File file) throws IOException {
    // A null base means the current working directory.
    String basePath = (base != null ? base : new File("")).getCanonicalPath();
    if (!basePath.endsWith(File.separator)) {
      // The trailing separator stops "/a/bc" from counting as inside "/a/b".
      basePath = basePath + File.separator;
    }
    return file.getCanonicalPath().startsWith(basePath);
  }

  private static void deleteDirs(Set dirs)
    throws IOException {
    Iterator it = dirs.iterator();
    while (it.hasNext()) {
      File dir = new File((String) it.next());
      deleteDir(dir);
    }
  }

  private static void deleteDir(File dir) {
    log.debug("Attempting to delete directory "+ dir);
    // delete fails on non-empty directories, so the climb stops at the first one still in use.
    if( dir.delete()){  // returns true is the dir was deleted
      // Stops before a filesystem root so the upward walk never tries to remove it.
      if(!Arrays.asList(File.listRoots()).contains(dir.getParentFile())) { // as long as we do not hit the root directory
        deleteDir(dir.getParentFile());
      }
    }
  }


  public static void antMove(File from, File to) {
    final class Mover extends Move {
      public Mover () {
        this.project = new Project();
        this.project.init();
        this.taskType = "move";
        this.taskName = "move";
        this.target = new Target();
      }
      
    };
    Mover move = new Mover();
    // If both are existing directories, move the contents of the
    // source directory into the target directory using a fileset;
    // otherwise move a single file.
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
    // Attempt the delete once; a failure is logged and the caller
    // continues.
    if (file != null && file.exists()) {
      log.debug("Deleting "+file);
      try {
        antDelete(file);
      } catch (Exception ex) {
        log.warn("Could not delete " + file, ex);
      }
    }
  }

  private static void antDelete(File file) {
    final class Deleter extends Delete {
      public Deleter () {
        this.project = new Project();
        this.project.init();
        this.taskType = "delete";
        this.taskName = "delete";
        this.target = new Target();
      }
    } 
    Deleter delete = new Deleter();
    // A directory is removed with its contents; otherwise only the single file is deleted.
    if (file.isDirectory()) {
      delete.setDir(file);
    } else {
      delete.setFile(file);
    }
    delete.execute();
  }
}
