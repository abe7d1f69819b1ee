package com.gallerel.xsume;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;
import com.gallerel.xutil.dom.ResourceMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A version configuration describes which version of a package should be used for a particular channel.
 * Explicitly declared and included versions take precedence over versions pulled in through imports.
 * 
 */
public class VersionConfiguration
{
  public final static String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/VersionConfiguration";

  public final static String DEFAULT_VC_FILENAME = "vc.xml";
  
  private static Logger log = Logger.getLogger(VersionConfiguration.class);
  
  private File file;
  private Document doc;
  private String channel;
  private Map importedVersions = new HashMap();
  private Map versions = new HashMap();
  private ResourceMapper mapper;

  private VersionConfiguration parent;
  
  /**
   * Construct a version configuration from a file
   */
  public VersionConfiguration(String channelName, File _file)
    throws VersionConfigurationException
  {
    this(channelName, _file, null);
  }
    
  /**
   * Construct a version configuration
   */
  public VersionConfiguration(String channelName, File _file, ResourceMapper _mapper)
    throws VersionConfigurationException
  {
    this(channelName, _file, _mapper, null);
  }

  /**
   * Private constructor used by this class to construct version configurations for import files with a specific parent
   * (used for detecting circular references)
   */
  private VersionConfiguration(String channelName, File _file, ResourceMapper _mapper, VersionConfiguration parentConfig)
    throws VersionConfigurationException
  {
    parent = parentConfig;
    channel = channelName;
    mapper = _mapper;
    if (_file == null)
    {
      throw new NullPointerException("File argument given to VersionConfiguration is null");
    }
    file = _file;
    if (!file.exists())
    {
      throw new VersionConfigurationException("File does not exist", file);
    }
    ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();
    // Schemas are mapped before the caller's mapper runs, so the caller's mappings are applied
    // afterwards.
    builder.mapDefaultNamespaceToSchemaResource("/com/gallerel/xsume/vc.xsd");
    builder.mapNamespaceToSchemaResource("http://www.xsume.com/Xsume-0.6/CommonTypes", "common-types.xsd", "/com/gallerel/xsume/common-types.xsd");

    if (mapper != null)
    {
      log.debug("Adding local mappings: " + mapper);
      mapper.accept(builder);
    }
    try
    {
      log.debug("Parsing " + file);
      FileInputStream fis = new FileInputStream(file);
      doc = builder.parse(fis);
      fis.close();
    }
    catch (Exception ex)
    {
      log.error("Failed to parse package specification: " + file, ex);
      throw new VersionConfigurationException("Failed to parse", file, ex);
    }

    // Read it all into memory
    readVersions(versions);
  }

  /**
   * Get a version - if not declared or included, checks the imported versions
   */
  public String getVersion(VersionIdentifier id)
  {
    // Declared or included versions win over imported ones, whatever order the elements appear in
    // the file.
    if (versions.containsKey(id))
    {
      String version = (String)versions.get(id);
      log.debug("Getting explicitly declared version for " + id + " (" + version + ")");
      return version;
    }
    else if (importedVersions.containsKey(id))
    {
      String version = (String)importedVersions.get(id);
      log.debug("Getting imported version for " + id + " (" + version + ")");
      return version;
    }
    else
    {
      log.warn("Failed to find a version for " + id + ", returning null");
      return null;
    }
    
  }

  /**
   * Get a version by name in this configuration's default channel
   */
  public String getVersion(String name)
  {
    VersionIdentifier id = new VersionIdentifier(channel, name);
    return getVersion(id);
  }


  /**
   * Return a map of declared versions
   */
  Map getVersions()
  {
    return Collections.unmodifiableMap(versions);
  }

  /**
   * True when this version configuration has imported versions
   */
  boolean hasImportedVersions()
  {
    return importedVersions.size() > 0;
  }
  
  
  /**
   * Return a map of all versions, includes imported versions
   */
  public Map getAllVersions()
  {
    // To ensure that explicitly set versions have precedence, ensure they are done later
    Map map = new HashMap();
    // Imported entries go in first so that a declared entry with the same key replaces them.
    map.putAll(importedVersions);
    map.putAll(versions);
    return Collections.unmodifiableMap(map);
  }
  
  /**
   * @return a reference to the parsed Document of this version configuration.
   */
  public Document getDocument()
  {
    return doc;
  }


  /**
   * Children are handled in document order, and only element nodes are considered; text and
   * comments between them are skipped.
   */
  private void readVersions(Map vers)
    throws VersionConfigurationException
  {
    if (doc == null)
    {
      throw new IllegalStateException("Version configuration file not properly parsed, see log for details");
    }
    Element root = doc.getDocumentElement();
    NodeList children = root.getChildNodes();
    for (int i=0;i<children.getLength();i++)
    {
      if (children.item(i) instanceof Element)
      {
        handleElement((Element)children.item(i), vers);
      }
    }
  }

  private void handleElement(Element el, Map vers)
    throws VersionConfigurationException
  {
    // Elements other than import, include and version are ignored without error.
    if (el.getLocalName().equals("import"))
    {
      handleImport(el, vers);
    }
    else if (el.getLocalName().equals("include"))
    {
      handleInclude(el, vers);
    }
    else if (el.getLocalName().equals("version"))
    {
      handleVersion(el, vers);
    }
    
  }

