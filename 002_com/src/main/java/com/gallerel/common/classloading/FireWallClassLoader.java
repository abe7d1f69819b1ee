package com.gallerel.common.classloading;

import java.net.URL;
import java.security.SecureClassLoader;
import java.util.Arrays;

/**
 * A class loader that only lets through classes and resources whose names start with
 * one of the given package prefixes and with none of the given negative prefixes.
 */
public class FireWallClassLoader extends SecureClassLoader implements
	ClassLoaderEnvironmentClassLoader {
    /**
     * Package prefixes with any trailing asterisk removed; null means every name passes.
     */
    private final String[] filters;

    /**
     * The same prefixes with dots turned into slashes, matched against resource paths such as
     * "javax/foo.xml".
     */
    private final String[] fnFilters;

    /**
     * Prefixes that are refused even when a positive filter matches; null means nothing is
     * refused.
     */
    private final String[] negativeFilters;

    private final String[] negativeFNFilters;

    private String environmentName;
    
    /**
     * Constructs a <code>FireWallClassLoader</code> with the given <code>filterPatterns</code>, 
     * stacked on top of the <code>parent</code> classloader.
     * 
     * <p>
     * <code>filterPatterns</code> can be null or empty, ie accept everything.
     * </p>
     * 
     * @param parent the parent classloader to use when a <code>FireWallClassLoader</code> lets a class through.
     * @param filterPatterns A list of filter strings that determine which package prefixes are let through.
     * Filter strings are prefixes, with an optional asterisk at the end, eg <code>javax.*</code> would let through the 
     * classes <code>javax.something</code> and <code>javax.other</code>, but not 
     * <code>foo.bar</code>.
     * 
     * @see #FireWallClassLoader(ClassLoader, String[], String[])
     */
    public FireWallClassLoader(ClassLoader parent, String[] filterPatterns) {
        // An empty negative array becomes null in processFilters, so it refuses nothing.
        this(parent, filterPatterns, new String[0]);
    }

    /**
     * Constructs a <code>FireWallClassLoader</code> with the given <code>filterPatterns</code> and <code>negativeFilterPatterns</code>, 
     * stacked on top of the <code>parent</code> classloader.
     * 
     * <p>
     * If <code>filterPatterns</code> is <code>null</code> or an empty array, it accepts everything. <code>negativeFilterPatterns</code> can be
     * <code>null</code> or an empty array, signifying a filter that does not remove anything.
     * </p>
     * 
     * @param parent the parent classloader to use when a <code>FireWallClassLoader</code> lets a class through.
     * @param filterPatterns A list of filter strings that determine which package prefixes are let through.
     * Filter strings are prefixes, with an optional asterisk at the end, eg <code>javax.*</code> would let through the 
     * classes <code>javax.something</code> and <code>javax.other</code>, but not 
     * <code>foo.bar</code>.
     * <p>A value of <code>null</code> is equivalent to a filter pattern that does not remove anything.</p>
     * @param negativeFilterPatterns A list of filter strings that determine which package prefixes are removed.
     * Filter strings are prefixes, with an optional asterisk at the end, eg <code>javax.*</code> would remove the 
     * classes <code>javax.something</code> and <code>javax.other</code>, but not 
     * <code>foo.bar</code>. A null or an empty <code>negativeFilterPatterns</code> array signifies a filter that does not remove anything. 
     * @throws SecurityException if the filters do not let the <code>java.</code> package through.
     */
    public FireWallClassLoader(ClassLoader parent, String[] filterPatterns,
            String[] negativeFilterPatterns) {
        super(parent);
        // Null and empty arrays both become null here, and later code treats null as accept-all
        // for positives and refuse-nothing for negatives.
        this.filters = processFilters(filterPatterns);
        this.negativeFilters = processFilters(negativeFilterPatterns);

        BytesProviderFactory.getLog().log(ClassLoadingMessages.CREATING_FWCLASSLOADER, (short) 1,
                new Object[] {
                        (this.filters != null) ? Arrays.asList(this.filters): null,
                        (this.negativeFilters != null) ? Arrays.asList(this.negativeFilters) : null
                });

        // Derived after the asterisk is stripped, so "javax.*" becomes "javax." and then "javax/".
        this.fnFilters = filters2FNFilters(this.filters);
        this.negativeFNFilters = filters2FNFilters(this.negativeFilters);

        // sanity check the filters.
        // Do a trivial check: do the filters and negative filters together allow or 
        // default to letting "java.*" classes pass, or not?
        boolean passesFilters = false;
        // A null filter set lets every class through, java. included.
        if (this.filters == null) {
	        passesFilters = true;
        }
        else {
            // no specific ordering, so brute force is fine.
	        for (int i = 0; i < this.filters.length; i++) {
	            // Only an exact "java." entry counts; a broader prefix such as "java" or "" does
	            // not set the flag.
	            if( (this.filters[i]).equals("java.") ) {
	    	        passesFilters = true;
	            }
	        }
        }
        // now remove any chance of it being true if the negative filters remove something it should not
        String packagePfx = "java.";
        if (this.negativeFilters != null) {
	        // Tests every prefix of "java." from the full string down to the empty string, so a
	        // negative filter of "java.", "jav", "j" or "" makes construction fail.
	        for (int i=packagePfx.length(); i>=0; i--) {
		        packagePfx.substring(0, i);
		        for (int j = 0; j < this.negativeFilters.length; j++) {
		            if( (this.negativeFilters[j]).equals(packagePfx.substring(0, i)) ) {
			            passesFilters = false;
		            }
		        }
	        }
        }
        // Construction fails unless java.* classes can reach the parent loader.
        if (!passesFilters) {
	        throw new SecurityException("It's unsafe to construct a FireWallClassLoader that does not let the " + packagePfx + " package through.");
        }
    }

    private static String[] processFilters(String[] filters) {
	    String[] newFilters = null;
        if (filters != null && filters.length != 0) {
    	    newFilters = new String[filters.length];
            for (int i = 0; i < filters.length; i++) {
                String filter = filters[i];

                // Only one trailing asterisk is removed; an asterisk anywhere else stays in the
                // prefix and is matched literally.
                if (filter.endsWith("*")) {
                    filter = filter.substring(0, filter.length() - 1);
                }
                newFilters[i] = filter;
            }
        }
        return newFilters;
    }

    private static String[] filters2FNFilters(String[] filters) {
	    String[] newFilters = null;
        if (filters != null && filters.length != 0) {
    	    newFilters = new String[filters.length];
            for (int i = 0; i < filters.length; i++) {
                String filter = filters[i].replace('.', '/');

                newFilters[i] = filter;
            }
        }
        return newFilters;
    }

    //
    //  Handle class loading
    //
    protected Class loadClass(String name, boolean resolve)
            throws ClassNotFoundException {
        // Negative filters are checked first, so they win over any positive match.
        if( negativeFilters != null ) { 
	        for (int i = 0; i < negativeFilters.length; i++) {
	            if (name.startsWith(negativeFilters[i])) {
	                throw new ClassNotFoundException(name);
	            }
	        }
        }
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                if (name.startsWith(filters[i])) {
                    return super.loadClass(name, resolve);
                }
            }
            // With a positive filter set, names matching none of the prefixes are refused.
            throw new ClassNotFoundException(name);
        } else {
            return super.loadClass(name, resolve);
        }
    }

    //
    //  Handle get resource
    //
    public URL getResource(String fileName) {
        // Same rules as loadClass, but on slash-separated paths; a refused resource yields null
        // instead of an exception.
        if( negativeFNFilters != null ) { 
	        for (int i = 0; i < negativeFNFilters.length; i++) {
	            if (fileName.startsWith(negativeFNFilters[i])) {
	                return null;
	            }
	        }
        }
        if (fnFilters != null) {
            for (int i = 0; i < fnFilters.length; i++) {
                if (fileName.startsWith(fnFilters[i])) {
                    return super.getResource(fileName);
                }
            }
            return null;
        } else {
            return super.getResource(fileName);
        }
    }

    public String[] getFilters() {
        // Returns a copy, so callers cannot change the loader's filters; the copy holds the
        // processed prefixes without asterisks.
        return (filters == null) ? null: filters.clone();
    }

    public String[] getNegativeFilters() {
        return (negativeFilters == null) ? null: negativeFilters.clone();
    }

    /**
     * @return The environment name that this classloader is linked to. 
     */
    public String getEnvironmentName() {
	return environmentName;
    }

    /** 
     * Sets the environmentName that this classloader is linked to. 
     * 
     * @param environmentName the environment name
     */
    public void setEnvironmentName(String environmentName) {
	this.environmentName = environmentName;
    }
}
