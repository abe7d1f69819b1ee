package com.gallerel.cfg.dd;

import com.gallerel.cfg.builder.XMLStreamFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * creates and loads IONA Feature objects.
 */

public class FeatureFactory {

  /**
   * this system property points to the path which contains all of the currently
   * loadable feature definitions.
   */
  static public final String FEATURE_PATH_PROPERTY = 
    "com.gallerel.deploy.features.path";
  
  
  /**
   * map to cache created features.  maps instances of {@link
   * java.lang.String} to instances of {@link
   * com.gallerel.cfg.dd.Feature}.
   */
  static private Map loadedFeatures = new Hashtable();

  /**
   * the value of the feature path as it existed the last time we looked for
   * a feature in it.
   */
  static private String cachedFeaturePath;
  
  /**
   * all of the directories in the cached path (excluding non-directories).
   */
  static private Collection featureDirectories = new LinkedList();

  // definitions for the standard/only namespace in an Orbix feature definition
  // file.
  private static final String FEATURE_TAG = "feature";

  private static final String NS_URI  = "http://ns.gallerel.com/orbix/schema/feature";
  
  private static Logger logger = Logger.getLogger(FeatureFactory.class.getName());
  
  /**
   * do not instantiate.
   */
  protected FeatureFactory() { throw new UnsupportedOperationException(); }
  
  /**
   * retrieves the named feature definition, loading is necessary.
   *
   * @param  name the name of the feature to retrieve.
   *
   * @return the Feature object describing this Orbix feature.
   */
  public synchronized static Feature getFeature(String name) {
    // A cache miss on this path also covers a changed feature path, so the feature is reread from
    // the new location.
    Feature feature = useCachedFeature(name);

    if (null == feature) { 
      feature = loadFeature(name); 
    }

    return feature;
  }

  /**
   * loads the named feature. 
   * 
   * @param name the name of the feature to be loaded.
   * 
   * @return the <code>Feature</code> object representing the loaded feature, 
   *         or <code>null</code> if the named feature could not be loaded.
   */
  private static Feature loadFeature(String name) {
    Feature feature = null;
    // A null stream means no definition was found on the feature path, or in the jar when the path
    // property is unset.
    InputStream is = openFeatureAsStream(name);

    if (null != is) {
      Map map = new HashMap();
    
      // The builder is keyed by "namespace URI:element", so only a root feature element in this
      // namespace is built.
      map.put(NS_URI + ":" + FEATURE_TAG, new FeatureBuilder());

      feature = 
        (Feature)(new XMLStreamFilter(map)).run(is);
          
      if (null != feature) {
        // Only features that were built are cached; a failed load is retried on the next call.
        loadedFeatures.put(name, feature);
      } else {
        logger.warn("feature '" + name + "' has a definition, but the " + 
                    FeatureBuilder.class.getName() + " builder didn't build it");
      }

      if (null != feature && logger.isDebugEnabled()) {
        logger.debug("loaded feature '" + feature.getName() + "'");
      }
    } else {
      logger.warn("no definition for feature '" + name + "'");
    }

    // When no stream was found, is is null, and the NullPointerException from close is swallowed
    // here along with any close failure.
    try { is.close(); } catch (Exception e) { /* do nothing */ }

    return feature;
  }

  /**
   * used to determine if the currently cached feature is going to be used, or 
   * if it should be discarded.  the cached feature will can discarded when 
   * the cached feature path value is different from the value of the current
   * feature path.
   * 
   * @param name the name of the feature we want to load.
   * 
   * @return the cached feature (if it exists) or null if the cached feature 
   *         doesn't correspond to the desired feature.
   */
  private static Feature useCachedFeature(String name) {
    String value = System.getProperty(FEATURE_PATH_PROPERTY);

    // A changed or never-scanned path invalidates only this name; other entries stay until they
    // are requested.
    if ((null == cachedFeaturePath) || 
        !cachedFeaturePath.equals(value)) {
      // Once the path is scanned, cachedFeaturePath is non-null, so with the property unset,
      // jar-loaded features are never served from the cache.
      loadedFeatures.remove(name);

      return null;
    }
    
    return (Feature)(loadedFeatures.get(name));
  }

  /**
   * the actual method which does the feature file location.
   * 
   * @param name the name of the feature we want to load.
   * 
   * @return an input stream which is attached to the feature definition file,
   *         or <code>null</code> if the feature definition could not be found.
   */
  private static InputStream openFeatureAsStream(String name) {
    InputStream is = null;
    String definitionPath = System.getProperty(FEATURE_PATH_PROPERTY);
    
    if (null == definitionPath) {
      // no property means that the jar file definitions should be loaded.
      
      is = FeatureFactory.class.getResourceAsStream("features/" + name + ".xml");
     
      if (logger.isDebugEnabled()) { 
        logger.debug("falling back to load feature '" + name + "' from jar file");
      }
    } else {
      SingleFilenameFilter filter = new SingleFilenameFilter(name + ".xml"); 
      
      // The directory list is rebuilt only when the property value changes, so directories created
      // later on an unchanged path are not picked up.
      if ((null == cachedFeaturePath) || !cachedFeaturePath.equals(definitionPath)) {
        // we have an updated path - rebuild the directory objects.
        cachedFeaturePath = definitionPath;
      
        if (logger.isDebugEnabled()) {
          logger.debug("updating cached feature path to be '" + cachedFeaturePath + "'");
        }

        featureDirectories.clear(); 
        
        // Empty entries are skipped, so with ':' as separator, "a::b" yields only a and b.
        StringTokenizer pathTokenizer = new StringTokenizer(cachedFeaturePath, File.pathSeparator);
        
        while (pathTokenizer.hasMoreTokens()) {
          File dir = new File(pathTokenizer.nextToken());
          
          if (dir.isDirectory()) {
            featureDirectories.add(dir);
          } else {
            logger.warn("discarding non-directory '" + dir.getPath() + "' from feature path");
          }
        }
      }

      if (logger.isDebugEnabled()) { 
        logger.debug("using feature discovery path '" + cachedFeaturePath + "'");
      }

      
      Iterator i = featureDirectories.iterator();

      // Directories are searched in path order, and the first one that opens the file wins.
      while (i.hasNext() && (null == is)) {
        File dir = (File)(i.next());
        
        if (!dir.exists()) {
          logger.warn("feature path directory '" + dir.getPath() + "' does not exist");
        } else
        if (!dir.canRead()) {
          logger.warn("feature path directory '" + dir.getPath() + "' exists but is unreadable");
        } else {
          // we can only get here if all of the above conditions are false...
          
          if (logger.isDebugEnabled()) { 
            logger.debug("scanning path '" + dir.getPath() + "'");
          }
          
          File candidates[] = dir.listFiles(filter);
          
          // The filter matches a single file name, so a directory yields zero or one candidate;
          // with zero the search moves on.
          if (1 == candidates.length) {
            try {
              is = new FileInputStream(candidates[0]);

              if (logger.isDebugEnabled()) {
                logger.debug("loading feature '" + name + "' from '" + dir.getPath() + "'");
              }
            } catch (Exception e) {
              logger.warn("feature candidate '" + candidates[0].getPath() + "' couldn't be opened: " + e);
            }
          }
        } 
      }
    }

    return is;
  }
}
