package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

/**
 * This task allows the creation of a Path
 * which can be referenced from another task within a build file.
 *
 */
public class PathContainer extends Task {

	private Path path = null;

    /**
     * Each call adds a new nested path to the one path created on first use.
     */
    public Path createPath() throws BuildException {
        if (path == null) {
            path = new Path(project);
        }
        return path.createPath();
    }
	
	/**
	 * There is nothing to run; the task only gathers path elements.
	 */
	public void execute() throws BuildException{
	}
	
}
