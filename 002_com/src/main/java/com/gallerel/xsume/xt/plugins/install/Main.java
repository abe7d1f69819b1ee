/*
 * Command-line entry point for the install plugin. It removes the -d and -cxx options from the
 * arguments, publishing their values as the install.dir and cxx.version system properties. The
 * remaining arguments go to a Plugin named "install", which is given the jar this class was loaded
 * from.
 */
package com.gallerel.xsume.xt.plugins.install;

import com.gallerel.xsume.xt.Plugin;

import java.io.File;
import java.net.URL;

public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		
		// Each helper strips only the first occurrence of its option pair; install.dir falls back
		// to the working directory when -d is absent.
		args = setInstallDir(args);
		args = setCxxVersion(args);
		
		Plugin plugin = new Plugin("install", getContainingJar());

		plugin.invoke(args);
	}
	
	private static String[] setInstallDir(String args[]) throws Exception {
		
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-d")) {
				if (i == args.length - 1) {
					throw new Exception("-d must be followed by an argument");
				} 					
				String dest = args[i + 1];

				System.setProperty("install.dir",dest);

				// Drops the flag and its value: {"-x","-d","/opt","y"} becomes {"-x","y"} with
				// install.dir set to "/opt"; the tail is copied only when something follows the
				// value.
				String[] newArgs = new String[args.length-2];
				System.arraycopy(args,0,newArgs,0,i);
				if (i + 2 < args.length) {
					System.arraycopy(args,i + 2,newArgs,i,args.length-2-i);
				}
				return newArgs;
			}
		}

		System.setProperty("install.dir",System.getProperty("user.dir"));
		return args;
	}
	
	private static String[] setCxxVersion(String args[]) throws Exception {
		
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-cxx")) {
				if (i == args.length - 1) {
					throw new Exception("-cxx must be followed by an argument");
				} 					
				String cxxVersion = args[i + 1];

				System.setProperty("cxx.version",cxxVersion);

				String[] newArgs = new String[args.length-2];
				System.arraycopy(args,0,newArgs,0,i);
				if (i + 2 < args.length) {
					System.arraycopy(args,i + 2,newArgs,i,args.length-2-i);
				}
				return newArgs;
			}
		}

		return args;
	}
	
	
	private static Class mainClass;
	
	// Locates the jar file this class was loaded from
	private static File getContainingJar() throws Exception {
		String resource = (mainClass == null ? mainClass = classForName("com.gallerel.xsume.xt.plugins.install.Main") : mainClass).getName();
		// The leading '/' makes getResource resolve from the classpath root, giving
		// "/com/gallerel/xsume/xt/plugins/install/Main.class".
		if (!resource.startsWith("/")) {
			resource = "/" + resource;
		}
		resource = resource.replace('.', '/');
		resource = resource + ".class";
		URL classUrl = (mainClass == null ? mainClass = classForName("com.gallerel.xsume.xt.plugins.install.Main") : mainClass).getResource(resource);
		// Inside a jar the file part looks like "file:/lib/x.jar!/com/..."; starting one past the
		// ':' of ":/" keeps "/lib/x.jar!/com/...", and cutting at '!' leaves the jar path. With no
		// '!' an exception is thrown.
		String s = classUrl.getFile().substring(classUrl.getFile().indexOf(":/") + 1);
		int pling = s.indexOf("!");
		if (pling != -1) {
			s = s.substring(0, pling);
			return new File(s);
		}
		throw new Exception((mainClass == null ? mainClass = classForName("com.gallerel.xsume.xt.plugins.install.Main") : mainClass) + " must be in a jar");
	}
	
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
