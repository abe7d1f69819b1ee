/*
 * Collects named entity values in a Hashtable and renders them as a DTD of <!ENTITY name "value">
 * lines, placed after any text read at construction from a supplementary entities file. Callers
 * create entries with the define methods and may change them later with the set methods. They then
 * get the DTD as an in-memory stream from deserialise, or write it to a stream or file through
 * serialise, which reads that same stream back line by line. Parameter entities share the table
 * and differ only by a "% " prefix on the key.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DomainEntry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * BasicEntityAdapter is a basic implementation of EntityAdapter.
 * It keeps a table of entity values and can write them out as an
 * entities DTD, optionally prefixed by a supplementary entities file.
 **/
public class BasicEntityAdapter implements EntityAdapter {
    protected static Logger logger;
    protected Deployer deployer;
    protected Map entities;
    protected DomainEntry currentDomainEntry;
    private StringBuffer supplementaryEntities;
    static Class basicEntityAdapterClass;

    static {
        // Resolves the Class once and caches it in the static field, so the logger is named after
        // the fully qualified class name.
        logger = Logger.getLogger((BasicEntityAdapter.basicEntityAdapterClass == null ? (BasicEntityAdapter.basicEntityAdapterClass = classForName("com.gallerel.cfg.deploy.BasicEntityAdapter")) : BasicEntityAdapter.basicEntityAdapterClass).getName());
    }
    
    public BasicEntityAdapter(Deployer deployer)
        throws DeployerException {
        // The filename comes from the deployer's properties; the deployer field is assigned only
        // after the supplementary file has been read.
        this(deployer.getProperties().entitiesFilename());
        this.deployer = deployer;
    }
    
    protected BasicEntityAdapter() throws DeployerException {
        // A null filename skips the supplementary file, so supplementaryEntities stays null.
        this((String) null);
    }
    
    protected BasicEntityAdapter(final String entitiesFilename) 
	throws DeployerException {
        entities = new Hashtable();
        initSupplementaryEntities(entitiesFilename);
    }
    
    public String resolveEntity(String id) {
        return (String) entities.get(id);
    }
    
    public InputStream deserialise() {
        // Construct a stream containing an XML DTD with lines of the form:
        // <!ENTITY name "value">
        StringBuffer buffer = new StringBuffer();
        String lineSeparator = System.getProperty("line.separator");

        // Add supplemental entities
        if (supplementaryEntities != null && supplementaryEntities.length() > 0) {
            buffer.append(supplementaryEntities.toString());
        }

        // Hashtable key order is unspecified, so entity lines come out in no fixed order; a key
        // stored as "% x" with value "v" yields <!ENTITY % x "v">.
        for (Iterator ids = entities.keySet().iterator(); ids.hasNext(); ) {
            String id = (String) ids.next();
            buffer.append("<!ENTITY ");
            buffer.append(id);
            buffer.append(" \"");
            buffer.append((String) entities.get(id));
            buffer.append("\">");
            buffer.append(lineSeparator);
        }
        // getBytes encodes with the platform default charset.
        return new ByteArrayInputStream(buffer.toString().getBytes());
    }
    
    /**
     * The define variants add or overwrite and store "" for a null value; the set variants only
     * change an entry that already exists.
     */
    public final void defineEntity(String name, String value)
    {
        put(name, value, true);
    }
    
    public final void setEntity(String name, String value)
    {
        put(name, value, false);
    }
    
    public final void setParameterEntity(String name, String value)
    {
        put("% " + name, value, false);
    }
    
    public final void defineParameterEntity(String name, String value)
    {
        put("% " + name, value, true);
    }
    
    /**
     * Write failures are logged as warnings and are not passed to the caller.
     */
    public void serialise(String fileName) {
        try {
            FileOutputStream stream = new FileOutputStream(fileName);
            serialise(stream);
            stream.close();
        } catch (IOException ioe) {
            logger.warn(new DeployerException(DeployerException.FILE_WRITE, fileName).getMessage());
            logger.warn(new DeployerException(DeployerException.FILE_WRITE, fileName).getMessage());
        }
    }
    
    /**
     * Each line is written again with println, so line endings follow the platform separator;
     * closing the writer also closes the caller's stream.
     */
    public final void serialise(OutputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(deserialise());
        BufferedReader readerBuf = new BufferedReader(reader);
        PrintWriter writer = new PrintWriter(stream);
        String line = null;
        while ((line = readerBuf.readLine()) != null) {
            writer.println(line);
        }
        writer.close();
        readerBuf.close();
    }
    
    public void update(DomainEntry domainEntry) {
        logger.debug("Updating entities for entry " + domainEntry.getName());

        currentDomainEntry = domainEntry;
    }

    /**
     * Read the ancilliary file containing a ready-made entities DTD.
     */
    private void initSupplementaryEntities(String entitiesFilename) {
        // Lines are joined without separators; on a read error the field keeps its null value and
        // only a log entry records the failure.
        if (null != entitiesFilename) {
            StringBuffer entities = new StringBuffer();

            logger.info("Reading supplementary entitities");
            try {
                FileReader fileReader = new FileReader(entitiesFilename);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String nextLine = null;
                
                while (null != (nextLine = bufferedReader.readLine())) {
                    entities.append(nextLine);
                }
                
                bufferedReader.close();
                fileReader.close();
                supplementaryEntities = entities;
            } catch (FileNotFoundException e) {
                logger.warn("Could not find supplementary entities file" +
                                e.getMessage());
            } catch (IOException e) {
                logger.error("Could not read supplementary entities" +
                                e.getMessage());
            }
        }
    }

    /**
     * The guards keep nulls out of the Hashtable, which rejects null keys and values. Example:
     * setEntity("a", "1") on an empty table is dropped as unknown, while defineEntity("a", null)
     * stores "a" -> "" and a later setEntity("a", "1") replaces it.
     */
    private void put(String name, String value, boolean add)
    {
        if (name == null) {
            return;
        }
        String entity;
        if (value != null) {
            entity = value;
        } else if (add) {
            entity = "";
        } else {
            logger.warn("no value for entity: " + name);
            return;
        }
        if (entities.get(name) == null && !add) {
            logger.debug("unknown entity: " + name);
            return;
        }
        entities.put(name, entity);
        if (logger.isDebugEnabled()) {
            logger.debug("entity " + name + ": " + entity);
        }
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the method can be called from a
     * static initialiser without a checked exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
