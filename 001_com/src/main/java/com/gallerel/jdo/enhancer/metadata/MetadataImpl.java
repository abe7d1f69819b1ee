/*
 * Holds the package metadata of one JDO metadata source in a map keyed by package name. The stream
 * constructor parses XML with SAX, resolves the JDO DTD locally and lets the document handler
 * register packages through setPackage as elements arrive. The Document constructor instead asks a
 * stylesheet for the list of package names and builds each package from the DOM. Class lookups
 * split a qualified name at its last dot into package and class.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

class MetadataImpl implements Metadata {
    /**
     * Keyed by package name; a second package with the same name replaces the first.
     */
    final Map packages = new HashMap();
    
    MetadataImpl(InputStream is) throws SAXException, IOException, ParserConfigurationException {
        SAXParserFactory f = SAXParserFactory.newInstance();
        // external general entities are not needed; the DTD comes from the entity resolver
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        SAXParser sp = f.newSAXParser();
        Parser p = sp.getParser();
        // The resolver must be set before parse so that the DTD reference is served from the
        // bundled copy.
        p.setEntityResolver(JdoEntityResolverSingleton.getInstance());
        DocumentHandler m = new JdoDocumentHandler(this);
        p.setDocumentHandler(m);
        p.parse(new InputSource(is));
    }
    
    MetadataImpl(Document jdoMetadata) 
        throws TransformerException {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = 
            tf.newTransformer(new StreamSource(getClass().getResourceAsStream("packageNames.xsl")));
        StringWriter outputWriter = new StringWriter();
        transformer.transform(new DOMSource(jdoMetadata),
                              new StreamResult(outputWriter));

        // The trimmed output is split on commas and each token loses its first and last character,
        // so "a.b","c" yields packages a.b and c.
        StringTokenizer st = 
            new StringTokenizer(outputWriter.toString().trim(), ",");
        while (st.hasMoreTokens()) {
            String packageName = stripQuotes(st.nextToken());
            packages.put(packageName, new PackageMetadataImpl(this, jdoMetadata, packageName));
        }
    }
    
    String stripQuotes(String s) {
        return s.substring(1, s.length()-1);
    }
    
    public Collection getPackages() {
        return packages.values();
    }
    
    public void setPackage(PackageMetadata metadata) {
        packages.put(metadata.getName(), metadata);
    }
    
    public PackageMetadata getPackage(String name) throws NoSuchPackageException {
        if (packages.containsKey(name)) {
            return (PackageMetadata)(packages.get(name));
        } else {
            throw new NoSuchPackageException();
        }
    }
    
    public ClassMetadata getClassMetadata(String fullyQualifiedName)
        throws NoSuchPackageException, NoSuchClassException {
        // For a.b.Foo the last dot is at index 3, giving package a.b and class Foo; a name without
        // a dot is looked up in the package registered under the empty name.
        int index = fullyQualifiedName.lastIndexOf('.');
        if (index == -1) {
            return getPackage("").getClassMetadata(fullyQualifiedName);
        } else {
            return getPackage(fullyQualifiedName.substring(0, index)).getClassMetadata(fullyQualifiedName.substring(index+1));
        }
    }
    
    /**
     * Returns false whenever the lookup throws a NoSuchException, such as NoSuchClassException.
     */
    public boolean hasClassMetadata(String fullyQualifiedName) {
        try {
            getClassMetadata(fullyQualifiedName);
            return true;
        } catch (NoSuchException nse) {
            return false;
        }
    }
}
