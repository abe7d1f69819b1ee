package com.gallerel.xdiserver.security;

import com.gallerel.common.util.Debug;
import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.security.CertID;
import com.gallerel.security.NativeUtil;
import com.gallerel.security.XMLKeyStore;
import com.gallerel.tp.TPResourceID;
import com.gallerel.util.UnGuardedHashtable;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps the mapping between resources and their certificate ids, stored
 * in the file certmap.xml of the keystore directory.
 **/
public class XMLCertificateManager extends XDICertificateManager {

    private static boolean _debug = Debug.getSysDebugValue("com.gallerel.security");

    protected static XMLCertificateManager _instance = null; 

    private String _certMapFile = null;
    private String _keystoreDir = null;
    private UnGuardedHashtable _entries = null;

    /**
     * Initialize the XMLCertificateManager
     *
     * @param props initial properties
     */
    public static void initialize(Properties props)
    {
        // Only the first call takes effect; later calls keep the properties and keystore setup
        // from the first, even if they pass different properties.
        if (_props == null) {
            synchronized (XMLCertificateManager.class) {
                if (_props == null) {
                    _props = props;
                    XMLKeyStore.initialize(props);
                    NativeUtil.initialize(props);
                }
            }
        }
    }

    /**
     * Singleton method to return a handle to the XMLCertificateManager.
     */
    public static XMLCertificateManager getInstance()
    {
        if (_instance == null) {
            synchronized (XMLCertificateManager.class) {
                if (_instance == null) {
                    // The constructor reads _props, so initialize must have run first; otherwise
                    // the constructor fails and throws, leaving no instance.
                    _instance = new XMLCertificateManager();
                }
            }
        }
        return _instance;
    }


    private XMLCertificateManager()
    {
        try {
            _store = XMLKeyStore.getInstance();
            _entries = new UnGuardedHashtable();
            _keystoreDir = _props.getProperty("keystore.dir");
            _certMapFile = _keystoreDir + File.separator + "certmap.xml";
            loadEntries();
        } catch(Exception e) {
            if (_debug == true) {
                e.printStackTrace();
            }
            throw new RuntimeException(e);
        }
    }


    /**
     * Not implemented; always throws.
     *
     * @param cert certificate for identity
     * @param usage usage for cert
     */
    public String getUser(byte[] cert, int usage)
        throws Exception {

        throw new Exception(
               "XMLCertificateManager: getTP: not implemented.");
    }


    /**
     * Not implemented; always throws.
     *
     * @param id id of certificate
     * @param usage usage for cert
     */
    public String getUser(CertID id, int usage)
        throws Exception {

        throw new Exception(
                "XMLCertificateManager: getTP: not implemented.");
    }


    /**
     * Return the certificate IDs for a given policy domain.
     *
     * @param rid resource id (policy domain)
     * @param usage usage for cert
     */
    public CertID[] getCertificateIDs(TPResourceID rid, int usage)
        throws Exception {

        // The lookup key is built only from resource and usage, so an empty-id map finds the
        // stored map for the same pair; a miss yields an empty array, never null.
        TPCertMap newMap = new TPCertMap(rid, usage);
        TPCertMap map = (TPCertMap)_entries.get(newMap);
        if (map == null) { 
            return new CertID[0];
        } else {
            return map.getIDs();
        }
    }


    /**
     * @deprecated
     */
    public CertID[] getCertificateIDs(String tpName, int usage)
        throws Exception {

        throw new RuntimeException("getCertificateIDs(String tpName," +
                 " int usage) is deprecated!");
    }


    /**
     * Return the global certificate IDs for a given usage.
     *
     * @param usage usage for cert
     */
    public CertID[] getCertificateIDs(int usage)
        throws Exception {

        // Global certificates are stored under the dummy resource id, so this looks up the map for
        // that dummy resource and the given usage.
        TPCertMap newMap = new TPCertMap(usage);
        TPCertMap map = (TPCertMap)_entries.get(newMap);
        if (map == null) { 
            return new CertID[0];
        } else {
            return map.getIDs();
        }
    }


