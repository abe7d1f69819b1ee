/*
 * Resolves a href to a Source by trying three places in turn: the catalogue service, then a file
 * in a DTD directory, then the superclass's own resolution. For the catalogue step, the URL path
 * is split into a CatalogPath: either five segments, or eight segments when a destination
 * transaction is given. That path is then composed into a catalogue URI and looked up through the
 * service manager. The DTD directory comes from setDTDPath or is searched for lazily and then
 * cached in m_dtdPath. Failures along the way are signalled with ResourceResolverException or with
 * a null result.
 */
package com.gallerel.system;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.ResourceResolverException;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.B2BResourceUtil;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.catalogue.NoSuchResourceException;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;

/**
* This resolver retrieves Catalog resources from the catalogue service. If that
* fails, it falls back to files in the DTD path and then to the default resolution.
*/

public class LocalCatalogResourceResolver extends ResourceResolver
{
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.util.LocalCatalogResourceResolver");
    /**
     * Holds the DTD directory once found; while it stays null, getDTDPath repeats its search on
     * every call.
     */
    private String m_dtdPath = null;

    /**
     * A value set here is returned by getDTDPath unchanged, with no separator conversion and no
     * trailing separator added, so it must already end with a separator for file names to be
     * appended to it directly.
     */
    public void setDTDPath(String dtdPath)
    {
        m_dtdPath = dtdPath;
    }

    /**
     * Constructor.
     */
    public LocalCatalogResourceResolver() throws ResourceResolverException
    {
        super();
    }

    /**
     * This method resolves URI to Source
     *
     * @param href Href URI
     * @param base base URI
     * @param publicId  public id
     * @return source for href URI, or null if it cannot be resolved.
     */
    protected Source resolveURIAsSourceEx(String href, String base, String publicId)
                                           throws SAXException, IOException {

        Source source = null;
        // Whatever the catalogue step returns, null included, ends resolution here. The file and
        // superclass fallbacks run only when it throws ResourceResolverException, for example when
        // the href is not a URL or has too few path segments.
        try {
            source = resolveCatalogResource(href);
            return source;
        } catch (ResourceResolverException e) {
            if (_debug) {
                Debug.printStackTrace(e);
            }
        }

        // Next, try to resolve it as a system resource
        source = getSystemResource(href);
        // The DTD-directory file is preferred over the superclass's resolution.
        if (source != null)
            return source;

        // Try to resolve using superclass's method
        source = super.resolveURIAsSourceEx(href, base, publicId);
        if (source != null)
            return source;

        // Otherwise, we give up.
        if (_debug) {
            Debug.println(
                "LocalCatalogResourceResolver[resolveURIAsSourceEx]: unable to resolve resouce for href = "
                                + href + ", base = " + base + ", publicId = " + publicId);
        }
        // Null tells the caller that no location produced a source.
        return null;
    }

    private Source resolveCatalogResource(String catalogPath) throws ResourceResolverException {
        URL u = null;

        try {
            u = new URL(catalogPath);
            String path = u.getFile();
            // Need to remove leading slashes for createCatalogPath() to
            // work.

            while ((path.length() > 0) && (path.charAt(0) == '/'))
                path = path.substring(1);

            return getCatalogResource(createCatalogPath(path));
        } catch (MalformedURLException e) {
            if (_debug) {
                Debug.println("LocalCatalogResourceResolver[resolveCatalogResource]: invalid catalog path = " +
                                catalogPath);
            }
            // This is turned into ResourceResolverException so that resolveURIAsSourceEx falls
            // back to the file and superclass lookups.
            throw new ResourceResolverException("Bad format!");
        } catch (ResourceResolverException rre) {
            // u is always set here, because a ResourceResolverException can only arise after the
            // URL was built. For this one fixed host, null is returned, which makes
            // resolveURIAsSourceEx give up without fallbacks; failures on any other host are
            // rethrown so that the fallbacks run.
            if (u.getHost().equals("www.vendor.example")) {
                if (_debug) {
                    Debug.println("LocalCatalogResourceResolver[resolveCatalogResource]: url "+catalogPath+
                                    " is no longer valid");
                }
                return null;
            } else {
                throw rre;
            }
        }
    }

