package com.gallerel.xsume;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This encapsulates a channel descriptor.
 */
public class ChannelDescriptor extends AbstractDescriptor {
    final public static String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/ChannelDescriptor";
    private static Logger log = Logger.getLogger(ChannelDescriptor.class);
    private File specfile;
    private File stagingArea;
    private String channel;
    private Document doc;
    /** Static map of all channel instances, by channel name */
    private static Map instances = new  HashMap();
    /** Staging references: by channel name */
    private Map stagingReferences = new HashMap();
    /** Package types: by name */
    private Map packagetypes = new HashMap();

    /** 
     * Construct a channel descriptor, taking the channel name from the
     * file name.
     *
     * @param specfile Channel descsriptor (.xch) file
     *
     */
    public ChannelDescriptor(File specfile) throws DescriptorException {
        // Only a trailing ".xch" is stripped, so "main.xch" gives the channel name "main"; any
        // other suffix is rejected before anything is read.
        String filename = specfile.getName();
        if (filename.endsWith(".xch")) {
            String channelName = 
                filename.substring(0,filename.length() - ".xch".length());
            init(channelName, specfile);
        }
        else
            throw new DescriptorException("Channel descriptor files must end in a .xch suffix", specfile);
    }

    /** 
     * Construct a channel descriptor based on the given channel name.
     *
     * @param channel the name of the channel
     * @param specfile Channel descsriptor (.xch) file
     *
     */
    public ChannelDescriptor(String channel, File specfile) 
        throws DescriptorException {
        init(channel, specfile);
    }

	/**
	 * 
	 * @param channel the name of the channel descriptor read
	 * @param specfile Channel descsriptor (.xch) file
	 * @throws DescriptorException
	 */
	protected void init(String channel, File specfile) 
		throws DescriptorException {
		this.specfile = specfile;
		this.channel = channel;

		if (!specfile.exists())
		    throw new DescriptorException("Channel descriptor does not exist", specfile);
            
		ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();
		builder.mapDefaultNamespaceToSchemaResource("/com/gallerel/xsume/channel-descriptor.xsd");

		builder.mapNamespaceToSchemaResource("http://www.xsume.com/Xsume-0.6/CommonTypes",
											 "common-types.xsd",
											 "/com/gallerel/xsume/common-types.xsd");
		
		FileInputStream specfileStream = null;
		try {
		    specfileStream = new FileInputStream(specfile);
		    
		    doc = builder.parse(specfileStream);
		}
		catch(Exception ex) {
		    throw new DescriptorException("Failed to parse channel specification", specfile, ex);
		}
		finally {
		    if (specfileStream != null) try {
				specfileStream.close();
			} catch (IOException ee) {
			}
		}
            
		try {
		    NodeList nodes = 
		        doc.getDocumentElement().getElementsByTagNameNS(NAMESPACE_URI, "stagingArea");
                     
		    for(int i = 0; i < nodes.getLength(); i++) {
		        Element el = (Element) nodes.item(i);

		        // Each stagingArea element overwrites the previous one, so only the last one in
		        // the document counts; the dir attribute is resolved against the descriptor's own
		        // directory and canonicalised.
		        stagingArea = new File(specfile.getParentFile(),el.getAttribute("dir")).getCanonicalFile();
                        
		        NodeList refs = 
		            el.getElementsByTagNameNS(NAMESPACE_URI, "stagingReference");
                             
			    for(int j = 0; j < refs.getLength(); j++) {
			        Element ref = (Element)refs.item(j);
			        // A repeated channel name silently replaces the earlier reference, unlike
			        // package types, where a repeat is an error.
			        stagingReferences.
			            put(ref.getAttribute("channel"), 
			                new StagingReference(ref.getAttribute("relativePath")));
			    }
		    }
		}
		catch(Exception ex) {
		    // Failures here are only logged, so the staging area may stay null;
		    // getStagingArea(String) is where that is finally reported.
		    log.error("Failed to locate staging area");
		}

		try {
		    NodeList nodes = 
		        doc.getDocumentElement().getElementsByTagNameNS(NAMESPACE_URI, 
		                                                        "packagetype");
                     
		    for(int i = 0; i < nodes.getLength(); i++) {
		        Element el = (Element) nodes.item(i);
		        // A non-null return from put means the name was already present; the exception is
		        // rewrapped by the catch below with the duplicate message kept as its cause.
		        if (packagetypes.put(el.getAttribute("name"), 
					     new PackageType(el)) != null) 
		            throw new DescriptorException("'" + el.getAttribute("name") + "' has a duplicate definition", specfile);
		    }
		}
		catch(Exception ex) {
		    throw new DescriptorException("Failure reading package types", specfile, ex);
		}

		log.debug("storing instance for " + channel);
		// The instance is registered by channel name only once the staging and package type
		// sections are read, so a descriptor that fails in this method is not reachable through
		// getInstance, and a second descriptor for the same channel replaces the first.
		instances.put(channel, this);
      
	}
        
    public Document getDocument() {
        return doc;
    }
        
    public String getChannelName() {
        return channel;
    }
        
    /** 
     * Get the staging area for this channel descriptor.
     *
     */
    public File getStagingArea() {
        return stagingArea;
    }

    /** 
     * Get the absolute staging path used for staging packages deriving
     * from this channel descriptor (or some channel descriptor that is
     * staged to this element).
     *
     * @param channel The name of the channel whose staging path is
     *    being sought.
     */
    public File getStagingArea(String channel) 
        throws DescriptorException {
        // Staging lookups need this channel's own area as the base, even for references to other
        // channels.
        File stagingArea = getStagingArea();
        if (stagingArea == null)
            throw new DescriptorException("Channel descriptor needs staging area defined", specfile);

        // The staging area is the staging area for the current channel
        if (this.channel.equals(channel)) {
            return stagingArea;
        }

        // Now go and look for the other channel
        StagingReference ref = getStagingReference(channel);   
        if (ref == null) 
            throw new DescriptorException("Channel descriptor needs staging path reference for channel " + channel, specfile);
        else
            return new File(stagingArea, ref.getRelativePath());
	
    }

    /** 
     * Get the staging reference for the given channel, or null if there
     * is none.
     *
     */
    public StagingReference getStagingReference(String channel) {
        return (StagingReference) stagingReferences.get(channel);
    }


    public Set getStagingReferenceNames() {
        // A read-only view; it reflects the live key set rather than a snapshot.
        return Collections.unmodifiableSet(stagingReferences.keySet());
    }

    public PackageType getPackageType(String name) {
        return (PackageType)packagetypes.get(name);
    }


    /**
     * Returns null for a channel whose descriptor has not been constructed in this JVM.
     */
    public static ChannelDescriptor getInstance(String channel) {
        log.debug("getting instance for " + channel);
        return (ChannelDescriptor)instances.get(channel);
    }

    public String toString() {
        return "{channel=" + channel + ",file=" + specfile + "}";
    }
        
}
