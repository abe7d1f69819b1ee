package com.gallerel.xsume;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;
import com.gallerel.xutil.dom.ResourceMapper;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This encapsulates the manifest for a single component.
 * Internally it is just a wrapper for a DOM instance.
 */
public class ComponentDescriptor extends AbstractDescriptor {
    final public static String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/ComponentDescriptor";
    private static Logger log = Logger.getLogger(ComponentDescriptor.class);
    private File cdfile;
    private Document doc;
    private VersionConfiguration vc;
    private SourceDirectory srcDir;

    /** 
     * Construct a component descriptor from a given file.
     *
     * @param srcDir The source directory holding the descriptor
     * @param cdfile file holding the descriptor
     */
    public ComponentDescriptor(SourceDirectory srcDir, File cdfile) throws DescriptorException {
	this(srcDir,cdfile, null);
    }

    /** 
     * Construct a component descriptor from a given file.
     *
     * @param srcDir The source directory the component descriptor lives in
     * @param cdfile file holding the descriptor
     * @param mapper Resource mapper for doing extra resource mappings
     *               (the document is already automatically doing the 
     *               component descriptor and common types for you).
     */
    public ComponentDescriptor(SourceDirectory srcDir, File cdfile, ResourceMapper mapper) 
	throws DescriptorException {
	    this.srcDir = srcDir;
	    this.cdfile = cdfile;

	    if (!cdfile.exists())
		throw new DescriptorException("Component descriptor does not exist", cdfile);
            
	    String filename = cdfile.getName();
	    int suffixindex = filename.lastIndexOf('.');
                
	    // This bit of code basically allows us to find version configurations
	    // when the version is not specified in the component descriptor files.
	    try {
	        log.debug("Getting version configuration");
	        // A missing version configuration is tolerated here; it only matters later if
	        // getVersion finds no version element.
	        this.vc = srcDir.getVersionConfiguration();
	    }
	    catch(VersionConfigurationException ex) {
	        log.debug("No version configuration found, ignoring");
	        this.vc = null;
	    }

		ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();
		builder.mapDefaultNamespaceToSchemaResource("/com/gallerel/xsume/component-descriptor.xsd");

		builder.mapNamespaceToSchemaResource("http://www.xsume.com/Xsume-0.6/CommonTypes",
											 "common-types.xsd",
											 "/com/gallerel/xsume/common-types.xsd");

		log.debug("Adding local mappings: " + mapper);
		// Extra mappings are applied after the defaults, so they are added on top of the two
		// schema mappings set just above.
		if (mapper != null) mapper.accept(builder);

		FileInputStream cdfileStream = null;
		try {
		    log.debug("Parsing " + cdfile);
		    cdfileStream = new FileInputStream(cdfile);
		    doc = builder.parse(cdfileStream);
		}
		catch(Exception ex) {
		    throw new DescriptorException("Failed to parse component descriptor ", cdfile, ex);
		}
		finally {
		    // Close failures are ignored so that a parse exception, if any, is the one reported.
		    if (cdfileStream != null) try {
				cdfileStream.close();
			} catch (IOException ee) {
			}
		}
    }
        

        
	public String getChannel() {
		return srcDir.getChannel();
	}
        
    /** 
     * Get the source directory for a component descriptor
     *
     */
    public SourceDirectory getSourceDirectory() {
        return srcDir;
    }

    /** 
     * When this was last modified.
     *
     */
    public long lastModified() {
        return cdfile.lastModified();
    }


    public Document getDocument() {
        return doc;
    }
        
    /** 
     * get the set of &lt;package&gt; elements in the descriptor.
     *
     * @return A NodeList of the &lt;package&gt; elements
     */
    public NodeList getPackageSections() {
        try {
            return doc.getDocumentElement().
                getElementsByTagNameNS(NAMESPACE_URI,
                                       "package");
        }
        catch(Exception ex) {
            // Callers get null here, and getPackageSection would then fail on it.
            log.warn("Failed to find package type sections in package specification " + this);
            return null;
        }
    }

