/*
 * Resolves a library name to the URLs of its jar and zip files under
 * vobRoot/tools/java/lib/<name>/<version>. With no version given, it picks the subdirectory that
 * sorts last under VersionStringComparator. A missing tools directory, a library with no versions,
 * a bad or empty version directory, or a file that cannot become a URL each end in a
 * ProductException.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * A resolver that only resolves in a in-vob environment
 * by finding and loading the correct library in the fixed
 * vob location.
 */
 
class InVobLibraryResolver implements CELibraryResolver {
    
    private final File vobRoot;
    
    InVobLibraryResolver(File vobRoot) {
        this.vobRoot = vobRoot;        
    }
    
    public URL[] getLibraryURLs(String libraryName) throws ProductException {
        // A null version makes the two-argument method choose the highest version found on disk.
        return getLibraryURLs(libraryName, null);    
    }
    
    public URL[] getLibraryURLs(String libraryName, String libraryVersion) throws ProductException {
        // sanity checks
        File toolsLib = new File(vobRoot, "tools/java/lib");
        if (!toolsLib.isDirectory()) {
            throw new ProductException(ClassLoadingMessages.INVOB_RESOLVER_CANNOT_FIND_TOOLSLIB, toolsLib.getAbsolutePath(), vobRoot.getAbsolutePath());
        }
    
        File libLocation = null;
        
        if (libraryVersion == null) {
    	    File libUnversionedDir = new File(toolsLib, libraryName);    	    
	        File[] listing = libUnversionedDir.listFiles();
	        
	        // listFiles returns null when the folder is missing or unreadable, so a missing
	        // library and an empty one both fail here.
	        if (listing == null || listing.length == 0) {
	            throw new ProductException(ClassLoadingMessages.INVOB_RESOLVER_NO_VERSIONS, libUnversionedDir.getAbsolutePath());
	        }
	        
	        // work out sort order; the highest version is picked
	        TreeMap versionMap = new TreeMap(new VersionStringComparator());
	        
	        for (int i = listing.length - 1; i >= 0; i--) {
	            
	            // Plain files are skipped; if no subdirectory exists the map stays empty,
	            // libLocation becomes null, and the check below throws.
	            if (listing[i].isDirectory()) {
	                versionMap.put(listing[i].getName(), listing[i]);
	            }
	        }
	        libLocation = versionMap.isEmpty() ? null : (File) versionMap.get(versionMap.lastKey());
	    } else {
	        // An explicit version is not checked here; a missing directory is caught by the
	        // isDirectory test that follows.
	        libLocation = new File(toolsLib, libraryName + File.separator + libraryVersion);
	    }
	    if (libLocation == null || !libLocation.isDirectory()) {
	        throw new ProductException(ClassLoadingMessages.INVOB_RESOLVER_INCORRECT_LIBDIR, libLocation == null ? null : libLocation.getAbsolutePath());
	    }
	    
	    File[] contents = libLocation.listFiles();
	    if (contents == null || contents.length == 0) {
	        throw new ProductException(ClassLoadingMessages.INVOB_RESOLVER_EMPTY_LIBDIR, libLocation.getAbsolutePath());
	    }
	    
	    List libURLs = new ArrayList(contents.length);
	    
	    for (int i = 0; i < contents.length; i++) {
	        // Lowercasing lets names such as LIB.JAR match; other files are ignored, so a
	        // directory without jars or zips yields an empty array rather than an error.
	        String candidateName = contents[i].getName().toLowerCase();
	        if (candidateName.endsWith(".jar") || candidateName.endsWith(".zip")) {
	            try {
	                libURLs.add(contents[i].toURL());
	            } catch (MalformedURLException ex) {
	                throw new ProductException(ClassLoadingMessages.INVOB_CANNOT_LOAD_LIBRARY, Arrays.asList(contents), ex);
	            }
	        }
	    }
	    
	    // URL order follows listFiles, which does not promise any particular order.
	    return (URL[]) libURLs.toArray(new URL[0]);
    }    
    
    public File getRoot() {
        return vobRoot;
    }	
}
