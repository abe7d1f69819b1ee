package com.gallerel.document.validation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.templates.OutputProperties;
import org.apache.xalan.transformer.TransformerIdentityImpl;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Adapts a ContentValidator to the Transformer API: transform() parses the source through the
 * validator and, when a Result is given, forwards the validated events to an identity transformer
 * that writes that Result.
 */
public class TransValidator extends Transformer
{
  private final ContentValidator   contentValidator;
  private final HashMap            extParams;
    private final BridgeResolver     bridgeResolver;
  private final BridgeErrorHandler bridgeErrorHandler;
  private       ErrorListener      errorListener;
  private       EntityResolver     currentResolver;
  private       OutputProperties   outputFormat;
  private static final boolean     DEBUG_ERROR = false;

  public TransValidator()
    throws TransformerConfigurationException
  {
    this(false);
  }

  public TransValidator(boolean schemaValidationFullChecking)
    throws TransformerConfigurationException
  {
    this(createContentValidator(schemaValidationFullChecking));
  }

  public TransValidator(ContentValidator contentValidator)
    throws TransformerConfigurationException
  {
    this.contentValidator = contentValidator;
    // The validator is always told to enforce the supplied schema, whatever constructor is used.
    this.contentValidator.setEnforceSuppliedSchema(true);
    bridgeResolver      = new BridgeResolver();
    bridgeErrorHandler  = new BridgeErrorHandler();
    // A resolver or error handler already set on the validator is kept; the bridge objects are
    // only installed where none exists, so errors and entities then reach the ErrorListener and
    // URIResolver of this transformer.
    if (this.contentValidator.getEntityResolver() != null)
      currentResolver = this.contentValidator.getEntityResolver();
    else
      {
        this.contentValidator.setEntityResolver(bridgeResolver);
        currentResolver = bridgeResolver;
      }
    if (this.contentValidator.getErrorHandler() == null)
      this.contentValidator.setErrorHandler(bridgeErrorHandler);
    errorListener   = null;
    outputFormat    = new OutputProperties("xml");
    extParams       = new HashMap();
  }

  /**
   * A SAXException from the validator reset is rethrown wrapped in a TransformerException, itself
   * carried by an unchecked exception since Transformer.reset() declares none.
   */
  public final void reset()
  {
    try
      {
        contentValidator.reset();
      }
    catch (SAXException e)
      {
        throw new IllegalStateException(new TransformerException(e));
      }
  }

  public final void setExternalSchemas(String uriLocationPairs)
  {
    contentValidator.setExternalSchemas(uriLocationPairs);
  }

  public final void setExternalNoNamespaceSchema(String location)
  {
    contentValidator.setExternalNoNamespaceSchema(location);
  }

  public final void setEntityResolver(EntityResolver resolver)
  {
    // Passing the internal bridge back in is ignored, so the resolver reported by
    // getEntityResolver stays unchanged.
    if (resolver != bridgeResolver)
      {
        currentResolver = resolver;
        contentValidator.setEntityResolver(currentResolver);
      }
  }

  public final EntityResolver getEntityResolver()
  {
    // The internal bridge is never exposed; null here means that no caller-supplied entity
    // resolver is in effect.
    if (currentResolver != bridgeResolver)
      return currentResolver;
    else
      return null;
  }

  public final void setIncludeNSDecls(boolean includeNSDecls)
  {
    contentValidator.setIncludeNSDecls(includeNSDecls);
  }

  /**
   * Turns the SAXException thrown while building the validator into the configuration exception
   * that the constructors declare.
   */
  private static ContentValidator createContentValidator(
                                    boolean schemaValidationFullChecking)
    throws TransformerConfigurationException
  {
    ContentValidator contentValidator = null;
    try                                                     {
        contentValidator = new ContentValidator(
                                      schemaValidationFullChecking);
      }                                                     catch (SAXException e)
      {
        throw new TransformerConfigurationException(e);
      }
    return contentValidator;
  }

  /**
    * Implementation of Transformer abstract methods.
    */

