/*
 * Wraps a channel package for API callers and fixes its identifier at construction from the
 * channel name, component name, type, version and patch level. Title, size and dependency
 * conditions are read from the channel package on every call. The direct and transitive dependency
 * arrays are built once and cached, and channel errors are rethrown as InstallationException.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.channel.ChannelException;

import java.util.Map;

public class Package {
    /**
     * Also handed directly to the install session through getChannelPackage.
     */
    private com.gallerel.xsume.channel.Package pkg; // Package instances are associated with a channel
    private Package[] dependencies;
    private Package[] allDependencies;
    /**
     * Computed in the constructor, so getPackageIdentifier never throws.
     */
    private PackageIdentifier packageIdentifier;
    
    Package(com.gallerel.xsume.channel.Package pkg) {
        this.pkg = pkg;
        packageIdentifier = new PackageIdentifier(
			pkg.getChannel().getName(),
			pkg.getName(),
			pkg.getPackagetype(),
			pkg.getVersion(),
			pkg.getPatchlevel());
    }

    com.gallerel.xsume.channel.Package getChannelPackage() {
    	return pkg;
    }
    
    public PackageIdentifier getPackageIdentifier() {
    	return packageIdentifier;
    }
    
    public String getTitle() throws InstallationException {
        try {
            return pkg.getPackageInfo().getTitle();
        } catch (ChannelException ex) {
            throw new InstallationException("Failed to get package info", ex);
        }
    }
    
    public Package[] getDependencies() throws InstallationException {
        // Null until the first successful call, and a failed call leaves it null so it is retried.
        // Each dependency becomes a new wrapper, so compare packages by identifier, not by
        // reference. The cached array itself is returned, so changes made to it by a caller are
        // seen by later calls.
        if (dependencies == null) {
	        try {
	            com.gallerel.xsume.channel.Package[] deps = pkg.getDependencies();
	            dependencies = new Package[deps.length];
	            for (int i = 0; i < deps.length; i++) {
					dependencies[i] = new Package(deps[i]);
	            }
	        } catch (ChannelException ex) {
	            throw new InstallationException("Failed to get dependencies for package " + getPackageIdentifier(), ex);
	        }
        }
		return dependencies;
    }

    /** Returns the size of the package.
     */
	public long getSize() throws InstallationException {
	    try {
	        return pkg.getSize();
	    } catch (ChannelException ex) {
	        throw new InstallationException("Failed to get package size", ex);
	    }
	}
	
	/** Returns the closure of all dependencies for the package.
	 */
	public Package[] getAllDependencies() throws InstallationException {
	    // Same caching rules as getDependencies, applied to the full closure the channel package
	    // reports.
	    if (allDependencies == null) {
	        try {
	            com.gallerel.xsume.channel.Package[] deps = pkg.getAllDependencies();
	            allDependencies = new Package[deps.length];
	            for (int i = 0; i < deps.length; i++) {
	                allDependencies[i] = new Package(deps[i]);
	            }
	        } catch (ChannelException ex) {
	            throw new InstallationException("Failed to get all dependencies for package " + getPackageIdentifier(), ex);
	        }
	    }
		return allDependencies;
	}

	/** Returns the conditions on the package's dependencies.
	 */
	public Map getDependenciesConditions() throws InstallationException {
		try {
			return pkg.getPackageInfo().getAllDependentPackagesConditions();
		} catch (ChannelException ex) {
			throw new InstallationException("Failed to conditions for dependencies", ex);
		}
	}
	
	
}
