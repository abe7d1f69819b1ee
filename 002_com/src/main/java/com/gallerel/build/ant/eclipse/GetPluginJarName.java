/*
 * Builds the jar file name of a plugin bundle from its manifest, as symbolic name and version
 * joined by an underscore with a .jar suffix. As an Ant task, execute requires the manifest path
 * and the output property, then opens the file and passes the stream to getPluginJarName. That
 * method returns the name and also stores it in the output property. main performs the same lookup
 * without a project and only prints the result.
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

public class GetPluginJarName extends Task {
	String manifest;

	String prop;

	public String getPluginJarName(InputStream fis) throws IOException {

		Manifest mf = new Manifest();
		String jarName = null;
		
		try {
		   mf.read(fis);
		} catch (NullPointerException npe) {
			System.err.println("Failed to parse manifest file");
			return null; 
		}

		Attributes att = mf.getMainAttributes();

		String name = att.getValue("Bundle-SymbolicName").split(";")[0];
		String version = att.getValue("Bundle-Version").split(";")[0];

		// Both headers lose anything after a semicolon first, so "org.x.core; singleton:=true" at
		// version "1.2.0" becomes "org.x.core_1.2.0.jar".
		jarName = name + "_" + version + ".jar";
		
		// Outside Ant, as in main, no project is attached and only the return value carries the
		// name.
		if (getProject() != null) {
		   getProject().setProperty(getProperty(), jarName);
		}

		return jarName;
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
			throw new BuildException("No Manifest set");
		}
		
		if (prop == null) {
			throw new BuildException("No output property set");
		}
		
		log("Determing plugin jar name for " + manifest);
		
		File file = new File(manifest);
		
		try {
			FileInputStream fis = new FileInputStream(file);
			
			log("Build Jar is " + this.getPluginJarName(fis));
			
		} catch (IOException ioe) {
			log("Failed to open manifest file " + file.getPath());
		}
		
 	}
    
    public static void main(String[] args) {
    	GetPluginJarName jar = new GetPluginJarName();
    	File file = new File("/vob/aspen_ui_tools/devtools/codegencfg/META-INF/MANIFEST.MF");
    	
    	try {
    	FileInputStream fis = new FileInputStream(file);
    	System.out.println("Jar name is " + jar.getPluginJarName(fis));    		
    	} catch (IOException ioe) {
    		System.out.println("Failed to open manifest file " + file.getPath());
    	}
    }
}
