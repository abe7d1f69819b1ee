package com.gallerel.cfg.builder;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** XMLStreamFilter.
 *
 * This class is a SAX parser, that is used to pick names of desired tags from the XML file
 * and assign them to their respective builders.
 */
public class XMLStreamFilter extends DefaultHandler 
{

    /**
     * constructor
     * 
     * @param builders a Map with the desired tags as "keys" and their builders as "values"  
     */
    public XMLStreamFilter(Map builders)
    {
	// initalize members
	this.builders = builders;
	currentBuilder = null;
	bStack = new Stack();

	// initialize SAX parser
	initializeSaxParser();	
    }

    /** run()
     * 
     * Start parsing the stream - most of the work is done via the SAX callback functions
     */
    public Object run(InputStream iStream)
    { 
	try 
	{
	    // Clears state left by an earlier run, including the builder stack and tag depths.
	    resetFortNewRun();
	    saxParser.parse(iStream, this);
	}
	catch (Throwable x)
	{
	    logger.error(stringifyThrowableInformation(x));
	    // Any failure, including errors, is logged with its full trace and rethrown wrapped.
	    throw new StreamFilterException(x);
	}
	// Null when no top level builder reached its end, or when it never saw its own end tag.
	return structure;
    }

    // ------------------------------------------------------------------------------------------------
    // methods derived from DefaultHandler
    // ------------------------------------------------------------------------------------------------

    /**
     * startElement(String,String,String,Attributes) override (DefaultHandler)
     *
     * This method detects begins of xml tags 
     * if it finds one of our builders keys, it pushes the "parent" builder to our stack and 
     * initializes this builder from the given attributes.
     *
     * @param namespaceURI
     * @param localName
     * @param qName
     * @param attributes
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) 
    {	
	// builders are looked up by namespace URI and local name
	String tagKey = namespaceURI + ":" + localName;
	
	if (logger.isDebugEnabled())
	{
	    logger.debug("started parsing '" + tagKey + "'");
	}

	// Keys have the form namespaceURI:localName and need the namespace aware parser to match.
	Builder tmpBuilder = (Builder)builders.get(tagKey);

	if (tmpBuilder == null) 
	{
	    if(currentBuilder != null)
	    {
		// we have a parent builder, but no child to match for this tag - 
		// pass the tag's attributes to the parent builder instead 
		logger.warn("tag '"  + tagKey + "' has no builder assigned");

		Properties properties = new Properties();
		// Attributes are read last to first; with duplicate local names the first one wins.
		for ( int idx = attributes.getLength() - 1; idx >= 0; idx-- )
		    properties.setProperty(attributes.getLocalName(idx), attributes.getValue(idx));

		// An unmatched tag inside a builder is passed to it as a Properties object keyed by the
		// tag's local name.
		currentBuilder.build(localName, properties);	    
		// increase tagDepth of parent accordingly
		currentBuilder.setTagDepth(currentBuilder.getTagDepth() + 1);	    
	    } // if not, we are on the top level and we are not interested in that tag... 
	    else
	    {
		logger.warn("skipping tag '" + tagKey + "'");	    
	    }
	}
	else 
	{
	    if (logger.isDebugEnabled())
	    {
		logger.debug("found '" + tmpBuilder.getId() + "'");
	    }
			
	    for ( int idx = attributes.getLength() - 1; idx >= 0; idx-- )
		tmpBuilder.setProperty(attributes.getLocalName(idx), attributes.getValue(idx));
			
	    // if there is a current builder, we need to push it to the stack
	    if(currentBuilder != null) 
	    {
		// The current builder becomes the parent and is taken back from the stack at the matching
		// end tag.
		pushToBuilderStack(currentBuilder);
	    }

	    // tmpBuilder gets the new currentBuilder	    
	    currentBuilder = tmpBuilder;
	}
    }

    /**
     * endElement override(DefaultHandler)
     *
     * This method detects ends of xml tags. If an end was detected, it pops a builder from our stack
     * if one was there. If not, it grabs the finished structure from our current builder
     *
     * @param namespaceURI
     * @param localName
     * @param qName
     */
    public void endElement(String namespaceURI, String localName, String qName) 
    {
	if (logger.isDebugEnabled())
	{
	    logger.debug("finished parsing '" + namespaceURI + ":" + localName + "'");
	}


	// End tags of unmatched tags do not pop; they are handled by the tag depth below.
	Builder tmpBuilder = null;
	if (currentBuilder == null || currentBuilder.getTagDepth() == 0)
	    tmpBuilder = popBuilderFromStack();	

	if (tmpBuilder != null) 
	{	    
	    // we have a parent builder, we assign the finished structure to him
	    tmpBuilder.build(localName, currentBuilder.build()); 
	    // top level builder gets restored
	    currentBuilder = tmpBuilder;
	}
	else 
		if (currentBuilder != null) 
		{
		    // we are probably at the end of the document,
		    // and we have returned to our top level builder
		    // check if we have already found all subordinate
		    // tags
		    int tagDepth = currentBuilder.getTagDepth();
		    // Depth zero means this end tag closes the top level builder's own element, so its
		    // product is taken as the result.
		    if (tagDepth == 0)
		    {
			if (logger.isDebugEnabled())
			{
				logger.debug("top level builder element end reached - grabbing finished structure");
			}

			structure = currentBuilder.build();			
		    }
		    else
		    {
			// we are careless here: if our builders are not going to be used
			// to build more than one type of structure, 
			// new (subordinate) start tags, that match the defined tags for a builder
			// will be fed to it, and interpreted as new structures
			currentBuilder.setTagDepth(tagDepth - 1);
			if (logger.isDebugEnabled())
			{
			    logger.debug("top level builder now has '" + tagDepth + "' more subordinate tags to end");
			}
		    }
		}
		else 
		{
		    // we have popped everything, but not found the toplevel builder yet
		    // => this run did not build anything at all
		    // => all tags where skipped
		    if (logger.isDebugEnabled())
		    {
			logger.debug("this run did not build anything at all - all tags were skipped");
		    }

		    // No builder matched any tag, so the run yields null.
		    structure = null;
		} 
    }

