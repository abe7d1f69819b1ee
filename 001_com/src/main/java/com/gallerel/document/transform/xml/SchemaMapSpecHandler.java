/*
 * Builds a schema-based mapping template from a mapping specification, read either as SAX events
 * or as DOM attribute maps. Attributes seen before the first rule element fill the source and
 * destination document entries and the spec info. Each entry's schema grammar is loaded, through a
 * location-keyed cache, at the next end tag. From the first rule on, rule and srcnode attributes
 * become element or attribute map rules bound to nodes of the destination template DOMs, and
 * source paths are collected for each source document. When the spec ends, the entries and rules
 * go to the template and each destination template DOM is cleaned: nfmap: hints are stripped,
 * unmapped optional or extra choice children are removed, and minimum loop instances are cloned.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Parse state lives in fields that are set to null as their phase ends: the header containers at
 * the first rule, and the source entries, attribute rules, headers and attribute sets at the end
 * of the spec.
 */
class SchemaMapSpecHandler extends MappingSpecHandler {
    private SchemaMapTemplate m_mapTemplate = null;
    private TemplateSourceCache m_cache = null;

    private Map m_schemaSources = null;
    private List m_srcDocEntries = null;
    private List m_destDocEntries = null;

    /**
     * The entry filled by the header element now open. It is created on its first attribute and
     * cleared at the next end tag, so all attributes of one srcdoc element land in one entry.
     */
    private SourceDocEntry m_curSrcDocEntry = null;
    private DestDocEntry m_curDestDocEntry = null;

    /**
     * A list may hold the same path more than once. In endMappingSpec each list is attached to the
     * source entry with the matching name.
     */
    private Map m_mappedPaths = null; // maps doc name to a list of mapped src paths
    /**
     * Filled in spec order while rules are read, then sorted into schema order in endMappingSpec.
     */
    private Map m_attrRules = null; // maps an element rule to the list of
                                    // its attribute rules.

    private boolean m_foundRule = false; // indicates whether the first rule was
                                         // encountered.
    private boolean m_isNSAware = false;
    
    SchemaMapSpecHandler() {
        super();

        // Called for its side effect of creating m_mapTemplate, which the other methods then read
        // directly.
        getMappingTemplate();
        m_cache = new TemplateSourceCache();
        // A load factor of 5 lets the table hold five entries per bucket before it is resized.
        m_schemaSources = new HashMap(5, 5f); // schema sources by location
        m_srcDocEntries = new ArrayList(5); // source doc entries
        m_destDocEntries = new ArrayList(5); // target doc entries
        m_mappedPaths = new HashMap(5);
        m_attrRules = new HashMap(5);
    }

    //-------------------------------------------------------------------------
    // Overrides of MappingSpecHandler methods
    //-------------------------------------------------------------------------

    protected MappingTemplate getMappingTemplate() {
        if (m_mapTemplate == null) {
            m_mapTemplate = new SchemaMapTemplate();
        }

        return m_mapTemplate;
    }
    
    protected char getLoopPrefix() {
        return '#';
    }

    /**
     * Only the qualified name and the language attribute decide. A script counts as XSLT only when
     * language is exactly "XSLT", case included, and a null attribute list means it is not one.
     */
    protected boolean isXSLTScript(String nsURI, String localName, String qName, Attributes attributes) {
        boolean isScript = false;

        if (qName.equals("script")) {
            if (attributes != null) {
                String lang = attributes.getValue("language");
                if (lang != null && lang.equals("XSLT")) {
                    isScript = true;
                }
            }
        }

        return isScript;
    }
    
    /**
     * Same test as the SAX variant but on DOM attributes; an absent language attribute makes
     * getNamedItem return null, which gives false.
     */
    protected boolean isXSLTScript(String nsURI, String localName, String qName, NamedNodeMap attributes) {
        boolean isScript = false;

        if (qName.equals("script")) {
            if (attributes != null) {
                Node attr = attributes.getNamedItem("language");
                if (attr != null && attr.getNodeValue().equals("XSLT")) {
                    isScript = true;
                }
            }
        }

        return isScript;
    }

