package com.gallerel.document.schema.caf;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.Transformer;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.schema.NativeConverter;
import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schema.XdiSchemaException;
import com.gallerel.document.util.URIUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.xml.sax.InputSource;

/**
 * Abstract base class for XML-&lt;&gt;-Text data converters.
 */
abstract class NativeConverterBase implements Transformer {

    // declare constants & statics
    protected static final boolean _debug = Debug.getSysDebugValue(NativeConverterBase.class.getName());

    /** Feature identifiers supported */
    private static final String[] RECOGNIZED_FEATURES = new String[] {
        // no recognized features at present...
    };

    /** Parameter identifiers supported */
    private static final String[] RECOGNIZED_PARAMETERS = new String[] {
        NativeConverterConstants.SCHEMA_PARAMS_PARAM
    };

    /** Property identifiers supported */
    private static final String[] RECOGNIZED_PROPERTIES = new String[] {
        NativeConverterConstants.SOURCE_ENCODING_PROPERTY,
        NativeConverterConstants.RESULT_ENCODING_PROPERTY
    };

    // declare data
    
    /** The converter impl that performs the data tranforms. */
    protected final NativeConverter m_converter; 
    /** Error handler to relay parsing errors to Transformer caller. */
    protected final BridgeErrorHandler m_errorHandler; 
    /** Resolver to resolve textual system id paths to byte streams. */
    protected final DefaultResourceResolver m_defaultResolver; 
    /** Localized message provider. */
    protected final NativeConverterMessageProvider m_messageProvider; 
    /** Whether the converter is in 'validating' mode. */
    protected final boolean m_validating; 
    /** The data source for uncoverted input data. */
    protected Source m_source; 
    /** The data sink for converted output data. */
    protected Result m_result;

    /**
     * Base class constructor.
     *
     * @param schemaValidation The schema validation mode passed to the 
     * underlying converter; values above 1 mean 'validating'.
     */
    NativeConverterBase(int schemaValidation) {
        // The converter must exist before the error handler is attached to it and before any
        // property or parameter call reaches it.
        m_converter = new NativeConverter(schemaValidation);
        m_errorHandler = new BridgeErrorHandler();
        m_defaultResolver = new DefaultResourceResolver();
        // Attaching the bridge here means a listener set later through setErrorListener takes
        // effect without reattaching.
        m_converter.setErrorHandler(m_errorHandler);
        m_messageProvider = new NativeConverterMessageProvider(LocaleManager.getSystemLocale());
        // Mode 1 is non-validating and the subclasses pass 4 for validating; any value above 1
        // counts as validating.
        m_validating = schemaValidation > 1;
    }

    /**
     * Reset to state just before transformation proper, like after 
     * construction. This means restoring default behaviour, as well as 
     * resetting source and result data.
     */
    public void reset() {
        try {
            // The converter is reset first so that, if it fails, source and result are left
            // unchanged along with it.
            m_converter.reset();
            m_source = null;
            m_result = null;
        } catch (XdiSchemaException xse) {
            // Only the message survives; the schema exception is not kept as the cause.
            throw new RuntimeException(xse.getMessage());
        }
    }

    /**
     * Sets schema information source according to a given schema type and 
     * source. <code>NativeConverter</code> does not handle this kind of input 
     * source, so this method does nothing.
     *
     * @param schemaSource The schema source.
     * @param schemaType The type of schema for which the source is intended 
     * (XML Schema, RELAX NG, DTD, etc.).
     */
    public void setSchemaSource(Source schemaSource, String schemaType) 
        throws TransformerConfigurationException { 

        // conversions between <native> and <xml> data but NOT xml schemas!
    }

    /**
     * Process the source data into the result.
     *
     * @throws TransformerException if any error occurs in transformation per 
     * the properties settings for the <code>Transformer</code> caller.
     */
    public abstract void transform() throws TransformerException;

    /**
     * Get the current error listener.
     *
     * @return the current <code>ErrorListener</code>, or 
     * <code>null</code> if none is pending.
     * @see ErrorListener
     */
    public ErrorListener getErrorListener() {
        // Null until a listener is set, in which case converter errors are not relayed and
        // non-fatal ones are ignored.
        return m_errorHandler.getErrorListener();
    }

