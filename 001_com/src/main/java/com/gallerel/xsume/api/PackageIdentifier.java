/*
 * Value object naming a package by channel, component, type, version and patch level, compared
 * field by field.
 */
package com.gallerel.xsume.api;

/** Uniquely identifies a Package. */
public class PackageIdentifier {
	private String channel;
	private String component;
	private String packagetype;
	private String version;
	private int patchlevel;

	public PackageIdentifier(String channel, String component, String packagetype, String version, int patchlevel) {
		this.channel = channel;
		this.component = component;
		this.packagetype = packagetype;
		this.version = version;
		this.patchlevel = patchlevel;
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

	public boolean equals(Object obj) {
		if (obj instanceof PackageIdentifier) {
			PackageIdentifier p = (PackageIdentifier)obj;
			// All five fields must match: the strings with equals and the patch level numerically.
			// Any other type, or null, gives false.
			if (p.getChannel().equals(getChannel()) &&
				p.getComponent().equals(getComponent()) &&
				p.getVersion().equals(getVersion()) &&
				p.getPackagetype().equals(getPackagetype()) &&
				p.getPatchlevel() == getPatchlevel()) {
					
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		// toString includes all five fields, so identifiers that are equal under equals produce
		// the same hash.
		return toString().hashCode();
	}
	
	public String toString() {
		return "[PackageIdentifier: channel=" + channel +
				", component=" + component + 
				", packagetype=" + packagetype +
				", version=" + version +
				", patchlevel=" + patchlevel + "]";
	}
}
