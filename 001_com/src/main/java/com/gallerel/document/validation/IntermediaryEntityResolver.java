package com.gallerel.document.validation;

import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.document.util.PlatformHelper;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

/*
 * Resolver that maps well-known schema URIs to bundled resources. Other
 * URIs are passed to an optional EntityResolver and, failing that, to the
 * default resolver.
 */
public class IntermediaryEntityResolver
    extends DefaultResourceResolver

{
    /* --- ivars --- */

  // The locator that may contain information needed to determine the
  // base path for the XML files.
  protected Locator locator = new LocatorImpl();

  // Used as the base directory for a non-absolute systemId when the
  // locator does not provide one.
  protected String systemIdFallback = null;

  // An optional EntityResolver instance that is used to check a
  // external application's registered entities.
  private EntityResolver entityResolver = null;

  /* --- debugging --- */

  private static final boolean _debug = Debug.getSysDebugValue(IntermediaryEntityResolver.class.getName());

    /* --- construction --- */

  public IntermediaryEntityResolver()
  {
  }

    /* --- public interface --- */

  // Set the systemId to use as fallback in case the locator gives no
  // base directory for a non-absolute systemId.
  public final void setSystemIdFallback(String systemIdFallback)
  {
        this.systemIdFallback = systemIdFallback;
  }

  public final String getSystemIdFallback()
  {
        return systemIdFallback;
  }

  // An optional EntityResolver instance that is used to check the
  // application's registered XML entities. It is consulted when the
  // systemId matches none of the built-in schemas.
  public final void setEntityResolver(EntityResolver resolver)
  {
        entityResolver = resolver;
  }

  public final EntityResolver getEntityResolver()
  {
        return entityResolver;
  }

  public final void setDocumentLocator(Locator locator)
  {
    this.locator = locator;
  }

  // Return a modifiable Locator.
  public LocatorImpl getMutableLocator()
  {
    // Returns null when a non-LocatorImpl locator was set through setDocumentLocator.
    if( locator instanceof LocatorImpl )
    {
        return (LocatorImpl)locator;
    }
    else
    {
        return null;
    }
  }

    /* --- internal --- */

  /**
   * Resolves the given SystemID to a stream Source. Built-in schemas are
   * loaded from resources next to this class; other ids go to the
   * registered EntityResolver and then to the default resolver.
   *
   * @throws SAXException - if a built-in resource cannot be found
   */
  protected Source resolveURIAsSourceEx( String  systemId,
                                         String  base,
                                         String  publicId )
    throws SAXException, IOException
  {
    if( _debug )
    {
      Debug.println("[resolveURIAsSourceEx] systemId='" + systemId + "'");
      Debug.println("[resolveURIAsSourceEx] base='" + base +"'");
      Debug.println("[resolveURIAsSourceEx] publicId='" + publicId + "'");
    }

    // expand the systemId path
    String origSystemId = systemId;
    // A relative systemId is first expanded against base when one is given; origSystemId keeps the
    // unexpanded form for later lookups.
    if(base != null && base.length()>0)
    {
        systemId = expandSystemId(systemId, base);

        if( _debug )
        {
          Debug.println("[resolveURIAsSourceEx] expandedSystemId='" + systemId + "'");
        }
    }

    // intern so the identity comparisons below can match
    systemId = systemId.intern();

    // Make a non-absolute systemId absolute using the directory of the
    // locator's systemId, or of the fallback systemId.
    if( locator != null )
    {
        String baseSystemId = locator.getSystemId();
        if( baseSystemId == null )
        {
            baseSystemId = "";
        }

        if( _debug )
        {
          Debug.println("[resolveURIAsSourceEx] baseSystemId='" + baseSystemId + "'");
        }

        if( baseSystemId.length() > 0
            || (systemIdFallback != null && systemIdFallback.length() > 0) )
        {
            // An absolute systemId is never rebased on the locator or fallback.
            if( ! PlatformHelper.isAbsolutePath(systemId) )
            {
                int lastSeparatorIndex = baseSystemId.lastIndexOf('/');

                // Forward slashes are searched first; a backslash is used only when the base has
                // no '/' at all.
                if( lastSeparatorIndex < 0 )
                {
                    lastSeparatorIndex = baseSystemId.lastIndexOf('\\');
                }

                // e.g. base "dir/doc.xml" with systemId "s.xsd" gives "dir/s.xsd". The second
                // check always holds once the index is found.
                if( (lastSeparatorIndex >= 0)
                    && (lastSeparatorIndex < baseSystemId.length()) )
                {
                    systemId = baseSystemId.substring(0,lastSeparatorIndex+1)
                                  + systemId;

                    if( _debug )
                    {
                      Debug.println("[resolveURIAsSourceEx] expandedSystemId(ByLocator)='" + systemId + "'");
                    }
                }
                else
                {
                    // The locator gave no directory; use the fallback
                    // systemId if one is set.
                    if( systemIdFallback != null && systemIdFallback.length() > 0 )
                    {
                        lastSeparatorIndex = systemIdFallback.lastIndexOf('/');

                        if( lastSeparatorIndex < 0 )
                        {
                            lastSeparatorIndex = systemIdFallback.lastIndexOf('\\');
                        }

                        if( (lastSeparatorIndex >= 0)
                            && (lastSeparatorIndex < systemIdFallback.length()) )
                        {
                            systemId = systemIdFallback.substring(0,lastSeparatorIndex+1)
                                          + systemId;
                        }
                    }

                    if( _debug )
                    {
                      Debug.println("[resolveURIAsSourceEx] expandedSystemId(ByFallback)='" + systemId + "'");
                    }
                }
            }
        }
    }

    if( _debug )
    {
      Debug.println("[resolveURIAsSourceEx] beingMatched='" + systemId + "'");
    }

    // check for mappings
    //
    String matched = null;
    // The resolved and expanded id must equal one of these four URIs exactly to be served from a
    // bundled file.
    if( systemId == "http://www.w3.org/2001/XMLSchema.xsd" )
    {
        matched = "http://www.w3.org/2001/XMLSchema.xsd".intern();
    }
    else if( systemId == "http://www.vendor.example/2001/XMLSchemaUtil.xsd" )
    {
        matched = "http://www.vendor.example/2001/XMLSchemaUtil.xsd".intern();
    }
    else if( systemId == "http://www.w3.org/XML/1998/xml.xsd" )
    {
        matched = "http://www.w3.org/XML/1998/xml.xsd".intern();
    }
    else if( systemId == "http://www.vendor.example/2001/XDISchema.xsd" )
    {
        matched = "http://www.vendor.example/2001/XDISchema.xsd".intern();
    }

    // allow matched or no match
    //
    InputSource is = null;
    URL url = null;

    if( matched != null )
    {
        // resolve as stream
        //
        String fileName = null;
        Class baseClass = getClass();

        if( matched == "http://www.w3.org/2001/XMLSchema.xsd" )
        {
            // resolve the schemas
            //
            fileName = "XMLSchema.xsd";
        }
        else if( matched == "http://www.vendor.example/2001/XMLSchemaUtil.xsd" )
        {
            // resolve the XMLSchemaUtil extension
            //
            fileName = "XMLSchemaUtil.xsd";
        }
        else if( matched == "http://www.w3.org/XML/1998/xml.xsd" )
        {
            // resolve the XML 1998 schema
            //
            fileName = "XML1998.xsd";
        }
        else if( matched == "http://www.vendor.example/2001/XDISchema.xsd" )
        {
            // resolve the XDI Schema
            //
            fileName = "XDISchema.xsd";
        }

        if( _debug )
        {
          Debug.println("[resolveURIAsSourceEx] matchedFileName='" + fileName + "'");
        }

        // Look up the built-in resource relative to this class

        if( (url = baseClass.getResource(fileName)) == null )
        {
            throw new SAXException("Failed to locate built-in resource \"" + fileName + "\".");
        }
        else
        {
            is = new InputSource(url.openStream());

            // Use the resource location as the SystemID.
            is.setSystemId(url.toString());

            if( _debug )
            {
              Debug.println("[resolveURIAsSourceEx] matchedFileURL='" + url.toString() + "'");
            }
        }
    }
    else if( entityResolver != null )
    {
        // Delegate to the entity resolver instance that is fit to
        // take care of external source requests.
        //

        // try the orig SystemId
        //
        is = entityResolver.resolveEntity(publicId, origSystemId);

        if( is == null )
        {
            // Try the abs SystemId
            //
            is = entityResolver.resolveEntity(publicId, systemId);
        }

        if( is == null )
        {
            // Try it as class resource last.
            //
            url = getClass().getResource(origSystemId);
            if( url != null )
            {
                is = new InputSource(url.openStream());
                is.setSystemId(origSystemId);
            }
        }
    }

    Source source = null;
    if( is != null )
    {
        source = new StreamSource(is);
    }
    else
    {
        // Try other options as best as we can
        source = super.resolveURIAsSourceEx(systemId, base, publicId);
    }

    return source;
  }

}
