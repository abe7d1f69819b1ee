package com.gallerel.common.util;

import com.gallerel.common.transform.StreamSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.apache.xerces.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves an href against a base into a URL-backed stream. A resolver set by the caller is always
 * asked first, and only its null result falls through to the default lookup.
 */
public class DefaultResourceResolver extends ResourceResolverUnitBase implements URIResolverEx
{
	/* debug controller */
	protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.common.util.DefaultResourceResolver");

    protected URIResolverEx uriResolverEx = null;
    
    public void setURIResolverEx(URIResolverEx uriResolverEx) {
    	this.uriResolverEx = uriResolverEx;
    }
    
    public URIResolverEx getURIResolverEx() {
    	return uriResolverEx;
    }

    /**
     * Obtains the contents for a local resource.
     *
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				A TrAX-compliant Source object.
     * @return				null if the resource does not resolve to a local file
     */
    public final javax.xml.transform.Source resolve(String href, String base) 
       throws javax.xml.transform.TransformerException
    {
        // A null result from the delegate means "not handled", not "not found".
        if ( uriResolver != null ) {
            javax.xml.transform.Source source = uriResolver.resolve(href, base);
            if ( source != null ) {
            	return source;
            }
        }
        
        try {
        	// Gives null when nothing resolves or the result is not Convertible.
        	return resolveURIAsSource(href, base, null);
        }
        catch (SAXException ex) {
        	// Wrapped because the TrAX resolve signature allows only TransformerException.
        	throw new TransformerException(ex);
        }
        catch (IOException ex) {
        	throw new TransformerException(ex);
        }
    }


    /**
     * Obtains the contents for a local resource.
     *
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				A Source object.
     * @return				null if the resource does not resolve to a local file
     */
    public final com.gallerel.common.transform.Source resolveEx(String href, String base)
	throws SAXException, IOException
    {
        if ( uriResolverEx != null ) {
        	com.gallerel.common.transform.Source source = uriResolverEx.resolveEx(href, base);
            if ( source != null ) {
            	return source;
            }
        }

        return resolveURIAsSourceEx(href, base, null);
    }


    /**
     * Obtains the contents for a local resource.<p>
     * 
     * @param publicId		A public identifier resolved to a system identifier.
     * @param systemId		A system identifier resolved to a local file name.
     * @return				An InputSource (e.g. an InputStream).
     */
    public final InputSource resolveEntity(String publicId, String systemId) 
       throws SAXException, IOException
    {
        if ( entityResolver != null ) {
            InputSource inputSource = entityResolver.resolveEntity(publicId, systemId);
            if ( inputSource != null ) {
            	return inputSource;
            }
        }
        
        // The systemId is used as the href with no base, so a null systemId gives
        // IllegalArgumentException.
        return resolveURI(systemId, null, publicId);
    }


    /**
     * Obtains the contents for a local resource.<p>
     *
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				An InputSource (e.g. an InputStream).
     */
    public final InputSource resolveURI(String href, String base)
	throws SAXException, IOException
    {
        return resolveURI(href, base, null);
    }
    
    
    /**
     * Gets the contents for a local resource.
     * 
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				A TrAX-compliant Source object.
     */
    private Source resolveURIAsSource(String href, String base, String publicId)
	throws SAXException, IOException
    {
        Source source = null;
        
       	com.gallerel.common.transform.Source aSource = resolveURIAsSourceEx(href, base, publicId);
        
        if ( aSource != null && aSource instanceof Convertible ) {
        	Convertible cSource = (Convertible)aSource;
        	source = cSource.toSource();
        }
        
        return source;
    }


    /**
     * Obtains the contents for a local resource.
     *
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				An InputSource (e.g. an InputStream).
     */
    private InputSource resolveURI(String href, String base, String publicId)
	throws SAXException, IOException
    {
        InputSource inputSource = null;
        
        com.gallerel.common.transform.Source aSource = resolveURIAsSourceEx(href, base, publicId);
        
        if ( aSource != null && aSource instanceof Convertible ) {
        	Convertible cSource = (Convertible)aSource;
        	inputSource = cSource.toInputSource();
        }
        
        return inputSource;
    }
    
    
    /**
     * Common function for resolving a URI reference to a Source.
     *
     * @param href			A URI reference (e.g. see RFC2396).
     * @param base			A URI that serves as the base URI against which
     *						the href relative URI reference is resolved.
     * @return				A Source object, or null if it cannot be resolved.
     */
    protected com.gallerel.common.transform.Source resolveURIAsSourceEx(String href, String base, String publicId)
	throws SAXException, IOException
    {
    	com.gallerel.common.transform.Source aSource = null;
    	
        // Only the case where both are null is rejected here.
        if ( href == null && base == null ) {
        	throw new IllegalArgumentException(
        			"DefaultResourceResolver[resolveURIAsSource]: invalid input parameters -- "
        			+ "href = " +href+ ", "
        			+ "base = " +base);
        }

        try {
        	// An href with a protocol java.net.URL knows is fetched directly. If the fetch fails,
        	// that null is returned and the base is never tried.
        	URL absURI = new URL(href);
        	aSource = getURLResource(absURI);
        	return aSource;
        	
        } catch ( MalformedURLException e ) {
        	// (possibly) relative URI
        }

        try {
        	// An absolute URI whose scheme has no java.net.URL handler is left unresolved (null).
        	URI absURI = new URI(href);
        	return null;
        	
        } catch ( URI.MalformedURIException e ) {
        	// relative URI
        }

        // if href path starts with '/', its absolute; no need to use the base to resolve anything
        if ( href.startsWith("/") || (base != null && base.length() > 0) ) {
          	try {
            	String absHref = expandSystemId(href, base);
            	URL absURL = new URL(absHref);
            	aSource = getURLResource(absURL);

                return aSource;

          	} catch ( Exception e ) {
         		// some bad thing happened...
        		if ( _debug ) {
        			Debug.printStackTrace(e);
        		}
        	}
    	}

		return null;
    }


