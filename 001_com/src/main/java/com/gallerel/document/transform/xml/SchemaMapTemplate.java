/*
 * Holds the parsed contents of a mapping template (spec version, identifier, source and
 * destination document entries, and a namespace-awareness flag) and hands itself to a
 * SchemaMapHandler that performs the mapping. Lookups by document name scan the entry arrays in
 * order, and mapped source paths are stored on the matching source entry. getMappingSpec rebuilds
 * an XML text form of the template from these fields plus the inherited spec URI and rule map. The
 * entry setters must run before any lookup, isManyToMany or getMappingSpec, because those read the
 * arrays directly.
 */
package com.gallerel.document.transform.xml;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

/**
 * <p>
 *   This class contains the information to transform a source document
 *   into a set of destination documents (i.e., it contains the information
 *   from a "mapping" template or other mechanism). It used be used within
 *   a TemplateCache for increased performance.
 * </p>
 */
public class SchemaMapTemplate extends MappingTemplate
{
  private String m_version = null;  /* internal for versioning */
  private String m_mapUUID = null;  /* identifies template source */
  private SourceDocEntry [] m_srcDocEntries = null;
  private DestDocEntry [] m_destDocEntries = null;

  private boolean m_isNSAware = false; // template namespace aware

  SchemaMapTemplate () { }

  /**
   * Overwrites the same method from MappingTemplate.
   * Provides the mapping handler to be used by a MappingHandler.
   * @param   transformer  the transformer to use
   * @return The mapping handler which defines how to convert the source 
   *   to the destination.
   */
  protected MappingHandler getMappingHandler(XMLTransformer transformer)
  {
    // The handler receives this template so it can read the entries, paths and namespace flag back
    // while mapping.
    return new SchemaMapHandler(transformer,this);
  }


  protected Document getDestTemplateDOM(String docName)
  {
    return getDestDocEntry(docName).getTemplateDOM();
  }


  protected void setMappedSourcePaths(String srcDocName,List mappedPaths)
  {
    getSourceDocEntry(srcDocName).setMappedPaths(mappedPaths);
  }


  protected SourcePath [] getMappedSourcePaths(String docName)
  {
    SourceDocEntry sourceDoc = getSourceDocEntry(docName);
    // A null entry yields null paths, and so does an entry whose paths were never set.
    return sourceDoc == null ? null : sourceDoc.getMappedPaths();
  }


  protected void setMappingSpecVersion(String version)
  {
    m_version = version;
  }

  public String getMappingSpecVersion()
  {
    return m_version;
  }
  

  protected void setMappingSpecUUID(String uuid)
  {
    m_mapUUID = uuid;
  }

  public String getMappingSpecUUID()
  {
    return m_mapUUID;
  }
  

  protected void setSourceDocEntries(List docEntries)
  {
    // A null or empty list leaves the array as it was, which is null if it was never set.
    int size = docEntries == null ? 0 : docEntries.size();
    if (size > 0)
    {
      m_srcDocEntries = new SourceDocEntry [size];
      // The array has exactly size slots, so toArray fills it in place; every list element must be
      // a SourceDocEntry or the copy fails with ArrayStoreException.
      docEntries.toArray(m_srcDocEntries);
    }
  }

  public SourceDocEntry [] getSourceDocEntries()
  {
    return m_srcDocEntries;
  }

  
  protected void setDestDocEntries(List docEntries)
  {
    int size = docEntries == null ? 0 : docEntries.size();
    if (size > 0)
    {
      m_destDocEntries = new DestDocEntry [size];
      docEntries.toArray(m_destDocEntries);
    }
  }
  

  public DestDocEntry [] getDestDocEntries()
  {
    return m_destDocEntries;
  }


  protected SourceDocEntry getSourceDocEntry(String docName)
  {
    SourceDocEntry entry = null;
    int size = m_srcDocEntries.length;
    for (int i = 0; i < size; i++)
    {
      entry = m_srcDocEntries[i];
      // docName must not be null, and because the call is made on docName, an entry with a null
      // name never matches.
      if (docName.equals(entry.getDocName())) // do not include null docName
        break;
    }
    return entry;
  }


  protected DestDocEntry getDestDocEntry(String docName)
  {
    DestDocEntry entry = null;
    int size = m_destDocEntries.length;
    for (int i = 0; i < size; i++)
    {
      entry = m_destDocEntries[i];
      // Unlike the source lookup, two null names count as a match, so an unnamed destination
      // document is found by passing null.
      if (docName == null && entry.getDocName() == null ||
          docName != null && entry.getDocName() != null &&
          docName.equals(entry.getDocName()))
          break;
    }
    return entry;
  }


