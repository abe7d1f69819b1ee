package com.gallerel.xsume.api;

import com.gallerel.xsume.channel.ChannelException;

import java.util.Map;

/**
 * This class provides a higher level wrapper around the <code>com.gallerel.xsume.channel.Package</code> class.
 * It is the class users should use to represent packages they can install.
 */
public class Package {

	private com.gallerel.xsume.channel.Package pkg;
	private Package[] dependencies;
	private Package[] allDependencies;
	/**
	 * Built lazily from the channel package and cached after the first call.
	 */
	private PackageIdentifier packageIdentifier = null;

	/**
	 * Only wraps the channel package; nothing is fetched here, even though the constructor
	 * declares InstallationException.
	 */
	Package(com.gallerel.xsume.channel.Package p) throws InstallationException {
		pkg = p;
	}
	
	com.gallerel.xsume.channel.Package getChannelPackage() {
		return pkg;
	}

	/**
	 * @return the package identifier for this package (used to distinquish multiple versions of each package).
	 */
	public PackageIdentifier getPackageIdentifier() {
		if(packageIdentifier==null)
			packageIdentifier = new PackageIdentifier(pkg.getChannel().getName(), pkg.getName(), pkg.getPackagetype(), pkg.getVersion(), pkg.getPatchlevel()); 
		return packageIdentifier;
	}
	
	/**
	 * @return the title of the package
	 * @throws InstallationException if the package info could not be obtained
	 */
	public String getTitle() throws InstallationException {
		try {
			return pkg.getPackageInfo().getTitle();
		} catch(ChannelException ex) {
			throw new InstallationException("Failed to get package info",ex);
		}
	}
	
	/**
	 * @return the packages that <code>this</code> package depends on.
	 * @throws InstallationException if the dependencies could not be obtained (wrapped exception provides details)	 
	 */
	public Package[] getDependencies() throws InstallationException {
		// Dependency wrappers are built once and cached; later changes in the channel are not seen
		// by this instance.
		if(dependencies == null) {
			try {
				com.gallerel.xsume.channel.Package[] deps = pkg.getDependencies();
				// The returned array is the cached one, so changes made by a caller affect later
				// calls.
				dependencies = new Package[deps.length];
				for(int i=0; i<deps.length; i++)
					dependencies[i] = new Package(deps[i]);
			
			} catch(ChannelException ex) {
				throw new InstallationException("Failed to get dependencies for package "+getPackageIdentifier(),ex);
			}			
		}
		return dependencies;
	}
	

	/**
	 * @return the size of this package.
	 * @throws InstallationException if the size could not be obtained (wrapped exception provides details)	 
	 */	
	public long getSize() throws InstallationException {
		try {
			return pkg.getSize();
		
		} catch(ChannelException ex) {
			throw new InstallationException("Failed to get package size",ex);
		}			
	}
	
	
	/**
	 * @return all the packages that <code>this</code> package depends on.
	 * @throws InstallationException if the dependencies could not be obtained (wrapped exception provides details)	 
	 */
	public Package[] getAllDependencies() throws InstallationException {
		// Same caching as getDependencies, held in a separate field.
		if(allDependencies == null) {
			try {
				com.gallerel.xsume.channel.Package[] deps = pkg.getAllDependencies();
				allDependencies = new Package[deps.length];
				for(int i=0; i<deps.length; i++)
					allDependencies[i] = new Package(deps[i]);
			
			} catch(ChannelException ex) {
				throw new InstallationException("Failed to get all dependencies for package "+getPackageIdentifier(),ex);
			}			
		}
		return allDependencies;
	}
	
	public Map getDependenciesConditions() throws InstallationException {
		try {
			// Reads fresh package info on each call; nothing is cached.
			return pkg.getPackageInfo().getAllDependentPackagesConditions();
		} catch(ChannelException ex) {
			throw new InstallationException("Failed to conditions for dependencies",ex);
		}
	}
}
