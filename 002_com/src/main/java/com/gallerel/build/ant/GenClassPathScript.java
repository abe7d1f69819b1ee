/*
 * Collects nested classpath elements and prints the resulting path to standard output as a
 * CLASSPATH= line, failing the build when none were given.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

public class GenClassPathScript extends Task
{
  Path classpath = null;
  public Path createClasspath()
  {
    if (classpath == null) 
    {
      classpath = new Path(project);
    }
    return classpath.createPath();
  }

  public void execute () throws BuildException
  {
    if (classpath == null) 
    {
      throw new BuildException("No classpath defined.", location);
    }
    // The ignore mode leaves the JVM's own classpath out, so only the configured elements are
    // printed.
    classpath = classpath.concatSystemClasspath("ignore");
    if (classpath.size() == 0) 
    {
      throw new BuildException("No classpath defined.", location);
    }
    System.out.println("CLASSPATH="+classpath);
  }
}