  public boolean isManyToMany()
  {
    // Two or more destination entries make this true; a single destination gives false.
    return m_destDocEntries.length > 1;
  }


  protected void setNSAware(boolean isNSAware)
  {
    m_isNSAware = isNSAware;
  }


  protected boolean isNSAware()
  {
    return m_isNSAware;
  }


  protected String getSourceLogFname(String docName)
  {
    // The millisecond timestamp follows the document name directly, so repeated calls for the same
    // document produce different names.
    String fname = 
      new StringBuffer("pre_transformation_source_").append(docName).append(
      String.valueOf(System.currentTimeMillis())).append(".xml").toString();
    return fname;
  }


  protected String getTransformedSourceLogFname(String docName)
  {
    String fname = new StringBuffer().append(docName).append(
      String.valueOf(System.currentTimeMillis())).append(
      "_transformed_source.xml").toString();
    return fname;
  }


  protected String getTransformedResultLogFname(String docName)
  {
    // Unlike the other two log names, no extension is appended here.
    String fname = new StringBuffer("target_").append(docName).append(
      String.valueOf(System.currentTimeMillis())).toString();
    return fname;
  }


  /**
   * Gets the mapping spec that this template represents.
   * @return The spec for this template.
   */
  public String getMappingSpec()
  {
    StringBuffer buf = new StringBuffer();
  	DocEntry entry;
  	
    // m_mappingSpecURI is inherited from MappingTemplate.
    buf.append("<mapping")
       .append("\n  mappingSpecURI=\"")
                 .append(m_mappingSpecURI).append('"')
       .append("\n  ").append("xmlns").append("=\"")
                 .append("http://www.gallerel.com/xmlns/2001/MappingTemplate")
                                                      .append('"')
       .append("\n  xmlns:nf=\"")
                 .append("http://www.gallerel.com/xmlns/2001/mapping/XSLTExtensions")
                                                      .append('"')
       .append("\n  ").append("xmlns:xsd").append("=\"")
                 .append("http://www.w3.org/2001/XMLSchema")
                                                      .append('"')
       .append("\n  xmlns:xsl=\"").append("http://www.w3.org/1999/XSL/Transform")
                                                      .append("\">");
    buf.append("\n  <mapinfo");
    
    // The version and uuid attributes are written only when they have been set.
    if (m_version != null)
    {
      buf.append("\n    ").append("version").append("=\"").append(m_version)
                                                             .append('"');
    }
    if (m_mapUUID != null)
    {
      buf.append("\n    ").append("uuid").append("=\"").append(m_mapUUID)
                                                           .append('"');
    }
    buf.append('>');
    
    int size = m_srcDocEntries.length;                                                
    for (int i = 0; i < size; i++)
    {
    	entry = m_srcDocEntries[i];
    	
      // Source entries always write docName, even when it is null.
      buf.append("\n    <srcdoc")
         .append("\n      docName=\"")
                   .append(entry.getDocName()).append('"')
         .append("\n      rootName=\"")
                   .append(entry.getRootName()).append('"')
         .append("\n      schemaLocation=\"")
                   .append(entry.getSchemaLocation()).append("\"/>");
    }

    size = m_destDocEntries.length;                                                
    for (int i = 0; i < size; i++)
    {
    	entry = m_destDocEntries[i];

      buf.append("\n    <destDoc");
      
      // The docName attribute is left out for an unnamed destination, which matches the null-name
      // case in getDestDocEntry.
      if (entry.getDocName() != null)
      {
        buf.append("\n      docName=\"")
                  .append(entry.getDocName()).append('"');
      }
       buf.append("\n      rootName=\"")
                   .append(entry.getRootName()).append('"')
         .append("\n      schemaLocation=\"")
                   .append(entry.getSchemaLocation()).append("\"/>");
    }

    buf.append("\n  </mapinfo>");

    // output rules from this template, if any
    Iterator iter = m_mapRules.values().iterator();
    // Each rule's toString supplies its own XML fragment, appended in the map's iteration order.
    while (iter.hasNext())
    {
      buf.append(iter.next().toString());
    }
  
    buf.append("\n</mapping>");
    
    return buf.toString();
  }
}