    protected void setXSLTScript(String xsltScript) throws TransformerConfigurationException {
        MapRule mapRule = getCurrentMapRule();

        // Without a current rule the script is ignored entirely, including the inherited handling.
        if (mapRule != null) {
            // The compiler is created on first use and reused for all later scripts.
            if (m_xsltCompiler == null) {
                m_xsltCompiler = new XSLTCompiler();
            }

            String srcDocName = mapRule.getSourceDocName();

            // map each source doc name to its grammar
            Map schemaMap = new HashMap(m_srcDocEntries.size());
            Iterator iter = m_srcDocEntries.iterator();
            while (iter.hasNext()) {
                SourceDocEntry entry = (SourceDocEntry)iter.next();
                schemaMap.put(entry.getDocName(), entry.getGrammar());
            }
                    
            Map nsDecls = m_xsltCompiler.getNSDeclarations(xsltScript, srcDocName, schemaMap);
            if (nsDecls != null && !nsDecls.isEmpty()) {
                String decl, prefix;
                // Removing through the key set iterator also removes the entry from nsDecls, so
                // only declarations whose prefix occurs in the script reach setNSDeclarations.
                for (iter = nsDecls.keySet().iterator(); iter.hasNext();) {
                    // A key "xmlns:po" yields the prefix "po:", which is searched for as plain
                    // text anywhere in the script.
                    decl = (String)iter.next();
                    // strip the leading "xmlns:" of the declaration
                    prefix = new StringBuffer().append(new String(decl.substring(6))).append(":").toString(); 

                    // check whether the namespace being declared is being used 
                    // in the XSLT script.  if so, then keep the declaration.
                    if (xsltScript.indexOf(prefix) >= 0) {
                        // Keeping even one declaration marks the whole template namespace-aware;
                        // nothing here resets the flag.
                        if (! m_isNSAware) {
                            m_isNSAware = true;
                        }
                    }

                    // otherwise, remove the namespace declaration.
                    else {
                        iter.remove();
                    }
                }

                m_xsltCompiler.setNSDeclarations(nsDecls);
            }

            super.setXSLTScript(xsltScript);
        }
    }

    public void startElement(String nsURI, String localName,String qName, Attributes attributes) throws SAXException {
        // The base call runs first because it may switch m_foundRule on, so the first rule element
        // is itself handled as a rule.
        startElement(nsURI, qName);

        boolean isRule = false;
        boolean isSrcNode = false;
        // Before the first rule, every element's attributes are header attributes. After it, only
        // attributes on /mapping/rule and /mapping/rule/srcnode are read, and all others are
        // ignored.
        if (m_foundRule) { // doesn't apply to headers
            String xpath = getXPath();

            if (xpath.equals("/mapping/rule")) {
                isRule = true;
            } else if (xpath.equals("/mapping/rule/srcnode")) {
                isSrcNode = true;
            }
        }

        String value = null;
        getXPath();
        String destDocName = null; 
        String destXPath = null; 
        String defaultValue = null;
        String instances = null;
        String copySubtree = null;
        String srcDocName = null;
        String srcXPath = null;
        String loopref = null;

        for (int i = 0, size = attributes.getLength(); i < size; i++) {
            value = attributes.getValue(i);
            // Values are trimmed and blank ones skipped, so an attribute holding only spaces acts
            // as if it were absent.
            value = (value == null)? "" : value.trim();
            if (value.length() > 0) {
                // qName is reused here to hold the attribute's name.
                qName = attributes.getQName(i);

                if ( !m_foundRule ) {
                    setHeaderAttribute(qName, value);
                } else if (isRule) {
                    if (qName.equals("docName")) {
                        destDocName = value;
                    } else if (qName.equals("destPath")) {
                        destXPath = value;
                    } else if (qName.equals("default")) {
                        defaultValue = value;
                    } else if (qName.equals("instances")) {
                        instances = value;
                    } else if (qName.equals("copySrcSubtree")) {
                        copySubtree = value;
                    }
                } else if (isSrcNode) { // srcnode
                    if (qName.equals("docName")) {
                        srcDocName = value;
                    } else if (qName.equals("srcPath")) {
                        srcXPath = value;
                    } else if (qName.equals("loopref")) {
                        loopref = value;
                    }
                }
            }
        }

        if (isRule) {
            // Creates or reuses the destination rule and makes it current for the srcnode elements
            // that follow.
            setMapRule(destDocName, destXPath, defaultValue, instances, copySubtree);
        } else if (isSrcNode) {
            // Relies on srcnode sitting inside a rule, so that a current rule exists. The
            // three-argument setSourcePath builds the path that is attached to that rule.
            m_curMapRule.setSourcePath(setSourcePath(srcDocName, srcXPath, loopref));
        }
    }