    /**
     * Set the error listener to receive error events from transformation.
     *
     * @param errorListener The <code>ErrorListener</code> to set.
     * @see ErrorListener
     */
    public void setErrorListener(ErrorListener errorListener) {
        m_errorHandler.setErrorListener(errorListener);
    }

    /**
     * Set an entity resolver to relay requests for entity-related data.
     *
     * @param resolver The <code>ResourceResolver</code> to set. 
     * @see ResourceResolver
     */
    public void setResourceResolver(ResourceResolver resolver) {
        m_converter.setEntityResolver(resolver);
    }

    /**
     * Get the current entity resolver.
     *
     * @return the current <code>ResourceResolver</code>, or 
     * <code>null</code> if none is pending.
     * @see ResourceResolver
     */
    public ResourceResolver getResourceResolver() {
        // The cast fails with ClassCastException if the converter holds a resolver that is not a
        // ResourceResolver.
        return (ResourceResolver) m_converter.getEntityResolver();
    }

    /**
     * Set the source tree to be transformed.
     *
     * @param source The source tree to be transformed.
     */
    public void setSource(Source source) {
        // assumes caller knows what it's doing...
        m_source = source;
    }

    /**
     * Set the desired result of the transformation.
     *
     * @param result The desired result of the transformation.
     */
    public void setResult(Result result) {
        // assumes caller knows what it's doing...
        m_result = result;
    }

    /**
     * Set schema information source according to an in-memory 
     * object representation.
     *
     * @param specSource The schema source; only <code>ObjectSource</code> 
     * objects wrapping an <code>XdiSchema</code> are supported.
     * @throws TransformerConfigurationException if the source is not an 
     * <code>ObjectSource</code>, does not wrap an <code>XdiSchema</code>, or 
     * the schema cannot be set on the converter.
     */
    public void setSpecSource(Source specSource) 
        throws TransformerConfigurationException {

        // A null spec source fails the instanceof test and then throws NullPointerException when
        // the message asks for its class.
        if (!(specSource instanceof ObjectSource)) {
            throw new TransformerConfigurationException (
                m_messageProvider.getMessage(
                    NativeConverterError.SPECSOURCE_SOURCETYPE,
                    new String[] {specSource.getClass().getName(), this.getClass().getName()} 
                    ));
        }

        ObjectSource objectSource = (ObjectSource)specSource;
        Object obj = objectSource.getObject();
        // A null wrapped object is reported with a null type name rather than failing.
        if (obj == null || !(obj instanceof XdiSchema)) {
            String name = (obj != null)? obj.getClass().getName() : null;
            throw new TransformerConfigurationException(
                    m_messageProvider.getMessage(
                        NativeConverterError.SPECSOURCE_OBJECTSOURCE_OBJECTTYPE,
                        new String[] {name, this.getClass().getName()} 
                        ));
        } else { // no need to check for null here
            try {
                // The system id is escaped before use as the schema's base URI, so spaces and
                // similar characters in paths are accepted.
                m_converter.setSchema((XdiSchema)obj, 
                            URIUtil.escapeURI(objectSource.getSystemId()));
            } catch (XdiSchemaException xse) {
                if (_debug) {
                    Debug.println(xse.getMessage());
                    xse.printStackTrace();
                }
                throw new TransformerConfigurationException (
                        m_messageProvider.getMessage (NativeConverterError.SETSCHEMA),
                        xse);
            }
        }
    }

    /**
     * Get a Source object that represents the in-memory schema that 
     * provides the conversion spec for this NativeConverter instance.
     *
     * @return A new <code>ObjectSource</code> containing the schema 
     * representing this <code>NativeConverter</code>'s conversion spec.
     */
    public Source getSpecSource() {
        // Wraps whatever schema the converter holds, which may be null if none was set.
        return new ObjectSource(m_converter.getSchema());
    }