  /**
   * Set an instance of the error listener class.
   * @param listener the error listener.
   * @throws IllegalArgumentException Not currently thrown.
   */
  public final void setErrorListener(ErrorListener listener)
    throws IllegalArgumentException                                   
  {                                                                   
    errorListener   = listener;
  }

  /**
   * Get the error listener associated with this transformer.
   *
   * @return the error listener.
   */
  public final ErrorListener getErrorListener()
  {
    return errorListener;
  }

  /**
   * Set an output property that will be in effect for the transformation.
   *
   * @param name A non-null String that specifies an output
   * property name, which may be namespace qualified.
   * @param value The non-null string value of the output property.
   *
   * @throws IllegalArgumentException If the property is not supported, and is
   * not qualified with a namespace.
   *
   * @see javax.xml.transform.OutputKeys
   */
  public final void setOutputProperty(String name, String value)
    throws IllegalArgumentException
  {
    // Unlike getOutputProperty, an unknown key is rejected before anything is stored, even when a
    // value is given.
    if (!outputFormat.isLegalPropertyKey(name))
      throw new IllegalArgumentException("output property not recognized: " +
                                         name);
    outputFormat.setProperty(name, value);
  }

  /**
   * Get an output property that is in effect for the
   * transformer.
   *
   * @param name A non-null String that specifies an output
   * property name, which may be namespace qualified.
   *
   * @return The string value of the output property, or null
   * if no property was found.
   *
   * @throws IllegalArgumentException If the property is not supported.
   *
   *
   * @see javax.xml.transform.OutputKeys
   */
  public final String getOutputProperty(String name)
    throws IllegalArgumentException
  {
    String      value = null;
    final OutputProperties oformat = outputFormat;

    // A lookup that finds nothing is only an error when the key is not legal; a legal key with no
    // value returns null.
    value = oformat.getProperty(name);
    if (null == value)
      {
        if (!oformat.isLegalPropertyKey(name))
          {
            throw new IllegalArgumentException(
              "output property not recognized: " + name);
          }
      }
    return value;
  }

  /**
   * Get the set of output properties that are in effect for the
   * transformer.  The object returned may be mutated by the caller
   * without affecting the factory's output defaults.
   *
   * @return A non-null reference to a Properties object that
   * contains name/value pairs.
   *
   * @see javax.xml.transform.OutputKeys
   */
  public final Properties getOutputProperties()
  {
    // Returns a clone, so changes made by the caller do not reach outputFormat.
    return (Properties) outputFormat.getProperties().clone();
  }

  /**
   * Set a set of output properties that will be used to override any of
   * the same properties in effect for the transformer.
   * @param oformat A set of output properties that will be
   * used to override any of the same properties in effect
   * for the transformation. The properties contained in
   * oformat are not used directly, rather a copy using
   * clone is made.
   *
   * @throws IllegalArgumentException If any of the argument
   * keys are not recognized and are not namespace qualified.
   *
   * @see javax.xml.transform.OutputKeys
   */
  public final void setOutputProperties(Properties oformat)
    throws IllegalArgumentException
  {
    // The METHOD entry picks the defaults for the new property set, and the other entries are
    // copied over those defaults; a null argument leaves the current format unchanged.
    if (null != oformat)
      {
        String method = (String) oformat.get(OutputKeys.METHOD);
        if (null != method)
          outputFormat = new OutputProperties(method);
        else
          outputFormat = new OutputProperties();
      }
    if (null != oformat)
      outputFormat.copyFrom(oformat);
  }

  /**
   * Set a URI resolver for use by the processor.
   *
   * @param resolver An object that implements the URIResolver interface,
   * or null.
   */
  public final void setURIResolver(URIResolver resolver)
  {
    // The bridge is installed on the validator even when a caller-supplied entity resolver was in
    // effect. currentResolver is not updated, so getEntityResolver keeps returning that resolver.
    bridgeResolver.setURIResolver(resolver);
    if (currentResolver != bridgeResolver)
      contentValidator.setEntityResolver(bridgeResolver);
  }

