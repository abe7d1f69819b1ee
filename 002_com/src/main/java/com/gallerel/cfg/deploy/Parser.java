/*
 * Finds deployment XML files along an ordered search path and parses them into DOM documents with
 * a validating Xerces DOMParser. An inner EntityResolver supplies the DTDs: ABDeploy.dtd comes
 * from a file that is either set explicitly or found on the search path, dynamic_deploy.dtd comes
 * from the dynamic EntityAdapter, and ABDriver.dtd comes from an entities file or the other
 * adapter. Parse errors and validation errors become DeployerException through the error handler.
 * Static helpers read and edit element text and attributes, and serializeDocument writes a
 * document back to disk.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Parser 
{
	private static Logger logger = Logger.getLogger(Parser.class.getName());
    /**
     * Directories searched in insertion order; the first directory that holds the file wins.
     */
    private List searchPath;
    private EntityAdapter adapter;
    private EntityAdapter dynamicAdapter;
    /**
     * Once found by parseInputStream, this is cached and used for all later parses while the file
     * exists.
     */
    private File abdeployFile;
    
    Parser(EntityAdapter dtdAdapter,
           EntityAdapter dynamicEntityAdapter)
    {
        this.adapter = dtdAdapter;
        this.dynamicAdapter = dynamicEntityAdapter;
        searchPath = new ArrayList();
        // Both constructors start the path with the working directory.
        searchPath.add(new File("."));
    }
    
    /** Create a deployment xml parser rooted in the current directory.
     *  Initial search path consists of the current directory and
     *     $IT_PRODUCT_VERSION/etc/conf, 
     *  @param deployer
     *  @throws DeployerException
     */ 
    Parser(Deployer deployer) 
        throws DeployerException 
    {
    	// After ".", the product etc/conf directory is always added even if it does not exist; the
    	// entries below are added only when they exist.
    	this(deployer.getEntityAdapter(),
    		 deployer.getDynamicEntityAdapter());
        // Add $IT_PRODUCT/etc/conf to search path
        File productConf = new File(deployer.getInstall().getProductVersionEtcConfDir());
        searchPath.add(productConf);

        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        if (dd != null) {
            // Add $CONFIG_DIR/domains/<domain> to search path if it exists
            File cfgDomsDomDir = new File(deployer.getInstall().getConfigDomainsDomainDir(dd));
            if (cfgDomsDomDir.exists()) {
                searchPath.add(cfgDomsDomDir);
            }
        }
        
        // Add $CUSTOM-XML-DIR to search path if it exists
        String customXmlDir = deployer.getProperties().customXmlDir();
        if (customXmlDir != null)  {
        	if ((new File(customXmlDir)).exists()) {
        		searchPath.add(new File(customXmlDir));
        	}
        }
    }
   
    /** @return Current search path
     */
    public List getSearchPath() {
        // Returns the live list, not a copy, so changes to it alter later searches.
        return searchPath;
    }
    
    /** Use for cases where an ABDeploy.dtd other than the kind the deployer is normally
     * using needs to be used.
     */
    public void setABDeployFile(File abdeployFile) {
        this.abdeployFile = abdeployFile;
    }
    
    /** Parse the xml document for the specified file using entites from ABDeploy.dtd
     * @param fileName
     * @return <code>Document</code> object for the xml file
     */
	public Document parseXml(String fileName) 
                             throws DeployerException 
    {
        // With no entities path, ABDriver.dtd is resolved through the entity adapter.
        return parseXml(fileName, null);
    }
    
    /** Parse the xml document for the specified file.
     * @param fileName
     * @param entitiesPath entities file for ABDriver.dtd; if null the entity adapter is used
     * @return <code>Document</code> object for the xml file
     */
	public Document parseXml(String fileName, String entitiesPath) 
                             throws DeployerException 
    {
		logger.debug("file to parse: "+fileName);	
		File toParse = null;
        
        // Look down the search path for the file
        File test = new File(fileName);
        // The name as given (absolute, or relative to the working directory) is tried first; if it
        // exists, the search path is skipped.
        if (test.exists()) {
            toParse = test;
        }
        Iterator it = searchPath.iterator();
        while (toParse == null && it.hasNext()) {
            File dir = (File) it.next();
            test = new File(dir,fileName);
            if (test.exists()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Parsing "+fileName+" from "+dir.getPath());
                }
                toParse = test;
                break;
                
            }
        }
        // Logs each searched directory at debug level before failing with the bare file name.
        if (toParse == null) {
        	logger.debug("Could not find "+fileName+"in: ");
            it = searchPath.iterator();
            while (it.hasNext()) {
                File dir = (File) it.next();
                logger.debug("  "+dir.getPath());
            }
			throw new DeployerException(DeployerException.FILE_NOT_FOUND, fileName);
        }
		InputStream is = null;
        try {
            is = new FileInputStream(toParse);
            // The found file's path becomes the system id, so parse messages report it as the URI.
            Document result = parseInputStream(is, entitiesPath, toParse.getPath());
            is.close();
            return result;
        }
        catch (IOException e) {
            // FileNotFoundException from opening the stream is also reported here as a PARSE
            // error.
            throw new DeployerException(DeployerException.PARSE, e.getMessage());
        }      
    }
	 
	protected Document parseInputStream(InputStream is) 
                                        throws DeployerException 
    {
        // No entities path and no system id, so error messages show URI=null.
        return parseInputStream(is, null, null);
    }
	
	protected Document parseInputStream(InputStream is, 
                                         String entitiesPath,
                                         String sysId) 
                                         throws DeployerException 
    {
		Document parsedDoc = null;
		boolean validation = true;
		boolean namespaces = false;
		// Passed as create-entity-ref-nodes=false, so entity references are expanded inline rather
		// than kept as reference nodes.
		boolean expandEntityReferences = false;
		Integer bufferSize = new Integer(8192);

        // If abdeployFile points to an nonexistant file, check current search path
        if (abdeployFile == null || !abdeployFile.exists()) {
            for (Iterator i = searchPath.iterator(); i.hasNext(); ) {
                File dir = (File) i.next();
                File test = new File(dir, "ABDeploy.dtd");
                if (test.exists()) {
                    abdeployFile = test;
                    break;
                }
            }
        }
		
		// ABDeploy.dtd must be findable for every parse, even for input that does not reference
		// it.
		if ((null == abdeployFile) || (! abdeployFile.exists()))
		{	
			throw new DeployerException(DeployerException.FILE_NOT_FOUND, "ABDeploy.dtd");
		}
		InputSource inputSource  = new InputSource(is);
		inputSource.setSystemId(sysId);
		DOMParser domParser = new DOMParser();
        
        logger.debug("domParser is instance of "+domParser.getClass().getName());
        
		// Warnings go to standard error, while errors and fatal errors throw and abort the parse,
		// surfacing through the SAXException catch below.
		domParser.setErrorHandler(new MyErrorHandler(System.err));
		// The resolver reads abdeployFile and the adapters through this parser each time an entity
		// is resolved.
		domParser.setEntityResolver(new DeployerEntityResolver(this,entitiesPath));
		try {
			domParser.setFeature("http://xml.org/sax/features/validation", validation);
			domParser.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", expandEntityReferences);
			// The value passed is false, so ignorable whitespace is left out of the DOM; this
			// depends on the validating DTD to identify it.
			domParser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", namespaces);
			domParser.setProperty("http://apache.org/xml/properties/input-buffer-size", bufferSize);
			
			// Builds the full DOM during parse instead of expanding nodes lazily on access.
			domParser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);

			domParser.parse(inputSource);
			parsedDoc = domParser.getDocument();
		} 
		catch(SAXException saxe) {
			throw new DeployerException(DeployerException.PARSE, saxe.getMessage());
		} 
		catch(IOException ioe) {
			throw new DeployerException(DeployerException.PARSE, ioe.getMessage());
		}		    
					    
		return parsedDoc;
	}
	
	/**
	 * Utility method to dump the data in a DOM element.  This is mainly for 
	 * debugging and testing.
	 */
	public static void dump(Element e) {
		// Only the logging depends on the debug level; the recursion walks all element descendants
		// depth-first either way.
		if (logger.isDebugEnabled()) {
			logger.debug("Element name: "+e.getNodeName());
			String value = getElementValue(e);
			if (value != null) {
				logger.debug("Element value: " + value);
			}
		}
		
		Node node = e.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				dump((Element) node);
			}
			node = node.getNextSibling();
		}
	}
	
	/**
	 * Only the first text child is replaced; an element with no text child is left unchanged, and
	 * no node is created.
	 */
	public static void setElementValue(Element e, String value) {
		Node child = e.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.TEXT_NODE) {
				child.setNodeValue(value);
				break;
			}
			child = child.getNextSibling();
		}
	}
	
	public static void removeElementValue(Element e) {
		Node child = e.getFirstChild();
		while (child != null) {
			// The next sibling is saved before removal, because a removed node no longer links to
			// its old siblings.
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE) {
				e.removeChild(child);
			}
			child = next;
		}
	}
	
	public static String getElementAttribute(Element e, String attrName) {
		// DOM returns an empty string for a missing attribute. After trimming, " x " gives "x",
		// while "" or "  " gives null.
		String value = e.getAttribute(attrName);
		if (value != null) {
			value = value.trim();
			if ((value == null) || (value.length() <= 0)) {
				value = null;
			}
		}
		
		return value;
	}
	
	/**
	 * Keeps the last direct text child only, so <a>foo<b/>bar</a> yields "bar". Returns null when
	 * there is no text child.
	 */
	public static String getElementValue(Element e) {
		String value = null;
		
		Node child = e.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.TEXT_NODE) {
				value = child.getNodeValue();
			}
			child = child.getNextSibling();
		}
		
		if (value != null) {
			value = value.trim();
		}
		return value;
	}
    
    /**
     * Checks direct children only and returns the first one whose node name matches exactly, or
     * null.
     */
    public static Element getChildElement(Element e, String name) {
        Node child = e.getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE 
                    && child.getNodeName().equals(name)) 
            {
                return (Element) child;
            }
            child = child.getNextSibling();
        }
        return null;
    }
    
    public static String getChildElementValue(Element e, String name) {
        Node child = e.getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE
                    && child.getNodeName().equals(name)) 
            {
                // Null here can mean either no matching child or a match without text.
                return getElementValue((Element) child);
            }
            child = child.getNextSibling();
        }
        return null;
    }
	
	
	public Document createDeployerDocument(Deployer deployer) 
										  throws DeployerException
	{
		Document newDoc = null;
	
		// Parsed through parseInputStream, so the empty ABDeploy document is validated and needs
		// ABDeploy.dtd on the search path.
		String ABDeployXML = "<?xml version=\"1.0\"?>\n" +
							 "<!DOCTYPE ABDeploy SYSTEM \"ABDeploy.dtd\">\n\n" +
							 "<ABDeploy>\n" +
							 "</ABDeploy>\n";
		InputStream is = new ByteArrayInputStream(ABDeployXML.getBytes());
		
		newDoc = parseInputStream(is);

		return newDoc; 
	}
	
	/**
	 * Save the document passed in to the file specified.
	 *
	 * @param doc document to save to disk.
	 * @param fileName file to save document to.
	 */
	public void serializeDocument(Document doc, String fileName)
		throws DeployerException
	{
		OutputFormat format;
		
		try {
			format = new OutputFormat(doc);
			// Indented output wrapped at 120 columns, without preserving whitespace.
			format.setIndenting(true);
			format.setLineWidth(120);
			format.setPreserveSpace(false);
			// Creates or truncates the file; the finally block closes it even when serialization
			// fails, and both cases become FILE_WRITE.
			FileWriter writer = new FileWriter(fileName);
			try {
				XMLSerializer serializer = new XMLSerializer(writer, format);
				serializer.asDOMSerializer();
				serializer.serialize( doc );
			} finally {
				writer.close();
			}
		} catch (IOException ioe) {
			throw new DeployerException(DeployerException.FILE_WRITE, fileName, ioe.getMessage());
		}

	}
	
	static class MyErrorHandler implements ErrorHandler {
		private PrintStream out;

		MyErrorHandler(PrintStream out) {
			this.out = out;
		}

		/**
		 * Produces, for example, "URI=null Line=12: message" when the exception has no system id.
		 */
		public String getParseExceptionInfo(SAXParseException spe) {
			String systemId = spe.getSystemId();
			if (systemId == null) {
				systemId = "null";
			}
			String info = "URI=" + systemId +
			" Line=" + spe.getLineNumber() +
			": " + spe.getMessage();
			return info;
		}
		
		public void warning(SAXParseException spe) throws SAXException {
			out.println("Warning: " + getParseExceptionInfo(spe));
		}
		
		public void error(SAXParseException spe) throws SAXException {
			String message = "Error: " + getParseExceptionInfo(spe);
			// Throwing on recoverable errors makes every validation error fatal to the parse.
			throw new SAXException(message);
		}
		
		public void fatalError(SAXParseException spe) throws SAXException {
			String message = "Fatal Error: " + getParseExceptionInfo(spe);
			throw new SAXException(message);
		}
	}

	class DeployerEntityResolver implements EntityResolver {
		private Parser parser;
        private String entitiesFile;
		
		DeployerEntityResolver(Parser parser, String entitiesFile) {
            this.parser = parser;
            this.entitiesFile = entitiesFile;
        }
		
		public InputSource resolveEntity(String publicId, String systemId) {
	
			// Matches by substring of the system id. Returning null from this method lets the
			// parser fall back to its default resolution of that id.
			if (systemId.indexOf("ABDeploy.dtd") >= 0) {
				String dtdName = null;
				try {
                    // Falls back to the plain path if the canonical path cannot be computed.
                    dtdName = parser.abdeployFile.getCanonicalPath();
				}
				catch (IOException e) {
					dtdName = parser.abdeployFile.getPath();
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Using ABDeploy dtd from " + dtdName);
				}
				// Yields null when the DTD file no longer exists.
				return openXMLEntitySource(dtdName);
			} 
            else if (systemId.indexOf("dynamic_deploy.dtd") >= 0) 
            {
                EntityAdapter adapter = parser.dynamicAdapter;
                if (null != adapter) {
                    // A new stream is taken from the adapter for each resolution.
                    InputStream in = adapter.deserialise();
                    if (logger.isDebugEnabled()) {
                        logger.debug("Using dynamic entity ea " + adapter);
                    }
                    return new InputSource(in);
                }
                else
                {
                    // Without an adapter, execution falls through to the ABDriver.dtd check, which
                    // cannot match a dynamic_deploy.dtd id unless both names occur, so null is
                    // returned.
                    logger.error("No dynamic entity ea.");
                }
					
            }
            if (systemId.indexOf("ABDriver.dtd") >= 0) 
            {
                // When an entities file is given, the adapter is never consulted; a missing file
                // is logged at debug level and resolution falls back to default.
                if (entitiesFile != null) {
                    File entitiesFileObj = new File(entitiesFile);
                    try {
                        return new InputSource(new FileReader(entitiesFileObj));
                    }
                    catch (FileNotFoundException e) {
                        logger.debug("Unexpected: "+e.getMessage());
                    }
                    return null;
                }
                else
                {
                    EntityAdapter adapter = parser.adapter;
                    if (null != adapter) {
                        InputStream in = adapter.deserialise();
                        if (logger.isDebugEnabled()) {
                            logger.debug("Using entity ea " + adapter);
                        }
                        return new InputSource(in);
                    }
                    else
                    {
                        logger.error("No entity ea.");
                    }
                }
			}
			return null;
		}	
		
		/**
		 * Returns null when the file is missing; the open reader is handed to the parser inside
		 * the InputSource.
		 */
		private InputSource openXMLEntitySource(String entityFileName) {
			File entityFile = new File(entityFileName);
			FileReader reader = null;
			InputSource retValue = null;

			if (entityFile.exists()) {
				try {
					reader = new FileReader(entityFile);
					retValue = new InputSource(reader);
				} catch (FileNotFoundException fnfe)
				{
					logger.error("Error with InputSource:"+fnfe);
					retValue = null;
				}
			}
			return retValue;
		}	
		
	}
	
}