    /**
     * Get a set of recognized property identifiers.
     *
     * @return A non-null array containing the set of all recognizable 
     * properties identifiers used to <get/set>Property().
     * @see Transformer
     */
    public String[] getPropertiesRecognized() {
        return RECOGNIZED_PROPERTIES;
    }

    /**
     * Set the properties to be used for this session of operation.
     *
     * @param properties A <code>Properties</code> object that contains the 
     * keyword/value pairs.
     * @throws TransformerConfigurationException if a problem exists in the 
     * properties and a context-relevant message could be posted.
     * @see #getPropertiesRecognized()
     * @see #getProperty(String)
     * @see #setProperty(String,String)
     * @see Transformer
     */
    public void setProperties(Properties properties)
        throws TransformerConfigurationException {
        // Each entry goes through setProperty, so the first unrecognized or invalid entry throws
        // and any later entries are not applied; iteration order follows the Properties hash
        // order.
        Iterator iter = properties.keySet().iterator();
        while (iter.hasNext()) {
            // Non-string keys or values in the Properties object fail here with
            // ClassCastException.
            String name = (String) iter.next();
            String value = (String)properties.get(name);
            setProperty(name, value);
        }
    }

    /**
     * Set the state of any property.
     *
     * @param propertyId The unique identifier for the property whose flag value is 
     * to be modified.
     * @param value The value to set to the property.
     * @throws TransformerConfigurationException if the <code>propertyId</code> is not 
     * recognized and is not supported.
     * @see #getPropertiesRecognized()
     * @see Transformer
     */
    public void setProperty(String propertyId, String value)
        throws TransformerConfigurationException { 
        // Interning lets the constants below be matched with ==, since string literals are
        // interned.
        propertyId = propertyId.intern();
        if (!(recognizeProperty(propertyId))) {
            throw new TransformerConfigurationException(
                m_messageProvider.getMessage(
                    NativeConverterError.PROP_NAME_NOT_RECOGNIZED,
                    new String[] {propertyId})); 
        }
        try {
            // Identity comparison is valid only because propertyId was interned above.
            if (NativeConverterConstants.SOURCE_ENCODING_PROPERTY == propertyId) {
                m_converter.setInputEncoding(value);
            } else if (NativeConverterConstants.RESULT_ENCODING_PROPERTY == propertyId) {
                m_converter.setOutputEncoding(value);
            }
        } catch (UnsupportedEncodingException uee) {
            // The value and id are passed in that order to fill the message parameters.
            throw new NativeConverterConfigurationException(
                m_messageProvider.getMessage(
                    NativeConverterError.PROP_VALUE_INVALID,
                    new String[] {value, propertyId}), 
                uee); 
        }
    }

    /**
     * Get the current property value.
     *
     * @param propertyId The unique identifier for the property whose value is 
     * to be queried.
     * @return The current value of the property, or <code>null</code> if 
     * property has a null value.
     * @throws TransformerConfigurationException if the <code>propertyId</code>  
     * is not recognized and is not supported.
     * @see #getPropertiesRecognized()
     * @see #setProperty(String,String) 
     * @see Transformer
     */
    public String getProperty (String propertyId) 
        throws TransformerConfigurationException {
        // Interned for the same identity comparisons as setProperty.
        propertyId = propertyId.intern();
        if (!(recognizeProperty(propertyId))) {
            throw new TransformerConfigurationException(
                m_messageProvider.getMessage(
                    NativeConverterError.PROP_NAME_NOT_RECOGNIZED,
                    new String[] {propertyId})); 
        }
        // Stays null only if a recognized property has no branch below.
        String val = null;
        if (NativeConverterConstants.SOURCE_ENCODING_PROPERTY == propertyId) {
            val = m_converter.getInputEncoding();
        } else if (NativeConverterConstants.RESULT_ENCODING_PROPERTY == propertyId) {
            val = m_converter.getOutputEncoding();
        }
        return val; 
    }

    /**
     * Clear all properties to values null or false.
     */
    public void clearProperties () {
        // Both encodings are reset to the converter default; a failure is swallowed and only
        // logged in debug mode.
        try {
            m_converter.setInputEncoding(null);
            m_converter.setOutputEncoding(null);
        } catch (UnsupportedEncodingException uee) {
            if (_debug) {
                Debug.println(uee.getMessage());
                uee.printStackTrace();
            }
        }
        // nothing to do for features or parameters!
    }

