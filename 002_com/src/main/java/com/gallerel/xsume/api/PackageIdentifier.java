/*
 * Holds the five values that identify one package version: channel, component, package type,
 * version string and patch level, all set once in the constructor with no setters to change them.
 */
package com.gallerel.xsume.api;

/**
 * This class is an identifier for a Package.
 */
public class PackageIdentifier {

	private String channel;
	private String component;
	private String packagetype;
	private String version;
	private int patchlevel;
	
	public PackageIdentifier(String ch, String comp, String pt, String ver, int pl)
	{
		channel = ch;
		component = comp;
		packagetype = pt;
		version = ver;
		patchlevel = pl;
	}

	public String getChannel() {
		return channel;
	}

	public String getComponent() {
		return component;
	}

	public String getPackagetype() {
		return packagetype;
	}

	public String getVersion() {
		return version;
	}

	public int getPatchlevel() {
		return patchlevel;
	}
	
	/**
	 * Two identifiers are equal only when all five fields match; the strings compare with equals,
	 * so versions "1.0" and "1.00" differ, while patch level compares as a number.
	 */
	public boolean equals(Object obj) {
		
		if(obj instanceof PackageIdentifier) {
			PackageIdentifier p = (PackageIdentifier)obj;
			if(p.getChannel().equals(getChannel()) &&
				p.getComponent().equals(getComponent()) &&
				p.getVersion().equals(getVersion()) &&
				p.getPackagetype().equals(getPackagetype()) &&
				p.getPatchlevel() == getPatchlevel()) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * The hash comes from toString, which prints all five fields, so identifiers that are equal
	 * produce the same string and hash and can serve as map keys.
	 */
	public int hashCode() {
		return toString().hashCode();
	}	
	
	public String toString() {
		return "[PackageIdentifier: " + 
			   "channel=" + channel +
			   ", component=" + component +
			   ", packagetype=" + packagetype + 
			   ", version=" + version +
			   ", patchlevel=" + patchlevel +
			   "]"; 
	}
}
