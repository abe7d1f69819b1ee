/*
 * Collects property elements in a DOM and writes them to a domain properties file as name=value
 * lines. processData copies each incoming element under the root and marks the store changed, and
 * getProperty looks values up by name. commit does nothing when unchanged; otherwise it creates
 * the config directory and writes one file, or a Secure and an Insecure file for a CFR domain with
 * authenticated services.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PropertiesStore
extends AbstractConfigStoreImpl {
	private static Logger logger =
			Logger.getLogger(PropertiesStore.class.getName());

    // constructors

	public PropertiesStore(Deployer d)
	throws DeployerException {
		super(d);
	}

    public void processData(Element data) {
        // Append data to the store.
        Node storeData = 
        	getDocument().importNode(data, true);
        getRoot().appendChild(storeData);
        setChanged();
    }

    // accessors

	String getProperty(String name) {
		// Look for a matching property.
        for (Node node = getRoot().getFirstChild(); node != null;
             node = node.getNextSibling()) {
            // Ignore all nodes that are not property elements.
            if (
	            (node.getNodeType() != Node.ELEMENT_NODE) ||
	            (!node.getNodeName().equals("property"))
            ) {
                continue;
            }
            Element elem = (Element)node;

            // The first property with a matching name wins. A property with no value attribute
            // yields "", since DOM getAttribute returns an empty string; null means no name
            // matched.
            if (elem.getAttribute("name").equals(name)) {
                return elem.getAttribute("value");
            }
        }

		return null;
	}

	// methods

	/**
	* Writes the properties of a domain, to separate secure and insecure
	* files for a CFR domain with authenticated services.
	*/
	public void commit() 
	throws DeployerException {
		if(!hasChanged()) {
			return;
		}		
		DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
		deployer.getInstall().createConfigDir(dd);
		String securityLevel="";
		// The two files differ only in the ORBdomain_name prefix; the first write clears the
		// changed flag, but the second write does not check it.
		if(dd.isCFRDomain()&&dd.hasAuthenticatedServices())
		{
			writeToPropertiesFile(deployer.getInstall().getDomainSecurePropertiesFile(dd),"Secure");
			writeToPropertiesFile(deployer.getInstall().getDomainInSecurePropertiesFile(dd),"Insecure");
		}
		else
		 writeToPropertiesFile(deployer.getInstall().getDomainPropertiesFile(dd),securityLevel);
		
	}

	public void writeToPropertiesFile(File domain_prop_file,String securityLevel) 
	throws DeployerException {
		try {
	        FileOutputStream stream = new FileOutputStream(domain_prop_file);
	        PrintWriter out = new PrintWriter(stream);
	        // Write out all properties
	        for (Node node = getRoot().getFirstChild(); node != null;
	             node = node.getNextSibling()) {
	            // Ignore all nodes that are not property elements.
	            if (
	                (node.getNodeType() != Node.ELEMENT_NODE) ||
	                (!node.getNodeName().equals("property"))
	            ) {
	                continue;
	            }
	            Element elem = (Element)node;
	            String name = elem.getAttribute("name");
	            String value = elem.getAttribute("value");
                
                // If ORBdomain_name, then prepend security type
                if (name.equals("ORBdomain_name")) {
                    if (securityLevel.equals("Secure")) {
                        value = "secure-".concat( value );
                    }
                    else if (securityLevel.equals("Insecure")) {
                        value = "insecure-".concat( value );
                    }
                }
                
                boolean isPath = ( "true".equalsIgnoreCase(elem.getAttribute("path")) );
	            if(value != null && value.length() > 0) {
                    // c:\Temp becomes c:\\Temp, runs of separators are kept as they are
                    if ( isPath  && System.getProperty("os.name").startsWith("Windows")) {
                        // The first pass counts every separator, including those inside runs,
                        // which bounds how much the value can grow; for example, c:\Temp\x gets 2
                        // extra chars.
                        int splitChars = 0;
                        int valueLength = value.length();
                        int insIndex = 0;
                        while (    ( insIndex < valueLength )
                                && (   ( insIndex = value.indexOf( File.separatorChar, insIndex ) )  >= 0 ) ) {
                            insIndex ++;
                            splitChars ++;
                        }
                        if ( splitChars > 0 ) {
                            char[] newValue = new char[valueLength + splitChars];
                            int ii=0;
                            int oi=0;
                            while ( ii < valueLength ) {
                                while (    ii < valueLength
                                        && value.charAt( ii ) != File.separatorChar ) {
                                    newValue[oi++] = value.charAt( ii++ );
                                }
                                if ( ii >= valueLength ) {
                                    break;
                                }
                                //
                                // values.charAt( ii ) == File.separatorChar
                                //
                                newValue[oi++] = value.charAt( ii++ );
                                // A lone separator is written twice, and a run of two or more is
                                // copied as it is; for example, c:\Temp becomes c:\\Temp, but a\\b
                                // stays a\\b.
                                if (    (ii < valueLength )
                                     && (value.charAt( ii ) == File.separatorChar ) ) {
                                    while ( ii < valueLength
                                            && value.charAt( ii ) == File.separatorChar ) {
                                        newValue[oi++] = value.charAt( ii++ );
                                    }
                                } else {
                                    newValue[oi++] = File.separatorChar;
                                }
                            }
                            // oi is the real output length and can be less than the buffer size,
                            // because runs of separators were counted but not doubled.
                            value = new String( newValue, 0, oi );
                        }
                    }
		            out.println(name + "=" + value);
	            } else {
	            	if(logger.isDebugEnabled())
	    	            logger.debug("No value for property " + name + " - will not be set");
	            }
	        }
	        // PrintWriter swallows write errors, so checking for an error after close is the only
	        // way a failed write turns into an IOException here.
	        out.close();
	        if (out.checkError()) {
	            throw new IOException("Error writing properties file");
	        }
	        stream.close();
		} catch(IOException e) {	
			throw new DeployerException(5, domain_prop_file.getPath(), e.getMessage());
		}

		// The flag is cleared only after a successful write, so a failed commit writes again on
		// the next call.
		clearChanged();
	}
}
