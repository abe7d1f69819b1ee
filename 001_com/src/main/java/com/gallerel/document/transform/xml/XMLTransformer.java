package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DefaultErrorHandler;
import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.Transformer;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class implements the Transformer interface, which allows a
 * client of this class to transform content whose format can be represented
 * by a DOM tree into another format.
 * In order to do this, a spec document must be constructed. The spec document
 * defines the relationship between the source and the target document. This
 * spec can either provide the mapping, or if the two formats have a common
 * XML representation, can provide a list of schemas and their representative
 * target formats.
 */
public class XMLTransformer implements Transformer, Constants {
  // XML Transformer features
  /**
   * Set the log level to debug
   */
  public static final String LOG_DEBUG =
    "http://www.gallerel.com/document/transform/xml/features/log/debug";

  /**
   * Log the source and target documents
   */
  public static final String LOG_DOCUMENTS =
    "http://www.gallerel.com/document/transform/xml/features/log/documents";

  /**
   * Log the transformation time
   */
  public static final String LOG_PERFORMANCE =
    "http://www.gallerel.com/document/transform/xml/features/log/performance";
  /**
   * All logging levels will be on
   */
  public static final String LOG_ALL =
    "http://www.gallerel.com/document/transform/xml/features/log/all";

  /**
   * Validate the output
   */
  public static final String OUTPUT_VALIDATE =
    "http://www.gallerel.com/document/transform/xml/features/output/validate";

  /**
   * Normalize CharacterData content when generating XML
   */
  public static final String NORMALIZE_TEXT =
    "http://www.gallerel.com/document/transform/xml/features/output/normalize_text";

  // XML Transformer properties
  /**
   * The character encoding to be used for the target document.
   */
  public static final String OUTPUT_ENCODING =
    "http://www.gallerel.com/document/transform/xml/properties/output/encoding";

  /**
   * Puts a resolver into the XMLTransformer. This resolver will then
   * be associated with all templates this transformer uses
   */
  public static final String RESOURCE_RESOLVER = 
    "http://www.gallerel.com/document/transform/xml/properties/resourceresolver";

  // Debugging
  static boolean _debug = Debug.getSysDebugValue("com.gallerel.document.transform.xml");
  static boolean _outputDebug = Debug.getSysDebugValue("com.gallerel.document.transform.xml.output");
  static boolean _performDebug = Debug.getSysDebugValue("com.gallerel.document.transform.xml.performance");

  // Transformer properties
  // Features
  boolean m_logDebug = false;
  boolean m_logDocuments = false;
  boolean m_logPerformance = false;
  boolean m_logAll = false;
  boolean m_outputValidate = false;
  boolean m_normalizeText = false;
  boolean m_inDebugMode = false;
  // Properties
  String m_outputEncoding = null;

  /**
   * Prefix shared by all features of the XML transformer
   */
  private static final String FEATURES_PREFIX =
    "http://www.gallerel.com/document/transform/xml/features/";

  /**
   * Prefix shared by all properties of the XML transformer
   */
  private static final String PROPERTIES_PREFIX =
    "http://www.gallerel.com/document/transform/xml/properties/";
  
  // Array of recognized features
  private static final String[] RECOGNIZED_FEATURES = { 
    LOG_DEBUG,
    LOG_DOCUMENTS,
    LOG_PERFORMANCE,
    LOG_ALL,
    OUTPUT_VALIDATE,
    NORMALIZE_TEXT
  };

  // Array of recognized properties
  private static final String[] RECOGNIZED_PROPERTIES = { 
    OUTPUT_ENCODING,
    RESOURCE_RESOLVER
  };

  // Data members
  // Sources to be transformed
  private ArrayList m_sourceDocs = null;
  // Schema/template sources used by the transform
  private ArrayList m_schemaSources = null;

  // Objects which can write the target
  private ArrayList m_results = null;

  // Data members used for implementing the Transform interface
  // Name/value pairs of parameters to be passed to the transform
  private HashMap m_parameters = null;

  // Name/value pairs of properties
  private Properties m_properties = null;

  // Object which can be registered to receive notification of 
  // recoverable and unrecoverable errors that occur during 
  // the transformation of the two documents
  private ErrorListener m_listener = null; 

  // Object which is invoked by a transformer to resolve references to
  // external resources (ie. Spec document).
  private ResourceResolver m_resolver = null;

  // Cache for the templates
  private TemplateSourceCache m_cache =null;

  // Source holding the loaded spec
  private ObjectSource m_specSource = null;

  // This is created from the spec and does the actual mapping
  private MappingHandler m_mapHandler = null;