    public void startElement(String nsURI, String localName,String qName, NamedNodeMap attributes) throws SAXException {
        // Mirror of the SAX variant for elements read from a DOM, with the same order of calls and
        // the same attribute handling.
        startElement(nsURI, qName);

        boolean isRule = false;
        boolean isSrcNode = false;
        if (m_foundRule) { // doesn't apply to headers
            String xpath = getXPath();

            if (xpath.equals("/mapping/rule")) {
                isRule = true;
            } else if (xpath.equals("/mapping/rule/srcnode")) {
                isSrcNode = true;
            }
        }

        Node attr = null;
        String value = null;
        String destDocName = null; 
        String destXPath = null; 
        String defaultValue = null;
        String instances = null;
        String copySubtree = null;
        String srcDocName = null;
        String srcXPath = null;
        String loopref = null;

        for (int i = 0, size = attributes.getLength(); i < size; i++) {
            attr = attributes.item(i);
            // getNodeValue may return null; that is treated as an empty value and skipped.
            value = attr.getNodeValue();
            value = (value == null)? "" : value.trim();
            if (value.length() > 0) {
                qName = attr.getNodeName();

                if ( !m_foundRule ) {
                    setHeaderAttribute(qName, value);
                } else if (isRule) {
                    if (qName.equals("docName")) {
                        destDocName = value;
                    } else if (qName.equals("destPath")) {
                        destXPath = value;
                    } else if (qName.equals("default")) {
                        defaultValue = value;
                    } else if (qName.equals("instances")) {
                        instances = value;
                    } else if (qName.equals("copySrcSubtree")) {
                        copySubtree = value;
                    }
                } else if (isSrcNode) { // srcnode
                    if (qName.equals("docName")) {
                        srcDocName = value;
                    } else if (qName.equals("srcPath")) {
                        srcXPath = value;
                    } else if (qName.equals("loopref")) {
                        loopref = value;
                    }
                }
            }
        }

        if (isRule) {
            setMapRule(destDocName, destXPath, defaultValue, instances, copySubtree);
        } else if (isSrcNode) {
            m_curMapRule.setSourcePath(setSourcePath(srcDocName, srcXPath, loopref));
        }
    }

    protected void startElement(String nsURI, String qName) throws SAXException {
        super.startElement(nsURI, qName);

        // Runs once, at the first rule element. From here on the destination entries are final and
        // are handed to the template.
        if ( !m_foundRule && qName.equals("rule")) {
            // inform the map template that destination document entries
            // will no longer be added.
            // all following rules will deal with modifying
            // the destination templates.
            m_foundRule = true;

            if (m_destDocEntries.size() == 0) {
                // With no destination entry, saxError is raised instead of handing the template an
                // empty list.
                XMLTransformerError.saxError(1915, null, null);
            } else {
                m_mapTemplate.setDestDocEntries(m_destDocEntries);
            }

            // the following temp containers are no longer needed.
            m_destDocEntries = null;
            // From here on getGrammar cannot be used, because its source map and cache are gone.
            m_schemaSources = null;
            m_cache = null;
        }
    }

    public void endElement(String nsURI, String localName, String qName)  throws SAXException {
        // force the schema grammar of the current doc entry to be read in,
        // also in the case of an entry without a docName.
        if (m_curSrcDocEntry != null) {
            // The grammar is loaded at the first end tag after the entry was created, which for an
            // empty srcdoc element is its own end tag. Clearing the field lets the next srcdoc
            // start a fresh entry.
            getGrammar(m_curSrcDocEntry);
            m_curSrcDocEntry = null;
        }

        if (m_curDestDocEntry != null) {
            // Same handling for destination entries. The docName check applies only when the
            // closing tag is destdoc.
            getGrammar(m_curDestDocEntry);

            // if we are ending the destdoc structural header and no
            // docName have been set yet, then report an error.
            if (qName.equals("destdoc") && m_curDestDocEntry.getDocName() == null) {
                XMLTransformerError.saxError(1917, null, null);
            }

            m_curDestDocEntry = null;
        }

        if (qName.equals("rule")) {
            // When the rule element closes, the inherited loop, choice and optional handlers are
            // applied to its destination node in that order, and then the rule stops being
            // current.
            Node destNode = m_curMapRule.getDestNode();
            setLoopRules(destNode, m_curMapRule);
            setChoiceRules(destNode, m_curMapRule);
            setOptionalRules(destNode, m_curMapRule);

            m_curMapRule = null;
        }

        super.endElement(nsURI, localName, qName);
    }