    /**
     * Set the parameters to be used for this session of operation.
     *
     * @param params A <code>HashMap</code> that contains the parameter 
     * keywords and their associated values.
     * @see #getParameter(String)
     * @see #setParameter(String,Object)
     * @see Transformer
     */
    public void setParameters(HashMap params) {
        // Values must be strings for the schema-params parameter, or setParameter throws
        // ClassCastException.
        Iterator iter = params.keySet().iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            Object value = params.get(name);
            setParameter(name, value);
        }
    }

    /**
     * Set a parameter value. Unrecognized parameters are ignored.
     *
     * @param paramId The unique identifier for the parameter to be modified.
     * @param value The value to set to the parameter.
     * @see Transformer
     */
    public void setParameter(String paramId, Object value) { 
        // Unrecognized ids fall through silently instead of throwing, unlike setProperty.
        paramId = paramId.intern();
        if (recognizeParameter(paramId)) {
            if (NativeConverterConstants.SCHEMA_PARAMS_PARAM == paramId) {
                try {
                    // A rejected parameter string is dropped and the previous parameters stay in
                    // effect; the failure is only logged in debug mode.
                    m_converter.setParams((String)value);
                } catch (XdiSchemaException xse) {
                    if (_debug) {
                        Debug.println(xse.getMessage());
                        xse.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Get a parameter value by identifier.
     *
     * @param paramId The unique identifier for the parameter to be queried.
     * @return The schema parameters string for the schema-params parameter, 
     * or <code>null</code> for any other identifier.
     * @see Transformer
     */
    public Object getParameter(String paramId) { 
        // A null id throws NullPointerException here.
        paramId = paramId.intern();
        if (NativeConverterConstants.SCHEMA_PARAMS_PARAM == paramId) {
            return m_converter.getParams();
        } // else
        return null;
    }

    /**
     * Get all parameters currently set.
     *
     * @return A <code>HashMap</code> of namespace-scoped parameter 
     * keywords and their associated values (all <code>NativeConverter</code>
     * params are strings), or <code>null</code> if no parameters have been set.
     * @see Transformer
     */
    public HashMap getParameters() { 
        String params = 
            m_converter.getParams();
        // An empty map is never returned; no parameters yields null.
        if (params != null) {
            HashMap map = new HashMap();
            map.put(NativeConverterConstants.SCHEMA_PARAMS_PARAM,
                            params);
            return map;
        } // else
        return null;
    }

    /**
     * Clear all parameters to values null. Note this does not refer to 
     * non-parameter properties or parameters that might be implemented for the 
     * <code>Transformer</code> interface.
     */
    public void clearParameters () {
        // Any failure clearing the parameters is discarded without logging.
        try {
            m_converter.setParams(null);
        } catch (XdiSchemaException xse) {
        }
    }

    /**
     * Set the state of any feature. No features are recognized.
     *
     * @param featureId The unique identifier for the feature whose flag 
     * value is to be modified.
     * @param state The <code>true</code> to enable and <code>false</code> 
     * to disable the feature.
     * @throws TransformerConfigurationException always, since no feature 
     * is recognized.
     * @see #getFeaturesRecognized()
     * @see #getFeature(String)
     * @see Transformer
     */
    public void setFeature(String featureId, boolean state)
        throws TransformerConfigurationException {
        // Throws for every id because RECOGNIZED_FEATURES is empty.
        throw new TransformerConfigurationException(
            m_messageProvider.getMessage(
                NativeConverterError.FEATURE_NAME_NOT_RECOGNIZED,
                new String[] {featureId}
                ));
    }

    /**
     * Get the value of a feature flag. No features are recognized.
     *
     * @param featureId The unique identifier for the feature whose flag value is 
     * to be queried.
     * @return never returns normally.
     * @throws TransformerConfigurationException always, since no feature 
     * is recognized.
     * @see #getFeaturesRecognized()
     * @see #setFeature(String, boolean)
     * @see Transformer
     */
    public boolean getFeature(String featureId) 
        throws TransformerConfigurationException { 
        throw new TransformerConfigurationException(
            m_messageProvider.getMessage(
                NativeConverterError.FEATURE_NAME_NOT_RECOGNIZED,
                new String[] {featureId}
                ));
    }

    /**
     * Get a set of recognized feature identifiers.
     *
     * @return A non-null array containing the set of all recognizable features 
     * identifiers.
     * @see #setFeature(String,boolean)
     * @see #getFeature(String)
     * @see Transformer
     */
    public String[] getFeaturesRecognized() { 
        return RECOGNIZED_FEATURES;
    }

    /**
     * Clear all features to values null or false. Note this does not refer to 
     * non-feature properties or parameters that might be implemented for the 
     * <code>Transformer</code> interface.
     */
    public void clearFeatures () {
        // no recognized features; noop
    }

    // implementation specifics...
	
    /** Set on Transformer to communicate various errors to the client. */
    protected class BridgeErrorHandler implements XdiSMTErrorHandler {

        /**The Transformer's <code>errorListener</code>. */
        private ErrorListener m_errorListener = null;

        /**
         * Associate an <code>ErrorListener</code> with this 
         * <code>BridgeErrorHandler</code> object.
         *
         * @param errorListener The <code>ErrorListener</code> to associate with this 
         * <code>BridgeErrorHandler</code> object.
         */
        private void setErrorListener(ErrorListener errorListener) {
            m_errorListener = errorListener;
        }

        /**
         * Obtain the current <code>ErrorListener</code> associated with this 
         * <code>BridgeErrorHandler</code> object.
         *
         * @return The <code>ErrorListener</code> previously associated with 
         * this <code>BridgeErrorHandler</code> object.
         */
        private ErrorListener getErrorListener() {
            return m_errorListener;
        }

        /**
         * Signal a warning. 
         *
         * @param exception The reported exception.
         *
         * @throws XdiSMTException the reported exception, if the listener 
         * fails.
         */
        public void warning(XdiSMTException exception)
            throws XdiSMTException
        {
            // With no listener, warnings are dropped and conversion continues.
            if (m_errorListener != null) {
                try {
                    m_errorListener.warning(
                        new NativeConverterException(
                            exception.getCode(), 
                            m_messageProvider.getMessage(
                                NativeConverterError.CALLBACK_WARNING
                                ), exception));
                } catch (TransformerException te) {
                    if (_debug) {
                        Debug.println(te.getMessage());
                        te.printStackTrace();
                    }
                    // A listener that throws escalates the warning by rethrowing the original
                    // exception to the converter.
                    throw exception;
                }
            }
        }

        /**
         * Signal an error.
         *
         * @param exception The reported exception.
         * 
         * @throws XdiSMTException the reported exception, if the listener 
         * fails.
         */
        public void error(XdiSMTException exception)
            throws XdiSMTException
        {
            if (m_errorListener != null) {
                try {
                    m_errorListener.error(
                        new NativeConverterException(
                            exception.getCode(), 
                            m_messageProvider.getMessage(
                                NativeConverterError.CALLBACK_ERROR
                                ), exception)); 
                } catch (TransformerException te) {
                    if (_debug) {
                        Debug.println(te.getMessage());
                        te.printStackTrace();
                    }
                    // As with warnings, an error stops conversion only when the listener itself
                    // throws.
                    throw exception;
                }
            }
        }

        /**
         * Signal a fatal error.
         *
         * @param exception The reported exception.
         *
         * @throws XdiSMTException the reported exception, always.
         */
        public void fatalError(XdiSMTException exception)
            throws XdiSMTException
        {
            if (m_errorListener != null) {
                try {
                    m_errorListener.fatalError(
                        new NativeConverterException(
                            exception.getCode(), 
                            m_messageProvider.getMessage(
                                NativeConverterError.CALLBACK_FATAL_ERROR
                                ), exception)); 
                } catch (TransformerException te) {
                    // Listener failure is only logged, because the original exception is rethrown
                    // below in every case.
                    if (_debug) {
                        Debug.println(te.getMessage());
                        te.printStackTrace();
                    }
                }
            }
            // Thrown even with no listener so a fatal error always aborts the parse.
            throw exception; // ensure that parse interrupted
        }
    }

    /**
     * Returns whether a particular parameter is recognized.
     *
     * @param name The unique identifier for the parameter to be checked.
     * @return <code>true</code> if the parameter <code>name</code> is 
     * among the set of recognized parameters natively handled by this 
     * <code>Transformer</code> instance.
     * @see #RECOGNIZED_PARAMETERS
     */
    private static boolean recognizeParameter(String name) {
        return recognize(RECOGNIZED_PARAMETERS, name);
    }

    /**
     * Returns whether a particular property is recognized.
     *
     * @param name The unique identifier for the property to be checked.
     * @return <code>true</code> if the property <code>name</code> is 
     * among the set of recognized properties natively handled by this 
     * <code>Transformer</code> instance.
     * @see #RECOGNIZED_PROPERTIES
     * @see #getPropertiesRecognized
     */
    private static boolean recognizeProperty(String name) {
        return recognize(RECOGNIZED_PROPERTIES, name);
    }

    /**
     * Helper method to check a given set of names to recognize against a 
     * single parameter/property name. The name is interned and compared by 
     * reference.
     *
     * @return Whether <code>name</code> is among the set 
     * <code>nameSet</code> to recognize.
     */
    private static boolean recognize(String[] nameSet, String name) {
        // Interned again so callers need not intern first; the == below depends on it.
        name = name.intern();
        for (int i = 0; i < nameSet.length; i++) {
            if (nameSet[i] == name) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get an input stream from the given <code>StreamSource</code> object.
     *
     * @return The IS to be used with this transformation operation, or 
     * <code>null</code> if none is available.
     */
    protected InputStream toInputStream(StreamSource streamSource) {
        InputStream is = null;
        // An explicit input stream takes precedence over the system id.
        if (streamSource.getInputStream() != null) {
            is = streamSource.getInputStream();
        } else if (streamSource.getSystemId() != null) { 
            // A fresh resolver is used here rather than m_defaultResolver or the resolver set on
            // the converter.
            DefaultResourceResolver resolver = 
                new DefaultResourceResolver();
            InputSource inputSource;
            try {
                inputSource = resolver.resolveEntity(
                    streamSource.getPublicId(), streamSource.getSystemId());
                if (inputSource != null) {
                    is = inputSource.getByteStream();
                }
            } catch (Exception ex) {
                // Any resolution failure yields null, which transform reports as input not
                // available.
                if (_debug) {
                    Debug.printStackTrace(ex);
                }
            }
        } 
        return is;
    }

    /**
     * Get an output stream from the given <code>StreamResult</code>
     * object.
     *
     * @return The OS to be used with this transformation operation, or 
     * <code>null</code> if none is available.
     */
    protected OutputStream toOutputStream(StreamResult streamResult) {
        OutputStream os = streamResult.getOutputStream();
        if ((os == null) && (streamResult.getSystemId() != null)) {
            // The system id is expanded to an absolute URL before its file path is taken.
            String resultSystemId = 
                m_defaultResolver.expandSystemId(
                    streamResult.getSystemId(), null);
            try {
                // The URL's unescaped path is used as a local path, so only file-style ids can
                // yield a stream; a malformed URL ends up null.
                URL resultUrl = new URL(resultSystemId);
                String ofname = resultUrl.getFile();
                try {
                    String decodedPath = resultUrl.toURI().getPath();
                    if (decodedPath != null) {
                        ofname = decodedPath;
                    }
                } catch (URISyntaxException use) {
                    // not a valid URI; the raw file part is used as is
                }
                os = new FileOutputStream(ofname);
            } catch (IOException iox) {
                if (_debug) {
                    Debug.printStackTrace(iox);
                }
            }
        }
        return os;
    }

    /** Returns whether the converter is in 'validating' mode. */
    boolean isValidating() {
        return m_validating;
    }
}
