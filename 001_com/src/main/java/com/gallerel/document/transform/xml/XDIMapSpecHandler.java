package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

class XDIMapSpecHandler extends MappingSpecHandler {

    private XDIMapTemplate m_mapTemplate;
    private Document       m_doc;
    private Stack          m_elements;
    private List           m_mappedPaths;
    private List           m_loopElems;
    private List           m_optionalElems;
    private List           m_choiceElems;

    private Element m_curElem;

    //
    // destination transformation specification information
    //
    private String m_destFormat;
    private String m_destStandard;
    private String m_destTXVersion;
    private String m_destTXType;
    private boolean m_destTXTypeIsActive;

    private boolean m_isXDITarget;
    private boolean m_isEDITarget;



    //===============================================================
    // Constructors
    //===============================================================


    XDIMapSpecHandler () {

        m_mapTemplate = null;
        m_doc = null;
        m_elements = null;

        m_mappedPaths = null;
        m_loopElems = null;
        m_optionalElems = null;
        m_choiceElems = null;

        m_curElem = null;

        m_destFormat = null;
        m_destStandard = null;
        m_destTXVersion = null;
        m_destTXType = null;
        m_destTXTypeIsActive = false;

        m_isXDITarget = false;
        m_isEDITarget = false;

        getMappingTemplate();
        m_doc = m_mapTemplate.getDestTemplateDOM(null);
        m_elements = new Stack ();
    }



    //===============================================================
    // Public methods - inherited from org.xml.sax.helpers.DefaultHandler
    //===============================================================


    public void processingInstruction (String target, String data)
    throws SAXException
    {
        // processing instructions before the root element are skipped

        if (m_curElem != null) {
            ProcessingInstruction pi;
            pi = m_doc.createProcessingInstruction(target, data);
            m_curElem.appendChild(pi);
        }
    }