    protected void endMappingSpec() throws SAXException, TransformerConfigurationException {
        // At least one source document is required; without one, nothing is handed to the
        // template.
        if (m_srcDocEntries.size() == 0) {
            XMLTransformerError.saxError(1905, null, null);
        } else {
            super.endMappingSpec();

            // add the source entries of the source schema templates
            SourceDocEntry srcEntry = null;
            // Each source entry gets the list of paths mapped from it, or null when no srcnode
            // used that document name.
            for (Iterator iter = m_srcDocEntries.iterator(); iter.hasNext();) {
                srcEntry = (SourceDocEntry)iter.next();
                srcEntry.setMappedPaths((List)m_mappedPaths.get(srcEntry.getDocName()));
            }
            m_mapTemplate.setSourceDocEntries(m_srcDocEntries);
            m_srcDocEntries = null;
            
            // update the element rules which contains the respective attribute
            // rules.  the attribute rules should be ordered based
            // from the sequence order of the xsd:attribute's occurrence in
            // the schema
            ElementSchemaMapRule mapRule = null; 
            List rules = null;
            // Each element rule gets its attribute rules sorted into the schema's xsd:attribute
            // order. Reordering removes the matched rules from the stored lists, and the map is
            // discarded right after.
            for (Iterator iter = m_attrRules.keySet().iterator(); iter.hasNext();) {
                mapRule = (ElementSchemaMapRule)iter.next();
                rules = reorderAttributeRules(mapRule);
                mapRule.setAttributeRules(rules);
            }
            m_attrRules = null;
            XMLGrammarTemplate grammarTemplate = null;
            DestDocEntry destEntry = null;
            DestDocEntry[] entries = m_mapTemplate.getDestDocEntries();
            // Post-processing starts at each destination template's root element and recurses
            // through its tree.
            for (int i = 0, size = entries.length; i < size; i++) {
                destEntry = entries[i];
                Element rootElem = destEntry.getTemplateDOM().getDocumentElement();
                grammarTemplate = destEntry.getGrammar();
                postProcess(grammarTemplate, rootElem);
            }
            // Runs only after every template has been cleaned.
            processMappedOptional();

            // Headers and attribute sets are handed over only after the cleaning pass, because
            // that pass is where setStructuralHeader and setAttributes are called.
            m_mapTemplate.setStructuralHeaders(m_headers);
            m_mapTemplate.setNSAware(m_isNSAware);
            m_headers = null;

            m_mapTemplate.setAttributes(m_attributesMap);
            m_attributesMap = null;
        }
    }

    protected boolean isLooping(Element elem) {
        // getAttribute returns an empty string for a missing attribute, so only an explicit "true"
        // counts; the same holds for the two tests below.
        return elem.getAttribute("nfmap:loop").equals("true");
    }

    protected boolean isChoice(Element elem) {
        return elem.getAttribute("nfmap:choice").equals("true");
    }

    protected boolean isOptional(Element elem) {
        return elem.getAttribute("nfmap:optional").equals("true");
    }

