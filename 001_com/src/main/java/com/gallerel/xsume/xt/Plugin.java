/*
 * Represents one installed xt plugin by its name and jar path. invoke reads the plugin's toolspec
 * from inside the jar, then either prints usage when "-h" is among the arguments or runs the tool
 * in a StandaloneToolContainer whose class loader sees the jar. The first error the container
 * collects is rethrown to the caller. A usage error prints its first message and the usage text
 * instead.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xpipe.ToolSpec;
import com.gallerel.xpipe.parser.BadUsageException;
import com.gallerel.xpipe.parser.CommandLineParser;
import com.gallerel.xpipe.standalone.StandaloneToolContainer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A plugin to the xt tool.
 *
 */
public class Plugin {
	private String name;
	private File jarLocation;
	
	public Plugin(String name, File jarLocation) {
		this.name = name;
		this.jarLocation = jarLocation;
	}
	
	public String getName() {
		return name;
	}
	
	public File getJarLocation() {
		return jarLocation;
	}
	

	/**
	 * The jar must contain com/gallerel/xsume/xt/plugins/<name>/<name>.toolspec. The JarFile stays
	 * open while the returned stream is read.
	 */
	public InputStream getToolspecAsStream() throws Exception {
		if (!getJarLocation().exists()) {
			throw new Exception("No such file: " + getJarLocation());
		}
		JarFile jarfile = new JarFile(getJarLocation());
		// For example, a plugin named "list" reads
		// com/gallerel/xsume/xt/plugins/list/list.toolspec.
		String toolspecLocation = "com/gallerel/xsume/xt/plugins/" + getName() + "/" + getName() + ".toolspec";
		JarEntry usageEntry = jarfile.getJarEntry(toolspecLocation);
		if (usageEntry == null) {
			throw new Exception("Plugin " + this + " must contain entry: " + toolspecLocation);
		}
		return jarfile.getInputStream(usageEntry);
	}

	public void invoke(String[] args) throws Exception {

		List arglist = Arrays.asList(args);

        // load the usage info ...
        ToolSpec toolspec = new ToolSpec (getToolspecAsStream (), true);
        

		// A "-h" anywhere in the plugin arguments prints usage without loading the plugin's
		// classes.
		if (arglist.contains("-h")) {
			CommandLineParser clp = new CommandLineParser(toolspec);
			printUsage(clp.getUsage());
		} else {
	        // get the class loader and create the tool container
	        ClassLoader loader = new URLClassLoader (new URL [] { getJarLocation().toURL() });
	        StandaloneToolContainer container = new StandaloneToolContainer (toolspec, loader);
	
	    	try {
	    		// The container is driven in the order setCommandLine, init, execute; a bad
	    		// command line surfaces as BadUsageException.
	    		container.setCommandLine(args);
	    		container.init();
	    		container.execute(false);
	    		if (container.getErrors().size() > 0) {
	    			// Only the first collected error is thrown, cast to Exception; any others are
	    			// dropped.
	    			throw (Exception)container.getErrors().iterator().next();
	    		}
	    	} catch (BadUsageException ex) {
	    		Collection errors = ex.getErrors();
	    		// The first usage error goes to standard error, while printUsage writes to
	    		// standard output.
	    		if (errors.size() > 0)
	    			System.err.println(errors.iterator().next().toString());
	    		printUsage(ex.getUsage());
	    	}
		}
	}
	
	private void printUsage(String usage) {
		System.out.println("Usage: xt " + name + " " + usage);
	}

    public String toString() {
        return name;
    }


}