  /**
   * Get the URIResolver that was passed to the setURIResolver method,
   * as long as no other entity resolver is in effect.
   *
   * @return The URIResolver that was set with setURIResolver, or null;
   */
  public final URIResolver getURIResolver()
  {
    // A URIResolver is reported only while the bridge is the current entity resolver.
    if (currentResolver == bridgeResolver)
      return bridgeResolver.getURIResolver();
    else
      return null;
  }

  /**
   * Clear all parameters set with setParameter.
   */
  public final void clearParameters()
  {
    // Parameters are only stored here and handed back by getParameter; transform never reads them.
    extParams.clear();
  }

  /**
   * Add a parameter for the transformation.
   *
   * <p>Pass a qualified name as a two-part string, the namespace URI
   * enclosed in curly braces ({}), followed by the local name. If the
   * name has a null URL, the String only contain the local name. An
   * application can safely check for a non-null URI by testing to see if the
   * first character of the name is a '{' character.</p>
   * <p>For example, if a URI and local name were obtained from an element
   * defined with <xsl:variable xmlns:xslout="http://output"
   * name="xslout:bar">, then the qualified name would be
   * "{http://output}bar". If a URI was defined and the name was
   * obtained from an element defined with <xslvariable name="bar">, then
   * the qualified name would be "bar".  All other forms are reserved for
   * future use.</p>
   *
   * @param name         the local name of the parameter.
   * @param value        The value object. This can be any valid Java object.
   */
  public final void setParameter(String name,
                                 Object value)
  {
    extParams.put(name, value);
  }

  /**
   * Get the value of a parameter for the transformation.
   *
   * @param name A non-null String that specifies an parameter name (may
   * be namespace qualified).
   *
   * @return the previously set value or null if no value has been set.
   */
  public final Object getParameter(String name)
  {
    return extParams.get(name);
  }

  /**
   * Transform the XML Source to a Result.
   *
   * @param source A non-null reference to a valid
   * Source for transformation.
   * @param outputTarget The result of the transformation.
   *
   * @throws TransformerException if the
   * "An error occurred during the transformation.
  */
  public final void transform(Source    source,
                              Result    outputTarget)
    throws TransformerException
  {
    org.xml.sax.InputSource is             = null;
    XMLReader               xmlReader      = null;

    // If the source is a DOM, use an identity transformer as the front end
    if (source instanceof DOMSource)
      {
        // A DOM input is first turned into SAX events by an identity transform that feeds the
        // validator. The validator then forwards the events to a second identity transformer that
        // writes outputTarget.
        DOMSource transIn = (DOMSource) source;
        TransformerIdentityImpl  transIdentityIn  = new TransformerIdentityImpl();
        SAXResult                transIdentityOut = new SAXResult(contentValidator);
        transIdentityOut.setSystemId(transIn.getSystemId());

        if (outputTarget != null)
          {
            // Unlike the stream path, outputFormat is not applied to this output transformer.
            TransformerIdentityImpl transOut = new TransformerIdentityImpl();
            transOut.setResult(outputTarget);
            contentValidator.setContentHandler(transOut);
          }

        transIdentityIn.transform(transIn, transIdentityOut);

        // The DOM path ends here, so it skips the reader setup and the SAX error translation
        // below.
        return;
      }

    // If the source is a SAX source, extract the InputSource and XMLReader
    if (source instanceof SAXSource)
      {
        final SAXSource transIn = (SAXSource) source;
        is = transIn.getInputSource();
        // When the InputSource carries no system id, the one from the SAXSource is used, so
        // relative references and error locations can still be resolved.
        if (is.getSystemId() == null)
          is.setSystemId(transIn.getSystemId());
        if (transIn.getXMLReader() != null)
          xmlReader = transIn.getXMLReader();
      }
    else // it's as StreamSource: set up an InputSource
      {
        // Any source that is neither DOM nor SAX is cast to StreamSource; another Source type
        // fails here with a ClassCastException. A byte stream takes priority over a reader.
        StreamSource transIn = (StreamSource) source;
        is = new org.xml.sax.InputSource();
        if (transIn.getInputStream() != null)
          is.setByteStream(transIn.getInputStream());
        else if (transIn.getReader() != null)
          is.setCharacterStream(transIn.getReader());
        is.setSystemId(transIn.getSystemId());
        is.setPublicId(transIn.getPublicId());
      }

    try
      {
        // A reader that came with the SAXSource is reused; otherwise a new one is created from the
        // validator.
        if (xmlReader == null)
          xmlReader = ContentValidator.createXMLReader();
      }
    catch (SAXException e)
      {
        // reportTransformerFatalError always throws, so a null reader never reaches setParent.
        reportTransformerFatalError(e);
      }
    // The validator acts as a filter over xmlReader, and parsing is driven through it.
    contentValidator.setParent(xmlReader);

    // Set up output to the transformer, specified by the result element
    if (outputTarget != null)
      {
        TransformerIdentityImpl transOut = new TransformerIdentityImpl();
        transOut.setOutputProperties(outputFormat.getProperties());
        transOut.setResult(outputTarget);
        contentValidator.setContentHandler(transOut);
      }

    try
      {
        contentValidator.parse(is);
      }
    catch (IOException e)
      {
        reportTransformerFatalError(e);
      }
    catch (SAXException e)
      {
        // The cause wrapped inside the SAXException is preferred. A TransformerException raised by
        // an ErrorListener callback is rethrown as it is, so it is not reported to the listener a
        // second time.
        final Exception exc = e.getException() != null? e.getException() : e;
        if (exc instanceof TransformerException)
          throw (TransformerException) exc;
        reportTransformerFatalError(exc);
      }
  }