  /****************************** Transformer methods **************************/
  /**
   * Transforms the sources into the results, using the spec and
   * any schema sources that were set.
   *
   * <p>
   * Document and schema source/result can be set using the following methods: <br>
   *  setSource()
   *  setResult()
   *  setSchemaSource()
   *
   * @exception TransformerException if the transformer is not configured
   *            or the transformation fails
   */
  public void transform() throws TransformerException {
    // The spec must be set first, since setSpecSource is the only place a mapping handler is
    // created; every call to transform clears it again.
    if (m_mapHandler==null)
      XMLTransformerError.configError(1888,null,null);

    // At least one source is required; repeated setSource calls add to the list rather than
    // replace, so several sources may be handed over together.
    if (m_sourceDocs==null || m_sourceDocs.size()==0)
      XMLTransformerError.configError(1889,null,null);

    // At least one result is required; like sources, results accumulate across setResult calls.
    if (m_results==null || m_results.size()==0)
      XMLTransformerError.configError(1891,null,null);

    // The debug flag is handed to the handler here and is cleared after a successful run, so
    // transform(true) does not carry into the next call.
    m_mapHandler.transform(m_sourceDocs,m_schemaSources,m_results,m_inDebugMode);

    // throw away all source/results once the transform method is over
    m_sourceDocs=null;
    // After a successful run the transformer must be given a spec, sources and results again
    // before the next transform. Features, the error listener and the template cache are kept. If
    // the handler throws, none of this state is cleared.
    m_schemaSources=null;
    m_results=null;
    m_resolver=null;
    m_mapHandler=null;
    // Parameters and properties are emptied here but the maps themselves are reused. Clearing
    // properties does not reset m_outputEncoding, which keeps its last value.
    clearParameters();
    clearProperties();
    m_inDebugMode=false;
  } // transform

  /**
   * Transforms the sources into the results, optionally in debug mode.
   *
   * <p>
   * Document and schema source/result can be set using the following methods: <br>
   *  setSource()
   *  setResult()
   *  setSchemaSource()
   *
   * @param inDebugMode true to invoke the transformer in debug mode
   *
   * @exception TransformerException if the transformer is not configured
   *            or the transformation fails
   */
  public void transform(boolean inDebugMode) throws TransformerException {
    // The flag is stored on the instance because transform() reads it from there rather than
    // taking it as an argument.
    m_inDebugMode=inDebugMode;
    transform();
  } // transform

  /**
   * Sets the input source for which a transformation should be performed.
   *
   * @param source the input for the source
   */
  public void setSource(Source source) {
    // A null source is reported through the input error helper, and the list is left untouched in
    // that case only if the helper throws.
    if (source==null)
      XMLTransformerError.inputError(1862,
      new String[] {"XMLTransformer[setSource]",
                      "source"});
    // Sources are created lazily so that transform can tell "never set" (null) from "set" with one
    // check.
    if (m_sourceDocs==null)
      m_sourceDocs = new ArrayList();

    m_sourceDocs.add(source);
  } // setSource