    public void startElement (String nsURI, String localName, String qName,
                              Attributes attributes)  throws SAXException
    {
        // EDI does not have namespaces so the element and attribute names
        // were encoded as attributes (namely, <node name="x"> was encoded
        // as <x>) when being translated to XML.
        //
        int size = (attributes == null) ? 0 : attributes.getLength ();
        //
        String tagName = qName;
        // An empty stack means no destination element is open yet. The current element is
        // therefore the map header, and its attributes configure the target and are not mapped.
        boolean isMapHeader = m_elements.empty ();
        // Below the header, a non-blank "name" attribute replaces the tag, so the element gets its
        // real name back. A blank or missing name keeps qName.
        if (!isMapHeader && size > 0) {
            tagName = attributes.getValue ("name");
            tagName = (tagName == null) ? "" : tagName.trim ();
            tagName = (tagName.length () == 0) ? qName : tagName;
        }
        startElement (nsURI, tagName);


        //
        // go through each attribute
        //
        String defaultValue = null;  // mapping default value
        String instances = null;     // number of loops
        String srcXPath = null;      // mapped source value
        String loopref = null;       // loop reference
        String mandatory = null;     // mandatory mapping
        //
        String xdiHeaderAttr = "";         // xdi header attribute
        boolean isMapped = false;    // mapped element
        boolean isUsed = true;       // unused element
        boolean isHeader = false;    // structural header
        AttributesImpl attrs = null; // the attributes of element


        for (int i=0; i<size; i++)
        {
            boolean setAttr = false;    // true - need to save the attribute
            //
            String value = attributes.getValue (i);
            // Blank or missing values are skipped completely. They never reach the header, the map
            // rule, or the saved attributes.
            if ((value == null) || (value.trim().length()) <= 0) continue;
            //
            qName = attributes.getQName (i);
            localName = attributes.getLocalName (i);


            // setHeaderAttribute runs before setAttr is computed, but setAttr is only true once
            // the root element exists.
            if (isMapHeader)
            {
                setHeaderAttribute (qName, value);

                // Set the map header attributes on the destination;
                // this allows us to carry over properties found in
                // map file.
                //
                setAttr = m_curElem != null;
            }
            else if (qName.equals ("default"))
            {
                defaultValue = value;
                isMapped = true;
            }
            else if (qName.equals ("instances"))
            {
                instances = value;
                isMapped = true;
            }
            else if (qName.equals ("loopref"))
            {
                loopref = value;
            }
            else if (qName.equals ("mapping"))
            {
                srcXPath = value;
                isMapped = true;
            }
            else if (qName.equals ("mandatory"))
            {
                if (value.equalsIgnoreCase ("true")) {
                    mandatory = value;
                }
            }
            else if (qName.equals ("used"))
            {
                // The path is unused
                //
                if (!m_isEDITarget && value.trim().equals ("false")) {
                    isUsed = false;
                }

                // Save the attribute only if the destination is in XDI
                //
                setAttr = m_isXDITarget;
            }
            else if (qName.equals ("xdiHeader"))
            {
                // This is a structural header (e.g. of a loop or choice).
                // We need it only when the destination is in XDI
                //
                xdiHeaderAttr = value;
                setAttr = m_isXDITarget;
            }
            else if (qName.equals ("choice"))
            {
                // This is a structural header (a choice header).
                // We may not need it if the destination is in XML,
                // but we may still need it if the destination is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                    //
                    setChoiceElement (m_curElem);
                }
            }
            else if (qName.equals ("sequence"))
            {
                // This is a structural header (a sequence header).
                // We may not need this if the destination is in XML
                // or in XDI, but we may still need it if the destination
                // is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                }
            }
            else if (qName.equals ("loop"))
            {
                // This is a structural header (a loop header).
                // We may not need this if the destination is in XML
                // or in XDI, but we may still need it if the destination
                // is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                    //
                    setLoopElement (m_curElem);
                }
            }
            else if (qName.equals ("retain"))
            {
                // This is an optional segment.
                // We need to keep it but mark it as an optional so, if it
                // is not mapped, it will be deleted from the generated XDI
                // module.
                //
                if (value.equalsIgnoreCase ("false")) {
                    setAttr = m_isXDITarget;
                    setOptionalElement (m_curElem);
                }
            }
            else if (qName.equals ("name") ||
                     qName.equals ("datatype"))
            {
                // An XML node's own attributes, e.g., <node name="x">,
                // only need to be saved if the destination is in XDI.
                //
                setAttr = m_isXDITarget;
            }
            else if (qName.equals ("id"))
            {
                // XML ID, e.g. <node xml:id = "x">,
                // needs to be saved if the destination is in XDI
                // or the destination transaction is ACTIVE.
                //
                setAttr = (m_isXDITarget || m_destTXTypeIsActive);
            }
            else
            {
                // all other attributes are saved
                //
                setAttr = true;

                // If the destination is not in XDI and the qName contains
                // "xdiUser.", then we need to extract the XDI user ID from
                // the qualified name; i.e., qName = xdiUser.xxx then strip
                // off the "xdiUser" part from qName and localName. Local
                // name is set to qName since it has been stripped off too.
                //
                if (!m_isXDITarget && qName.indexOf ("xdiUser.") >= 0) {
                    int pos = qName.indexOf ("xdiUser.") + 8;
                    qName = new String (qName.substring (pos));
                    localName = qName;
                }
            }