  /**
   * Translation of SAX exceptions during parsing/validation, into
   * transformer exceptions.
   */
  private TransformerException composeTransformerException(Exception exc)
  {
    TransformerException transExc = null;

    // Exceptions that are already TransformerExceptions pass through unchanged. Other exceptions
    // are wrapped, and a parse exception also supplies its public id, system id, line and column.
    if (exc instanceof TransformerException)
      transExc = (TransformerException) exc;
    else
      {
        transExc = new TransValidatorException(exc);
        if (exc instanceof SAXParseException)
          {
            SAXParseException p_exc = (SAXParseException) exc;
            transExc.setLocator(new SourceLocatorImpl(p_exc.getPublicId(),
                                                      p_exc.getSystemId(),
                                                      p_exc.getLineNumber(),
                                                      p_exc.getColumnNumber()));
            // Validator exceptions also carry their XPath and path text into the wrapping
            // exception.
            if (p_exc instanceof ContentValidatorException)
              {
                ContentValidatorException cv_exc = (ContentValidatorException) p_exc;
                ((TransValidatorException) transExc).setXPath(cv_exc.getXPath());
                ((TransValidatorException) transExc).setPathText(cv_exc.getPathText());
              }
          }
      }

    return transExc;
  }

  /**
   * Invoke the errorlistener's warning method
   */
  private void reportTransformerWarning(Exception theExc)
    throws TransformerException
  {
    TransformerException exc = null;

    // Runtime exceptions are rethrown as they are and never reach the listener.
    if (theExc instanceof RuntimeException)
      throw (RuntimeException) theExc;

    exc = composeTransformerException(theExc);

    // With no listener, warnings are silently dropped.
    if (errorListener != null)
      errorListener.warning(exc);
  }

  /**
   * Invoke the errorlistener's error method
   */
  private void reportTransformerError(Exception theExc)
    throws TransformerException
  {
    TransformerException exc = null;

    if (theExc instanceof RuntimeException)
      throw (RuntimeException) theExc;

    exc = composeTransformerException(theExc);

    // With no listener, errors are thrown, so validation stops.
    if (errorListener != null)
      errorListener.error(exc);
    else
      throw exc;
  }

  /**
   * Invoke the errorlistener's fatal error method
   */
  private void reportTransformerFatalError(Exception theExc)
    throws TransformerException
  {
    TransformerException exc = null;

    if (theExc instanceof RuntimeException)
      throw (RuntimeException) theExc;

    exc = composeTransformerException(theExc);

    // This method always throws, whether or not a listener is set, so callers can treat it as
    // ending the transform.
    if (errorListener != null)
      errorListener.fatalError(exc);

      throw exc;
  }

