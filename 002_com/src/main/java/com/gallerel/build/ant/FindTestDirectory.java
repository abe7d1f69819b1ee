/*
 * Turns a fully qualified class name into its package directory path and publishes it as the dir
 * property.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/*
 * The task takes "com.gallerel.bus.jaxws.SystemITSuite" and converts it to
 * "com/gallerel/bus/jaxws"
 *
 */

public class FindTestDirectory extends Task {
    String className = "";

    public void execute() throws BuildException {
        // The class name must contain a dot; otherwise lastIndexOf returns -1 and substring
        // throws.
        String directoryString = className.substring(0,className.lastIndexOf("."));
        directoryString = directoryString.replace('.','/');

	org.apache.tools.ant.Project p = getProject();
	p.setProperty("dir",directoryString.toString());
    }

    public void setClass(String cname) {
        className = cname;
    }
}
