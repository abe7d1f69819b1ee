package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class contains the destination document template(s) and the rules used
 * to transform the XML document from the source schema to the destination
 * schema. It maintains look-up tables from XML nodes to
 * mapping/loop/choice/optional rules.
 */
public abstract class MappingTemplate implements Constants {
  protected String      m_mappingSpecURI = null;

  // Map of the mapping rules (MapRule) by destination Node
  protected Map         m_mapRules       = null,
 // Maps of the loop, choice and optional rules by Element
                        m_loopRules      = null,
                        m_choiceRules    = null,
                        m_optionalRules  = null,
 // Map of attributes by Element (based on DOM Node hashcode)
                        m_attributesMap  = null;

  protected Element[]   m_headers        = null;

  protected MappingTemplate() {
  }

  /**
   * Produces a mapping template for the specified mapping source.
   *
   * @param mapSource the mapping source
   * @return MappingTemplate instance
   */
  public static MappingTemplate getInstance(Source mapSource)
      throws TransformerConfigurationException {
    return getInstance(mapSource, null);
  }

  public static MappingTemplate getInstance(Source mapSource,
      ResourceResolver resolver) throws TransformerConfigurationException {
    // A null source is reported as an input error.
    if (mapSource == null) {
      String[] tokens = { "MappingTemplate[getInstance]", "mapSource" };
      XMLTransformerError.inputError(1862, tokens);
    }

    MappingTemplate template = null;
    // An ObjectSource must wrap a ready MappingTemplate; a failed cast or retrieval is reported as
    // a configuration error.
    if (mapSource instanceof ObjectSource) {
      try {
        template = (MappingTemplate) ((ObjectSource) mapSource).getObject();
      }
      catch (Exception e) {
        String[] tokens = { "MappingTemplate[getInstance]", "mapSource",
            mapSource.toString() };
        XMLTransformerError.configError(1863, tokens, e);
      }
    }
    else {
      MappingSpecCompiler compiler = new MappingSpecCompiler();
      
      //从MappingSource 中获取mapping spec file的 URL
      compiler.setMappingSpecURI(mapSource.getSystemId());
      compiler.m_resolver = resolver;

      // A DOMSource node is cast to Document, so it must be a whole document.
      if (mapSource instanceof DOMSource) {
        Document mapDoc = (Document) ((DOMSource) mapSource).getNode();
        compiler.compileMappingSpec(mapDoc);
      }
      else {
        compiler.compileMappingSpec(XMLTransformerUtil.getInputSource(mapSource));
      }

      template = compiler.getMappingTemplate();
    }

    return template;
  }

  protected abstract MappingHandler getMappingHandler(XMLTransformer xformer);

  public String getMappingSpecURI() {
    return m_mappingSpecURI;
  }

  protected abstract Document getDestTemplateDOM(String templateKey);

  // Set the attributes for the elements in the destination DOM template.
  protected void setAttributes(Map attrsMap) {
    m_attributesMap = attrsMap;
  }

  // Retrieve the attributes for the specified destination DOM element.
  protected Attributes getAttributes(Element elem) {
    // null when no attributes are recorded for the element
    Attributes attrs = null;

    if (m_attributesMap != null) {
      attrs = (Attributes) m_attributesMap.get(elem);
    }

    return attrs;
  }

  protected void setMapRules(Map mapRules) {
    m_mapRules = mapRules;
  }

  protected MapRule getMapRule(Node node) {
    // The map rules must have been set before this is called, or it throws.
    return (MapRule) m_mapRules.get(node);
  }

  protected boolean isMapped(Node node) {//judge whether a destination node is mapped or not by mapping spec.
    // A node is mapped only when it is a key of the map rules, which must have been set.
    return m_mapRules.containsKey(node);
  }

  protected void setLoopRules(Map loopRules) {
    m_loopRules = loopRules;
  }

  protected LoopRule getLoopRule(Element elem) {
    return (m_loopRules == null) ? null : (LoopRule) m_loopRules.get(elem);
  }

  protected boolean isMappedLooping(Element elem) {//judge whether a destination element has a loop rule according to mapping spec.
    return (m_loopRules == null) ? false : m_loopRules.containsKey(elem);
  }

  protected void setChoiceRules(Map choiceRules) {
    m_choiceRules = choiceRules;
  }

  protected ChoiceRule getChoiceRule(Element elem) {
    return (m_choiceRules == null) ? null : (ChoiceRule) m_choiceRules
        .get(elem);
  }

  protected boolean isMappedChoice(Element elem) {
    return (m_choiceRules == null) ? false : m_choiceRules.containsKey(elem);
  }

  protected void setOptionalRules(Map optionalRules) {
    m_optionalRules = optionalRules;
  }

  protected OptionalRule getOptionalRule(Element elem) {
    return (m_optionalRules == null) ? null : (OptionalRule) m_optionalRules
        .get(elem);
  }

  protected boolean isMappedOptional(Element elem) {
    return (m_optionalRules == null) ? false : m_optionalRules.containsKey(elem);
  }

  protected void setStructuralHeaders(List headers) {
    int size = (headers == null) ? 0 : headers.size();

    // An empty or null list leaves m_headers unchanged.
    if (size > 0) {
      m_headers = new Element[size];
      headers.toArray(m_headers);
    }
  }

  protected boolean isStructuralHeader(Element elem) {
    return XMLTransformerUtil.contains(m_headers, elem);
  }

  // Set the collection of the mapped source paths in mapping spec
  protected abstract void setMappedSourcePaths(String sourceDocName, List SourcePaths);

  // Retrieve the collection of the mapped source paths in mapping spec
  protected abstract SourcePath[] getMappedSourcePaths(String sourceDocName);

  protected abstract String getSourceLogFname(String sourceDocName);

  protected abstract String getTransformedSourceLogFname(String sourceDocName);

  protected abstract String getTransformedResultLogFname(String sourceDocName);

  // Get mapping spec content
  public abstract String getMappingSpec();

  public void printRules(PrintStream output) {
    output.println("Mapping Specification URI: " + m_mappingSpecURI);
    // The map rules must have been set; the other rule maps may be null and are then skipped.
    Iterator iter = m_mapRules.values().iterator();
    while (iter.hasNext()) {
      output.print(iter.next().toString());
    }
    output.println();

    if (m_loopRules != null) {
      iter = m_loopRules.values().iterator();
      while (iter.hasNext()) {
        output.print(iter.next().toString());
      }
      output.println();
    }

    if (m_choiceRules != null) {
      iter = m_choiceRules.values().iterator();
      while (iter.hasNext()) {
        output.print(iter.next().toString());
      }
      output.println();
    }

    if (m_optionalRules != null) {
      iter = m_optionalRules.values().iterator();
      while (iter.hasNext()) {
        output.println(iter.next().toString());
      }
      output.println();
    }
  }
}