  /**
   * Receives callback for URIResolver, over the EntityResolver interface
   */
  private class BridgeResolver implements EntityResolver
  {
    /**
     * Adapts SAX entity resolution to the JAXP URIResolver.
     */
    private URIResolver uriResolver;

    BridgeResolver()
    {
      uriResolver = null;
    }

    /*
     * Transform an EntityResolver into a URIResolver
     */
    public final InputSource resolveEntity(String publicId,
                                           String systemId)
      throws SAXException, IOException
    {
      // A null return lets the parser fall back to its default resolution of the entity.
      if (uriResolver == null)
        return null;

      org.xml.sax.InputSource is     = null;
      Source source = null;

      try
        {
          // The system id is passed with a null base, so the URIResolver must handle relative ids
          // itself.
          source = uriResolver.resolve(systemId, null);
        }
      catch (TransformerException e)
        {
          try
            {
              // When the listener's error call returns normally, resolution goes on with a null
              // source, and the entity is then left to the default resolution. The original
              // exception e is wrapped here, not the listener's exc.
              reportTransformerError(e);
            }
          catch (TransformerException exc)
            {
              throw new SAXException(e);
            }
        }

      if (source != null)
        {
          if (source instanceof StreamSource)
            {
              StreamSource  streamSource = (StreamSource) source;
              is = new org.xml.sax.InputSource();
              if (streamSource.getInputStream() != null)
                is.setByteStream(streamSource.getInputStream());
              else if (streamSource.getReader() != null)
                is.setCharacterStream(streamSource.getReader());
              is.setPublicId(streamSource.getPublicId());
              is.setSystemId(streamSource.getSystemId());
            }
          else if (source instanceof SAXSource)
            {
              SAXSource  saxSource = (SAXSource) source;
              is = saxSource.getInputSource();
              if (is.getSystemId() == null)
                is.setSystemId(saxSource.getSystemId());
            }
          else // unsupported source type.
            {
              String clsName = getClass().getName();
              // Any Source other than a stream or a SAX source is rejected, DOMSource included.
              // The message names the class of this inner resolver.
              throw new UnsupportedOperationException(
                        "Sources in the form of DOM are not supported by "
                        + clsName);
            }
        }

      return is;
    }

    /**
     * Transformer sets the URIResolver through this method
     */
    final void setURIResolver(URIResolver uriResolver)
    {
      this.uriResolver = uriResolver;
    }

    /**
     * Transformer gets the URIResolver through this method
     */
    final URIResolver getURIResolver()
    {
      return uriResolver;
    }
  }

  /**
   * Receives callback for ErrorListener, over the ErrorHandler interface
   */
  private class BridgeErrorHandler implements ErrorHandler
  {
    /**
     * @param e A warning exception.
     * @throws SAXException A SAXException that wraps the exception.
     */
    public final void warning(SAXParseException e)
      throws SAXException
    {
      try
        {
          reportTransformerWarning(e);
        }
      catch (TransformerException exc)
        {
          // A SAXException nested in the listener's exception is rethrown without extra wrapping,
          // so the parser sees the original failure.
          if (exc.getException() instanceof SAXException)
            throw (SAXException) exc.getException();
          else
            throw new SAXException(exc);
        }
    }

    /**
     * @param e An error exception.
     * @throws SAXException A SAXException that wraps the exception.
     */
    public final void error(SAXParseException e)
      throws SAXException
    {
      try
        {
          reportTransformerError(e);
        }
      catch (TransformerException exc)
        {
          if (exc.getException() instanceof SAXException)
            throw (SAXException) exc.getException();
          else
            throw new SAXException(exc);
        }
    }

    /**
     * @param e A fatal error exception.
     * @throws SAXException A SAXException that wraps the exception.
     */
    public final void fatalError(SAXParseException e)
      throws SAXException
    {
      try
        {
          reportTransformerFatalError(e);
        }
      catch (TransformerException exc)
        {
          if (exc.getException() instanceof SAXException)
            throw (SAXException) exc.getException();
          else
            throw new SAXException(exc);
        }
    }
  }
}
