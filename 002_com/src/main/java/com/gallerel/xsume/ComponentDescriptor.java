/*
 * Parses a component descriptor (.xcd) file belonging to a SourceDirectory into a schema-checked
 * DOM and answers queries about its package sections and descriptive fields. Text values come from
 * the first matching element in the component-descriptor namespace, and version and patchlevel may
 * name variables that a VariableResolver expands. When the file has no name element, name and
 * version come from the file name; an empty version falls back to the directory's version
 * configuration.
 */
package com.gallerel.xsume;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;
import com.gallerel.xutil.dom.ResourceMapper;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComponentDescriptor extends AbstractDescriptor {

    public static final String NAMESPACE_URI = "http://www.xsume.com/Xsume-0.6/ComponentDescriptor";
    private static Logger log = Logger.getLogger(ComponentDescriptor.class);

    private File cdfile;
    private Document doc;
    private SourceDirectory srcDir;
    /**
     * Null when the source directory has no readable version configuration; only getVersion
     * consults it.
     */
    private VersionConfiguration vc;

    public ComponentDescriptor(SourceDirectory sd,
                               File cd) throws DescriptorException {
        this(sd, cd, null);
    }

    public ComponentDescriptor(SourceDirectory sd,
                               File cd,
                               ResourceMapper mapper) throws DescriptorException {
        srcDir = sd;
        cdfile = cd;
        if (!cdfile.exists()) {
            throw new DescriptorException("Component descriptor does not exist",
                                          cdfile);
        }

        String filename = cdfile.getName();
        filename.lastIndexOf('.');

        try {
            log.debug("Getting version configuration");

            // A VersionConfigurationException only leaves vc null, and construction continues.
            vc = srcDir.getVersionConfiguration();
        } catch (VersionConfigurationException ex) {
            log.debug("No version configuration found, ignoring");
            vc = null;
            // no version configuration: ignore
        }

        /* associate the schema with the namespace */
        ExtendedDocumentBuilder builder = new ExtendedDocumentBuilder();
        builder.mapDefaultNamespaceToSchemaResource("/com/gallerel/xsume/component-descriptor.xsd");
        builder.mapNamespaceToSchemaResource("http://www.xsume.com/Xsume-0.6/CommonTypes",
                                             "common-types.xsd",
                                             "/com/gallerel/xsume/common-types.xsd");
        log.debug("Adding local mappings: " + mapper);
        // Extra mappings from the optional mapper are applied after the two schema mappings above
        // and before parsing.
        if (mapper != null) {
            mapper.accept(builder);
        }

        FileInputStream cdfileStream = null;
        try {
            log.debug("Parsing " + cdfile);
            cdfileStream = new FileInputStream(cdfile);
            doc = builder.parse(cdfileStream);

        } catch (Exception ex) {
            // Any failure opening or parsing the file is rethrown as DescriptorException with the
            // original as cause.
            throw new DescriptorException("Failed to parse component descriptor ",
                                          cdfile, ex);
        } finally {
            if (cdfileStream != null) {
                try {
                    cdfileStream.close();
                } catch (IOException ioex) {
                }
            }
        }
    }

    public String getChannel() {
        return srcDir.getChannel();
    }

    public SourceDirectory getSourceDirectory() {
        return srcDir;
    }

    public long lastModified() {
        return cdfile.lastModified();
    }

    public Document getDocument() {
        return doc;
    }

    /**
     * Returns every package element in the namespace at any depth, in document order, or null if
     * the lookup throws.
     */
    public NodeList getPackageSections() {
        try {
            return doc.getDocumentElement().getElementsByTagNameNS(NAMESPACE_URI,
                                                                   "package");
        } catch (Exception ex) {
            log.warn("Failed to find package type sections in package specification " +
                     this);
            return null;
        }
    }

    public Element getPackageSection(String name) {
        NodeList candidates = getPackageSections();
        // Matches on the type attribute; the first match wins, and null means none matched.
        for (int i = 0; i < candidates.getLength(); i++) {
            Element cand = (Element)candidates.item(i);
            if (cand.getAttribute("type").equals(name)) {
                return cand;
            }
        }
        return null;
    }

    public String getName() {
        // Without a name element the file name minus its last four characters is used, so
        // "core.xcd" gives "core".
        return hasNameElement()
            ? getElementValue("name")
            : cdfile.getName().substring(0,
                                         cdfile.getName().length()
                                         - ".xcd".length());
    }

    public String getTitle() {
        return getElementValue("title");
    }

    public String getVersion(VariableResolver resolver)
        throws com.gallerel.xutil.parser.ParseException {
        if (hasNameElement()) {
            // With a name element the version is cut from the file name between "name-" and the
            // suffix: name "core" and file "core-1.2.xcd" give substring(5, 8), which is "1.2".
            return cdfile.getName().substring(getName().length()
                                              + "-".length(),
                                              cdfile.getName().length()
                                              - ".xcd".length());
        } else {
            String version = getElementValue("version", resolver);
            // An empty or missing version element falls through to the version configuration,
            // looked up by component name.
            if (version.equals("")) {
                // look in configuration

                if (vc == null) {
                    log.warn("Cannot work out version of component '" +
                             getName() + "'");
                    // Without a version configuration there is nowhere else to look, so this
                    // throws after logging a warning.
                    throw new NullPointerException("Version of " + this +
                                                   " was not found");
                }

                version = vc.getVersion(getName());
            }

            return version;
        }
    }

    public String getPatchlevel(VariableResolver resolver)
        throws com.gallerel.xutil.parser.ParseException {
        // Resolved the same way as version but with no further fallback; an absent element gives
        // "".
        return getElementValue("patchlevel", resolver);
    }

    public String getLabel() {
        return getElementValue("label");
    }

    public String getDescription() {
        return getElementValue("description");
    }

    private boolean hasNameElement() {
        NodeList list = doc.getDocumentElement().getElementsByTagNameNS(NAMESPACE_URI,
                                                                        "name");
        return list.getLength() > 0;
    }

    /**
     * Takes the first element with this tag anywhere below the root and returns its first child's
     * node value, usually its text; a missing or childless element gives "".
     */
    private String getElementValue(String tagname) {
        NodeList list = doc.getDocumentElement().getElementsByTagNameNS(NAMESPACE_URI,
                                                                        tagname);
        String result = "";
        if (list != null && list.getLength() >= 1) {
            if (list.item(0).hasChildNodes()) {
                result = list.item(0).getFirstChild().getNodeValue();
            }
        }

        return result;
    }

    private String getElementValue(String tagname, VariableResolver resolver)
        throws com.gallerel.xutil.parser.ParseException {
        String s = getElementValue(tagname);

        // A value starting with '$' names a variable, made of everything after the '$'. The result
        // is checked again, so "$ver" resolving to "$base" and then to "2.0" yields "2.0".
        while (s.length() > 0 && s.charAt(0) == '$') {
            String varname = s.substring(1);
            // An unknown variable fails with ParseException instead of returning the raw text.
            if (!resolver.canResolve(varname)) {
                throw new com.gallerel.xutil.parser.ParseException("Cannot resolve variable '" +
                                                               varname + "'");
            }

            s = resolver.resolve(varname);
        }

        return s;
    }

    public String toString() {
        return getName();
    }
}
