/*
 * Copies template files and directories into a domain's configuration and data directories, driven
 * by the templates sections of a deployment descriptor. processSection walks a section's templates
 * elements, processTemplate walks their copy elements, and processCopies handles each copy's
 * children in document order. It builds a table of phrase substitutions that is handed to every
 * later copy in the same copy element. Copying is delegated to FileSystemHelper, and access
 * problems or copy failures are logged as warnings rather than thrown, so one bad entry does not
 * stop the rest.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TemplatesProcessor extends ConfigStorePopulator {

	private static Logger logger =
		Logger.getLogger(classForName("com.gallerel.cfg.deploy.TemplatesProcessor").getName());
    /**
     * Source of install paths, the deployment descriptor, properties and the deploy log used for
     * every copy.
     */
    private Deployer deployer;

    public TemplatesProcessor(Deployer deployer)
    {
        // The superclass receives null; paths and logging come from the deployer instead.
        super(null);
        this.deployer = deployer;
    }

	protected void processSection(Element e) throws DeployerException {
		logger.debug("processSection: "+e.getAttribute("name"));
		
		// for INV/OB install ignore <templates> tag
		if ( ! deployer.getProperties().invob() ){
				
		// Reached only when the invob property is false; only direct child elements named
		// templates are handled.
		Node child = e.getFirstChild();
		while(child != null) {
			if (child.getNodeType()==Node.ELEMENT_NODE){

				if (child.getNodeName().equals("templates"))
					processTemplate(child);
			}
			child = child.getNextSibling();
	    }
    }
	}

	private void processTemplate(Node templates)
	{
		Node child = templates.getFirstChild();
        while(child != null)
        {
            if ( child.getNodeType() == Node.ELEMENT_NODE)
            {
	 	        if(child.getNodeName().equals("copy"))
	            {
					Element e = (Element) child;
					// Boolean parsing makes recursive true only for the text true in any letter
					// case; a missing attribute gives false.
					processCopies(child, (new Boolean(e.getAttribute("recursive"))).booleanValue() );
	            }
	        }
	        child = child.getNextSibling();
	    }
	}
	
	void processCopies(Node copy, boolean recursive)
    {
        // file copy mechanism for copy templates
        // file copy control structures 
        LocalInstallData install = deployer.getInstall();
        DeploymentDescriptor dd= deployer.getDeploymentDescriptor();
        String srcDirName;
        String srcFileName;
        String destDirName;
        String destFileName;
        // Filters start empty for each copy element and grow as filter children are met, so a
        // filter only affects siblings after it; a repeated phrase replaces the earlier
        // substitution.
        Map filters = null;
        Element e;

        Node child = copy.getFirstChild();
        while(child != null)
        {
            if ( child.getNodeType() == Node.ELEMENT_NODE )
            {
                if ( child.getNodeName().equals("filter") )
                {
					// allocate filter table if not yet so...
					if (filters == null)
						filters = new Hashtable();
						
					String phrase;
					String subst;
					// add filter to filter table
					phrase = ((Element) child).getAttribute("phrase");
					subst = ((Element) child).getAttribute("subst");
					// if subst define "fileseparator" and fileseparator is hardcoded
					// then reformat subst to meet the platform requirements
					if (((Element) child).getAttribute("fileseparator").equals("property")) {
						
						// each platform file separator is replaced by the property file separator
						String sep = File.separator;
						String corsep  = LocalPlatformData.PROPERTY_FILE_SEP;
						if (!sep.equals(corsep)){
							// Example with a one-character separator such as \: for subst a\b the
							// first match at index 1 takes substring(0,1) = a plus corsep, start
							// moves to 2, there is no further match, and b is appended, giving a,
							// corsep, b.
							int seplen = sep.length();
							String right = "";
							int start = 0;
							int index = subst.indexOf(sep,start);
							if (index != -1){
								while (index != -1){
									right = right.concat(subst.substring(start,index-seplen+1) + corsep);
									start = start + index - start + seplen;
									index = subst.indexOf(sep,start);
								}				
								right = right.concat(subst.substring(start,subst.length()));
								subst = right;
							}
						}
					}
					// add filter
					filters.put(phrase,subst);
                }

                if ( child.getNodeName().equals("configFile"))
                {
					// allocate filter table if not yet so...
					if (filters == null)
						filters = new Hashtable();

                    // prefix srcDir with the templates etc directory
					destDirName  = install.getConfigDomainsDomainDir(dd) + "/" + ((Element) child).getAttribute("destDir");
                    // Both directories are joined with forward slashes; destDir resolves under the
                    // domain's config directory and srcDir under the templates etc directory.
                    srcDirName   = install.getProductVersionTemplatesEtcDir() + "/" + ((Element) child).getAttribute("srcDir");
                    srcFileName  = ((Element) child).getAttribute("srcFile");
                    destFileName = ((Element) child).getAttribute("destFile");
                    
                    File destDir = new File(destDirName);
                    File srcDir  = new File(srcDirName);

                    // A missing or unreadable source directory skips this entry after a logged
                    // warning.
                    if ( checkReadAccess(srcDir) )
                    {
                        // A missing destination also logs a does-not-exist warning before it is
                        // created; the second check below runs the copy only if mkdirs left a
                        // writable directory.
                        if ( !checkWriteAccess(destDir))
                        {
                            deployer.getLog().log("MKDIR " + destDir.getPath());
                            destDir.mkdirs();
                        }
                        if ( checkWriteAccess(destDir))
                        {  
                            deployer.getLog().log("COPY RESOURCE " + srcDir.getPath() + "/" + srcFileName + " TO " + destDir.getPath());
                            try
                            {
								FileSystemHelper.copyFile(srcDir,srcFileName,destDir,destFileName,filters);
                            }
                            catch(Exception ex)
                            {
                                // Copy failures are logged, not rethrown, and the message falls
                                // back to toString when it is absent.
                                deployer.getLog().log("WARNING " + (ex.getMessage() == null ? ex.toString() : ex.getMessage()));
                            }
                        }
                    }
                }

                if ( child.getNodeName().equals("config") )
                {
					e = (Element) child;
					// something like <store>/<machine>/<parent>/domains/<parent>
                    String destDirString = e.getAttribute("mkdir");
					// The element text names a directory under the templates etc directory.
					File srcDir = new File(
						install.getProductVersionTemplatesEtcDir(),
						Parser.getElementValue(e)
					);
					if(checkReadAccess(srcDir))
					{
						File destDir = null;
						// An empty mkdir attribute copies into the domain config directory itself,
						// otherwise into that subdirectory.
						if("".equals(destDirString))
						destDir = new File(install.getConfigDomainsDomainDir(dd));
						else
							destDir =
								new File(install.getConfigDomainsDomainDir(dd),
								destDirString);

						// filters may still be null here if no filter or configFile child came
						// before this one.
						copyToDestination(srcDir,destDir,recursive,filters);
					}
                }
                if ( child.getNodeName().equals("data") )
                {
					e = (Element) child;
					// something like <product>/<version>/var
                    String destDirString = Parser.getElementValue(e);
                    // Without element text the data entry is skipped.
                    if(null != destDirString)
                    {
                    // Both the source name and the mkdir subpath pass through toPath, and any
                    // change is logged at debug level.
                    String tmpDirString = FileSystemHelper.toPath(destDirString);
                    if(!destDirString.equals(tmpDirString))
                    {
                    	logger.debug("substituted "+destDirString+" with "+tmpDirString);
                    	destDirString = tmpDirString;
                    }
					String destDlocString = e.getAttribute("mkdir");
                    tmpDirString = FileSystemHelper.toPath(destDlocString);
                    if(!destDlocString.equals(tmpDirString))
                    {
                    	logger.debug("substituted "+destDlocString+" with "+tmpDirString);
                    	destDlocString = tmpDirString;
                    }
					// Data templates come from the templates var directory and land in the domain
					// data DB directory.
					File srcDir = new File(
						install.getProductVersionTemplatesVarDir(),
						destDirString
					);
					
					if(checkReadAccess(srcDir))
					{
						File destDir = null;
						if("".equals(destDlocString))
						{
							destDir = new File(install.getDomainDataDBDir(dd));
						}
						else
						{
							destDir =
								new File(install.getDomainDataDBDir(dd),
								destDlocString);
						}

						copyToDestination(srcDir,destDir,recursive,filters);
					}
                    }
                }
            }
            child = child.getNextSibling();
        }
    }

	private void copyToDestination(File srcDir,File destDir,boolean recursive,Map filters)
	{
		// Same create-then-recheck pattern as configFile: the copy runs only if the destination
		// exists and is writable afterwards.
		if (!checkWriteAccess(destDir))
		{
			deployer.getLog().log("MKDIR " + destDir.getPath());
			destDir.mkdirs();
		}
		if (checkWriteAccess(destDir))
		{
			deployer.getLog().log("COPY RESOURCES " + srcDir.getPath() + " TO " + destDir.getPath());
			try
			{
				FileSystemHelper.copyDirectoryContents(srcDir.getPath(),destDir.getPath(),recursive,filters);
			}
			catch(Exception ex)
			{
				deployer.getLog().log("WARNING " + ex.getMessage());
			}
		}
	}

    
    /**
     * Returns false with a warning when the file is missing or unreadable; no exception is thrown.
     */
    private boolean checkReadAccess(File f)
    {
        if(! f.exists())
        {
            logger.warn("WARNING : " + f.getPath() + " does not exist");
            return false;
        }

        if(! f.canRead())
        {
            logger.warn("WARNING : " + f.getPath() + " is not readable");
            return false;
        }

        return true;
    }

    /**
     * Called both before and after mkdirs, so a missing destination logs a warning even when it is
     * then created.
     */
    private boolean checkWriteAccess(File f)
    {
        if(! f.exists())
        {
            logger.warn("WARNING : " + f.getPath() + " does not exist");
            return false;
        }

        if(! f.canWrite())
        {
            logger.warn("WARNING : " + f.getPath() + " is not writable");
            return false;
        }

        return true;
    }
    
	/**
	 * Turns a missing class into NoClassDefFoundError; used to name the static logger.
	 */
	static Class classForName(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
