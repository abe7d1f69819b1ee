/*
 * Read-only view of a registry PackageSection for a package already in an installation. It is
 * built either from a bare section, as in session uninstall lists, or from a dependency-tree node
 * together with its installation. Only the second form supplies the tree node and installation
 * that getDependants and getFiles read. Registry failures come back as InstallationException.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.installer.FileCollection;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Provides access to Packages in an Installation.
 *  @see Installation
 */
public class InstalledPackage {
	/**
	 * Both fields stay null when the object is built from a PackageSection alone.
	 */
	private Installation installation;
	private DependencyTreeNode treeNode;
	private PackageSection packageSection; // backing object
	
	public InstalledPackage(PackageSection packageSection) {
	    this.packageSection = packageSection;
	}
	
	public InstalledPackage(Installation installation, DependencyTreeNode treeNode) {
		this.installation = installation;
		this.treeNode = treeNode;
		this.packageSection = treeNode.getPackageSection();
	}
	
	public PackageIdentifier getPackageIdentifier() throws InstallationException {
	    try {
			return packageSection.getPackageIdentifier();
		} catch (RegistryException e) {
			throw new InstallationException("Failed to get identifier for installed package", e);
		}
	}
	
	/** Returns the physical file system artifacts
	 *  that make up the installation files for the
	 *  Package, generally: files, directories and
	 *  libraries. 
	 */
	public FileCollection getFiles() throws InstallationException {
		try {
			FileCollection files = new FileCollection(installation.getInstallDirectory());
			// Adds one archive info per installed platform id; with no platform ids the collection
			// stays empty, rooted at the install directory.
			String[] platformIds = packageSection.getInstalledPlatformIds();
			for (int i = 0; i < platformIds.length; i++) {
				files.add(packageSection.getArchiveSection(platformIds[i]).getArchiveInfo());
			}
			return files;
		} catch (Exception ex) {
			throw new InstallationException("Failed to get files for installed package", ex);
		}
	}
	
	/** Returns an array of <code>InstalledPackage</code>s that directly depend
	 *	on this <code>InstalledPackage</code>. 
	 */
	public InstalledPackage[] getDependants() throws InstallationException {
		List res = new ArrayList();
		if (treeNode == null) {
			throw new IllegalStateException("Cannot call getDependants() on this InstalledPackage");
		}
		Iterator it = treeNode.getDependants().iterator();
		while (it.hasNext()) {
			DependencyTreeNode node = (DependencyTreeNode)it.next();
			// Each dependant tree node is mapped back to an InstalledPackage through the
			// installation's lookup.
			res.add(installation.lookup(node));
		}
		
		return (InstalledPackage[])res.toArray(new InstalledPackage[res.size()]);
	}
	
	public String toString() {
	    try {
	    	// Falls back to Object's form when the identifier cannot be read, so toString never
	    	// throws.
	    	return "[InstalledPackage: " + getPackageIdentifier() + "]";
	    } catch (Exception ex) {
	        return super.toString();
	    }
	}
}
