package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The <code>TemplateSourceCache</code> class provides a cache of
 * template sources such as XMLSchema, XDI, or MappingTemplate.
 */
public class TemplateSourceCache
{
  /**
   * A <code>TemplateSourceCache</code> template type.
   */
  public final static int MAPPING_TEMPLATE = 1;

  /**
   * A <code>TemplateSourceCache</code> template type.
   */
  public final static int XDI_TEMPLATE = 2;

  /**
   * A <code>TemplateSourceCache</code> template type.
   */
  public final static int XML_SCHEMA_TEMPLATE = 3;

  /**
   * A <code>TemplateSourceCache</code> template type.
   */
  public final static int XML_DTD_TEMPLATE = 4;

  public final static String CACHE_SIZE =
	         "http://www.gallerel.com/document/transform/xml/cachesize";

  /**
   * Entry count above which expired entries get swept; read once from a system property of the
   * same name, 256 by default.
   */
  protected final static int _clearCachePoint =
                        Integer.getInteger(CACHE_SIZE,256).intValue();

  protected static HashMap _cache = null;

  static
  {
    // Initalize the ObjectSource cache
    _cache = new HashMap(_clearCachePoint,20F);
  }

  public TemplateSourceCache(){}


  /**
   * Returns an object source of a template, reading the template and
   * caching it if it is not already cached.
   * @param templateType the template type, as specified by
   *   MAPPING_TEMPLATE, XDI_TEMPLATE, XML_SCHEMA_TEMPLATE,
   *   or XML_DTD_TEMPLATE
   * @param source the template source
   */
  public ObjectSource getTemplateSource(int templateType, Source source)
    throws TransformerConfigurationException
  {
    return getTemplateSource(templateType, source, null);
  }


  /**
   * Returns an object source of a template, reading the template and
   * caching it if it is not already cached.
   * @param templateType the template type, as specified by
   *   MAPPING_TEMPLATE, XDI_TEMPLATE, XML_SCHEMA_TEMPLATE,
   *   or XML_DTD_TEMPLATE
   * @param source the template source
   * @param resolver an optional ResourceResolver for accessing remote sources not
   *   specified by absolute URI
   */
  public ObjectSource getTemplateSource(int templateType, Source source, ResourceResolver resolver)
    throws TransformerConfigurationException
  {
    // A null source or an unknown type is reported through XMLTransformerError before any cache
    // access.
    if (source == null)
    {
      String [] tokens = {"TemplateSourceCache[getTemplateSource]","source"};
      XMLTransformerError.inputError(1862, tokens);
    }
    if (templateType != MAPPING_TEMPLATE &&
        templateType != XDI_TEMPLATE &&
        templateType != XML_SCHEMA_TEMPLATE &&
        templateType != XML_DTD_TEMPLATE)
    {
      String [] tokens =
      {"TemplateSourceCache[getTemplateSource]",
       "templateType",getTemplateTypeName(templateType)};
      XMLTransformerError.inputError(1863, tokens);
    }

    SoftReference entry = null;
    String version = source.getVersion();
    // A missing version becomes "", which forces the template to be read again on every call.
    version = version == null ? "" : version.trim();
    String sourceURI = source.getSystemId();
    // Only sources with a non-empty system id are cached; others are read afresh each time.
    boolean doCache = sourceURI != null && sourceURI.length() > 0;
    ObjectSource cachedSource;
    // A single lock guards lookup, reading and insertion, so concurrent callers never read the
    // same URI twice at once, at the cost of serializing all reads.
    synchronized(_cache)
    {
      if (doCache)
        entry = (SoftReference)_cache.get(sourceURI);
      
      // The soft reference may have been cleared by the garbage collector, which counts as a cache
      // miss.
      cachedSource = entry == null ? null : (ObjectSource)entry.get();

      if (XMLTransformer._debug)
      {
        StringBuffer buf = new StringBuffer();
        buf.append(
            "TemplateSourceCache[getTemplateSource]: template type name = ");
        buf.append(getTemplateTypeName(templateType));
        buf.append(", source URI = ").append(sourceURI);
        Debug.println(buf.toString());

        buf = new StringBuffer();
        if (cachedSource == null)
          buf.append(", cached source is null, and this version = ").append(version).append(".");
        else
          buf.append(", cached source version = ").append(
              cachedSource.getVersion()).append(", and this version = ").append(version).append(".");

        Debug.println(buf.toString());
      }

      /*
       * If no cache entry exists or the cached template is different from the
       * source (assuming no version specified), then the template is read, and
       * cached if necessary.
       */
      if (cachedSource == null || version.length() == 0 ||
                             !cachedSource.getVersion().equals(version))
      {
        Object template = null;
        boolean doClean = false;
        // Sweeps only on a miss or once the map reaches the clear point, which limits the cost of
        // the scan.
        if (doCache && (cachedSource == null || _cache.size() >= _clearCachePoint))
        {
          doClean = true;
        }

        switch(templateType)
        {
          case MAPPING_TEMPLATE:
            template = MappingTemplate.getInstance(source,resolver);
            break;

          case XDI_TEMPLATE:
            template = XDITemplate.getInstance(source);
            break;

          case XML_SCHEMA_TEMPLATE:
            template = XMLSchemaTemplate.getInstance(source,resolver);
            break;

          // XML_DTD_TEMPLATE passes the type check above but has no reader here and ends in this
          // configuration error.
          default:
            String [] tokens = {String.valueOf(templateType)};
            XMLTransformerError.configError(1886,tokens,null);
        }

        cachedSource = new ObjectSource(template,sourceURI);

        if (doCache)
        {
          // The version is stored so a later call with the same non-empty version can reuse this
          // entry.
          cachedSource.setVersion(version);
          entry = new SoftReference(cachedSource);

          _cache.put(sourceURI,entry);

          // The sweep runs after the put, so the new entry is never among those removed.
          if (doClean) removeClearedReferences();
        }
      }
    }
    return cachedSource;
  }