    /** 
     * Get the &lt;package&gt; element of the given type.
     *
     * @return The matching element, or null if there is none
     */
    public Element getPackageSection(String name) {
        NodeList candidates = getPackageSections();
        
        for(int i = 0; i < candidates.getLength(); i++) {
            Element cand = (Element)candidates.item(i);
            
            if (cand.getAttribute("type").equals(name))
                return cand;
        }
        
        return null;
    }

        
    /** 
     * Get the name of the component ... which may be different from
     * the channel name.
     *
     * @return String name of the component as found in the component
     *    desriptor, or the file name without its .xcd suffix when there
     *    is no name element.
     */
    public String getName() {
        // Without a name element the name comes from the file name, so "core-1.2.xcd" gives
        // "core-1.2"; this assumes the ".xcd" suffix, which SourceDirectory guarantees for files
        // it lists.
        return (hasNameElement() 
                ? getElementValue("name")
                : cdfile.getName().substring(0,cdfile.getName().length() - ".xcd".length()));
    }

    /** 
     * Get the pretty title of the component.
     *
     * @return String of title as found in component descriptor.
     * A missing title is indicated by an empty string.
     */
    public String getTitle() {
        return getElementValue("title");
    }

    /** 
     * Get the version number. 
     *
     * @return Version string
     */        
    public String getVersion(VariableResolver resolver) throws ParseException {
        if (hasNameElement()) {
            // The version is the part of the file name after "<name>-".
            return cdfile.getName().substring(getName().length() + "-".length(), cdfile.getName().length() - ".xcd".length());
        }
        else {
            String version = getElementValue("version", resolver);
                
            // An empty or absent version element falls back to the version configuration for this
            // component's name.
            if (version.equals("")) {
                if (vc != null) {
                    version = vc.getVersion(getName());
                }
                else {
                    log.warn("Cannot work out version of component '" + getName() + "'");
			        
                    // The missing-version case is reported as NullPointerException, which callers
                    // must catch as such rather than as ParseException.
                    throw new NullPointerException("Version of " + this + " was not found");
                }
            }
                
            return version;
        }
    }

    /** 
     * Get the patchlevel of a particular component.
     *
     * @return Patchlevel string, the empty string if not found.
     */        
    public String getPatchlevel(VariableResolver resolver) 
	throws ParseException {
            
        return getElementValue("patchlevel", resolver);
    }

    /** 
     * Get the label of a particular component.
     *
     * @return Label string, the empty string if not found.
     */        
    public String getLabel() {
        return getElementValue("label");
    }

    public String getDescription() {
        return getElementValue("description");
    }       



    /** 
     * Does the component descriptor have a &lt;name&gt; element?
     * This information is used for identifying the origin of the
     * component, so doesn't bother going through the effort to
     * make sure there's a non-whitespace node.
     */
    private boolean hasNameElement() {
        NodeList list = doc.getDocumentElement().
            getElementsByTagNameNS(NAMESPACE_URI,
                                   "name");

        return list.getLength() > 0;
    }

    /** 
     * Get the first text node value of a particular named element under
     * the root element.
     *
     */
    private String getElementValue(String tagname) {
        NodeList list = doc.getDocumentElement().
			getElementsByTagNameNS(NAMESPACE_URI,
			tagname);
		// Absent or empty elements read as "", which callers treat as "not given".
		if (list == null || list.getLength() < 1 || !list.item(0).hasChildNodes())
			return "";
        // Only the first child is read, so text split by comments or entities is cut short.
        return list.item(0).getFirstChild().getNodeValue();
    }

    /** 
     * Get the first text node value of a particular named element under
     * the root element.
     * This this routine attempts to resolve '$' pretty much as Ant does.
     * So &lt;element&gt;$mydir&lt;element&gt; gets resolved in the same way
     * that "${mydir}" would in Ant.
     * Simple strings (without $) are returned as is.
     *
     */
    private String getElementValue(String tagname, VariableResolver resolver) 
	throws ParseException {
        String s = getElementValue(tagname);

        // Only a leading '$' marks a variable, and the whole rest of the string is the name:
        // "$mydir" resolves "mydir", while "a$b" is returned as is.
        if (s.length() > 0 && s.charAt(0) == '$') {
            String varname = s.substring(1);

            if (resolver.canResolve(varname))
                return resolver.resolve(varname);
            else
                throw new ParseException("Cannot resolve variable '" + varname + "'");
        }
        else
            return s;
    }

    
    public String toString() {
        return getName();
    }        

}
