/*
 * Turns an XML configuration into a list of console app configurations. init builds a validating
 * DOM parser, reads the document at the given URL and finds every console-app element anywhere
 * under the root. Each element goes to a new ExtendedConsoleAppCfg, and only configs whose own
 * init succeeds are kept. getConsoleAppCfgs returns that list; it is null until init runs.
 */
package com.gallerel.management.tetris.config;

import com.gallerel.management.tetris.main.ConsoleMain;
import com.gallerel.management.tetris.main.Logger;
import com.gallerel.management.tetris.main.XMLUtils;

import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConsoleAppCfgMgr implements ConsoleAppCfgMgrIfc
{
	//Members
	private Vector m_activeCAs = null;

	public ConsoleAppCfgMgr()
	{
	}
		
	/**
	 * initialize the cfg manager , so it can prepare itself,
	 * to be ready to serve up cfg's on demand
	 * 
	 * @param p_config   the resource we pull the xml for the
	 * 		                operational run time cfg from
	 */
	public void init( URL p_config )
	{
		DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
		// The parser checks the document against its declared DTD and reports problems to the
		// error handler set on the builder.
		factory.setValidating( true );
	    Document doc;
	    Element consoleapps;
	    DocumentBuilder docBuilder;
	    NodeList nList;
	    Node nElmt;
		int idx;
		
		try 
		{
	    	doc = null;
	        consoleapps = null;
			docBuilder = null;
			nList = null;
			nElmt = null;
			idx = 0;
			// A fresh list is made on each init call, so a second call drops earlier configs. It
			// is made before parsing, so a document that cannot be read leaves an empty list
			// rather than null.
			m_activeCAs = new Vector();
			
			Logger.log("ConsoleAppCfgMgr init \n", Logger.CONFIG_LOG_LEVEL);
			
			docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler( XMLUtils.errHandler);	
			
			// The URL's string form is passed to the parser as a system id.
			doc =  docBuilder.parse( p_config.toString() );  
			consoleapps = doc.getDocumentElement();
			
			// look through the consoleapps for console apps
			nList = consoleapps.getElementsByTagName( XMLUtils.consoleAppNode );
			
			// getElementsByTagName searches all descendants in document order, so nested matches
			// are also counted.
			Logger.log("CfgMgr: we found how may CA's ?" + nList.getLength() + "\n", Logger.CONFIG_LOG_LEVEL);

			for( idx=0; idx < nList.getLength(); idx++)
			{
				ExtendedConsoleAppCfgIfc  l_conCfg = new ExtendedConsoleAppCfg();
				
				try
				{
					Logger.log("CfgMgr: calling CA init\n", Logger.CONFIG_LOG_LEVEL);
					l_conCfg.init( nList.item(idx));
					m_activeCAs.addElement( l_conCfg );
				} 
				catch (Exception e)
				{
					System.out.println("CfgMgr: caught exception whilst reading CA config" );
					System.err.print( ConsoleMain.getConsoleDesc() + ":Stack Trace:" );
					e.printStackTrace();
					// A bad app entry is logged and skipped so the remaining entries still load.
					continue;
				}
			}
		} 
		catch (Throwable t)
		{
			// Any other failure, such as a document that cannot be read, ends init with whatever
			// configs were added so far.
			System.err.print( ConsoleMain.getConsoleDesc() + ":Stack Trace:" );
			t.printStackTrace();
		}
	}

	public Vector getConsoleAppCfgs()
	{
		return m_activeCAs;
	}
}