    /**
     * Deletes a given certificate.
     *
     * @param id id of certificate to delete
     * @param usage usage for cert
     */
    public void deleteCertificate(CertID id, int usage)
        throws Exception {

        // Removes only the given id from the global map for this usage under the dummy resource.
        deleteCert(TPResourceID.getDummy(), id, usage);
    }


// Non-Interface Methods:

    /**
     *
     * @param rid resource id of policy domain
     * @param ids certificate ids to add
     * @param usage usage for cert
     */
    protected void addCert(TPResourceID rid, CertID[] ids, int usage)
        throws Exception {

        TPCertMap newMap = new TPCertMap(rid, usage, ids);
        TPCertMap map = (TPCertMap)_entries.get(newMap);
        // Adding to an existing map goes through TPCertMap.addID, which rewrites the file itself;
        // a new map is written by addEntry.
        if (map != null) {
            map.addID(ids);
        } else {
            addEntry(newMap, newMap);
        }
    }


    /**
     *
     * @param rid resource id of policy domain
     * @param id cert id of certifcate to replace
     * @param usage usage for cert
     */
    protected void replaceCert(TPResourceID rid, CertID id, int usage)
        throws Exception {

        // Replacement works by putting a single-id map under the same key, which overwrites any
        // earlier id list for this resource and usage.
        TPCertMap newMap = new TPCertMap(rid, usage, id);
        addEntry(newMap, newMap);
    }


    /**
     *
     * @param rid resource id of policy domain
     * @param usage usage for cert
     */
    protected void deleteCert(TPResourceID rid, int usage)
        throws Exception {

        TPCertMap newMap = new TPCertMap(rid, usage);
        deleteEntry(newMap);
    }


    /**
     *
     * @param rid resource id of policy domain
     * @param id cert id of certificate to delete
     * @param usage usage for cert
     */
    protected void deleteCert(TPResourceID rid, CertID id, int usage)
        throws Exception {

        TPCertMap newMap = new TPCertMap(rid, usage);
        TPCertMap map = (TPCertMap)_entries.get(newMap);
        if (map != null) {
            // Removing the last id drops the map from the table, since on load the parser rejects
            // an entry without at least one id.
            map.removeID(id.getID());
            if (map.getIDs().length == 0) {
                deleteEntry(map);
            }
        } 
    }


    /**
     *
     * @param id cert id of certificate to replace
     * @param usage usage for cert
     */
    protected void replaceCert(CertID id, int usage)
        throws Exception {

        TPCertMap newMap = new TPCertMap(usage, id);
        addEntry(newMap, newMap);
    }


    /**
     *
     * @param ids cert ids of certificate to add
     * @param usage usage for cert
     */
    protected void addCert(CertID[] ids, int usage)
        throws Exception {

        // Each id is added separately, so the file is rewritten once per id; an empty array
        // changes nothing.
        for (int i = 0; i < ids.length; ++i) {
            CertID id = ids[i];
            TPCertMap newMap = new TPCertMap(usage, id);
            TPCertMap map = (TPCertMap)_entries.get(newMap);
            if (map != null) {
                map.addID(id.getID());
            } else {
                addEntry(newMap, newMap);
            }
        }
    }


// Private methods:


    private synchronized void loadEntries()
        throws Exception {

        File file = new File(_certMapFile);
        // A missing map file means no entries, not an error.
        if (!file.exists()) {
            return;
        }

        Document doc = XmlUtil.loadDocument(_certMapFile);
        Element root = doc.getDocumentElement();
        Element[] entries = XmlUtil.getChildren(root, "li");
        for (int i = 0; i < entries.length; ++i) {
            TPCertMap map = new TPCertMap(entries[i]);
            // The map is both key and value; a later li with the same resource and usage replaces
            // the earlier one.
            _entries.put(map, map);
        }
    }


