/*
 * Runs an external command like ExecTask, but first exports the nested classpath as the CLASSPATH
 * environment variable, failing the build when that path is empty.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.Environment;
import org.apache.tools.ant.types.Path;

public class ExecWithClasspath extends org.apache.tools.ant.taskdefs.ExecTask {
    Path classpath = null;

    public Path createClasspath() {
	if (classpath == null) {
	    classpath = new Path(project);
	}
	return classpath.createPath();
    }

    public void execute() throws BuildException {
	if (classpath == null) {
	    classpath = new Path(project);
	}
	// With "ignore" as the default, Ant leaves out the system classpath unless the
	// build.sysclasspath property chooses otherwise.
	classpath = classpath.concatSystemClasspath("ignore");
	if (classpath.size() == 0) {
	    throw new BuildException("No classpath defined.", location);
	}

	Environment.Variable classpathVariable = new Environment.Variable();
	classpathVariable.setKey("CLASSPATH");
	classpathVariable.setPath(classpath);
	// Must be added before super.execute(), which builds the process environment at launch.
	addEnv(classpathVariable);

	super.execute();
    }

}