    /**
     * Search order: cached field, then system property, then the workflow properties file; any
     * value found is cached after its separators are normalised.
     */
    private String getDTDPath() {
        if (m_dtdPath != null)
            return m_dtdPath;

		m_dtdPath = System.getProperty("com.gallerel.util.dtdpath");
		if ( m_dtdPath == null ) {
			// If XDIProp is not loaded yet, it is initialised from xdi.root.dir, or else IONA_DIR,
			// plus XDI-Server/properties. If neither is set, it is initialised with null.
			Properties xp = XDIProp.getProp();
            if (null == xp )
            {
                //initialize XDIPROP
                String iona_dir = System.getProperty("xdi.root.dir");
                iona_dir = (iona_dir != null) ? iona_dir : System
                        .getProperty("IONA_DIR");
                if (iona_dir != null) {
                    iona_dir = iona_dir + File.separator + "XDI-Server"
                            + File.separator + "properties";
                }
                XDIProp.initialize(iona_dir);
                xp = XDIProp.getProp();
            }
            Properties p = null;
            if (null != xp) {
                p = XDIProp.getProperties("xdi.workflow.properties");
            }

            if (null != p)
                m_dtdPath = p.getProperty("com.gallerel.service.rose.dtdpath");
        }

        // On a system whose separator is '\', "C:/dtd" becomes "C:\dtd".
        if (m_dtdPath != null && m_dtdPath.indexOf("/") >= 0 && File.separatorChar != '/') {
             m_dtdPath = m_dtdPath.replace('/', File.separatorChar);
        }

        // A trailing separator is added so file names can be appended directly: "/opt/dtd" becomes
        // "/opt/dtd/".
        if ((m_dtdPath != null) && (!m_dtdPath.endsWith(File.separator)))
            m_dtdPath = m_dtdPath + File.separator;

        if (_debug) {
            Debug.println("LocalCatalogResourceResolver[getDTDPath]: DTD Path: "+m_dtdPath);
        }
        return m_dtdPath;
    }

    /**
     * Returns an open file stream for the href, or null when the href is blank or the file cannot
     * be opened.
     */
    private StreamSource getSystemResource(String path) {
        if ((path == null) || path.trim().equals(""))
            return null;

        File file = new File(path);

        if (getDTDPath() != null)
            path = m_dtdPath + file.getName();

        if (_debug) {
            Debug.println("LocalCatalogResourceResolver[getSystemResource]: path = "+path);
        }

        StreamSource source = null;

        try {
            file = new File(path);

            FileInputStream fis = new FileInputStream(file);

            // The open stream is handed to the StreamSource, with the file URL as its system ID.
            // The version is the file's last-modified time in milliseconds, as text.
            source = new StreamSource(fis, file.toURL().toString());
            source.setVersion(Long.toString(file.lastModified()));
        } catch (Exception e) {
            if (_debug) {
                Debug.printStackTrace(e);
            }
        }

        return source;
    }

    private Source getCatalogResource(CatalogPath catPath) throws
                                        ResourceResolverException {
        try {
            ServiceManager mgr = ServiceManager.instance();
            // The catalogue service is looked up by name on each call.
            CatalogueService service = (CatalogueService)mgr.resolveService("XDI.CATMGMT");

            // For the path "TP1/X12/4010/850/text-in", transTuple is "X12/4010/850", with partner
            // "TP1", template "text" and direction "I".
            String transTuple = catPath.m_transactionType + "/" +
                                catPath.m_version + "/" +
                                catPath.m_document;
            String uri = null;
            // The destination fields are set only by createMappingCatalogPath, so a non-null type
            // selects the compose form that takes a destination tuple, such as
            // "EDIFACT/D96A/ORDERS".
            if (catPath.m_destTransactionType != null) {
                String destTuple = catPath.m_destTransactionType + "/"
                        + catPath.m_destTransactionVersion + "/"
                                 + catPath.m_destTransactionName;
                uri = B2BResourceUtil.compose(catPath.m_tradingPartner,
                        transTuple, catPath.m_templateType, catPath.m_direction,
                        destTuple, null);
            }
            else {
                uri = B2BResourceUtil.compose(catPath.m_tradingPartner,
                                                          transTuple,
                                                          catPath.m_templateType,
                                                         catPath.m_direction);
            }
            return service.getResourceAsSource(uri);

        } catch (CatalogueException e) {
            // All three lookup failures become ResourceResolverException, so
            // resolveCatalogResource can apply its host check.
            throw new ResourceResolverException("Resource not in catalog: " +
                                                e.getMessage());
        } catch (NoSuchResourceException e) {
           throw new ResourceResolverException("Resource not in catalog: " +
                                                e.getMessage());
        } catch (InstantiationException e) {
            throw new ResourceResolverException(
                                                "ServiceManager failed to instantiate: " +
                                                e.getMessage());
        }
    }

