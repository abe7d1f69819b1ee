/*
 * Creates and configures one SAXParser that turns XML text into a DOM Document, then hands it to a
 * fresh SaxHandler on each makeDomTree call. The factory comes from a named class when one is
 * given, and otherwise from the standard JAXP lookup. Namespace awareness and validation come from
 * the supplied PreDefinedAttrs. Loading of external general and parameter entities and of external
 * DTDs is turned off on the reader. main parses one file named on the command line.
 */
package com.gallerel.document.jaxp;

import com.gallerel.document.dom.DOMImplementationImpl;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class Text2Dom {

	protected final SAXParser parser;

	private final DOMImplementationImpl domImpl;
	private final DocumentBuilderFactoryImpl.PreDefinedAttrs attrs;
	
	private Document doc;
	private Node currentContainer;

	public Text2Dom() throws SAXException {
		// The factory's default settings and the schema-less DOM implementation.
		this(null, null, null,
			new DocumentBuilderFactoryImpl().new PreDefinedAttrs(),
			DOMImplementationImpl.getDOMImplementation(null));
	}

	public Text2Dom(String className,
		EntityResolver entResolver,
		ErrorHandler errHandler,
		final DocumentBuilderFactoryImpl.PreDefinedAttrs attrs,
		DOMImplementationImpl domImpl)
		throws SAXException {

		super();

		try {

			SAXParserFactory factory;
			// A named class is loaded reflectively and needs a public no-argument constructor.
			// Reflection failures are rethrown below as FactoryConfigurationError, which is
			// unchecked.
			if (className != null) {
				factory =
					(SAXParserFactory) Class
						.forName(className)
						.newInstance();
			} else {
				factory = SAXParserFactory.newInstance();
			}

			factory.setNamespaceAware(attrs.awareNamespace);
			factory.setValidating(attrs.validating);
			parser = factory.newSAXParser();

			XMLReader realParser = parser.getXMLReader();

			// The reader is switched to report namespaces regardless of the factory flag, which
			// gives SaxHandler the URIs and local names it uses to choose createElementNS. With
			// namespace-prefixes off, xmlns declarations are not reported as attributes.
			realParser.setFeature(
				"http://xml.org/sax/features/namespaces",
				true);
			realParser.setFeature(
				"http://xml.org/sax/features/namespace-prefixes",
				false);
			realParser.setFeature(
				"http://xml.org/sax/features/external-general-entities",
				false);
			realParser.setFeature(
				"http://xml.org/sax/features/external-parameter-entities",
				false);
			// This feature name belongs to Xerces. A reader that does not recognize it throws a
			// SAXException subclass out of this constructor.
			realParser.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);

			if (entResolver != null) {
				realParser.setEntityResolver(entResolver);
			}

			if (errHandler != null) {
				realParser.setErrorHandler(errHandler);
			}

			this.domImpl = domImpl;
			this.attrs = attrs;

		} catch (ClassNotFoundException e) {
			throw new FactoryConfigurationError(e);
		} catch (IllegalAccessException e) {
			throw new FactoryConfigurationError(e);
		} catch (InstantiationException e) {
			throw new FactoryConfigurationError(e);
		} catch (ParserConfigurationException e) {
			// A parser the factory cannot build is reported as a SAXException, matching the
			// constructor's declared throws clause.
			throw new SAXException(e);
		}

	}

	public Document makeDomTree(final InputSource is)
		throws SAXException, IOException {
		// Each call makes a new handler, which registers itself on the one shared reader, so a
		// Text2Dom parses one input at a time.
		final SaxHandler saxHandler = new SaxHandler(parser, domImpl, attrs);

		return saxHandler.parse(is);
	}

	/**
	 * Parses the XML file named by the first argument into a DOM tree.
	 */
	public static void main(String[] args) {

		// The no-argument constructor looks the factory up through this property.
		System.setProperty(
			"javax.xml.parsers.SAXParserFactory",
			"org.apache.xerces.jaxp.SAXParserFactoryImpl");

		// Stays null if opening the file fails, so the finally block then has nothing to close.
		InputSource is = null;

		try {
			Text2Dom t2d = new Text2Dom();
			is = new InputSource(new FileInputStream(args[0]));

			t2d.makeDomTree(is);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null && is.getByteStream() != null) {
					is.getByteStream().close();
				}
			} catch (IOException e) {
				//ignore this exception...
			}

		}
	}
}
