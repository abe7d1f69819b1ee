package com.gallerel.build.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.taskdefs.ExecuteOn;
import org.apache.tools.ant.taskdefs.Touch;
import org.apache.tools.ant.util.FileNameMapper;
import org.apache.tools.ant.util.SourceFileScanner;

/**
 * Extension of ExecuteOn which introduces the notion of a donefile
 *
 * The idea of the donefile is to use a single file to store the
 * timestamp of when the task was last executed, using a per file in
 * the fileset timestamp is not good enough if generating output based
 * on the fileset
 */
public class ExecuteOnTimestamp extends ExecuteOn {

    protected File doneFile = null;

    public ExecuteOnTimestamp() {
        super();
	failOnError = true;
    }

    /**
     * Sets the donefile which holds the timestamp of when the command was last executed.
     * @param donef
     */
    public void setDonefile(File donef) {
        doneFile = donef;
    }

    protected void checkConfiguration() {
	super.checkConfiguration();
	// A donefile is required; all staleness checks compare against it.
	if (doneFile==null) {
	    throw new BuildException("no donefile specified", getLocation());
	}
    }

    /**
     * Returns the included files that are newer than the donefile.
     */
    protected String[] getFiles(File baseDir, DirectoryScanner ds) {
	SourceFileScanner sfs = new SourceFileScanner(this);
        // Every source maps to the donefile, so a file is selected only if newer than the last
        // run.
        return sfs.restrict(ds.getIncludedFiles(), baseDir, null,
                            new DoneMapper());
    }

    /**
     * Returns the included directories that are newer than the donefile.
     */
    protected String[] getDirs(File baseDir, DirectoryScanner ds) {
	SourceFileScanner sfs = new SourceFileScanner(this);
	return sfs.restrict(ds.getIncludedDirectories(), baseDir, null,
                            new DoneMapper());
    }



    public void execute() throws BuildException {
        super.execute();
	// The donefile is touched only after super.execute returns, so a failed run leaves it stale
	// and files run again.
	touchFile(doneFile);
    }

    protected void touchFile(File file) throws BuildException {
	// Touch inherits this task's target, name and location so its log and errors point to this
	// task.
	Touch touch = (Touch) getProject().createTask("touch");
	touch.setOwningTarget(getOwningTarget());
	touch.setTaskName(getTaskName());
	touch.setLocation(getLocation());
	touch.setFile(file);
	touch.execute();

    }

    class DoneMapper implements FileNameMapper {

        public void setFrom(String from) {
        }
        public void setTo(String to) {
        }
        public String[] mapFileName(String sourceName) {
            // All sources share one target, the donefile.
            return new String[] { doneFile.getAbsolutePath() };

        }
    }
}
