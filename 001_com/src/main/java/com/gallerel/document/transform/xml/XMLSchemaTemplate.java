package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xerces.framework.XMLErrorReporter;
import org.apache.xerces.utils.StringPool;
import org.apache.xerces.validators.common.Grammar;
import org.apache.xerces.validators.common.GrammarResolverImpl;
import org.apache.xerces.validators.datatype.DatatypeValidatorFactoryImpl;
import org.apache.xerces.validators.schema.GeneralAttrCheck;
import org.apache.xerces.validators.schema.SchemaGrammar;
import org.apache.xerces.validators.schema.SchemaMessageProvider;
import org.apache.xerces.validators.schema.TraverseSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Grammar template read from an XML Schema: the schema is parsed and traversed into a Xerces
 * schema grammar (imported schemas land in the same grammar resolver, one grammar per target
 * namespace), and the schema's global elements are the root candidates.
 */
public class XMLSchemaTemplate extends XMLGrammarTemplate {

    // prefix declarations of the schema root ("xmlns:p" -> URI)
    private Map m_nsDecls = null;

    protected XMLSchemaTemplate() {}

    /**
     * Reads the schema of the source into a template.
     *
     * @param source the XML Schema
     * @param resolver resolves the schema's includes and imports; may be null
     */
    public static XMLSchemaTemplate getInstance(Source source, ResourceResolver resolver)
        throws TransformerConfigurationException {
        if (source == null) {
            String [] tokens = { "XMLSchemaTemplate[getInstance]", "source" };
            XMLTransformerError.inputError(1862, tokens);
        }
        Node node = XMLTransformerUtil.getDOM(source, resolver);
        // A DOM source may hand a node inside a document; the document's root is used, not that
        // node.
        Document doc = (node.getNodeType() == Node.DOCUMENT_NODE) ?
            (Document)node : node.getOwnerDocument();
        Element root = doc.getDocumentElement();

        XMLSchemaTemplate template = new XMLSchemaTemplate();
        template.m_strPool = new StringPool();
        init(template.m_strPool);
        template.m_resolver = new GrammarResolverImpl();
        DatatypeValidatorFactoryImpl dtvFactory =
            (DatatypeValidatorFactoryImpl)template.m_resolver.getDatatypeRegistry();
        // Adds the schema built-in datatypes beyond the DTD ones, which the traversal needs to
        // resolve types.
        dtvFactory.expandRegistryToFullSchemaSet();
        XMLErrorReporter reporter = new SchemaErrorReporter();
        SchemaGrammar grammar = new SchemaGrammar();
        // DOM gives "" for a missing targetNamespace, so such a schema is stored under "", the key
        // getGrammar uses for null.
        template.m_targetNS = root.getAttribute("targetNamespace");
        try {
            // Any exception, including the first error thrown by SchemaErrorReporter, ends reading
            // with error 1875.
            new TraverseSchema(root, template.m_strPool, grammar, template.m_resolver,
                               reporter, source.getSystemId(), resolver, false,
                               new GeneralAttrCheck(reporter, dtvFactory), "", "");
        } catch (Exception e) {
            String [] tokens = { source.getSystemId() };
            XMLTransformerError.configError(1875, tokens, e);
        }
        // Registered after the traversal, which has already put imported grammars into the
        // resolver under their own namespaces.
        template.m_resolver.putGrammar(template.m_targetNS, grammar);
        template.m_grammar = grammar;

        List names = new ArrayList();
        Map nsDecls = new HashMap();
        NamedNodeMap attrs = root.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr)attrs.item(i);
            // Only prefixed declarations are kept; a default "xmlns" declaration is not.
            if (attr.getName().startsWith("xmlns:")) {
                nsDecls.put(attr.getName(), attr.getValue());
            }
        }
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only direct children are global declarations; the element's namespace is not
            // checked. Order follows the document.
            if (child.getNodeType() == Node.ELEMENT_NODE &&
                XMLTransformerUtil.getLocalName(child).equals("element")) {
                names.add(((Element)child).getAttribute("name"));
            }
        }
        template.m_elemNames = (String[])names.toArray(new String[names.size()]);
        template.m_nsDecls = nsDecls;
        return template;
    }

    public String[] getRootCandidates() {
        return m_elemNames;
    }

    public Map getNSDeclarations() {
        // A copy, so callers cannot change the template's map.
        return (m_nsDecls == null) ? null : new HashMap(m_nsDecls);
    }

    protected boolean isSchemaGrammar() {
        return true;
    }

    /**
     * The grammar of the namespace: the schema's own or one it imported.
     */
    protected Grammar getGrammar(String nsURI) {
        // A null namespace means no namespace, stored under "". An unknown namespace falls back to
        // the schema's own grammar.
        Grammar grammar = m_resolver.getGrammar((nsURI == null) ? "" : nsURI);
        return (grammar == null) ? m_grammar : grammar;
    }

    /**
     * Schema errors found while traversing end the reading of the schema; warnings are dropped.
     */
    private static final class SchemaErrorReporter implements XMLErrorReporter {
        private final Locator m_locator = new LocatorImpl();
        private final SchemaMessageProvider m_messages = new SchemaMessageProvider();

        public Locator getLocator() {
            return m_locator;
        }

        public void reportError(Locator locator, String errorDomain, int majorCode,
                                int minorCode, Object[] args, int errorType)
            throws Exception {
            // Only warnings are dropped; errors and fatal errors both throw.
            if (errorType == ERRORTYPE_WARNING) {
                return;
            }
            String msg;
            try {
                msg = m_messages.createMessage(Locale.getDefault(), majorCode, minorCode, args);
            } catch (Exception e) {
                // Falls back to the raw codes, e.g. "domain 12,3".
                msg = errorDomain + " " + majorCode + "," + minorCode;
            }
            throw new Exception(msg);
        }
    }
}
