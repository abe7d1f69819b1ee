/*
 * Ant task that runs the cleartool catcs command in the project base directory and stores the
 * captured config spec in a file, in a project property, or in both. A non-zero exit code fails
 * the build before either output is touched. With neither attribute set, the command still runs,
 * but its output is discarded.
 */
package com.gallerel.build.ant;

import com.gallerel.build.ant.ccutil.StringStreamHandler;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;

public class CCCatCSpec extends ClearCase {

  protected String fileName = null;
  protected String propName = null;

  /**
   *Sets the file the config spec is written to
   */
  public void setFile(String f) {
    fileName = f;
  }

  /**
   *Sets the property the config spec is stored in
   */
  public void setProperty(String p) {
    propName = p;
  }

  /**
   * Captures all output into cmdOutput and returns the exit code. Only an IOException while
   * launching the command becomes a BuildException.
   */
  public int runCaptureOutput(Commandline cmd, StringBuffer cmdOutput) {
    try {
      Project aProj = getProject();
      StringStreamHandler outputHandler = new StringStreamHandler();
      Execute exe = new Execute(outputHandler);
      exe.setAntRun (aProj);
      exe.setWorkingDirectory (aProj.getBaseDir());
      exe.setCommandline(cmd.getCommandline());
      int result = exe.execute();  
      cmdOutput.append(outputHandler.toString());
      return result;
    }catch (IOException e) {
      throw new BuildException(e, getLocation());
    }
  }


  /**
   * Does the work.
   *
   * @exception BuildException on error.
   */
  public void execute() throws BuildException {    

    Commandline commandlineDir = new Commandline();
    Project projectDir = getProject();
    int result = 0;

    // Falls back to the project base directory when no view path was given.
    if (getViewPath() == null){
       setViewPath  (projectDir.getBaseDir().getPath()); 
    }

    commandlineDir.setExecutable(getClearToolCommand());
    commandlineDir.createArgument().setValue("catcs");

    //execute command, capturing output to buffer	
    StringBuffer outBuf = new StringBuffer();
    result = runCaptureOutput(commandlineDir, outBuf);
    if (result != 0) {
      log("*** UNABLE TO CATCS: " + commandlineDir.toString());
      throw new BuildException("*** UNABLE TO CATCS: " + commandlineDir.toString(),getLocation());
    }

    if (fileName != null) {
      try {
        FileOutputStream fout = new FileOutputStream (fileName, false);
        // The bytes use the platform default encoding, and any existing file is truncated first
        // because append is false.
        fout.write (outBuf.toString().getBytes());
        fout.close();
      } catch (IOException ex) {
        throw new BuildException (ex);
      }
    }

    if (propName != null) {
      // setNewProperty leaves an already defined property unchanged, in keeping with Ant's
      // immutable properties.
      getProject().setNewProperty (propName, outBuf.toString());
    }
  }
}
