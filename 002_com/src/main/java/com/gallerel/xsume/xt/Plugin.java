/*
 * Wraps one plugin, given by its name and its jar file, and can read the plugin's toolspec from
 * inside that jar and run it. invoke parses the toolspec first. When "-h" is among the arguments
 * it prints usage. Otherwise it loads the jar through its own class loader and runs it in a
 * StandaloneToolContainer, turning a recorded error into an exception and a bad usage into a
 * printed usage line.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xpipe.standalone.StandaloneToolContainer;
import com.gallerel.xutil.toolspec.ToolSpec;
import com.gallerel.xutil.toolspec.parser.BadUsageException;
import com.gallerel.xutil.toolspec.parser.CommandLineParser;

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
 * The plugin class wraps around a plugin, and can invoke that plugin based
 * on its toolspec.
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
		return this.name;
	}

	public File getJarLocation() {
		return this.jarLocation;
	}

	public InputStream getToolspecAsStream() throws Exception {
		if (!getJarLocation().exists()) {
			throw new Exception("No such file: " + getJarLocation());
		}
		// The jar must hold its toolspec at com/gallerel/xsume/xt/plugins/<name>/<name>.toolspec.
		JarFile jarfile = new JarFile(getJarLocation());
		String toolspecLocation =
			"com/gallerel/xsume/xt/plugins/"
				+ getName()
				+ "/"
				+ getName()
				+ ".toolspec";

		JarEntry usageEntry = jarfile.getJarEntry(toolspecLocation);
		if (usageEntry == null) {
			throw new Exception(
				"Plugin "
					+ this
					+ " must contain entry: "
					+ toolspecLocation);

		}
		return jarfile.getInputStream(usageEntry);

	}

	public void invoke(String[] args) throws Exception {
		List arglist = Arrays.asList(args);
		ToolSpec toolspec = new ToolSpec(getToolspecAsStream(), true);
		// Any argument exactly equal to "-h", in any position, selects help instead of running the
		// tool.
		if (arglist.contains("-h")) {
			// do help stuff
			CommandLineParser clp = new CommandLineParser(toolspec);
			printUsage(clp.getUsage());
		} else {
			// not asking for help, so let's run the tool
			ClassLoader loader =
					new URLClassLoader(new URL[] {getJarLocation().toURL()});
			StandaloneToolContainer container =
				new StandaloneToolContainer(toolspec, loader);

			try {
				container.setCommandLine(args);
				container.init();
				container.execute(false);

				// if there are errors, throw one of them
				if (container.getErrors().size() > 0) {
					// let's just grab one and throw it
					throw (Exception)container.getErrors().iterator().next();
				}
			} catch (BadUsageException ex) {
				Collection errors = ex.getErrors();
				if (errors.size() > 0) {
					System.err.println(
						errors.iterator().next().toString());
				}
				printUsage(ex.getUsage());
			}
		}

	}
    private void printUsage(String usage) {
        System.out.println(
            "Usage: xt " + name + " " + usage);
    }


    public String toString() {
        return name;
    }
}
