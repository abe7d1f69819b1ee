/*
 * Reads a bundle manifest and reports the first entry of its Bundle-Classpath header as the build
 * jar name. As an Ant task, execute checks that both the manifest path and the output property
 * were set, then opens the file and hands the stream to getBuildJarName. That method returns the
 * name and also stores it in the output property. main runs the same lookup outside Ant, where no
 * project exists and only the return value is used.
 */
package com.gallerel.build.ant.eclipse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class GetBuildJarName extends Task {
	private String manifest;

	private String prop;

	public String getBuildJarName(InputStream fis) throws IOException {

		Manifest mf = new Manifest();
		String name = null;

		try {
			mf.read(fis);
		} catch (NullPointerException npe) {
			System.err.println("Failed to parse manifest file");

			return null;
		}
			

		Attributes att = mf.getMainAttributes();
		// Take the first classpath entry, whether entries are delimited
		// by semicolons or by commas.
		name = att.getValue("Bundle-Classpath").split(";")[0];
		// With both splits applied in turn, "lib/a.jar,lib/b.jar" yields "lib/a.jar" and "a.jar;x"
		// yields "a.jar".
		name = name.split(",")[0];

		// The project is null when the lookup runs from main, so the property is set only inside
		// an Ant build.
		if (getProject() != null) {
			getProject().setProperty(getProperty(), name);
		}

		return name;
	}

	public void setManifest(String mfest) {
		this.manifest = mfest;
	}

	public void setProperty(String inprop) {
		this.prop = inprop;
	}

	public String getProperty() {
		return this.prop;
	}

	public void execute() {

		if (manifest == null) {
			throw new BuildException("No manifest set");
		}

		if (prop == null) {
			throw new BuildException("No output property set");
		}

		log("Determing the jar name for classes");

		File file = new File(manifest);

		try {
			FileInputStream fis = new FileInputStream(file);

			log("Build Jar is " + this.getBuildJarName(fis));

		} catch (IOException ioe) {
			log("Failed to open manifest file " + file.getPath());
		}

	}

	public static void main(String[] args) {
		GetBuildJarName jar = new GetBuildJarName();
		File file = new File(
				"/vob/aspen_ui_tools/devtools/codegencfg/META-INF/MANIFEST.MF");

		try {
			FileInputStream fis = new FileInputStream(file);

			System.out.println("Class Jar name is " + jar.getBuildJarName(fis));

		} catch (IOException ioe) {
			System.out.println("Failed to open manifest file "
					+ file.getPath());
		}

	}

}
