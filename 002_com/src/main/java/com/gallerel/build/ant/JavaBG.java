/*
 * Runs a Java command either the usual way or, when background mode is on (the default), through
 * ExecuteBG under a required process name. The overridden setters copy the output file and working
 * directory into local fields, because the background path builds its own ExecuteBG and needs both
 * values. Output goes to the Ant log, or to the output file if one is set.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.taskdefs.Java;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.LogStreamHandler;
import org.apache.tools.ant.taskdefs.PumpStreamHandler;
import org.apache.tools.ant.types.CommandlineJava;

/**
 * This subclass of Java
 * allows the spawning of background processes
 * based on the ExecuteBG class.
 */

public class JavaBG
extends Java {

  protected String procName;
  /**
   * Defaults to true, so executeJava takes the ExecuteBG path unless setBg(false) is called.
   */
  protected boolean background = true;

  // Java keeps these to itself; the background run needs them.
  private File out;
  private File dir;

  public void setOutput(File out)
  {
    // The superclass still needs the value for the foreground run; the local copy serves
    // runBackGround.
    super.setOutput(out);
    this.out = out;
  }

  public void setDir(File dir)
  {
    super.setDir(dir);
    this.dir = dir;
  }

  public void setBg(boolean yesno)
  {
    background = yesno;
  }

  public void setProcessname(String pname)
  {
   procName = pname;
  }

  public int executeJava()
    throws BuildException {
    CommandlineJava cmdl = getCommandLine();
    String classname = cmdl.getClassname();
    // A jar alone is enough, and this check runs before the mode branch, so both paths reject a
    // command with neither.
    if (classname == null && cmdl.getJar() == null) {
      throw new BuildException("Classname must not be null.");
    }

    if (!background) {
      return super.executeJava();
    } else {
      if (procName == null)
      throw new BuildException("processName must not be null.");
      log("Backgrounding " + procName + " - " + cmdl.toString(), Project.MSG_VERBOSE);
      return runBackGround(cmdl.getCommandline());
    }
  }

  /**
   * Execute the given command in the background.
   */
  protected int runBackGround(String[] command)
    throws BuildException {
    FileOutputStream fos = null;
      try {
        if (procName == null)
            throw new BuildException("You must provide a process name in order "
                                    +"to use the JavaBG task");
        ExecuteBG exe = null;
        if (out == null) {
          log("Redirecting output to logstreamhandler ", Project.MSG_VERBOSE);
          // With no output file, standard output is logged at info level and standard error at
          // warn level.
          exe = new ExecuteBG(
                    new LogStreamHandler(this, Project.MSG_INFO, Project.MSG_WARN),
                    null);
        } else {
          // Opened before execution and closed in the finally block once execute returns or fails.
          fos = new FileOutputStream(out);
          exe = new ExecuteBG(new PumpStreamHandler(fos), null);
        }

        exe.setProcessName(procName);
        exe.setAntRun(project);

        if (dir == null) {
          // This stores the base directory in the field, so later runs of this task reuse it.
          dir = project.getBaseDir();
        } else if (!dir.exists() || !dir.isDirectory()) {
          throw new BuildException(dir.getAbsolutePath()
                                   + " is not a valid directory",
                                   location);
        }

        exe.setWorkingDirectory(dir);
        exe.setCommandline(command);

        try {
          return exe.execute();
        }catch(IOException e) {
          throw new BuildException(e, location);
        }

      } catch(IOException io) {
        throw new BuildException(io, location);
      } finally {
        if (fos != null)
        try {
          fos.close();
        } catch (IOException io){
          // disregard I/O exception on close
        }
      }
  }

}
