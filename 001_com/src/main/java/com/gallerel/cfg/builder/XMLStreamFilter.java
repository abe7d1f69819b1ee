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

/**
 * SAX handler that dispatches elements to builders keyed by "namespace-uri:local-name" and returns
 * the structure produced by the top-level builder.
 */
public class XMLStreamFilter
    extends DefaultHandler
{
    public XMLStreamFilter(Map builders)
    {
	m_builders = builders;
	m_current_builder = null;
	m_bstack = new Stack();

        initialize_sax_parser();
    }

    /**
     * Any failure, including parse errors and builder exceptions, is logged with its stack trace
     * and rethrown as StreamFilterException.
     */
    public Object run(InputStream in)
    {
	try
	{
	    // Clears state from a previous run, including any builders left on the stack by a run
	    // that threw and their tag depths.
	    reset_for_new_run();
	    m_sax_parser.parse(in,this);
	}
	catch(Throwable ex)
	{
	    logger.error(stringify_throwable_information(ex));
	    throw new StreamFilterException(ex);
	}
	
	// Null when no element had a builder.
	return m_structure;
    }

    // DefaultHandler callbacks

    public void startElement(String uri,String localName,String qName,Attributes atts)
    {
	// Lookup key combines namespace URI and local name, for example "urn:x:node"; an element with
	// no namespace yields ":node".
	String key = uri + ":" + localName;
	if(logger.isDebugEnabled())
	    logger.debug("started parsing '" + key +  "'");
	Object obj = m_builders.get(key);
	if(obj != null)
	{
	    // found a builder - start using it
	    AbstractBuilder builder = (AbstractBuilder)obj;
	    if(logger.isDebugEnabled())
		logger.debug("found '" + builder.get_id() + "'");
	    //register all attributes
	    for(int i=atts.getLength()-1; i>=0; i--)
	    {
		builder.set_property(atts.getLocalName(i),atts.getValue(i)); //adds to property list
	    }

	    // remember current one if active and start a new one
	    if(m_current_builder != null)
            { push_to_builder_stack(m_current_builder); }

	    // start using new one
	    m_current_builder = builder;
	}
	else
	{   // no builder found
	    if(m_current_builder != null)
	    {
		// since we have a current tag we can just push it in there
		// without having it's own builder associated with it.

		logger.warn("tag '" + key + "' has no builder assigned" );
            // Unmapped tags inside a builder become a Properties object passed straight to the
            // current builder, and the depth is raised so its end tag is not taken as the
            // builder's own end.
            Properties props = new Properties();
            for(int i=atts.getLength()-1; i>=0; i--)
            {
                props.setProperty(atts.getLocalName(i),atts.getValue(i));
            }
            m_current_builder.build(localName,props);
            m_current_builder.set_depth_of_tags(
                m_current_builder.get_depth_of_tags() + 1
            );
	    }
	    else
	    {   // no builder on duty - skip this element

		// Unmapped tags outside any builder are ignored along with their attributes.
		logger.warn("skipping tag '" + key + "'");
	    }
	}

    }

    public void endElement(String uri,String local_name,String qname)
    {
	if(logger.isDebugEnabled())
	    logger.debug("finished parsing '" + uri + ":" + local_name + "'");
        // Popping a builder means the element now ending belonged to the current builder; its
        // result goes to the parent, which becomes current again.
        AbstractBuilder b = null;
        if(m_current_builder == null || m_current_builder.get_depth_of_tags() == 0)
            b = pop_builder_from_stack();
	if(b != null)
	{   // grab the current info and stick it in the parent
	    // End tags of unmapped tags do not pop; they are handled by the depth counter below.
	    b.build(local_name,(Object)m_current_builder.build());
	    m_current_builder = b;
	}
	else if(m_current_builder != null)
        {   // no builders to go back to - stick it in the return value
            int elements = m_current_builder.get_depth_of_tags();
            // Depth zero means this end tag closes the top-level builder's own element, so its
            // result becomes the run's output.
            if(elements == 0)
            {
		if(logger.isDebugEnabled())
		    logger.debug("top level builder element end reached - grabbing finished structure");
		// done - end of toplevel structure reached
		m_structure =  m_current_builder.build();
            }
            else
            {
		// lower it's level
		m_current_builder.set_depth_of_tags(elements - 1);
		if(logger.isDebugEnabled())
		    logger.debug("top level builder now has '" + elements 
			+ "' more subordinate tags to end");
            }
	}
	else
	{   // done - nothing was registered at all
	    if(logger.isDebugEnabled())
		logger.debug("this run did not build anything at all - all tags were skipped");
	    m_structure = null;
	}
    }

    // builder stack maintenence

    protected void push_to_builder_stack(Builder builder)
    {
	if(logger.isDebugEnabled())
	    logger.debug("pushing '" + builder.get_id() + "' to builder stack");
        m_bstack.push(builder);
    }

    /**
     * Returns null when the stack is empty so callers can tell that the top level has been
     * reached.
     */
    protected AbstractBuilder pop_builder_from_stack()
    {
        AbstractBuilder b = null;
        if(!m_bstack.isEmpty())
        {
	    b = (AbstractBuilder)m_bstack.pop();

	    if(logger.isDebugEnabled())
		logger.debug("restored '" + b.get_id() + "' from builder stack");
	}
	return b;
    }

    // members ...

    protected Map m_builders;
    private Stack m_bstack;
    private Object m_structure;


    // internals ...

    private void initialize_sax_parser()
    {
        try
        {
	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    // Namespace awareness is needed so localName and uri are filled in for the builder lookup
	    // key.
	    factory.setNamespaceAware(true);
	    // do not resolve external entities
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    m_sax_parser = factory.newSAXParser();
        }
        catch(Throwable ex)
        {
	    logger.error(stringify_throwable_information(ex));
	    throw new StreamFilterException(ex);
        }
    }

    /**
     * Renders the full stack trace as a string so it can be logged in a single message.
     */
    private String stringify_throwable_information(Throwable ex)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw,true);
        ex.printStackTrace(pw);
        pw.close();
    
        return sw.toString();
    }

    private void reset_for_new_run()
    {
	m_current_builder = null;
	m_structure = null;
	m_bstack.clear();
	for(Iterator i = m_builders.values().iterator(); i.hasNext(); )
	    ((AbstractBuilder)i.next()).set_depth_of_tags(0);
    }


    private SAXParser m_sax_parser;

    private AbstractBuilder m_current_builder;

    private static final Logger logger = Logger.getLogger(XMLStreamFilter.class.getName());
}