  /**
   * Clears the cache.
   */
  public void clear()
  {
    synchronized(_cache)
    {
      _cache.clear();
    }
  }


  /**
   * Get the ID for a template type.
   * @param typeName template type name, such as "mapping", "XMLSchema",
   *   "XMLDTD" or "XDITemplate"
   * @return The integer ID of the template type.
   */
  final static int getTemplateType(String typeName)
  {
    // Returns -1 only if inputError returns without throwing on an unknown name.
    int type = -1;
    if (typeName.equals("mapping"))
      type = MAPPING_TEMPLATE;
    else if (typeName.equals("XMLSchema"))
      type = XML_SCHEMA_TEMPLATE;
    else if (typeName.equals("XMLDTD"))
      type = XML_DTD_TEMPLATE;
    else if (typeName.equals("XDITemplate"))
      type = XDI_TEMPLATE;
    else
    {
      String [] msgArgs =
      {"TemplateSourceCache[getTemplateType]","type",typeName};
      XMLTransformerError.inputError(1863,msgArgs);
    }
    return type;
  }


  // local helper method
  private static String getTemplateTypeName(int type)
  {
    String typeName;
    switch(type)
    {
        case MAPPING_TEMPLATE:
          typeName = "Mapping Template";
          break;

        case XDI_TEMPLATE:
          typeName = "XDI Template";
          break;

        case XML_SCHEMA_TEMPLATE:
          typeName = "XML Schema Template";
          break;

        case XML_DTD_TEMPLATE:
          typeName = "XML DTD Template";
          break;

        default:
          typeName = "UNKNOWN";
    }
    return typeName;
  }

  //Remove all ObjectSources whose references have expired from the cache.
  private void removeClearedReferences()
  {
    String key;
    SoftReference entry;

    // Removes through the iterator so the key set can be changed while it is walked; callers must
    // hold the cache lock.
    for (Iterator iter = _cache.keySet().iterator(); iter.hasNext(); )
    {
      key = (String)iter.next();
      entry = (SoftReference)_cache.get(key);
      if (entry.get() == null)
        iter.remove();
    }
  }


}