    // ------------------------------------------------------------------------------------------------
    // helper methods
    // ------------------------------------------------------------------------------------------------

    /**
     * pushToBuilderStack()
     *
     * pushes the current builder to the stack
     */
    protected void pushToBuilderStack(Builder builder)
    {
	if (logger.isDebugEnabled())
	{
	    logger.debug("pushing '" + builder.getId() + "' to builder stack");
	}

	bStack.push(builder);
    }

    /**
     * popBuilderFromStack()
     *
     * we need to return null, if no Builder is on the stack
     * 
     * @return Builder the top Builder on the stack or null, if no other Builder is on the stack
     */
    protected Builder popBuilderFromStack()
    {
	Builder result = null;
	
	if (!bStack.isEmpty()) 
	{
	    // The cast fails with ClassCastException for a Builder that does not extend
	    // AbstractBuilder.
	    result = (AbstractBuilder)bStack.pop();
	    
	    if (logger.isDebugEnabled())
	    {
		logger.debug("restored '" + result.getId() + "' from builder stack");
	    }
	}
	
	return result;
    }
    
    /** 
     * initializeSaxParser()
     */
    private void initializeSaxParser()
    {
	try 
	{
	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    // Needed so namespaceURI and localName are filled in for the builder keys.
	    factory.setNamespaceAware(true);
	    // do not resolve external entities
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    saxParser = factory.newSAXParser();            
	}
	catch (Throwable x)
	{
	    logger.error(stringifyThrowableInformation(x));
	    throw new StreamFilterException(x);
	}	
    }

    /**
     * stringifyThrowableInformation()
     * 
     * @param x
     * @return the content of Throwable.printStackTrace() as String
     */
    private String stringifyThrowableInformation(Throwable x)
    {
	StringWriter writer = new StringWriter();
	PrintWriter pWriter = new PrintWriter(writer, true);
	x.printStackTrace(pWriter);
	pWriter.close();
	return writer.toString();
    }

    /**
     * resetFortNewRun()
     */
    private void resetFortNewRun()
    {
	currentBuilder = null;
	structure = null;
	bStack.clear();
	for (Iterator it = builders.values().iterator(); it.hasNext(); )
	    ((Builder)it.next()).setTagDepth(0);
    }
    
    // ------------------------------------------------------------------------------------------------
    // private attributes
    // ------------------------------------------------------------------------------------------------

    static private org.apache.log4j.Logger logger = 
	Logger.getLogger(XMLStreamFilter.class.getName());

    // tag key (namespace:localName) -> Builder
    protected Map     builders;       
    
    // builder - stack 
    private Stack     bStack;         
    
    // the built structure
    private Object    structure;      
    
    // SAX Parser
    private SAXParser saxParser;      

    // the builder currently being fed
    private Builder   currentBuilder; 
}