    private void setMapRule(String destDocName, String destXPath, String defaultValue,
            String instances, String copySubtree) throws SAXException {
            // Interned in the same way as the docName values stored from the headers.
            destDocName = (destDocName == null) ? null : destDocName.intern();

        // The docName must name a declared destination document. destPath is resolved against that
        // document's grammar to an element of its template DOM.
        DestDocEntry entry = m_mapTemplate.getDestDocEntry(destDocName);
        Document doc = entry.getTemplateDOM();
        
        try {
            Element elem = entry.getGrammar().getElement(doc, destXPath);
            
            // A path to an xsd:attribute maps an attribute. The rule binds to the attribute node
            // of that name on the xsd:attribute's parent element, and that parent gets an element
            // rule, without a dest path, to hold it.
            if (elem.getTagName().equals("xsd:attribute")) {
                String attrName = elem.getAttribute("name");
                Element parentElem = (Element) elem.getParentNode();
                Attr attr = parentElem.getAttributeNode(attrName);

                ElementMapRule elemMapRule = (ElementMapRule) getMapRule(parentElem); 
                List rules = null;
                if (elemMapRule == null) {
                    elemMapRule = new ElementSchemaMapRule();
                    elemMapRule.setDestDocName(destDocName);
                    elemMapRule.setDestNode(parentElem);
                    setMapRule(elemMapRule);
                } else {
                    // An existing element rule may have no list yet, for example when a rule on
                    // the element itself created it. The null check below covers both cases.
                    rules = (List) m_attrRules.get(elemMapRule);
                }

                if (rules == null) {
                    rules = new ArrayList(5);
                    m_attrRules.put(elemMapRule, rules);
                }

                MapRule attrMapRule = new AttributeSchemaMapRule();
                attrMapRule.setDestDocName(destDocName);
                attrMapRule.setDestPath(destXPath);
                attrMapRule.setDestNode(attr);
                setMapRule(attrMapRule);
                // Attribute rules are kept in spec order here and sorted into schema order in
                // endMappingSpec.
                rules.add(attrMapRule);
                m_curMapRule = attrMapRule;
            } else {
                ElementSchemaMapRule mapRule = (ElementSchemaMapRule) getMapRule(elem);
                if (mapRule == null) {
                    mapRule = new ElementSchemaMapRule();
                    mapRule.setDestDocName(destDocName);
                    mapRule.setDestPath(destXPath);
                    mapRule.setDestNode(elem);
                    setMapRule(mapRule);
                } else {
                    mapRule.setDestNode(elem); // store the last xsd:element's occurrence in mutliple rules
                    mapRule.setDestPath(destXPath); // store the last xsd:element's occurrence in mutliple rules
                    m_curMapRule = mapRule;
                }

                // instances "3" sets three loop instances. A non-numeric value is reported through
                // saxError, with the value as its token.
                if (instances != null) {
                    mapRule.setLoopInstances(Integer.parseInt(instances));
                }

                if (copySubtree != null) {
                    // Only the exact string "true" turns subtree copying on; any other value turns
                    // it off.
                    mapRule.setCopySubtree(copySubtree.equals("true"));
                }
            }
            
            // The default value goes to whichever rule is now current, which is the attribute rule
            // in the first branch.
            m_curMapRule.setDefaultValue(defaultValue);
        } catch (NumberFormatException e) {
            String tokens[] = new String[1];
            tokens[0] = instances;
            XMLTransformerError.saxError(1816, tokens, e);
        } catch (TransformerConfigurationException tce) {
            throw new SAXException(tce);
        }
    }

    //-------------------------------------------------------------------------
    // Overrides of MappingSpecHandler methods
    //-------------------------------------------------------------------------
    
    protected MapRule getCurrentMapRule() {
        return m_curMapRule;
    }

    protected LoopRule setLoopRule(Element elem) {
        LoopRule loopRule = super.setLoopRule(elem);

        // The limits come from nfmap: hints on the template element. An empty string means the
        // hint is absent, and the inherited value stays.
        String maxOccurs = elem.getAttribute("nfmap:loopMaxInstances");
        if (maxOccurs.length() > 0) {
            loopRule.setMaxOccurs(Integer.parseInt(maxOccurs));
        }
        // The minimum is applied only to elements not marked optional.
        if(!isOptional(elem))
        {
	        String minOccurs = elem.getAttribute("nfmap:loopMinInstances");
	        if (minOccurs.length() > 0) {
	            loopRule.setMinOccurs(Integer.parseInt(minOccurs));
	        }
        }
        return loopRule;
    }

    protected void setSourcePath(String docName, SourcePath srcPath) {
        // Appends to the document's list, creating the list on first use; the same path can be
        // added twice.
        List srcPaths = (List)m_mappedPaths.get(docName);
        if (srcPaths == null) {
            srcPaths = new ArrayList(5);
            m_mappedPaths.put(docName, srcPaths);
        }
        srcPaths.add(srcPath);
    }

