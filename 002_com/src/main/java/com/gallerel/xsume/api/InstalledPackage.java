package com.gallerel.xsume.api;

import com.gallerel.xsume.installer.FileCollection;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents a package which has been successfully installed into an Installation.
 */
public class InstalledPackage {

	/**
	 * Set only by the dependency-tree constructor; getFiles and getDependants behave differently
	 * when it is null.
	 */
	private Installation installation;
	private DependencyTreeNode treeNode;
	private PackageSection packageSection;
	private Map mutableSubs;

	/**
	 * @param ps PackageSection representing the installed package.
	 */
	public InstalledPackage(PackageSection ps) {
		packageSection = ps;
		// With null substitutions, identifiers and file names are expanded from the package
		// section alone.
		mutableSubs = null;
	}	
	
	/**
	 * @param ps PackageSection representing the installed package.
	 * @param msubs mutableSubs used to expand any variables
	 */	
	public InstalledPackage(PackageSection ps, Map msubs) {
		packageSection = ps;
		mutableSubs = msubs;
	}
	
	public InstalledPackage(Installation inst, DependencyTreeNode tn) {
		installation = inst;
		treeNode = tn;
		packageSection = treeNode.getPackageSection();
		// Uses the installation's live substitutions map.
		mutableSubs = installation.getMutableSubstitutions();
	}
	
	/**
	 * @return the identifier for this installed package.
	 * @throws InstallationException if the identifier could not be obtained
	 */
	public PackageIdentifier getPackageIdentifier() throws InstallationException {
		try {
			return packageSection.getPackageIdentifier(mutableSubs);
		} catch (RegistryException e) {
			throw new InstallationException("Failed to get identifier for installed package",e);
		}
	}
	
	/**
	 * @return the files of this installed package for all installed platforms
	 * @throws InstallationException if the files could not be obtained
	 */
	public FileCollection getFiles() throws InstallationException {
		FileCollection files = null;
		try {
			// File paths are relative to the install directory when an installation is known;
			// otherwise they are relative to the package section's own directory.
			if(installation != null)
				files = new FileCollection(installation.getInstallDirectory());
			else
				files = new FileCollection(packageSection.getDirectory());
			
			String[] platformIds = packageSection.getInstalledPlatformIds();
			for(int i=0; i<platformIds.length; i++) {
				files.add(packageSection.getArchiveSection(platformIds[i]).getArchiveInfo(), mutableSubs);
			}
		} catch(Exception ex) {
			throw new InstallationException("Failed to get files for installed package", ex);
		}
		return files;
	}

	
	public long getArchiveSize() throws InstallationException {
		// Sums the archive sizes over installed platforms only; with no installed platforms the
		// result is 0.
		long size = 0L;
		String[] platformIds = packageSection.getInstalledPlatformIds();
		for(int i=0; i<platformIds.length; i++) {
			try {
				size += packageSection.getArchiveSection(platformIds[i]).getArchiveInfo().getSize();
			} catch (RegistryException e) {
				throw new InstallationException("Failed to get files for installed package", e);
			}
		}		
		return size;
	}

	/**
	 * @return the installed packages that depend on this one
	 * @throws InstallationException
	 */
	public InstalledPackage[] getDependants() throws InstallationException {
		List res = new ArrayList();
		// Only instances built from a dependency tree node can list their dependants.
		if(treeNode==null)
			throw new IllegalStateException("Cannot call getDependants() on this InstalledPackage");
		
		Iterator it = treeNode.getDependants().iterator();
		while(it.hasNext()) {
			DependencyTreeNode node = (DependencyTreeNode)it.next();
			res.add(installation.lookup(node));
		}
		return (InstalledPackage[])res.toArray(new InstalledPackage[res.size()]);
	}
	
	public String toString() {
		try {
			return "[InstalledPackage: "+getPackageIdentifier()+"]";
		} catch(Exception ex) {
			// toString never throws; if the identifier cannot be read it falls back to the default
			// Object form.
			return super.toString();
		}
	}
}
