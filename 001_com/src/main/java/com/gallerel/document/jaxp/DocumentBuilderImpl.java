package com.gallerel.document.jaxp;

import com.gallerel.document.dom.DOMImplementationImpl;
import com.gallerel.document.internal.InternalDocumentFormatException;
import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.DefinitionMap;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DocumentBuilder implementation working in one of two modes:

 * <ol>
 * <li> Schema mode: associated with internal Document format implementation.
 * <li> Stand-alone mode: parsing with a SAX parser.
 * </ol>
 */
class DocumentBuilderImpl extends DocumentBuilder {
	/**
	 * Null selects stand-alone SAX mode, non-null selects schema mode; fixed for the builder's
	 * lifetime.
	 */
	private final DefinitionMap defMap;
	private final DocumentBuilderFactoryImpl.PreDefinedAttrs attrs;

	private EntityResolver entResolver;
	private ErrorHandler errHandler;

	/**
	 * Names a fixed SAX factory class, so Xerces must be on the class path or parse fails with
	 * FactoryConfigurationError.
	 */
	private static final String saxParserFactoryName =
		"org.apache.xerces.jaxp.SAXParserFactoryImpl";
	
	DocumentBuilderImpl(
		final DefinitionMap defMap,
		final DocumentBuilderFactoryImpl.PreDefinedAttrs preDefineds) {
		this.defMap = defMap;
		attrs = preDefineds;

		entResolver = null;
		errHandler = null;
	}

	/**
	 * Returns null, never throws, when there is no schema, the file cannot be read, or its format
	 * is rejected.
	 */
	public final Document parseInternalFormat(final String fileName) {
		if (defMap == null) {
			return null;
		}

		ItemAccess ia;
		try {
			ia = ItemAccess.getExistingDocument(fileName);
		} catch (IOException ex) {
			ia = null;
		} catch (InternalDocumentFormatException ex) {
			ia = null;
		}

		if (ia == null) {
			return null;
		}

		final DOMImplementationImpl domImpl =
			DOMImplementationImpl.getDOMImplementation(defMap);
		return domImpl.createDocument(ia);
	}

	private Document newInternalDocument(final String fileName)
		throws IOException, InternalDocumentFormatException {
		if (defMap == null) {
			return null;
		}

		// The fixed name is passed with the schema each time; only fileName varies per document.
		final ItemAccess ia =
			ItemAccess.createDocument(
				defMap.getSchema(),
				"dummy.schema",
				fileName);
		final DOMImplementationImpl domImpl =
			DOMImplementationImpl.getDOMImplementation(defMap);

		return domImpl.createDocument(ia);
	}

	// methods for abstract class javax.xml.parsers.DocumentBuilder
	public final DOMImplementation getDOMImplementation() {
		return DOMImplementationImpl.getDOMImplementation(defMap);
	}

	public final boolean isNamespaceAware() {
		return attrs.awareNamespace;
	}

	public final boolean isValidating() {
		return attrs.validating;
	}

	public final void setEntityResolver(final EntityResolver entResolver) {
		this.entResolver = entResolver;
	}

	public final void setErrorHandler(final ErrorHandler errHandler) {
		this.errHandler = errHandler;
	}

	public final Document newDocument() {
		return DOMImplementationImpl.getDOMImplementation(defMap).
			createDocument();
	}

	/**
	 * Parse in an XML datastream.  This implementation is executed in
	 * "no XML Schema" mode, on input information expected in a serialized
	 * XML format.
	 * 
	 * @param is InputSource containing the content to be parsed
	 * 
	 * @exception java.io.IOException If any IO errors occur
	 * @exception org.xml.sax.SAXException If any parse errors occur, or if
	 * this builder is associated with a schema
	 * 
	 * @see org.xml.sax.InputSource
	 */

	public final Document parse(final InputSource is)
		throws SAXException, IOException {

		// parse only works in stand-alone mode; schema-mode builders must use the internal format
		// instead.
		if (defMap != null) {
			throw new SAXException(
				"This method is not usable if associated with a schema.");
		}

		Text2Dom t2d =
			new Text2Dom(saxParserFactoryName, 
                entResolver, 
                errHandler, 
                attrs,
				DOMImplementationImpl.getDOMImplementation(defMap));

		return t2d.makeDomTree(is);
	}

}