  private void handleImport(Element el, Map vers)
    throws VersionConfigurationException
  {
    // The path is resolved against the directory of the current file, so relative import paths
    // work from any working directory.
    File importFile = new File(file.getParentFile(), el.getAttribute("file"));
    if (!importFile.exists())
    {
      throw new VersionConfigurationException("Include file " + importFile + " does not exist", file);
    }
    checkCircularReference(importFile);
    
    // The new configuration gets this instance as its parent, so a deeper file can walk back up
    // the chain and detect a cycle. The element's channel attribute, if present, becomes its
    // default channel.
    VersionConfiguration importedVC = new VersionConfiguration(getChannel(el), importFile, mapper, this);
    
    // ensure we use all versions, including those the imported configuration imports itself
    vers = importedVC.getAllVersions();
    
    Iterator it = vers.keySet().iterator();
    while (it.hasNext())
    {
      VersionIdentifier id = (VersionIdentifier)it.next();
      log.debug(this + ": Importing " + id + "=" + (String)vers.get(id));
      // Imported entries go into importedVersions, never into versions. This means a later or
      // earlier version element for the same id overrides them rather than raising a duplicate
      // error. When two imports share an id, the one processed last wins.
      importedVersions.put(id, (String)vers.get(id));
    }
  }
  
  private void handleInclude(Element el, Map ver)
    throws VersionConfigurationException
  {
    File includeFile = new File(file.getParentFile(), el.getAttribute("file"));
    if (!includeFile.exists())
    {
      throw new VersionConfigurationException("Include file " + includeFile + " does not exist", file);
    }
    checkCircularReference(includeFile);
    
    VersionConfiguration includedVC = new VersionConfiguration(getChannel(el), includeFile, mapper, this);
    Map includedVersions = includedVC.getVersions();
    // Included versions are merged as if they were declared here, so an included file must be
    // flat. Its imports would otherwise bypass the precedence between declared and imported
    // versions.
    if (includedVC.hasImportedVersions())
    {
      throw new VersionConfigurationException("It is not valid to include a version configuration that contains imports", file);
    }
    Iterator it = includedVersions.keySet().iterator();
    while (it.hasNext())
    {
      VersionIdentifier id = (VersionIdentifier)it.next();
      // addVersion throws when the id is already declared or included here, so a duplicate between
      // this file and an include is an error whichever comes first.
      addVersion(id, (String)includedVersions.get(id));
    }
    
  }

  private void handleVersion(Element el, Map ver)
    throws VersionConfigurationException
  {
    addVersion(new VersionIdentifier(getChannel(el), el.getAttribute("name")), el.getAttribute("value"));
  }
  
  private void addVersion(VersionIdentifier id, String version)
    throws VersionConfigurationException
  {
    // Only declared and included versions are checked for duplicates; imported ones are kept
    // separately and may be shadowed.
    if (versions.containsKey(id))
    {
      throw new VersionConfigurationException("Version of " + id + " is already specified or included", file);
    }
    log.debug(this + ": Setting " + id + "=" + version);
    versions.put(id, version);
  }
  
  private String getChannel(Element el)
  {
    // An element without a channel attribute falls back to this configuration's channel, which may
    // itself be inherited from an importing file.
    return el.hasAttribute("channel") ? el.getAttribute("channel") : channel;
  }

  public String toString()
  {
    String filename = file.getAbsolutePath();
    try
    {
      // Falls back to the absolute path when canonicalisation fails, so toString itself never
      // throws.
      filename = file.getCanonicalPath();
    }
    catch (IOException ex)
    {
      // ignore
    }
    
    return "{VersionConfiguration@" + filename + "}";
  }
  
  // Used when determining circular references - returns a string representation of the import linkage
  // As this is only used for fatal errors there is no need for conditional string concats
  private String getImportGraph()
    throws IOException
  {
    StringBuffer res = new StringBuffer();
    if (parent != null)
    {
      res.append(parent.getImportGraph()).append(" --> ");
    }
    res.append(file.getCanonicalPath());
    return res.toString();
  }
  
  // Check whether this file is already in the chain of invokers
  private void checkCircularReference(File fl)
    throws VersionConfigurationException
  {
    String importeePath;
    try
    {
      importeePath = fl.getCanonicalPath();
    }
    catch (IOException ex)
    {
      throw new VersionConfigurationException("Failed to get canonical path for " + fl, file);
    }
    // Walks from this configuration up through its parents, comparing canonical paths. Aliases of
    // the same file via links or "..", and self-imports, are therefore caught.
    VersionConfiguration vc = this;
    
    try
    {
      while (vc != null)
      {
        if (vc.file.getCanonicalPath().equals(importeePath))
        {
          // The error text lists the chain from the outermost file down to this one; the repeated
          // file is the next link.
          throw new VersionConfigurationException("Circular reference detected: " + getImportGraph(), file);
        }
        vc = vc.parent;
      }
    }
    catch (IOException ex)
    {
      throw new VersionConfigurationException("Failed to get canonical path for " + vc.file, file);
    }
  }
}
