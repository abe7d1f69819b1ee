/*
 * Derives path properties for a build file by walking up from its directory to the nearest cmc_dev
 * or ipi_dev ancestor. On the way it records the relative path (here), the matching run of ../
 * back up (top) and a dotted package name, then publishes them with the location as project
 * properties.
 */
package com.gallerel.build.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class FindBuildFile extends Task {
    /**
     * Static, so across all instances in the JVM only the first execute does any work; later calls
     * return at once and leave the properties as first set.
     */
    private static boolean buildFileRun = false;
    private String here = "";
    private String top = "";
    private String packageName = "";
    private boolean debug = false;

    public void execute() throws BuildException {
        if (buildFileRun) {
	    return;
        }
	buildFileRun = true;
	String locationString = location.toString().replace('\\', '/');
	// Backslash separators in the build file location are turned into '/' first.
	String directoryString = locationString.substring(0, locationString.lastIndexOf("/"));

	// walk up to the cmc_dev or ipi_dev directory, collecting the
	// relative path in here and the way back up in top
	File directory = new File(directoryString);

	// Ends only on reaching a directory named cmc_dev or ipi_dev, so the build file must lie
	// beneath one.
	while(true) {
	    String directoryName = directory.getName();
	    if (directoryName.equals("cmc_dev") || directoryName.equals("ipi_dev")) {
		break;
	    }
	    // Directory names of "." add nothing to here or top.
	    if (!directoryName.equals(".")) {
		// Example: from cmc_dev/com/gallerel/x, here becomes "com/gallerel/x/" and top becomes
		// "../../../".
		here = directoryName + "/" + here;
		top = top + "../";
		if (debug) System.out.println(" =+=+=+= _top =+=+=+= "+top);
	    }
	    if (debug) System.out.println("directoryString = "+directoryString);
	    directoryString = directoryString.substring(0, directoryString.lastIndexOf("/"));
	    directory = new File(directoryString);
	}
	// A build file directly in cmc_dev or ipi_dev collects nothing and gets fixed defaults.
	if(here.length()<1){
	    here="com/..";
	    packageName="com";
	    top=".";
	}else{
	    // Drops the first four characters, e.g. com/, and the trailing separators: from
	    // cmc_dev/com/a/b this gives here a/b/, package a.b and top ../../.. with no final slash.
	    here = here.substring(4);
	    packageName = here.replace('/','.').substring(0,here.length()-1);
	    top = top.substring(0,top.length()-1);
	}
	
	Project p = getProject();
	p.setProperty("here",here);
        p.setProperty("top",top);
        p.setProperty("thisPackage",packageName.toLowerCase());
        p.setProperty("location",location.toString());

        if (debug) System.out.println(" ======= _top = "+top);
        if (debug) System.out.println(" ======= _here = "+here);
        if (debug) System.out.println(" ======= _package = "+packageName.toLowerCase());
        if (debug) System.out.println(" ======= location = "+location.toString());
    }

    public void setHere(String h) {
	here = h;
    }

    public void setTop(String t) {
	top = t;
    }

    public void setPackage(String t) {
	packageName = t;
    }

    public String getHere() {
	return here;
    }

    public String getTop() {
	return top;
    }

    public String getPackage() {
	return packageName;
    }
}