    protected SourcePath getSourcePath(String docName, String xpath) {
        SourcePath srcPath = null;
        List srcPaths = (List)m_mappedPaths.get(docName);
        if (srcPaths != null) {
            Iterator iter = srcPaths.iterator();
            while (iter.hasNext()) {
                srcPath = (SourcePath)iter.next();
                // Returns the first path for which SourcePath.equals(docName, xpath) holds.
                // Resetting srcPath to null inside the loop makes a miss return null rather than
                // the last entry.
                if (srcPath.equals(docName, xpath)) {
                    break;
                } else {
                    srcPath = null;
                }
            }
        }

        return srcPath;
    }

    //-------------------------------------------------------------------------
    // Helper methods for startElement and endElement
    //-------------------------------------------------------------------------

    private void setHeaderAttribute(String qName, String value) {
        // What an attribute means depends on the element it sits on, given by the current XPath.
        // Attributes on any other header element are ignored.
        String xpath = getXPath();
        if (xpath.equals("/mapping")) {
            if (qName.equals("targetRootName")) {
                // targetRootName and targetSchema on the root element fill the same current
                // destination entry that a destdoc element would.
                getDestDocEntry().setRootName(value);
            } else if (qName.equals("targetSchema")) {
                getDestDocEntry().setSchemaLocation(value);
            }
        } else if (xpath.equals("/mapping/mapinfo")) {
            if (qName.equals("version")) {
                m_mapTemplate.setMappingSpecVersion(value);
            } else if (qName.equals("uuid")) {
                m_mapTemplate.setMappingSpecUUID(value);
            }
        } else if (xpath.equals("/mapping/mapinfo/srcdoc")) {
            if (qName.equals("docName")) {
                // Document names are interned when stored here.
                getSourceDocEntry().setDocName(value.intern());
            } else if (qName.equals("rootName")) {
                getSourceDocEntry().setRootName(value);
            } else if (qName.equals("schemaLocation")) {
                getSourceDocEntry().setSchemaLocation(value);
            }
        } else if (xpath.equals("/mapping/mapinfo/destdoc")) {
            if (qName.equals("docName")) {
                getDestDocEntry().setDocName(value.intern());
            } else if (qName.equals("rootName")) {
                getDestDocEntry().setRootName(value);
            } else if (qName.equals("schemaLocation")) {
                getDestDocEntry().setSchemaLocation(value);
            }
        }
    }

    private SourceDocEntry getSourceDocEntry() {
        // Created and registered on the first header attribute of a srcdoc element; endElement
        // clears it.
        if (m_curSrcDocEntry == null) {
            m_curSrcDocEntry = new SourceDocEntry();
            m_srcDocEntries.add(m_curSrcDocEntry);
        }
        return m_curSrcDocEntry;
    }

    private SourceDocEntry getSourceDocEntry(String docName) {
        SourceDocEntry srcDocEntry = null;
        // Linear search by document name; returns null when nothing matches.
        for (Iterator iter = m_srcDocEntries.iterator(); iter.hasNext();) {
            srcDocEntry = (SourceDocEntry)iter.next();
            if (srcDocEntry.getDocName().equals(docName)) {
                return srcDocEntry;
            }
        }
        return null;
    }

    private DestDocEntry getDestDocEntry() {
        // Same lazy creation for destination entries. m_destDocEntries exists only until the first
        // rule.
        if (m_curDestDocEntry == null) {
            m_curDestDocEntry = new DestDocEntry();
            m_destDocEntries.add(m_curDestDocEntry);
        }
        return m_curDestDocEntry;
    }

    private XMLGrammarTemplate getGrammar(DocEntry entry) throws SAXException {
        String location = entry.getSchemaLocation();
        // Sources are cached by schema location, so entries that share a location share one source
        // and its grammar.
        ObjectSource source = (ObjectSource)m_schemaSources.get(location);
        if (source == null) {
            try {
                ResourceResolver resolver = getResourceResolver();
                // Relative schema locations resolve against the mapping spec's own URI.
                resolver.setBase(m_mapTemplate.getMappingSpecURI());
                Source schemaSource = resolver.resolveEx(location, null, this.getClass());
                if(XMLTransformer._debug) Debug.println("SchemaMapSpecHandler[getGrammar]: resolver class name = " + resolver.getClass().getName() + ", schema location = " + location);
                // obtain the template source from the cache,
                // typed as DTD (4) or schema (3)
                int type = entry.isDTD() ? 4 : 3;
                source = m_cache.getTemplateSource(type, schemaSource, resolver);

                // store the source by location for faster referencing
                // the next time when we need to get the source.
                m_schemaSources.put(location, source);
            } catch (TransformerConfigurationException e) {
                throw new SAXException(e);
            } catch (IOException ioe) {
                throw new SAXException(ioe);
            }
        }

        // The source is set on the entry both when it comes from the map and when it is freshly
        // loaded.
        entry.setSchemaSource(source);

        return (XMLGrammarTemplate)source.getObject();
    }