    /**
     * Rewrites the whole file from the table on every change; callers hold the manager lock
     * through addEntry or deleteEntry, but TPCertMap's own writes do not take it.
     */
    private void storeEntries()
        throws Exception {

        Document doc = XmlUtil.createDocument();
        Element root = XmlUtil.createElement(doc, null, "root");
        Enumeration e = _entries.elements();
        while (e.hasMoreElements()) {
            TPCertMap map = (TPCertMap)e.nextElement();
            Element elem = XmlUtil.createElement(doc, root, "li");
            map.toXML(elem);
        }
        XmlUtil.saveDocument(doc, _certMapFile);
    }


    private synchronized void addEntry(Object key, Object value)
        throws Exception {

        _entries.put(key, value);
        storeEntries();
    }


    private synchronized void deleteEntry(Object key)
        throws Exception {

        _entries.remove(key);
        storeEntries();
    }

    class TPCertMap extends UserCertMap {


        /**
         * Builds a map from one li element: attribute user names the resource, usage is an int,
         * and each child li gives one certificate id and description.
         */
        public TPCertMap(Element elem) {

            super();
            _ids = new Vector();

            String userName = elem.getAttribute("user");
            // toXML writes the dummy resource of global maps with an empty name.
            _user = userName.length() == 0 ? TPResourceID.getDummy() : new TPResourceID(userName);

            _usage = XmlUtil.getIntAttribute(elem, "usage");

            Element[] certs = XmlUtil.getChildren(elem, "li");
            for (int i = 0; i < certs.length; ++i) {
                String id = certs[i].getAttribute("id");
                String desc = certs[i].getAttribute("desc");
                _ids.addElement(new CertID(id, desc));
            }
            // Rejects entries with no certificate ids, so a stored empty map fails the load that
            // reads it.
            if ((_user == null) || (_ids.size() <= 0)) {
                throw new IllegalArgumentException
                    ("user or id cannot be null.");
            }
        }


        public TPCertMap(TPResourceID user, int usage, String[] ids) {
            super(user, usage, ids);
        }


        public TPCertMap(TPResourceID user, int usage, CertID[] ids) {
            super(user, usage, ids);
        }


        public TPCertMap(TPResourceID user, int usage, CertID id) {
            this(user, usage, new CertID[]{ id });
        }


        /**
         * Global entries use the dummy resource id so they share the same table and key scheme as
         * per-resource entries.
         */
        public TPCertMap(int usage, CertID id) {
            this(TPResourceID.getDummy(), usage, new CertID[]{ id });
        }


        /**
         * An empty id list makes this usable as a lookup key only.
         */
        public TPCertMap(TPResourceID user, int usage) {
            this(user, usage, new CertID[]{ });
        }


        public TPCertMap(int usage) {
            this(TPResourceID.getDummy(), usage, new CertID[]{ });
        }


        public void toXML(Element elem) {

            Document doc = elem.getOwnerDocument();

            // Keeps the text between the first [ and the first / of the resource id's string form,
            // as the user name; a string without a / makes substring throw.
            String name = _user.toString();
            int start = name.indexOf("[") + 1;
            int end = name.indexOf("/");
            name = name.substring(start, end);
            elem.setAttribute("user", name);
            XmlUtil.setAttribute(elem, "usage", _usage);

            Enumeration e = _ids.elements();
            while (e.hasMoreElements()) {
                Element id = XmlUtil.createElement(doc, elem, "li");
                CertID certID = (CertID)e.nextElement();
                id.setAttribute("id", certID.getID());
                id.setAttribute("desc", certID.getDesc());
            }
        }


        /**
         * Each id change writes the whole map file straight away.
         */
        public void addID(String strID)
            throws Exception {
            super.addID(strID);
            storeEntries();
        }


        public void addID(CertID[] ids)
            throws Exception {
            super.addID(ids);
            storeEntries();
        }


        public void removeID(String strID)
            throws Exception {
            super.removeID(strID);
            storeEntries();
        }
    }
}