  /**
   * Sets the output target to which a transformed result should
   * be  written.
   *
   * @param outputTarget the results for the target
   */
  public void setResult(Result outputTarget) {
    if (outputTarget==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setResult]",
                          "outputTarget"});
    if (m_results==null)
      m_results = new ArrayList();

    m_results.add(outputTarget);
  } //setResult

  /**
   * Sets the input resource for the spec.
   *
   * @param specSource the input for the spec
   * 
   * @exception TransformerConfigurationException if the spec cannot be loaded
   */
  public void setSpecSource(Source specSource)
    throws TransformerConfigurationException {
    if (specSource==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setSpecSource]",
                          "specSource"});
    // Anything other than an ObjectSource is first loaded through the template cache. A resolver
    // is supplied on demand when none was set, so a resolver set earlier with setResourceResolver
    // or the RESOURCE_RESOLVER property takes precedence.
    if (!(specSource instanceof ObjectSource)) {
      if (m_resolver==null)
        m_resolver = XMLTransformerUtil.getResourceResolver();
      // Template type 1 is used for the spec; schema sources get their type from getTemplateType
      // instead.
      m_specSource = getTemplateCache().getTemplateSource(1, 
                                                          specSource, 
                                                          m_resolver);
    } else 
      m_specSource=(ObjectSource)specSource;
    // The loaded object must be a MappingTemplate, or this cast throws ClassCastException. An
    // ObjectSource passed in directly must already hold one.
    MappingTemplate template = (MappingTemplate)m_specSource.getObject();
    // The handler is given this transformer, so features and properties set here are visible to
    // it. A new spec replaces any previous handler.
    m_mapHandler = template.getMappingHandler(this);
  } // setSpecSource

  /**
   * Returns the ObjectSource containing the spec
   *
   * @return the ObjectSource containing the spec
   */
  public Source getSpecSource() {
    return m_specSource;
  }

  /**
   * Sets the input source for the transform's schema.
   *
   * @param schemaSource the input for the schema
   * @param schemaType type of schema to be set
   *
   * @exception TransformerConfigurationException if the schema cannot be loaded
   */
  public void setSchemaSource(Source schemaSource,String schemaType)
    throws TransformerConfigurationException {
    if (schemaSource==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setSchemaSource]",
                          "schemaSource"});
    if (m_schemaSources==null)
      m_schemaSources = new ArrayList();

    // The type name is turned into a cache type code before loading, so an unknown name fails here
    // before anything is added to the list.
    int type = TemplateSourceCache.getTemplateType(schemaType);

    if (m_resolver==null)
      m_resolver = XMLTransformerUtil.getResourceResolver();

    // ObjectSources are stored as given; other sources are replaced by their loaded template form
    // from the cache.
    if (!(schemaSource instanceof ObjectSource))
      schemaSource = getTemplateCache().getTemplateSource(type,
                                                          schemaSource, 
                                                          m_resolver);
    // Schema sources accumulate in call order until transform clears them.
    m_schemaSources.add(schemaSource);
  } // setSchemaSource

  /**
   * Set an object that is used by the transformer to resolve locations
   * of references to external files (ie. Spec doc) into a <CODE>Source</CODE>.
   *
   * @param resolver The URI resolver to use.
   *
   * @see com.gallerel.common.transform.ResourceResolver
   */
  public void setResourceResolver(ResourceResolver resolver) {
    if (resolver==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setResourceResolver]",
                          "resolver"});
    m_resolver = resolver;
  } // setResourceResolver

  /**
   * Gets the object that will be used by the transformer to resolve
   * the locations of referenced documents.
   * 
   * @return The object used to resolve references.
   *
   * @see com.gallerel.common.transform.ResourceResolver
   */
  public ResourceResolver getResourceResolver() {
    return m_resolver;
  }

  /**
   * Set an object that will be used to get callback information when the 
   * transformer is processing.
   *
   * @param errorListener the listener to notify about errors
   */
  public void setErrorListener(ErrorListener errorListener) {
    if (errorListener==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setErrorListener]",
                          "errorListener"});
    m_listener = errorListener;
  } // setErrorListener

  /**
   * Returns the error listener used by this transformer. If one was 
   * never set, then the default will be used.
   *
   * @return the ErrorListener used by this transformer
   *
   * @see com.gallerel.common.transform.ErrorListener
   */
  public ErrorListener getErrorListener() {
    // A default handler is created lazily on first request, so this getter never returns null.
    if (m_listener==null)
      m_listener = new DefaultErrorHandler();
    return m_listener;
  } // getErrorListener

  /**
   * Sets the state of a feature for the spec. Changing a
   * feature while a transformation is in progress has
   * undefined results.
   * 
   * @param featureId The feature id
   * @param state True to use the feature.
   */
  public void setFeature(String featureId, 
                         boolean state) throws TransformerConfigurationException {
    if (featureId==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setFeature]",
                          "featureId"});

    // LOG_DEBUG
    if (featureId.equals(LOG_DEBUG)) {
      m_logDebug = state;
    }
    // LOG_DOCUMENTS
    else if (featureId.equals(LOG_DOCUMENTS)) {
      m_logDocuments = state;
    }
    // LOG_PERFORMANCE
    else if (featureId.equals(LOG_PERFORMANCE)) {
      m_logPerformance = state;
    }
    // LOG_ALL
    else if (featureId.equals(LOG_ALL)) {
      m_logAll = state;
    }
    // OUTPUT_VALIDATE
    else if (featureId.equals(OUTPUT_VALIDATE)) {
      m_outputValidate = state;
    }
    // NORMALIZE_TEXT
    else if (featureId.equals(NORMALIZE_TEXT)) {
      m_normalizeText = state;
    }
    // Unrecognized feature
    else {
      // Unknown feature ids are reported as configuration errors, with the shared prefix passed so
      // the message can show what a valid id looks like.
      XMLTransformerError.configError(1832,
          new String[] {featureId,FEATURES_PREFIX},
          null);
    }
  } // setFeature

  /**
   * Gets the state of the given feature. An unknown feature
   * is reported as a configuration error.
   *
   * @param featureId The feature id to check
   * 
   * @return the state of the feature
   */
  public boolean getFeature(String featureId) 
                            throws TransformerConfigurationException {
    if (featureId==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[getFeature]",
                          "featureId"});

    // LOG_DEBUG
    if (featureId.equals(LOG_DEBUG)) {
      return m_logDebug;
    }
    // LOG_DOCUMENTS
    else if (featureId.equals(LOG_DOCUMENTS)) {
      return m_logDocuments;
    }
    // LOG_PERFORMANCE
    else if (featureId.equals(LOG_PERFORMANCE)) {
      return m_logPerformance;
    }
    // LOG_ALL
    else if (featureId.equals(LOG_ALL)) {
      return m_logAll;
    }
    // OUTPUT_VALIDATE
    else if (featureId.equals(OUTPUT_VALIDATE)) {
      return m_outputValidate;
    }
    // NORMALIZE_TEXT
    else if (featureId.equals(NORMALIZE_TEXT)) {
      return m_normalizeText;
    }
    // Unrecognized feature
    else {
      // The configuration error helper is expected to throw. The return below is reached only if
      // it does not.
      XMLTransformerError.configError(1832,
          new String[] {featureId,FEATURES_PREFIX},
          null);
    }

    // Need to return something so compiler doesn't complain.
    return false;
  } // getFeature

  /**
   * Gets the array of features that are known to be recognized 
   *
   * @return the array of features
   */
  public String[] getFeaturesRecognized() {
    return RECOGNIZED_FEATURES;
  } // getFeaturesRecognized

  /**
   * Clear all features back to their default values.
   */
  public void clearFeatures() {
    // m_inDebugMode is not a feature and is deliberately left alone here; transform resets it.
    m_logDebug = false;
    m_logDocuments = false;
    m_logPerformance = false;
    m_logAll = false;
    m_outputValidate = false;
    m_normalizeText = false;
  } // clearFeatures

  /**
   * Sets the parameters that will be passed to the spec.
   *
   * @param params Map of name/value pairs 
   */
  public void setParameters(HashMap params) {
    if (params==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setParameters]",
                          "params"});
    // Iterate over all parms setting each one
    Iterator iter = params.keySet().iterator();
    // Parameters are merged into the existing map rather than replacing it, so earlier parameters
    // survive unless their names are reused.
    while (iter.hasNext()) {
      String name = (String)iter.next();
      Object value = params.get(name);

      // If value is null, setParameter doesn't put it in the list
      setParameter(name, value);
    }
  } // setParameters

  /**
   * Sets the document parameter. This is a name/value pair
   * that will be set for the document.
   * 
   * @param name The parameter name
   * @param value The actual value to set
   */
  public void setParameter(String name, Object value) {
    if (name==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setParameter]",
                          "name"});
    // If value is null, don't bother putting it in list
    if (value==null)
      return;

    // A null value is ignored rather than removing an existing entry, so a parameter cannot be
    // unset by setting it to null.
    getParameters().put(name,value);
  } // setParameter

  /**
   * Retrieves the parameter whose name is given. This value was
   * set using the setParameter() method. If a null value is 
   * returned then the parameter was not set.
   * 
   * @param name The parameter name
   * 
   * @return The value of that parameter if set.
   */
  public Object getParameter(String name) {
    if (name==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[getParameter]",
                          "name"});
    if (m_parameters!=null)
      return m_parameters.get(name);

    return null;
  } // getParameter

  /**
   * Gets the list of parameters that will be passed to the spec.
   *
   * @return Name/value pairs of parameters
   */
  public HashMap getParameters() {
    // A load factor of 5.0 lets the map hold roughly 25 entries before it rehashes (capacity 5 ×
    // 5.0), trading lookup speed for size.
    if (m_parameters==null)
      m_parameters = new HashMap(5, (float) 5.0);

    return m_parameters;
  } // getParameters

  /**
   * Clear any parameter values set for the transformer.
   */
  public void clearParameters() {
    if (m_parameters != null) {
      m_parameters.clear();
    }
  } // clearParameters

  /**
   * Sets the properties that will be passed to the spec.
   *
   * @param properties the properties to set
   */
  public void setProperties(Properties properties) 
                            throws TransformerConfigurationException {
    if (properties==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setProperties]",
                          "properties"});

    if (m_properties==null)
      m_properties = new Properties();

    // Iterate over all properties setting each one
    Enumeration names = properties.propertyNames();

    // Each entry is passed to setProperty, so an unrecognized name stops processing partway
    // through and leaves the earlier entries applied.
    while (names.hasMoreElements()) {
      String propertyId = (String)names.nextElement();
      setProperty(propertyId,
                  properties.getProperty(propertyId));
    }
  } // setProperties

  /**
   * Sets a property that will be used by the spec.
   *
   * @param propertyId the name of the property to be set
   * @param value the new value of the property
   */
  public void setProperty(String propertyId,
                          String value) throws TransformerConfigurationException {
    if (propertyId==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setProperty]",
                          "propertyId"});

    if (value==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[setProperty]",
                          "value"});

    if (m_properties==null)
      m_properties = new Properties();

    // Only ids listed in RECOGNIZED_PROPERTIES are stored. The two known ids also update the
    // matching field, so the stored string and the live value stay in step.
    if (isRecognizedProperty(propertyId)) {
      m_properties.setProperty(propertyId,value);

      // For RESOURCE_RESOLVER the value is turned into a resolver object right away; this replaces
      // any resolver set earlier.
      if (propertyId.equals(RESOURCE_RESOLVER))
        m_resolver = XMLTransformerUtil.getResourceResolver(value);
      else if (propertyId.equals(OUTPUT_ENCODING))
        m_outputEncoding = value;
    } else {
      XMLTransformerError.configError(1833,
          new String[] {propertyId,PROPERTIES_PREFIX},
          null);
    }
  } // setProperty

  /**
   * Gets the value that will be used by the spec.
   * null is returned if no value was set.
   *
   * @param propertyId the name of the property that we want the value of
   *
   * @return String value of the property
   */
  public String getProperty(String propertyId) 
                            throws TransformerConfigurationException {
    if (propertyId==null)
      XMLTransformerError.inputError(1862,
          new String[] {"XMLTransformer[getProperty]",
                          "propertyId"});
    // An unknown id is an error even when nothing has been stored yet.
    if (isRecognizedProperty(propertyId)) {
      if (m_properties!=null)
        return (String)m_properties.get(propertyId);
      else
        return null;
    } else {
      XMLTransformerError.configError(1833,
          new String[] {propertyId,PROPERTIES_PREFIX},
          null);
    }

    return null;
  } // getProperty

  /**
   * Gets the array of properties that are known to be recognized 
   *
   * @return the array of properties
   */
  public String[] getPropertiesRecognized() {
    return RECOGNIZED_PROPERTIES;
  } // getPropertiesRecognized

  /**
   * Parses array of properties to check if the given properties is one
   * of the recognized properties.
   * @param propertyId The property name to check
   * @return True if this transformer recognizes the given property
   */
  private boolean isRecognizedProperty(String propertyId) {
      // This is a linear scan; the list holds only two entries.
      int length = RECOGNIZED_PROPERTIES.length;
      for (int i = 0; i < length; i++) {
        if (propertyId.equals(RECOGNIZED_PROPERTIES[i]))
          return true;
      }
      
      return false;
  } // isRecognizedProperty

  /**
   * Clear all properties from the transformer
   */
  public void clearProperties() {
    if (m_properties!=null)
      m_properties.clear();
  } // clearProperties

  /********* Other XML specific methods *****************************/
  /**
   * Check if the spec needs a schema
   *
   * @return true if the spec needs schema
   */
  public boolean isSchemaBased() {
    // This throws NullPointerException unless a spec has been set since the last transform or
    // reset.
    return m_mapHandler.isSchemaBased();
  } // isSchemaBased

  /**
   * Resets this transformer in same state as constructor.
   */
  public void reset() {
    clearFeatures();
    clearProperties();
    clearParameters();

    // Unlike transform, reset also drops the spec source, and it clears features as well.
    m_specSource = null;
    m_sourceDocs = null;
    m_schemaSources = null;
    m_results = null;
    m_resolver = null;
    m_mapHandler = null;

    // Application error listeners are dropped; a DefaultErrorHandler
    // has no state and is kept
    if (m_listener!=null && 
        !(m_listener instanceof DefaultErrorHandler))
      m_listener = null;

  } // reset

  // Other Transformer specific methods
  /**
  * Returns the TemplateCache (or create a new one if one doesn't
  * already exist)
  *
  * @return TemplateCache return the cache
  */
  TemplateSourceCache getTemplateCache() {
    // The cache is created lazily and kept through both transform and reset, so loaded templates
    // are reused by later transforms.
    if (m_cache==null)
      m_cache = new TemplateSourceCache();

    return m_cache;
  }

} // class XMLTransformer
