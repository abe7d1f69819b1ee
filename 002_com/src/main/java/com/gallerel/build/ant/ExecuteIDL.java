package com.gallerel.build.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;

/**
 * Extension of ExecuteOnTimestamp for running the idl compiler
 */
public class ExecuteIDL extends ExecuteOnTimestamp {

    protected boolean autoPackage;
    protected boolean isParallel;

    public ExecuteIDL() {
	super();
	failOnError = true;
	// Defaults the executable to the idl compiler and fails the build on errors.
	setExecutable("idl");
    }

    public void setParallel(boolean parallel) {
	super.setParallel(parallel);
	isParallel = parallel;
    }


    public void setAutopackage(boolean autop) {
	    autoPackage = autop;
    }

    /**
     * Adds -P from the source file's directory, e.g. com/x/A.idl with -jpoa gives -jpoa:-Pcom.x.
     */
    protected String [] getCommandline (String srcFile, File baseDir) {
	String[] command = super.getCommandline (srcFile, baseDir);
	String packageAsFileName = new File(srcFile).getParent();
	if (autoPackage && packageAsFileName != null) {
	    // if we have specified -autopackage get the -P from the
	    // filename
	    String packageFlag =
		":-P" + packageAsFileName.replace(File.separatorChar, '.');
	    for (int i = 0; i < command.length; i++) {
		// if we find -jpoa or -jbase add the -P flag
		if (command[i].startsWith("-jpoa")
		    || command[i].startsWith("-jbase")) {
		    command[i] += packageFlag;
		}
	    }
	}
	return command;
    }

    protected void checkConfiguration() {
	// Autopackage derives a flag per source file, which conflicts with a parallel run over all
	// files.
	if (isParallel && autoPackage) {
	    throw new BuildException (
		"Cannot use autopackage and parallel together",
		location);
	}
	super.checkConfiguration();
    }
    
}