    // orders the attribute rules of the element rule by the order
    // of the xsd:attribute children of its destination node.
    private List reorderAttributeRules(ElementMapRule elemMapRule) {
        // Changes the stored list: each matched rule is removed from it, and a rule whose
        // attribute name matches no xsd:attribute child is left out of the result. Example: rules
        // for b then a, with xsd:attribute children a then b, yield a, b.
        List existingRules = (List) m_attrRules.get(elemMapRule);

        List orderedRules = new ArrayList(existingRules.size());
        Element elem = (Element)elemMapRule.getDestNode();
        Node child = elem.getFirstChild();
        AttributeSchemaMapRule attrRule = null;
        while (child != null) {
            if (child.getNodeName().equals("xsd:attribute")) {
                String attrName = ((Element)child).getAttribute("name");
                boolean found = false;
                // For each xsd:attribute child, only the first rule with a matching name is taken.
                for (Iterator iter = existingRules.iterator(); iter.hasNext() && !found;) {
                    attrRule = (AttributeSchemaMapRule)iter.next();
                    if (attrRule.getDestNode().getNodeName().equals(attrName)) {
                        orderedRules.add(attrRule);
                        iter.remove();
                        found = true;
                    }
                }
            }
            child = child.getNextSibling();
        }

        return orderedRules;
    }

