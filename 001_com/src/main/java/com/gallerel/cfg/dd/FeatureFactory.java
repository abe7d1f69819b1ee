package com.gallerel.cfg.dd;

import java.util.Hashtable;

/**
 * annotation: all this stuff could be implemented as part of the
 *  domain data factory singleton, but I prefer to keep it separated
 *  as it could be made later a component of the "reflection" services
 *  of the data model (i.e. if modifications were made at the data
 *  model level as it happens with the ORB at the CORBA level ...)
 **/
public class FeatureFactory {
    
    /**
     * features that were loaded
     **/
    private static Hashtable loaded_features = new Hashtable();
    
    /**
     * the cached path used
     **/
    private static String cached_feature_path;
    
    /**
     * the path converted to directory conservative representation.
     **/
    private static java.util.LinkedList feature_directories = new java.util.LinkedList();
    
        
    private static final String FEATURE_TAG = "feature";
    /**
     * the feature namespace
     **/
    private static final String ns_uri = "http://ns.gallerel.com/orbix/schema/feature";
    
    /**
     * default log4j setup
     **/
    private final static org.apache.log4j.Logger logger =
        org.apache.log4j.Logger.getLogger(FeatureFactory.class.getName());
    
     /**
     * feature discovery path property.
     * If it is not set, features are loaded from the classpath.
     **/
    public final static String feature_path_property =
        "com.gallerel.deploy.features.path";
    
    /**
     * Cached features are served only while the discovery path property is unchanged since the
     * last directory scan; otherwise the feature is rebuilt from its XML. Synchronized because the
     * cache, cached path and directory list are shared statics.
     */
    synchronized public static Feature get_feature(String feature_name) {
        Feature answer = use_cached_feature(feature_name);
        if (answer == null) {
            answer = load_feature(feature_name);
        }
        return answer;
    }
    
    /**
     * Parses the feature XML with a filter whose only builder maps the namespace-qualified
     * "feature" tag to a FeatureBuilder. A successful result is cached under the requested name; a
     * null result is only logged.
     */
    private static Feature load_feature(String feature_name) {
        Feature answer = null;
        java.io.InputStream feature_image =
            open_feature_as_stream(feature_name);
        if (null != feature_image) {
            java.util.HashMap defaults = new java.util.HashMap();        
            // The key is the namespace and the tag joined by a colon, so only a root element in
            // the feature namespace reaches FeatureBuilder.
            defaults.put(ns_uri+":"+FEATURE_TAG, new FeatureBuilder());
            com.gallerel.cfg.builder.XMLStreamFilter feature_builder =
                new com.gallerel.cfg.builder.XMLStreamFilter(defaults);
            
            if (null != (answer = (Feature) feature_builder.run(feature_image)))
                loaded_features.put(feature_name, answer);
            else
                logger.warn("feature '"+feature_name+"'"+
                            " has a definition, but the "+
                            FeatureBuilder.class.getName()+
                            " builder didn't build it");
            if (null != answer && logger.isDebugEnabled())
                logger.debug("loaded feature '"+answer.getName()+"'");
        }
        else
            logger.warn("no definition for feature '"+feature_name+"'");
        // This runs even when no stream was found, so feature_image can be null here and the
        // resulting exception is swallowed by the catch.
        try {
            feature_image.close();
        }
        catch (Exception ignored) {
            // ignored
        }
            
        return answer;
    }
    
    /**
     * Returns null whenever the path property differs from the cached path, including when no path
     * was cached yet. It drops only this feature's stale entry, so other stale entries stay until
     * they are requested.
     */
    private static Feature use_cached_feature(String feature_name) {
        // annotation: The discovery path cache is not a bulletproof
        // solution in that the feature template may be modified, with
        // a sequence if seds without changing the size or timestamp, but
        // like it is, it is an OK solution for most cases.
        final String current_feature_path =
            java.lang.System.getProperty(feature_path_property);
        // Both sides may be null: with the property unset, cached_feature_path is never assigned,
        // so the classpath fallback never hits the cache.
        if (cached_feature_path == null ||
            !cached_feature_path.equals(current_feature_path)) {
            // remove the old features, the path changed.
            loaded_features.remove(feature_name);
            return null;
        }
        else
            return (Feature) loaded_features.get(feature_name);
    }
    