    private CatalogPath createCatalogPath(String path) throws
                                              ResourceResolverException {
        // Tokenising by '/' handles three cases: fewer than five segments throws, exactly five are
        // parsed here, and six or more go to createMappingCatalogPath, which rejects six or seven.
        StringTokenizer st = new StringTokenizer(path, "/");

        if (st.countTokens() < 5)
            throw new ResourceResolverException("Bad catalog path: " +
                                                   path);

        if (st.countTokens() > 5)
            return createMappingCatalogPath(path);

        int i = 0;

        String token;
        CatalogPath catPath = new CatalogPath();

        while (st.hasMoreTokens()) {
            token = st.nextToken();

            switch (i++) {
            case 0:
                catPath.m_tradingPartner = token;
                break;
            case 1:
                catPath.m_transactionType = token;
                break;
            case 2:
                catPath.m_version = token;
                break;
            case 3:
                catPath.m_document = token;
                break;
            case 4:
                // The fifth segment is split at its first hyphen. "text-in" gives template "text"
                // and direction "I", while "text-admin" gives direction "ADMIN". A segment with no
                // hyphen, such as "textin", is rejected.
                int idx = token.indexOf("-");
                if (idx != -1) {
                    String dir = token.substring(idx + 1).toUpperCase().trim();
                    if (dir != null) {

                        if (dir.equals("IN"))
                            catPath.m_direction = "I";
                        else if (dir.equals("OUT"))
                            catPath.m_direction = "O";
                        else
                            // For resources not in/out (admin, internal-msg, etc)
                            catPath.m_direction = token.substring(idx + 1).
                                    toUpperCase();

						//remove the tail direction
						catPath.m_templateType = token.substring(0, idx);
                    } else {
                        throw new ResourceResolverException("Bad catalog path :" +
                                path);
                    }
                } else {
                    throw new ResourceResolverException("Bad catalog path :" +
                            path);
                }
                break;
            default:
            }
        }

        return catPath;
    }

	/**
	 * Requires at least eight segments; any beyond the eighth fall to the default case and are
	 * ignored.
	 */
	private CatalogPath createMappingCatalogPath(String path) throws ResourceResolverException
	{
	    //format trade_partner/trans_type/version/trans_id/dest_trans_type/dest_version/dest_trans_id/type-direction
	    //i.e. TradingPartner1/X12/4010/850/EDIFACT/D96A/ORDERS/text-in
        StringTokenizer st = new StringTokenizer(path, "/");
        if (st.countTokens() < 8)
            throw new ResourceResolverException("Bad catalog path: " + path);

        int i = 0;
        String token;
        CatalogPath catPath = new CatalogPath();

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            switch (i++) {
            case 0:
                catPath.m_tradingPartner = token;
                break;
            case 1:
                catPath.m_transactionType = token;
                break;
            case 2:
                catPath.m_version = token;
                break;
            case 3:
                catPath.m_document = token;
                break;
			case 4:
				catPath.m_destTransactionType = token;
				break;
			case 5:
				catPath.m_destTransactionVersion = token;
   				break;
			case 6:
				catPath.m_destTransactionName = token;
				break;
            case 7:
                // The eighth segment uses the same split as the fifth segment in the five-part
                // form: the first hyphen separates template type from direction.
                int idx = token.indexOf("-");
                if (idx != -1) {
                    String dir = token.substring(idx + 1).toUpperCase().trim();
                    if (dir != null) {

                        if (dir.equals("IN"))
                            catPath.m_direction = "I";
                        else if (dir.equals("OUT"))
                            catPath.m_direction = "O";
                        else
                            // For resources not in/out (admin, internal-msg, etc)
                            catPath.m_direction = token.substring(idx + 1).
                                    toUpperCase();

						//remove the tail direction
						catPath.m_templateType = token.substring(0, idx);
                    } else {
                        throw new ResourceResolverException("Bad catalog path :" +
                                path);
                    }
                } else {
                    throw new ResourceResolverException("Bad catalog path :" +
                            path);
                }
                break;
            default:
            }
        }

        return catPath;
	}

    /**
     * A plain holder filled by the two parsers. The destination fields stay null in the
     * five-segment form.
     */
    class CatalogPath {
        static final String PATH_SEPARATOR = "/";
        String m_tradingPartner;
        String m_transactionType;
        String m_version;
        String m_document;
        String m_templateType;
        String m_direction;
		String m_destTransactionType;
		String m_destTransactionVersion;
		String m_destTransactionName;
    }
}