    // cleans up the nfmap: attributes of the template element and its
    // children, and removes unmapped optional elements.
    private void postProcess(XMLGrammarTemplate grammarTemplate, Element elem) throws TransformerConfigurationException, DOMException {
        Document doc = elem.getOwnerDocument();
        Node parent = elem.getParentNode();

        // build the children of an element flagged as having children,
        // unless it recurses too deep
        if (elem.getAttribute("nfmap:hasChild").equals("true")) {
            // Children are built only when none exist yet, and buildChildren is skipped when
            // detectMaxRecursions, given the tag name and 2, reports a hit.
            if (!XMLGrammarTemplate.hasChildElement(elem)) {
                if (!XMLTransformerUtil.detectMaxRecursions(elem, elem.getTagName(), 2)) {
                    grammarTemplate.buildChildren(elem);
                }
            }
        }

        // if the current element is not mapped and it is optional,
        // remove it from the template.
        NamedNodeMap attributes = elem.getAttributes();
        Node attr = null;
        String name = null;
        String value = null;

        AttributesImpl attrs = null; // allocate only when a needed attribute is found.
        String nsURI = null;
        String localName = null;

        int minOccurs = -1; // no extra copies by default
        boolean isChoice = false;
        boolean isHeader = false;

        // i advances only when the attribute stays. removeNamedItem shifts the later attributes
        // down, so the same index then holds the next one.
        for (int i = 0; i < attributes.getLength(); ) {
            attr = attributes.item(i);
            name = attr.getNodeName();
            value = attr.getNodeValue();

            boolean isMapped = m_mapTemplate.isMapped(attr);
            boolean keepAttr = isMapped;

            // Namespace declarations are kept by default. The four namespaces listed below are
            // treated as ordinary attributes instead and are dropped unless mapped.
            boolean isNSDecl = name.equals("xmlns") ||
                                name.startsWith("xmlns:");

            if ( isNSDecl ) {
                // filter out all basic schema namespace references
                if (value.equals("http://www.gallerel.com/2001/XDISchema") || 
                    value.equals("http://www.w3.org/2001/XMLSchema") ||
                    value.equals("http://www.gallerel.com/xmlns/2001/MappingTemplate") ||
                    value.equals("http://www.w3.org/XML/1998/namespace")) {
                    isNSDecl = false;
                }
            }
            // process only for non-mapped attributes
            else if (!isMapped && value!=null && value.length()>0) {
                // An unmapped default becomes the element's first text child.
                if (name.equals("default")) {
                    Text text = doc.createTextNode(value);
                    DOMTreeWalker.addFirstChild(text, elem);
                } else if (name.equals("nfmap:isStructuralHeader")) {
                    if (value.equals("true")) {
                        setStructuralHeader(elem);
                        isHeader = true;
                    }
                } else if (name.equals("nfmap:choice")) {
                    // we use the choice flag to know whether we expand only one of its mapped children
                    isChoice = value.equals("true");
                } else if (name.equals("nfmap:optional")) {
                    // if the current node is not mapped and it is marked as
                    // optional, then remove the node from the template and return
                    if (value.equals("true") && !isMappedOptional(elem)) {
                        // Returning early leaves the rest of the removed element's attributes and
                        // children unprocessed.
                        parent.removeChild(elem);
                        return;
                    }
                } else if (name.equals("nfmap:loopMinInstances")) {
                    // The minimum applies only when no looping rule maps the element; a mapped
                    // loop is left to its rule.
                    if (!m_mapTemplate.isMappedLooping(elem)) {
                        // we set the elem value to the minimum instances to be generated                            
                        minOccurs = Integer.parseInt(value);
                    }
                } else if (name.equals("nfmap:hasAnyChild")) {
                    if (value.equals("true")) {
                        ElementSchemaMapRule mapRule = (ElementSchemaMapRule) m_mapTemplate.getMapRule(elem);
                        if (mapRule != null) {
                            mapRule.setAnyType(true);
                        }
                    }
                } else if (name.startsWith("nfmap:")) {
                    // other nfmap: attributes are not kept
                } else {
                    // Any other unmapped attribute is recorded in the attribute set, but it is
                    // still removed from the element below.
                    keepAttr = true;
                }
            }

            // The attribute set is created and registered with setAttributes only when the first
            // attribute to record is found. It lists kept, mapped and namespace attributes, each
            // typed as CDATA.
            if (keepAttr || isMapped || isNSDecl) {
                nsURI = XMLTransformerUtil.getNamespaceURI(attr);
                localName = XMLTransformerUtil.getLocalName(attr);
                if (attrs == null) {
                    attrs = new AttributesImpl();
                    setAttributes(elem, attrs);
                }
                attrs.addAttribute(nsURI, localName, name, "CDATA", value);
            }

            // only mapped attributes and namespace declarations stay on the element
            if (isMapped || isNSDecl) {
                i++;
            } else {
                attributes.removeNamedItem(name);
            }
        }

        // remove all xsd:attribute children.
        // for a choice element, keep its mapped children and the first
        // child; remove the other children.
        Node next = null;
        // Example: in a choice whose element children are A unmapped, B mapped and C unmapped, A
        // is kept as the first, B is kept as mapped, and C is removed. xsd:attribute children are
        // always removed and do not count as the first.
        Node child = elem.getFirstChild();
        boolean foundFirst = false;
        while (child != null) {
            // The next sibling is saved first because removing the child detaches it.
            next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (child.getNodeName().equals("xsd:attribute") ||
                        (isChoice && 
                        !isMappedChoiceChild((Element)child) &&
                        foundFirst)) {
                    elem.removeChild(child);
                } else {
                    // Kept children are processed recursively, and that pass may itself remove
                    // them when they are unmapped optional elements.
                    postProcess(grammarTemplate, (Element) child);
                    if ( !foundFirst ) {
                        foundFirst = true;
                    }
                }
            }
            child = next;
        }

        // Cloning runs after the children are cleaned, so each copy is already processed. With
        // minOccurs 3, two deep copies are inserted, giving three instances; -1, 0 and 1 add none.
        for(int i = 1; i < minOccurs; i++)
        {
        	Element clonedElem = (Element) elem.cloneNode(true);
        	// Each clone goes directly after elem, ahead of any earlier clones; the copies are
        	// identical, so their order does not matter.
        	Node nextSibling = elem.getNextSibling();            	
			if(nextSibling == null)
				parent.appendChild(clonedElem);
			else
				parent.insertBefore(clonedElem,nextSibling);
			// Clones of a structural header are registered as headers too.
			if(isHeader)
				setStructuralHeader(clonedElem);
        }
    }
}