            if (setAttr)
            {
                nsURI = attributes.getURI (i);
                if (attrs == null) {
                    attrs = new AttributesImpl ();
                }
                //
                String type = attributes.getType (i);
                attrs.addAttribute (nsURI, localName, qName, type, value);
            }
        }


        // If both the source and destination nodes are just structural
        // nodes, then we need to map them to one another
        //
        if (!m_isXDITarget && isHeader &&
            !xdiHeaderAttr.equalsIgnoreCase ("false"))
        {
            setStructuralHeader (m_curElem);
        }


        // If the destination is in EDI, then we must save the mandatory
        // string. Otherwise, if there is a default value or no source
        // mapping, then ignore the mandatory string.
        //
        if (mandatory != null)
        {
            if (m_isEDITarget)
            {
                // save the original mandatory string
                //
                if (attrs == null) {
                    attrs = new AttributesImpl ();
                }
                //
                attrs.addAttribute ("", "mandatory", "mandatory",
                                    "CDATA", mandatory);
            }
            else if (defaultValue != null || srcXPath == null) {
                mandatory = null;
            }
        }


        if (attrs != null) {
            setAttributes (m_curElem, attrs);
        }

        // A rule is created only if the element had default, instances or mapping, and was not
        // marked unused.
        if (isMapped && isUsed) {
            setMapRule (m_curElem, defaultValue, instances,
                        srcXPath, loopref, mandatory);
        }
    }


    /**
     * DOM version of the SAX startElement above. The attribute rules are the same, with two
     * differences. The "used" attribute is never saved here, even for XDI targets. Every saved
     * attribute gets the type "CDATA".
     */
    protected void startElement (String nsURI, String localName, String qName,
                                 NamedNodeMap attributes)  throws SAXException
    {
        // EDI does not have namespaces so the element and attribute names
        // were encoded as attributes (namely, <node name="x"> was encoded
        // as <x>) when being translated to XML.
        //
        int size = (attributes == null) ? 0 : attributes.getLength ();
        //
        Node attr = (size == 0) ? null :
                           attributes.getNamedItem ("name");
        //
        String tagName = qName;
        boolean isMapHeader = m_elements.empty ();
        // Unlike the SAX version, a "name" attribute with a null value would throw here, because
        // of trim().
        if (!isMapHeader && attr != null) {
            tagName = attr.getNodeValue ().trim ();
            tagName = (tagName.length () == 0) ? qName : tagName;
        }
        startElement (nsURI, tagName);


        //
        // go through each attribute
        //
        String defaultValue = null;  // mapping default value
        String instances = null;     // number of loops
        String srcXPath = null;      // mapped source value
        String loopref = null;       // loop reference
        String mandatory = null;     // mandatory mapping
        //
        String xdiHeaderAttr = "";         // xdi header attribute
        boolean isMapped = false;    // mapped element
        boolean isUsed = true;       // unused element
        boolean isHeader = false;    // structural header
        AttributesImpl attrs = null; // the attributes of element


        for (int i=0; i<size; i++)
        {
            boolean setAttr = false;    // true - need to save the attribute
            //
            attr = attributes.item (i);
            String value = attr.getNodeValue ();
            //
            if ((value == null) || (value.trim().length()) <= 0) continue;
            //
            localName = XMLTransformerUtil.getLocalName (attr);
            qName = attr.getNodeName ();


            if (isMapHeader)
            {
                setHeaderAttribute (qName, value);

                // Set the map header attributes on the destination;
                // this allows us to carry over properties found in
                // map file.
                //
                setAttr = m_curElem != null;
            }
            else if (qName.equals ("default"))
            {
                defaultValue = value;
                isMapped = true;
            }
            else if (qName.equals ("instances"))
            {
                instances = value;
                isMapped = true;
            }
            else if (qName.equals ("loopref"))
            {
                loopref = value;
            }
            else if (qName.equals ("mapping"))
            {
                srcXPath = value;
                isMapped = true;
            }
            else if (qName.equals ("mandatory"))
            {
                if (value.equalsIgnoreCase ("true")) {
                    mandatory = value;
                }
            }
            else if (qName.equals ("used"))
            {
                // The path is unused
                //
                if (!m_isEDITarget && value.trim().equals ("false")) {
                    isUsed = false;
                }
            }
            else if (qName.equals ("xdiHeader"))
            {
                // This is a structural header (e.g. of a loop or choice).
                // We need it only when the destination is in XDI
                //
                xdiHeaderAttr = value;
                setAttr = m_isXDITarget;
            }
            else if (qName.equals ("choice"))
            {
                // This is a structural header (a choice header).
                // We may not need it if the destination is in XML,
                // but we may still need it if the destination is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                    //
                    setChoiceElement (m_curElem);
                }
            }
            else if (qName.equals ("sequence"))
            {
                // This is a structural header (a sequence header).
                // We may not need this if the destination is in XML
                // or in XDI, but we may still need it if the destination
                // is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                }
            }
            else if (qName.equals ("loop"))
            {
                // This is a structural header (a loop header).
                // We may not need this if the destination is in XML
                // or in XDI, but we may still need it if the destination
                // is EDI.
                //
                if (value.equalsIgnoreCase ("true")) {
                    isHeader = true;
                    setAttr = m_isXDITarget;
                    //
                    setLoopElement (m_curElem);
                }
            }
            else if (qName.equals ("retain"))
            {
                // This is an optional segment.
                // We need to keep it but mark it as an optional so, if it
                // is not mapped, it will be deleted from the generated XDI
                // module.
                //
                if (value.equalsIgnoreCase ("false")) {
                    setAttr = m_isXDITarget;
                    setOptionalElement (m_curElem);
                }
            }
            else if (qName.equals ("name") ||
                     qName.equals ("datatype"))
            {
                // An XML node's own attributes, e.g., <node name="x">,
                // only need to be saved if the destination is in XDI.
                //
                setAttr = m_isXDITarget;
            }
            else if (qName.equals ("id"))
            {
                // XML ID, e.g. <node xml:id = "x">,
                // needs to be saved if the destination is in XDI
                // or the destination transaction is ACTIVE.
                //
                setAttr = (m_isXDITarget || m_destTXTypeIsActive);
            }
            else
            {
                // all other attributes are saved
                //
                setAttr = true;

                // If the destination is not in XDI and the qName contains
                // "xdiUser.", then we need to extract the XDI user ID from
                // the qualified name; i.e., qName = xdiUser.xxx then strip
                // off the "xdiUser" part from qName and localName. Local
                // name is set to qName since it has been stripped off too.
                //
                if (!m_isXDITarget && qName.indexOf ("xdiUser.") >= 0) {
                    int pos = qName.indexOf ("xdiUser.") + 8;
                    qName = new String (qName.substring (pos));
                    localName = qName;
                }
            }

            if (setAttr)
            {
                nsURI = XMLTransformerUtil.getNamespaceURI (attr);
                if (attrs == null) {
                    attrs = new AttributesImpl ();
                }
                //
                attrs.addAttribute (nsURI, localName, qName, "CDATA", value);
            }
        }


        // If both the source and destination nodes are just structural
        // nodes, then we need to map them to one another
        //
        if (!m_isXDITarget && isHeader &&
            !xdiHeaderAttr.equalsIgnoreCase ("false"))
        {
            setStructuralHeader (m_curElem);
        }


        // If the destination is in EDI, then we must save the mandatory
        // string. Otherwise, if there is a default value or no source
        // mapping, then ignore the mandatory string.
        //
        if (mandatory != null)
        {
            if (m_isEDITarget)
            {
                // save the original mandatory string
                //
                if (attrs == null) {
                    attrs = new AttributesImpl ();
                }
                //
                attrs.addAttribute ("", "mandatory", "mandatory", "CDATA", mandatory);
            }
            else if (defaultValue != null || srcXPath == null) {
                mandatory = null;
            }
        }


        if (attrs != null) {
            setAttributes (m_curElem, attrs);
        }

        if (isMapped && isUsed) {
            setMapRule (m_curElem, defaultValue, instances,
                        srcXPath, loopref, mandatory);
        }
    }


    /**
     * Keeps the destination DOM in step with the map file. Before the root exists, only
     * /mapping/transaction_set creates it, and other elements are ignored. After that, every
     * element becomes a child of the element on top of the stack.
     */
    protected void startElement (String nsURI, String qName)
    throws DOMException, SAXException
    {
        super.startElement (nsURI, qName);

        if (m_elements.empty ())
        {
            String xpath = getXPath ();
            if (xpath.equals ("/mapping/transaction_set"))
            {
                // Create root element
                //
                m_curElem = m_doc.createElement (qName);
                m_doc.appendChild (m_curElem);
            }
        }
        else
        {
            // An empty or null namespace gets a plain element, so no empty-URI namespace node is
            // created.
            if (nsURI == null || nsURI.length () == 0) {
                m_curElem = m_doc.createElement (qName);
            }
            else {
                m_curElem = m_doc.createElementNS (nsURI, qName);
            }

            Element parentElem = (Element) m_elements.peek ();
            parentElem.appendChild (m_curElem);
        }


        // Only elements that were actually built are pushed. This keeps the stack balanced with
        // the pops in endElement.
        if (m_curElem != null) {
            m_elements.push (m_curElem);
        }
    }

    /**
     * Pops the element that just closed and makes its parent current again. When the root is
     * popped, the stack is empty, and later end tags are handled as mapping properties.
     */
    public void endElement (String nsURI, String localName, String qName)
    throws SAXException
    {
        if (m_elements.empty ())
        {
            // Outside the destination tree; process the mapping properties.
            //
            String xpath = getXPath ();
            // This runs when _xdi_properties closes. By then text() has already stored both paths
            // from the child elements, so the two paths must come before the end of this element.
            if (xpath.equals ("/mapping/_xdi_properties"))
            {
                String srcPath = m_mapTemplate.getSourceTransPath ();
                String destPath = m_mapTemplate.getDestTransPath ();

                // Get transaction properties from source path
                //
                String tpName, srcTuple, direction, destTuple;

                // Get transaction processor name
                int index1 = srcPath.indexOf (':');
                // The text before the first ':' in the source path is the processor name. If there
                // is no ':', indexOf gives -1 and substring(0, -1) throws.
                tpName = new String (srcPath.substring (0, index1));

                // Get source tuple
                int index2 = srcPath.lastIndexOf ('/');
                // The source tuple lies between the first ':' and the last '/'. If the last '/'
                // comes before the ':', the substring call throws.
                srcTuple = new String (srcPath.substring (index1+1, index2));

                // Get message direction
                direction = new String (srcPath.substring (index2+5));
                direction = direction.equalsIgnoreCase ("out") ? "O" : "I";

                // Get destination tuple
                index1 = destPath.indexOf (':');
                index2 = destPath.lastIndexOf ('/');
                destTuple = new String (destPath.substring (index1+1, index2));

                // Set the unique mapping spec URI
                StringBuffer sb = new StringBuffer ();
                sb.append (tpName).append ('/');
                sb.append (srcTuple).append ('/');
                sb.append ("MAPPING").append ('/');
                sb.append (direction).append ('/');
                sb.append (destTuple);
                setMappingSpecURI (sb.toString ());
            }
        }
        else
        {
            m_elements.pop ();

            if (!m_elements.empty ())
            {
                m_curElem = (Element) m_elements.peek ();
                // The current map rule returns to the parent, so rule-related calls after a nested
                // element apply to the parent again.
                m_curMapRule = getMapRule (m_curElem);
            }
            else {
                m_curElem = null;
            }
        }

        super.endElement (nsURI, localName, qName);
    }


    protected void text (String data)
    {
        String xpath = getXPath ();
        if (xpath.equals ("/mapping/_xdi_properties/source_tx_path")) {
            m_mapTemplate.setSourceTransPath (data);
        }
        else if (xpath.equals ("/mapping/_xdi_properties/dest_tx_path")) {
            m_mapTemplate.setDestTransPath (data);
        }
    }

    /**
     * Checks that the root exists and has exactly one child element. After that, it prunes the
     * destination and hands the collected data to the template. Each handed-over field is set to
     * null, so this can run only once.
     */
    protected void endMappingSpec ()
    throws SAXException, TransformerConfigurationException
    {
        // Only one root element in a transaction set.
        //
        Element rootElem = m_doc.getDocumentElement ();
        if (rootElem == null) {
            // configError is expected not to return normally. If it does, rootElem stays null and
            // is passed to postProcess below.
            XMLTransformerError.configError (1878, null, null);
        }
        else {
            // Only one root element can be in a message
            //
            Element firstChild = DOMTreeWalker.getFirstChildElement (rootElem);
            Element nextChild = null;
            if (firstChild != null) {
                nextChild = DOMTreeWalker.getFirstSiblingElement (firstChild);
            }

            if (nextChild != null)
            {
                String [] tokens = new String [2];
                tokens[0] = firstChild.getNodeName ();
                tokens[1] = nextChild.getNodeName ();
                XMLTransformerError.saxError (1876, tokens, null);
            }

            if (!m_isXDITarget) {
                setStructuralHeader (rootElem);
            }
        }
        // The stack is released here. Any startElement or endElement call after this would throw.
        m_elements = null;
        super.endMappingSpec ();


        // Set the mapped source information for optimization
        //
        m_mapTemplate.setMappedSourcePaths (null, m_mappedPaths);
        m_mappedPaths = null;


        // Post process the destination by removing optional nodes that
        // are not mapped and unmapped choice alternatives.
        //
        postProcess (rootElem);


        // Mark the destination elements that are mapped as optional
        // so we do not delete them from XDI eventually
        //
        processMappedOptional ();


        // Set the structural headers for the destination and the map
        //
        m_mapTemplate.setStructuralHeaders (m_headers);
        m_headers = null;


        // Set the attributes (on both the source and the destination)
        //
        m_mapTemplate.setAttributes (m_attributesMap);
        m_attributesMap = null;
    }



    //===============================================================
    // Protected methods
    //===============================================================


    protected MappingTemplate getMappingTemplate ()
    {
        if (m_mapTemplate == null) {
            m_mapTemplate = new XDIMapTemplate ();
        }
        //
        return m_mapTemplate;
    }


    protected char getLoopPrefix ()
    {
        return '@';
    }


    /**
     * Returns false so that an nf:rule script is skipped when it is marked used="false" inside a
     * mapped element. With no current rule, scripts are always processed.
     */
    protected boolean processXSLTScript (Attributes attributes)
    throws SAXException
    {
        if (m_curMapRule != null && attributes != null)
        {
            String used = attributes.getValue ("used");
            if ((used != null) && (used.equalsIgnoreCase ("false"))) {
                return false;
            }
        }
        return true;
    }


    protected boolean processXSLTScript (NamedNodeMap attributes)
    throws SAXException
    {
        if (m_curMapRule != null && attributes != null)
        {
            Node attr = attributes.getNamedItem ("used");
            String value = (attr == null) ? "" : attr.getNodeValue ().trim ();
            if (value.equalsIgnoreCase ("false")) {
                return false;
            }
        }
        return true;
    }


    protected boolean isXSLTScript (String nsURI, String localName,
                                    String qName, Attributes attributes)
    {
        if (qName.equals ("nf:rule")) {
            return true;
        }

        return false;
    }


    protected boolean isXSLTScript (String nsURI, String localName,
                                    String qName, NamedNodeMap attributes)
    {
        if (qName.equals ("nf:rule")) {
            return true;
        }

        return false;
    }


    protected void setLoopElement (Element elem)
    {
        if (m_loopElems == null) {
            m_loopElems = new ArrayList (5);
        }
        m_loopElems.add (elem);
    }


    protected boolean isLooping (Element elem)
    {
        return m_loopElems != null && m_loopElems.contains (elem);
    }


    protected void setChoiceElement (Element elem)
    {
        if (m_choiceElems == null) {
            m_choiceElems = new ArrayList (5);
        }
        m_choiceElems.add (elem);
    }


    protected boolean isChoice (Element elem)
    {
        return m_choiceElems != null && m_choiceElems.contains (elem);
    }


    protected void setOptionalElement (Element elem)
    {
        if (m_optionalElems == null) {
            m_optionalElems = new ArrayList (5);
        }
        m_optionalElems.add (elem);
    }


    protected boolean isOptional (Element elem)
    {
        return m_optionalElems != null && m_optionalElems.contains (elem);
    }


    /**
     * Builds the rule and registers it before loop instances and the source path are set.
     * setLoopRules, setChoiceRules and setOptionalRules then see the complete rule.
     */
    private void setMapRule (Element elem,
                             String defaultValue, String instances,
                             String srcXPath, String loopref,
                             String mandatory) throws SAXException
    {
        ElementMapRule mapRule = new ElementMapRule();
        mapRule.setDestNode (elem);

        // Set the default mapping
        //
        mapRule.setDefaultValue (defaultValue);
        setMapRule (mapRule);

        // Set the number of loop instances
        //
        if (instances != null) {
            try {
                // A value that is not an integer is reported as error 1816, and the parse failure
                // is kept as its cause.
                mapRule.setLoopInstances (Integer.parseInt (instances));
            }
            catch (Exception e) {
                String [] tokens = new String [1];
                tokens[0] = instances;
                XMLTransformerError.saxError (1816, tokens, e);
            }
        }

        // Set the source XPath for the mapped element
        //
        if (srcXPath != null) {
            mapRule.setSourcePath (setSourcePath (null, srcXPath, loopref));
        }

        // Set the mandatory flag for the destination element
        //
        if (mandatory != null) {
            mapRule.setMandatory (mandatory.equalsIgnoreCase ("true"));
        }

        setLoopRules (elem, mapRule);
        setChoiceRules (elem, mapRule);
        setOptionalRules (elem, mapRule);
    }


    protected MapRule getCurrentMapRule ()
    {
        return m_curMapRule;
    }


    /**
     * Records every mapped source path in order. Duplicates are not removed.
     */
    protected void setSourcePath (String docName, SourcePath srcPath)
    {
        if (m_mappedPaths == null) {
            m_mappedPaths = new ArrayList (5);
        }
        m_mappedPaths.add (srcPath);
    }


    /**
     * Returns the first recorded path that matches both docName and xpath, or null if none does.
     */
    protected SourcePath getSourcePath (String docName, String xpath)
    {
        SourcePath srcPath = null;

        if (m_mappedPaths != null)
        {
            Iterator iter = m_mappedPaths.iterator ();
            while (iter.hasNext ())
            {
                srcPath = (SourcePath) iter.next ();
                if (srcPath.equals (docName, xpath)) {
                    return srcPath;
                }
                //
                srcPath = null;
            }
        }

        return srcPath;
    }


    /**
     * Attributes of the header element are read once the root element exists. The target flags are
     * recomputed after each attribute, so the result depends on which attributes have been seen so
     * far. Before the root exists, only /mapping/destination supplies the type and fgroup.
     */
    private void setHeaderAttribute (String qName, String value)
    {
        if (m_curElem != null)
        {
            if (qName.equals ("xdiTargetFormat")) {
                m_destFormat = value;
            }
            else if (qName.equals ("standard"))
            {
                // The standard name is cut at the first '_', or at the first '-' if there is no
                // '_'. For example, "EDI_X12" gives "EDI". A separator at position 0 keeps the
                // whole value.
                int idx = value.indexOf ('_');
                if (idx < 0) idx = value.indexOf ('-');

                if (idx <= 0) {
                    m_destStandard = value;
                }
                else {
                    m_destStandard = new String (value.substring (0, idx));
                }

                // Check if destination conforms to EDI
                //
                m_isEDITarget = m_destStandard.equalsIgnoreCase ("EDI");
            }

            m_isXDITarget = getTargetFormat ();
            m_mapTemplate.setTargetFormat (m_isXDITarget);
        }
        else {
            String xpath = getXPath ();
            if (!xpath.equals ("/mapping/destination")) return;

            if (qName.equals ("type"))
            {
                m_destTXType = value;
                //
                m_destTXTypeIsActive = m_destTXType.toUpperCase ().startsWith ("ACTIVE");
            }
            else if (qName.equals ("fgroup")) {
                m_destTXVersion = value;
            }
        }
    }


    /**
     * Removes unmapped optional elements together with their whole subtree. Under a choice
     * element, the first child element and every mapped child are kept, and the other children are
     * removed without being recursed into.
     */
    private void postProcess (Element elem) throws DOMException
    {
        if (isOptional (elem) && !isMappedOptional (elem))
        {
            Node parent = elem.getParentNode ();
            parent.removeChild (elem);
            return;
        }


        // Process the child nodes only if the parent is not an optional
        //
        boolean doChoose = isChoice (elem);
        Node child = elem.getFirstChild ();
        boolean foundFirst = false;

        while (child != null)
        {
            // save the next node before it is removed
            //
            Node sibling = child.getNextSibling ();

            if (child.getNodeType () == Node.ELEMENT_NODE)
            {
                // Non-mapped siblings of mapped choice elements need to
                // be removed. This is to indicate that according to the
                // mapping spec only one choice is valid. The XDI spec
                // requires all mandatory choose segments to be present
                // if there is no choose header. So to be able to put all
                // choices in, then the choice header needs to be retained,
                // and non-mapped choice elements need deleting.
                //
                if (doChoose && !isMappedChoiceChild ((Element) child) && foundFirst)
                {
                    elem.removeChild (child);
                }
                else {
                    postProcess ((Element) child);

                    if (!foundFirst) {
                        foundFirst = true;
                    }
                }
            }

            child = sibling;
        }
    }


    /**
     * The checks run in priority order: the explicit format flag, then an IDOC_ version, then the
     * standard, then the type. An unknown adapter throws IllegalArgumentException, which is
     * swallowed so the next check is tried. If every check fails, the result is false.
     */
    private boolean getTargetFormat ()
    {
        if (XMLTransformer._debug)
        {
            StringBuffer buf = new StringBuffer ();
            buf.append ("XDIMapSpecHandler[getTargetFormat]:");
            buf.append (" target format = ").append (m_destFormat);
            buf.append (", standard = ").append (m_destStandard);
            buf.append (", transaction version = ").append (m_destTXVersion);
            buf.append (", transaction type = ").append (m_destTXType);
            //
            Debug.println (buf.toString ());
            buf = null;
        }

        // The first criteria is format="true" or format="false"
        //
        if (m_destFormat != null) {
            return m_destFormat.equalsIgnoreCase ("true");
        }


        // The second criteria is the transaction version
        //
        if (m_destTXVersion != null && m_destTXVersion.startsWith ("IDOC_")) {
            return true;
        }


        // The third criteria is the standard name
        //
        if (m_destStandard != null) {
            try {
                return conformsToXDI (m_destStandard);
            } catch (Exception e) {
            }
        }


        // The last criteria is the transaction type
        //
        if (m_destTXType != null) {
            try {
                return conformsToXDI (m_destTXType);
            } catch (Exception e) {
            }
        }

        return false;
    }


    /**
     * Throws IllegalArgumentException when no adapter name can be found. getTargetFormat relies on
     * this to move on to its next check.
     */
    private boolean conformsToXDI (String type)
    {
        // ROSETTANET, BIZTALK, EDI, JDEWORLD, JDEONEWORLD, PS and SIEBEL
        // are transaction types; others are adapter types.
        //
        if (type.equalsIgnoreCase ("ROSETTANET")  ||
            type.equalsIgnoreCase ("BIZTALK")     ||
            type.equalsIgnoreCase ("EDI")         ||
            type.equalsIgnoreCase ("JDEWORLD")    ||
            type.equalsIgnoreCase ("JDEONEWORLD") ||
            type.equalsIgnoreCase ("PS")          ||
            type.equalsIgnoreCase ("SIEBEL"))
        {
            return false;
        }

        // BAAN transactions conform to XDI
        //
        if (type.equalsIgnoreCase ("BAAN")) {
            return true;
        }

        // The rest of the types are adapters
        //
        String adapterType = XMLTransformerUtil.getAdapterTypeName (type);

        if (XMLTransformer._debug) {
            Debug.println ("XDIMapSpecHandler[conformsToXDI]: transaction type = " +
                           type + ", and adapter type = " + adapterType);
        }

        if (adapterType != null)
        {
            // Examine the adapter type string
            //
            if (adapterType.equalsIgnoreCase ("BAANADAPTER") ||
                adapterType.equalsIgnoreCase ("BAAN ADAPTER")||
                adapterType.equalsIgnoreCase ("JMSADAPTER")  ||
                adapterType.equalsIgnoreCase ("JMS ADAPTER") ||
                adapterType.equalsIgnoreCase ("JDEONEWORLDADAPTER") ||
                adapterType.equalsIgnoreCase ("JDEONEWORLD ADAPTER") ||
                adapterType.equalsIgnoreCase ("JDEWORLDADAPTER") ||
                adapterType.equalsIgnoreCase ("JDEWORLD ADAPTER") ||
                adapterType.equalsIgnoreCase ("PEOPLESOFTADAPTER") ||
                adapterType.equalsIgnoreCase ("PEOPLESOFT ADAPTER") ||
                adapterType.equalsIgnoreCase ("SIEBELADAPTER") ||
                adapterType.equalsIgnoreCase ("SIEBEL ADAPTER") ||
                adapterType.equalsIgnoreCase ("TIBCOADAPTER") ||
                adapterType.equalsIgnoreCase ("TIBCO ADAPTER")){
                return true;
            }

            // The Oracle adapter uses XML; all other adapters use XDI.
            //
            return !(adapterType.equalsIgnoreCase ("ORACLEADAPTER") ||
                     adapterType.equalsIgnoreCase ("ORACLE ADAPTER"));
        }
        else {
            throw new IllegalArgumentException ();
        }
    }

}
