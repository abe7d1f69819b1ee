package com.gallerel.cfg.deploy;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 *
 *    Parser for the Platform Environment resource file
 *
 */
public final class PlatformEnvParser 
{
	private static Logger logger = 
		Logger.getLogger(PlatformEnvParser.class.getName());
		
	/**
	 * All state is static, so concurrent calls to getPlatformFile overwrite each other's inputs.
	 */
	private static Document document;

	private static String osVal;
	private static String archVal;
	private static String javaVal;
	private static Element rootElm;
	private static LocalInstallData installData;

    private PlatformEnvParser() 
    {
    
    }  

    // parses platform_env_config.xml to determine environment
    private static boolean parsePlatformEnv()
    {
		// First look into $IT_PRODUCT/etc/conf directory for file
		// if not found, look into present directory
        String customerFile = "";
        String defaultFile = "platform_env_config.xml";
        String itp_conf_file = 
        	installData.getProductVersionEtcConfDir() 
        	+ File.separator + defaultFile;
        String file = "";
        
        File in = null;
        // The product conf copy takes precedence over one in the working directory.
        if((in = new File(itp_conf_file)).exists())
	            file = in.getAbsolutePath();
        else if((in = new File(defaultFile)).exists())    
            file = defaultFile;            
        else
            return false;
                
        DOMParser parser = new DOMParser();
        try {
            parser.parse(file);
        }
        catch(SAXException e) 
        {
            // A parse failure is only printed; getDocument may then return null and the caller
            // fails on it.
            e.printStackTrace();
        }
        catch(IOException e) 
        {
            e.printStackTrace();
        }                    
        document = parser.getDocument();
		
		return true;
    }


	// main public interface
    public static String getPlatformFile(String osname, 
    	String osarch, String javaver, LocalInstallData install)
	{
        String retfile = ""; 
        installData = install;
		osVal = osname;
		archVal = osarch;
		javaVal = javaver;

		if (!parsePlatformEnv())
		{
			logger.warn("platform_env_config.xml not found");
			return retfile; 
		}
		
		// determine root element
        rootElm = document.getDocumentElement();
        
        // determine each peripheral element under root
        //  - For each mapping element, evaluate the related logic elements
        //    i.e. OS, CPU arch or Java version.
        //	  - mapping elements are grouped by AND.
        
        for (Node n = rootElm.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE) 
            {
                Element lse = (Element)n;
                if(lse.getNodeName().equals("mapping"))
                {
                    String maptofile = lse.getAttribute("to");
                    // if validation checks pass, return the filename
                    if(evaluate("and", n))
                    {
                        retfile = maptofile;
                        return retfile;
                    }
                }
            }
        }

	    System.out.println("Invalid xml file, no mapping found for: "
	    	+ osVal + " " + archVal + " " + javaVal);
		System.out.println("Setting xml file to platform_env_" + 
			osVal + ".xml");
		// With no matching mapping the fallback name is built from the OS value, e.g. os SOL gives
		// platform_env_SOL.xml.
		retfile = "platform_env_"+osVal+".xml";
		return retfile;		
        
    }
    
    /** 
    * evaluate(type, childNode)
    * param is "and" - iterate and evaluate each child element.
    * param is "or" - iterate children and return true for first successful
    *                 evaluation.
    * param is "os", "arch" or "javaver" - validate against static
    *                                      member variables.
    * 
    **/
    private static boolean evaluate(String nodetype, Node childnode)
    {
        // Unknown element names evaluate to true, and an empty "and" is true as well.
        if(nodetype.equals("os"))
            return oscheck(childnode);  
        else if(nodetype.equals("arch"))
            return archcheck(childnode);        
        else if(nodetype.equals("javaver"))
            return javacheck(childnode);
        else if(nodetype.equals("and"))
        {
            for(Node n2 = childnode.getFirstChild(); n2 != null; n2 = n2.getNextSibling())
            {
                if(n2.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                if(! evaluate(n2.getNodeName(), n2))
                    return false;           
            }
        }
        else if(nodetype.equals("or"))
        {
            for(Node n2 = childnode.getFirstChild(); n2 != null; n2 = n2.getNextSibling())
            {
                if(n2.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                if(evaluate(n2.getNodeName(), n2))
                    return true;
            }
            
            return false;
        }    
		else
			return true;   
		
		return true;    
    }

        
   /**
   * OSCHECK - method called to determine if element: 
   *
   *    <osname>WIN</osname> 
   *                        OR 
   *    <osname>SOL</osname>
   *
   *   contains the String value of the OS.
   *
   */
    private static boolean oscheck(Node n2)
    {
		// Evaluate if platform_env_config.xml file has valid content
        try
        {
            // The text is compared exactly with no trimming; an empty element throws and counts as
            // a failed match.
            if(! n2.getFirstChild().getNodeValue().equals(osVal))
                return false;                           
        }
        catch(NullPointerException e)
        {	
            System.out.println("Invalid xml file:  osname is null");
            return false;
        }
        
        return true;
    }
    
    
    /**
    * ARCHCHECK - method called to determine if the ELEMENT:
    *
    *    <arch>INTEL</arch>
    *              OR
    *    <arch>SPARC</arch>
    *
    * 	contains the String value of the Platform Architecture.
    *
    */
    private static boolean archcheck(Node n2)
    {
		// Evaluate if platform_env_config.xml file has valid content
        try
        {
            if(! n2.getFirstChild().getNodeValue().equals(archVal)) 
                return false;  
        }
        catch(NullPointerException e)
        {	
            System.out.println("Invalid xml file:  arch is null");
            return false;
        }                         
        return true;
    }
    
    
   /**
    * JAVACHECK - method called to determine if the ELEMENT:
    *
    *    <javaver>wins89</javaver> 
    *           OR 
    *    <javaver>solaris9</javaver>
	 * 	contains the String value of the java variant installed.
    *
    */
    private static boolean javacheck(Node n2)
    {
		// Evaluate if platform_env_config.xml file has valid content
        try
        {
            if(! n2.getFirstChild().getNodeValue().equals(javaVal)) 
                return false;              
        }
        catch(NullPointerException e)
        {	
            System.out.println("Invalid xml file:  javaver is null");
            return false;
        }                         
        return true;
    }	
}
