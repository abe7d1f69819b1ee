/*
 * Loads a channel descriptor (.xch) file into a schema-checked DOM, then reads its staging area
 * directory, its per-channel staging references and its named package types into lookup maps. A
 * descriptor that finishes init registers itself in a static map keyed by channel name, which
 * getInstance reads, so a later descriptor for the same channel replaces the earlier one. Parse
 * and package type failures throw DescriptorException, while staging area problems are only
 * logged.
 */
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

public class ChannelDescriptor extends AbstractDescriptor {
    public static final String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/ChannelDescriptor";
    /**
     * Shared by all instances and keyed by channel name; entries are added only at the end of
     * init.
     */
    private static Map instances = new HashMap();
    private static Logger log = Logger.getLogger(ChannelDescriptor.class);
    private File specfile;
    private String stagingArea;
    private String channel;
    private Document doc;
    /**
     * Maps a channel name to a StagingReference built from the relativePath attribute of its
     * stagingReference element.
     */
    private Map stagingReferences = new HashMap();
    /**
     * Maps each package type name to its PackageType; names must be unique within one file.
     */
    private Map packagetypes = new HashMap();

    public ChannelDescriptor(File sf) throws DescriptorException {
        String filename = sf.getName();
        if (filename.endsWith(".xch")) {
            // Strips the suffix, so "main.xch" gives channel "main".
            String channelName = filename.substring(0,
                                                    filename.length()
                                                    - ".xch".length());
            init(channelName, sf);
        } else {
            throw new DescriptorException("Channel descriptor files must end in a .xch suffix", sf);
        }
    }

    public ChannelDescriptor(String chan, File spec) throws DescriptorException {
        init(chan, spec);
    }

    protected void init(String chan, File spec) throws DescriptorException {
        specfile = spec;
        channel = chan;
        if (!specfile.exists()) {
            throw new DescriptorException("Channel descriptor does not exist",
                                          specfile);
        }

        /* associate the schema with the namespace */
        ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();
        // The default namespace is checked against the channel-descriptor schema and the shared
        // CommonTypes namespace against common-types.xsd, both named by resource path.
        builder.mapDefaultNamespaceToSchemaResource("/com/gallerel/xsume/channel-descriptor.xsd");
        builder.mapNamespaceToSchemaResource("http://www.xsume.com/Xsume-0.6/CommonTypes",
                                             "common-types.xsd",
                                             "/com/gallerel/xsume/common-types.xsd");

        FileInputStream specfileStream = null;
        try {
            specfileStream = new FileInputStream(specfile);
            doc = builder.parse(specfileStream);
        } catch (Exception ex) {
            throw new DescriptorException("Failed to parse channel specification",
                                          specfile, ex);
        } finally {
            // The stream is closed whether or not parsing succeeded; an error on close is ignored.
            if (specfileStream != null) {
                try {
                    specfileStream.close();
                } catch (IOException ioex) {
                }
            }
        }

        try {
            NodeList nodes =
                doc.getDocumentElement()
                .getElementsByTagNameNS(NAMESPACE_URI, "stagingArea");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element el = (Element)nodes.item(i);
                // Each stagingArea element overwrites this value, so with several the last one's
                // dir wins, and with none it stays null.
                stagingArea = el.getAttribute("dir");

                NodeList refs =
                    el.getElementsByTagNameNS(NAMESPACE_URI,
                                              "stagingReference");
                for (int j = 0; j < refs.getLength(); j++) {
                    Element ref = (Element)refs.item(j);
                    // A repeated channel attribute replaces the earlier reference.
                    stagingReferences.put(ref.getAttribute("channel"),
                                          new StagingReference(ref.getAttribute("relativePath")));
                }
            }
        } catch (Exception ex) {
            // A failure here keeps whatever was read so far and does not stop construction.
            log.error("Failed to locate staging area");
        }

        try {
            NodeList nodes =
                doc.getDocumentElement()
                .getElementsByTagNameNS(NAMESPACE_URI, "packagetype");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element el = (Element)nodes.item(i);

                // put returns the previous value, so a non-null result means the name was already
                // defined.
                if (packagetypes.put(el.getAttribute("name"),
                                     new PackageType(el)) != null) {
                    throw new DescriptorException("'" +
                                                  el.getAttribute("name") +
                                                  "' has a duplicate definition",
                                                  specfile);
                }
            }

        } catch (Exception ex) {
            // This also catches the duplicate-name DescriptorException above, so that case
            // surfaces as "Failure reading package types" with the duplicate message as its cause.
            throw new DescriptorException("Failure reading package types",
                                          specfile, ex);
        }

        log.debug("storing instance for " + channel);
        // Registered only once the package types are read, so a descriptor that fails on a
        // duplicate package type is not returned by getInstance.
        instances.put(channel, this);
    }

    public Document getDocument() {
        return doc;
    }

    public String getChannelName() {
        return channel;
    }

    public String getStagingArea() {
        return stagingArea;
    }

    public File getChannelSpecFile() {
        return specfile;
    }

    public StagingReference getStagingReference(String chan) {
        return (StagingReference) stagingReferences.get(chan);
    }

    public Set getStagingReferenceNames() {
        return Collections.unmodifiableSet(stagingReferences.keySet());
    }

    public PackageType getPackageType(String name) {
        return (PackageType)packagetypes.get(name);
    }

    /**
     * Returns null when no descriptor for the channel has completed init.
     */
    public static ChannelDescriptor getInstance(String channel) {
        log.debug("getting instance for " + channel);
        return (ChannelDescriptor)instances.get(channel);
    }


    public String toString() {
        return "{channel=" + channel + ",file=" + specfile + "}";
    }
}
