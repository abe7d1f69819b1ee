/*
 * Enhances jar files in place: it reads every .jdo metadata entry in a jar, maps each class they
 * describe to its class-file entry, rewrites those entries through the enhancer into a temporary
 * jar while copying all others, and finally copies the temporary jar back over the original.
 * getPersistenceCapableEntries must run before the copy loop, because that loop decides per entry
 * from its map.
 */
package com.gallerel.jdo.tool.enjar;

import com.gallerel.jdo.enhancer.Enhancer;
import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.MetadataSingleton;
import com.gallerel.jdo.enhancer.metadata.PackageMetadata;
import com.gallerel.jdo.io.InputStreamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class Main {
    
    /**
     * When true, getPersistenceCapableEntries prints each class name it finds.
     */
    boolean verbose;
    
    Main() {}
    
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
    
    public boolean getVerbose() {
        return verbose;
    }
    
    /**
     * Keys are entry paths, e.g. class com.x.Foo gives "com/x/Foo.class"; each value is the whole
     * Metadata parsed from the .jdo file naming that class, and a class named by two files keeps
     * the later one.
     */
    Map getPersistenceCapableEntries(JarFile jarToEnhance) 
        throws ParserConfigurationException, TransformerException, 
            SAXException, IOException{
        Map persistenceCapable = new HashMap();
        for (Enumeration entries = jarToEnhance.entries(); entries.hasMoreElements(); ) {
            JarEntry entry = (JarEntry) entries.nextElement();
            if (entry.getName().endsWith(".jdo")) {
                Metadata meta = MetadataSingleton.getMetadata(jarToEnhance.getInputStream(entry));
                for (Iterator packages = meta.getPackages().iterator(); packages.hasNext(); ) {
                    PackageMetadata pkg = (PackageMetadata) packages.next();
                    for (Iterator classes = pkg.getClasses().iterator(); classes.hasNext(); ) {
                        ClassMetadata classMetadata = (ClassMetadata) classes.next();
                        if (getVerbose()) {
                            System.out.println(classMetadata.getFullyQualifiedName());
                        }
                        persistenceCapable.put(
                            classMetadata.getFullyQualifiedName().replace('.', '/') + ".class",
                            meta);                        
                    }
                }
            }            
        }
        return persistenceCapable;
    }
    
    /**
     * Loads the class from the jar itself, turning entry "com/x/Foo.class" into "com.x.Foo";
     * ObjectStreamClass.lookup returns null for classes that are not Serializable, reported here
     * as this package's NotSerializableException.
     */
    long getSerialVersionUID(File fileToEnhance, JarEntry entry) 
        throws ClassNotFoundException, NotSerializableException, IOException {
        ClassLoader loader = new URLClassLoader(new URL[] { fileToEnhance.toURL() });
        String className = entry.getName().replace('/', '.').substring(0, entry.getName().length() - ".class".length());
        Class cls = loader.loadClass(className);
        ObjectStreamClass osc = ObjectStreamClass.lookup(cls);
        if (osc == null) {
            throw new NotSerializableException();
        }
        return osc.getSerialVersionUID();
    }
    
    public void enhance(File fileToEnhance) 
        throws ParserConfigurationException, TransformerException, SAXException, 
            IOException, ClassNotFoundException {
        JarFile jarToEnhance = new JarFile(fileToEnhance);
        Map persistenceCapable = getPersistenceCapableEntries(jarToEnhance);

        // The result is built in a temporary file so the original can be read while the new jar is
        // written.
        File enhanced = File.createTempFile("enh", "jar");
        JarOutputStream jarOut;
        if (jarToEnhance.getManifest() == null) {
            jarOut = new JarOutputStream(new FileOutputStream(enhanced));
        } else {
            // This constructor writes the manifest as the first entry, which is why the loop skips
            // the original manifest entry instead of writing it twice.
            jarOut = new JarOutputStream(new FileOutputStream(enhanced), jarToEnhance.getManifest());
        }
        for (Enumeration entries = jarToEnhance.entries(); entries.hasMoreElements(); ) {
            JarEntry entry = (JarEntry) entries.nextElement();
            if (entry.getName().equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            InputStream entryIn ;
            if (persistenceCapable.containsKey(entry.getName())) {
                // Enhanced bytes differ from the original, so a fresh entry is used rather than
                // copying the old size and checksum.
                Enhancer enhancer = new Enhancer();
                entryIn = enhancer.enhance(jarToEnhance.getInputStream(entry),
                    (Metadata) persistenceCapable.get(entry.getName()));
                jarOut.putNextEntry(new JarEntry(entry.getName()));
            } else {
                JarEntry outEntry = new JarEntry(entry);
                // Reset so the output stream computes the compressed size itself, since
                // recompression may not match the stored value.
                outEntry.setCompressedSize(-1);
                jarOut.putNextEntry(outEntry);
                entryIn = jarToEnhance.getInputStream(entry);

            }
            InputStreamHelper.drain(entryIn, jarOut);
            entryIn.close();
        }
        jarOut.close();
        jarToEnhance.close();

        // Replaces the original by deleting it and copying the temporary jar's bytes to the same
        // path, then removes the temporary file.
        fileToEnhance.delete();
        InputStream in = new FileInputStream(enhanced);
        OutputStream out = new FileOutputStream(fileToEnhance);
        InputStreamHelper.drain(in, out);
        in.close();
        out.close();
        enhanced.delete();
    }

    /**
     * Enhances each argument path in order, with verbose output off.
     */
    public static void main(String[] args) throws Exception {
        Main main = new Main();
        main.setVerbose(false);
        for (int i = 0; i < args.length; i++) {
            main.enhance(new File(args[i]));
        }
    }
    
}
