package com.gallerel.common.xs.impl;

import com.gallerel.common.transform.ByteArraySource;
import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.util.QName;
import com.gallerel.common.util.XMLFilterInputStream;
import com.gallerel.common.xs.ElementDecl;
import com.gallerel.common.xs.TypeDefinition;
import com.gallerel.common.xs.XMLSchema;

import java.io.InputStream;
import java.io.Reader;

import org.apache.xerces.impl.dv.xs.XSSimpleTypeDecl;
import org.apache.xerces.impl.xs.SchemaGrammar;
import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.impl.xs.XSComplexTypeDecl;
import org.apache.xerces.impl.xs.XSElementDecl;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.util.EntityResolverWrapper;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

/**
 * Implementation of the XMLSchema interface that provides access to a 
 * grammar object, built using Xerces-J and schema building blocks.
 *
 */
public class XMLSchemaImpl implements XMLSchema {
	
	private SchemaGrammar m_grammar = null;
	private SymbolTable m_strPool = null;
	private Element m_rootElem = null;

	/**
	 * Constructor for the grammar that takes in the schema URI to load,
	 * and entity resolver that can be used to load the document off
	 * the network.
	 * 
	 * @param uri URI of the schema to load.
	 * @param resolver Resolver used to locate the schema document.
	 * @param errorHandler Error handler for notification of problems.
	 * @throws Exception Parse exception.
	 */
	public XMLSchemaImpl(String uri, ResourceResolver resolver, ErrorHandler errorHandler) throws Exception {
		
		// Get base resource URI here
		Source src = resolver.resolveEx(uri, null, XMLSchema.class);
		// The DOM is parsed separately from the grammar below, so the schema document is read
		// twice: once here for getSchemaRoot and once by the loader.
		Node docNode = getDOM(src, resolver, errorHandler);
		short nodeType = docNode.getNodeType();
		// For any node type other than element or document, the root element stays null.
		if (nodeType == Node.ELEMENT_NODE)
			m_rootElem = (Element)docNode;
		else if (nodeType == Node.DOCUMENT_NODE)
			m_rootElem = ((Document)docNode).getDocumentElement();

		// Base and class must be set before the loader runs, so relative imports and includes
		// resolve against the schema's own location.
		resolver.setBase(src.getSystemId());
		resolver.setClass(XMLSchema.class);
		
		// The same symbol table is kept for later lookups; getElementDeclaration interns names
		// into it so they match the grammar's interned strings.
		m_strPool = new SymbolTable();
		init(m_strPool);
		XMLInputSource xmlsrc = new XMLInputSource(uri, uri, uri);
		XMLSchemaLoader gl = new XMLSchemaLoader(m_strPool);
		gl.setEntityResolver(new EntityResolverWrapper(resolver));
		m_grammar = (SchemaGrammar)gl.loadGrammar(xmlsrc);
	}
	
	public String getTargetNamespaceURI() {
		return m_grammar.getTargetNamespace();
	}

	public Element getSchemaRoot() {
		return m_rootElem;
	}

	public ElementDecl getElementDeclaration(QName qname) {
		
		// Ensure that the qualified name is stored in the symbol table
		m_strPool.addSymbol(qname.getNamespaceURI());
		String local = m_strPool.addSymbol(qname.getLocalPart());
		
		// Lookup is by local part only; the namespace is interned but plays no part in the match.
		XSElementDecl decl = (XSElementDecl)m_grammar.getElementDeclaration(local);
	
		ElementDeclImpl elem = null;
		if (decl != null) {
			elem = new ElementDeclImpl(qname);
			
			XSTypeDefinition type = decl.getTypeDefinition();
			elem.setTypeCategory(getContentTypeCategory(type));
			
			// fDefault holds either a default or a fixed value constraint.
			if (decl.fDefault != null)
				elem.setDefaultValue(decl.fDefault.stringValue());
			
			// Re-fetches the same type as above.
			XSTypeDefinition typeDef = decl.getTypeDefinition();
			TypeDefinitionImpl xsTypeDef = null;
			if (typeDef != null) {
				if (typeDef instanceof XSSimpleTypeDefinition) {
					xsTypeDef = new SimpleTypeDefinitionImpl((XSSimpleTypeDecl)typeDef);
				}
				else {
					// Any type that is not simple is assumed to be a complex type declaration;
					// another implementation would fail this cast.
					xsTypeDef = new ComplexTypeDefinitionImpl((XSComplexTypeDecl)typeDef);
				}
			}
			elem.setTypeDefinition(xsTypeDef);
		}
		
		return elem;
	}
	
	/** 
	 * Method to return the content type category for the specified type.
	 * Simple types and complex types with simple content both map to 4,
	 * the any type maps to 1, empty content to 0, mixed content to 2 and
	 * element content to 3; anything else yields -1.
	 * 
	 * @param typeInfo Type info.
	 * @return The content type category.
	 */
	static short getContentTypeCategory(XSTypeDefinition typeInfo) 
	{
		if (typeInfo.getTypeCategory() == XSTypeDefinition.SIMPLE_TYPE) 
			return 4;
				
		// Compared by identity, so only the single shared anyType instance maps to 1.
		if (typeInfo == SchemaGrammar.fAnyType)
			return 1;
		
		int type;
		switch (((XSComplexTypeDefinition)typeInfo).getContentType()) {
			case XSComplexTypeDefinition.CONTENTTYPE_EMPTY:
				type = 0;
				break;
			case XSComplexTypeDefinition.CONTENTTYPE_SIMPLE:
				type = 4;
				break;
			case XSComplexTypeDefinition.CONTENTTYPE_ELEMENT: 
				type = 3;
				break;
			case XSComplexTypeDefinition.CONTENTTYPE_MIXED:
				type = 2;
				break;
			default:
				type = -1;
				break;
		}
		return (short)type;
	}
	