    /**
     * A utility function for fetching the content of a resource.
     */
    protected StreamSource getURLResource(URL absURI)
    {
        StreamSource source = null;

        if ( absURI != null ) {
	        try {
				URLConnection connection = absURI.openConnection();
				// The open connection stream goes into the StreamSource; whoever consumes the
				// source must close it.
				source = new StreamSource(connection.getInputStream(), absURI.toString());
				// getLastModified returns 0 when the time is unknown, so the version is then "0".
				source.setVersion(Long.toString(connection.getLastModified()));
	        }
	        catch (Exception e) {
				if ( _debug ) {
					Debug.printStackTrace(e);
				}
	        }
        }

        return source;
    }


    /**
     * Turns a possibly relative URI reference into an absolute URI reference.
     */
    public final String expandSystemId(String systemId, String baseSystemId)
    {
		String href = systemId;

		if ( href == null || href.length() == 0 ) {
	    	return href;
		}

        URI uri = null;

        // check for well-formed URI
        try {
        	// Any href that parses as an absolute URI is returned unchanged.
        	uri = new URI(href);
	    	if ( uri != null ) {
	        	return systemId;
	    	}
        }
        catch (URI.MalformedURIException e ) {
        	// nothing to do here...
        }

		// For example, "C:\dir\a.xsd" with '\' as the separator becomes "/C:/dir/a.xsd", which
		// then becomes a file URI.
		String absolutePath = fixURI(href);
		if ( absolutePath.startsWith("/") ) {
			// attempt to create a valid file URI for the absolute path
        	try {
            	uri = new URI("file", "", absolutePath, null, null);
            	return uri.toString();
        	}
        	catch (URI.MalformedURIException e ) {
        		// nothing to do here...
        	}
		}

        // attempt to form a URL based on the base system identifier
        try {
            URI tmpURI = null;
            if ( baseSystemId != null ) {
        		// A base that starts with '/' is treated as a local path and made into a file URI
        		// first.
        		if ( baseSystemId.startsWith("/") ) {
                	// attempt to create a valid file URI for the absolute path
                	tmpURI = new URI("file", "", baseSystemId, null, null);
            	} else {
            		tmpURI = new URI(baseSystemId);
            	}

            	// create a URI representing the expanded href based on the base system id
            	uri = new URI(tmpURI, absolutePath);
            }
        }
        catch (URI.MalformedURIException e) {
        	// nothing to do here...
        }

        // no URI could be formed; return the system id unchanged.
        if ( uri == null ) {
        	return systemId;
        }

        // we have a valid URI
    	return uri.toString();
    }


    /**
     * Fixes a platform dependent filename to standard URI form.
     *
     * @param str The string to fix.
     *
     * @return The fixed URI string.
     */
    private static String fixURI(String str) {

        // handle platform dependent strings
        str = str.replace(File.separatorChar, '/');

        // Only a letter followed by ':' is treated as a drive, so "C:/x" becomes "/C:/x" while
        // "1:/x" stays as it is.
        if ( str.length() >= 2 ) {
            char ch1 = str.charAt(1);

            // change C:/blah to /C:/blah
            if ( ch1 == ':' ) {
                char ch0 = Character.toUpperCase(str.charAt(0));

                if ( ch0 >= 'A' && ch0 <= 'Z' ) {
                    str = "/" + str;
                }
            }
        }

        return str;
    }



	/**
	 * Reads the whole byte stream into memory, closes it and prints it in the platform default
	 * charset. The byte stream must not be null.
	 */
	protected static void printContents(InputSource inputSource) {
		try {
			InputStream stream = inputSource.getByteStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int count = -1;
			byte buffer[] = new byte[1024];
			while ( (count = stream.read(buffer, 0, buffer.length)) != -1 ) {
				baos.write(buffer, 0, count);
			}
			stream.close();
			baos.close();
			System.out.println(baos.toString());
		}
		catch (IOException ex) {
			if ( _debug ) {
				Debug.printStackTrace(ex);
			}
		}
	}

}
