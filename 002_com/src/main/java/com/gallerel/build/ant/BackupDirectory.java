/*
 * Ant move task that turns a directory or a file into a timestamped backup beside it, overwriting
 * any existing target. When no destination is given, the name comes from the source's
 * last-modified time: a fileset's directory becomes a sibling directory named by the stamp, and a
 * single file gets the stamp appended to its own name. Any explicit destination is left as given.
 */
package com.gallerel.build.ant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Move;
import org.apache.tools.ant.types.FileSet;

public class BackupDirectory extends Move {

  public BackupDirectory() {
    // Set in the constructor, before Ant applies attributes, so a build file can still turn
    // overwriting off.
    forceOverwrite = true;
  }

  /**
   * Does the work.
   *
   * @exception BuildException on error.
   * @throws BuildException if a problem occurs
   */
  public void execute() throws BuildException{
    // Only one fileset is accepted because its directory alone decides the backup name.
    if (filesets.size() > 1) {
      throw new BuildException("Task does not support multiple filesets.");
    }else if (filesets.size() != 0) { 
        FileSet tempFileset = (FileSet)filesets.get(0);
        if (destDir == null) {
           long date = tempFileset.getDir(getProject()).lastModified();
           Date myDate = new Date(date);
           // "HH" is the 24-hour clock, so 09:05 and 21:05 give different names, for
           // example "20240101_0905" and "20240101_2105".
           SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmm");
           String backupDirName = formatter.format(myDate);
           destDir = new File(tempFileset.getDir(getProject()).getParentFile(),
                               backupDirName);
        }
    }
    else if (file != null) {
        // The stamp is derived only when neither destDir nor destFile was set.
        if ( destDir == null && destFile == null) {
        long date = file.lastModified();
           Date myDate = new Date(date);
           SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmm");
           StringBuffer tmp = new StringBuffer();
           // For example, a file named app.log becomes app.log_ followed by its yyyyMMdd_HHmm
           // stamp, in the same parent directory.
           tmp.append(file.getName()).append("_").append(formatter.format(myDate));
           String backupFileName = tmp.toString();
           destFile = new File(file.getParentFile(), backupFileName);
        }
    }
    super.execute();
  }
}