	public TypeDefinition getTypeDefinition(QName qname) {
		String ns = qname.getNamespaceURI();
		SchemaGrammar grammar = m_grammar;
		String local = qname.getLocalPart();
		// Built-in types are looked up in the schema-for-schemas grammar rather than the loaded
		// one; a null namespace throws here.
		if (ns.equals("http://www.w3.org/2001/XMLSchema"))
			grammar = SchemaGrammar.SG_SchemaNS;
		XSTypeDefinition type = grammar.getTypeDefinition(local);

		TypeDefinitionImpl ret = null;
		if (type != null) {
			if (type instanceof XSSimpleTypeDefinition)
				ret = new SimpleTypeDefinitionImpl((XSSimpleTypeDecl)type);
			else
				ret = new ComplexTypeDefinitionImpl((XSComplexTypeDecl)type);
		}
		// The requested name overrides any name the wrapper took from the declaration, so a
		// built-in lookup reports the exact QName asked for.
		if (ret != null)
			ret.setName(qname);
		return ret;
	}

	private InputSource getInputSource(Source src) {
		InputSource is = null;
		if (src instanceof ByteArraySource) {
			is = new InputSource();
			is.setSystemId(src.getSystemId());
			ByteArraySource bas = (ByteArraySource)src;
			// Byte arrays are wrapped in XMLFilterInputStream before parsing.
			is.setByteStream(new XMLFilterInputStream(bas.getInputStream()));
		}
		else if (src instanceof StreamSource) {
			is = ((StreamSource)src).getInputSource();
		}
		else {
			// DOMSource never reaches here because getDOM handles it first; any other source type
			// is rejected.
			throw new IllegalArgumentException("Invalid source class: " + 
					src.getClass().getName());
		}			
		return is;
	}
	
	/**
	 * Closes the byte stream if present, otherwise the character stream; close failures are
	 * swallowed so they cannot hide a parse error.
	 */
	private void closeInputSource(InputSource is) {
		try {
			InputStream istm = is.getByteStream();
			if (istm != null) {
				istm.close();
				return;
			}
			Reader r = is.getCharacterStream();
			if (r != null) 
				r.close();
		}
		catch (Exception ignore) {
		}
	}

	public Node getDOM(Source src, EntityResolver er, ErrorHandler eh) throws Exception {
		// If dom, return it directly
		Node node = null;
		// A DOM source is returned as is, with no parsing and no stream to close.
		if (src instanceof DOMSource) 
			node = ((DOMSource)src).getNode();
		else {
			InputSource is = getInputSource(src);
			DOMParser parser = new DOMParser();
			try {
				parser.setFeature("http://xml.org/sax/features/validation", false);
				parser.setFeature("http://xml.org/sax/features/namespaces", true);
				// External DTDs are still loaded although validation is off, so entity references
				// resolve; this fetch goes through the given entity resolver.
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", true);
				parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
				parser.setErrorHandler(eh);
				parser.setEntityResolver(er);
				parser.parse(is);
				node = parser.getDocument();
			}
			catch (Exception e) {
				e.printStackTrace();
				// The exception is printed and then rethrown unchanged, so callers still see it.
				throw e;
			}
			finally {
				// Runs on both success and failure, so the input stream is closed either way.
				closeInputSource(is);
			}
		}
		return node;
	}
		
	/**
	 * Initializes the globals for the Xerces grammar object.
	 *
	 */
	private void init (SymbolTable symtab)
	{
	  // Seeds the table with fixed names before the loader uses it, so these strings are interned
	  // ahead of grammar loading.
	  symtab.addSymbol ("EMPTY") ;
	  symtab.addSymbol ("ANY") ;
	  symtab.addSymbol ("MIXED") ;
	  symtab.addSymbol ("CHILDREN") ;

	  symtab.addSymbol ("CDATA") ;
	  symtab.addSymbol ("ID") ;
	  symtab.addSymbol ("IDREF") ;
	  symtab.addSymbol ("IDREFS") ;
	  symtab.addSymbol ("ENTITY") ;
	  symtab.addSymbol ("ENTITIES") ;
	  symtab.addSymbol ("NMTOKEN") ;
	  symtab.addSymbol ("NMTOKENS") ;
	  symtab.addSymbol ("NOTATION") ;

	  symtab.addSymbol ("ENUMERATION") ;
	  symtab.addSymbol ("#REQUIRED") ;
	  symtab.addSymbol ("#FIXED") ;
	  symtab.addSymbol ("<<datatype>>") ;
	  symtab.addSymbol ("<<CMONODE_EPSILON>>") ;
	  symtab.addSymbol ("xml:lang") ;
	}
}