    /**
     * With the path property set, directories are searched in path order and the first readable
     * "<name>.xml" wins. Without it, the feature is read from "features/<name>.xml" next to this
     * class.
     */
    private static java.io.InputStream open_feature_as_stream(String feature_name) {
        java.io.InputStream feature_image = null;
        
        final String current_feature_path =
            java.lang.System.getProperty(feature_path_property);
        if (null != current_feature_path) {
            // use the current path.
            final SingleFilenameFilter target_selector =
                new SingleFilenameFilter(feature_name+".xml");
            // annotation: feature discovery cache handling.
            if (cached_feature_path == null ||
                !cached_feature_path.equals(current_feature_path)) {
                // update both the cache path and the path parsed
                // representations.
                cached_feature_path = current_feature_path;
                if (logger.isDebugEnabled())
                    logger.debug("updating cached feature path to be '"+cached_feature_path+"'");
                // The directory list is rebuilt only when the path string changes. Entries that
                // are not directories at parse time are dropped for good until the property
                // changes again.
                feature_directories.clear();
                // For example, on a system whose separator is ':', "a:b" becomes the two entries
                // "a" and "b".
                java.util.StringTokenizer fd = new java.util.StringTokenizer(cached_feature_path, java.io.File.pathSeparator);
                while (fd.hasMoreTokens()) {
                    java.io.File a_directory = new java.io.File(fd.nextToken());
                    if (a_directory.isDirectory())
                        feature_directories.add(a_directory);
                    else
                        logger.warn("discarding non-directory '"+a_directory.getPath()+"' from feature path");
                }
            }
            // annotation: ...till here.
            if (logger.isDebugEnabled())
                logger.debug("using feature discovery path '"+cached_feature_path+"'");
            java.util.Iterator path_iterator = feature_directories.iterator();
            // Stops at the first directory that yields an open stream, so earlier path entries
            // shadow later ones.
            while ((path_iterator.hasNext()) &&
                   (null == feature_image)) {
                final java.io.File search_directory =
                    (java.io.File) path_iterator.next();
                // Re-checked on every lookup because a directory accepted when the path was parsed
                // may since have been removed or made unreadable.
                if (search_directory.exists()) {
                    if (search_directory.canRead()) {
                        if (logger.isDebugEnabled())
                            logger.debug("scanning path '"+search_directory.getPath()+"'");
                        java.io.File[] found = search_directory.listFiles(target_selector);
                        // The filter matches one exact name, so the length is 0 or 1. listFiles
                        // can still return null on an I/O error, which this check does not handle.
                        if (found.length == 1) {
                            try {
                                // got one.
                                feature_image = new java.io.FileInputStream(found[0]);
                                if (logger.isDebugEnabled())
                                    logger.debug("loading feature '"+feature_name+
                                                 "' from '"+search_directory.getPath()+"'");
                            }
                            catch (Exception e) {
                                logger.warn("feature candidate '"+found[0].getPath()+"' couldn't be opened: "+e);
                            }
                        } // else not found in this directory.
                    }
                    else
                        logger.warn("feature path directory '"+search_directory.getPath()+"' exists but is unreadable");
                }
                else
                    logger.warn("feature path directory '"+search_directory.getPath()+"' does not exist");
                
            }
        }
        else {
            // no path: fetch the feature from the classpath.
            feature_image = FeatureFactory.class.getResourceAsStream("features/"+feature_name+".xml");
            if (logger.isDebugEnabled())
                logger.debug("falling back to load feature '"+feature_name+"' from jar file");
        }
        return feature_image;
    }
}
