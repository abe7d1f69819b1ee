package com.gallerel.document.schema.caf;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.transform.Transformer;
import com.gallerel.common.transform.TransformerConfigurationException;

/**
 * <p>Use this class to obtain converters between XdiSchema document 
 * instances and data formatted according to a related schema type, 
 * in the direction selected by the <code>direction</code> attribute.</p>
 */
public class NativeConverterFactory {

    /** The set of attribute names recognized. */
    private static final String[] RECOGNIZED_ATTRIBUTES = new String[] {
        NativeConverterFactoryConstants.DIRECTION_ATTRIBUTE
    };

    /** The set of values recognized for the <code>direction</code> attribute. */
    private static final String[] DIRECTION_ATTRIBUTE_VALUES = new String[] {
        NativeConverterFactoryConstants.DIRECTION_VALUE_NATIVE_TO_XML,
        NativeConverterFactoryConstants.DIRECTION_VALUE_XML_TO_NATIVE
    };

    /** Localized message provider. */
    private final NativeConverterMessageProvider m_messageProvider; 

    /** Whether the converter is in 'validating' mode. */
    private boolean m_validating = false; 

    /** Attribute identifier. */
    private String m_direction = null;
    

    /**
     * Ctor. Methods like <code>setAttribute</code> and 
     * <code>setValidating</code> can be used to affect the semantics of 
     * transformer instances this object supplies until the setting is 
     * changed.
     */
    public NativeConverterFactory() {
        m_messageProvider = new NativeConverterMessageProvider(LocaleManager.getSystemLocale());
    }

    /**
     * Indicate whether or not validation of the derived XML data should 
     * occur.
     */
    public boolean isValidating() {
        return m_validating;
    }

    /**
     * Determine whether validation against schema specs should 
     * occur for data during to/from-native data transformations via  
     * produced <code>Transformer</code> instances.
     *
     * @param validating Whether or not to validate.
     */
    public void setValidating(boolean validating) {
        m_validating = validating;
    }

    /**
     * Allows the user to set specific attributes to which all 
     * transformers obtained from this factory will conform.
     *
     * @param name The name of the attribute.
     * @param value The value of the attribute.
     * @throws IllegalArgumentException When implementation does not 
     * recognize the attribute or its value.
     */
    public void setAttribute(String name, Object value) 
        throws IllegalArgumentException {

        // Throws for unknown names, so the index is always valid below.
        int i = recognizeAttributeName(name);
        // The identity comparison holds because recognizeAttributeName interns the name before
        // matching.
        if (NativeConverterFactoryConstants.DIRECTION_ATTRIBUTE == RECOGNIZED_ATTRIBUTES[i]) {
            if (!(value instanceof String)) {
                // A null value throws NullPointerException here, since the instanceof test rejects
                // null before the message reads its class.
                throw new IllegalArgumentException(m_messageProvider.getMessage(
                    NativeConverterError.ATTR_VALUETYPE,
                    new String[] {value.getClass().getName(), name}));
            }
            // The stored value is the interned constant from the table, not the caller's string.
            m_direction = DIRECTION_ATTRIBUTE_VALUES[recognizeDirectionValue((String)value)];
        }
    }

    /**
     * Returns the value for the specified attribute.
     *
     * @param name Attribute to look up.
     * @return Value previously set for attribute.
     * @throws IllegalArgumentException When implementation does not 
     * recognize the attribute.
     */
    public Object getAttribute(String name) 
        throws IllegalArgumentException {

        int i = recognizeAttributeName(name);
        String ret = null;
        if (NativeConverterFactoryConstants.DIRECTION_ATTRIBUTE == RECOGNIZED_ATTRIBUTES[i]) {
            ret = m_direction;
        }
        return ret; // could be null!
    }
	
    /**
     * Create a new converter with the validating mode and direction 
     * previously specified for this factory.
     *
     * @return A <code>Transformer</code> configured for 
     * a <code>NativeConverter</code> implementation according to 
     * previous calls to <code>setXxx</code> methods for this factory.
     * @throws TransformerConfigurationException if no direction has been set.
     */
    public Transformer newTransformer ()
        throws TransformerConfigurationException {
            
        Transformer trans = null;
        // No direction is set by default, so setAttribute must be called before any transformer
        // can be created.
        if (m_direction == null) {
            throw new TransformerConfigurationException(
                m_messageProvider.getMessage(
                    NativeConverterError.DIRECTION_ATTR_NOT_AVAIL,
                    new String[] {NativeConverterFactoryConstants.DIRECTION_ATTRIBUTE}));
        }
        // A new converter is created on each call; later factory changes do not affect converters
        // already made.
        trans = isNative2Xml(m_direction)?
                new Native2XmlConverter(m_validating) :
                new Xml2NativeConverter(m_validating);
        return trans;
    }

    // private helpers
    
    /** Test whether an attribute is recognized, and return its index if so. */
    private int recognizeAttributeName(String name)
        throws IllegalArgumentException {

        name = name.intern();
        int i = 0;
        // Empty loop body: it only advances i to the match or to the table length.
        for (i = 0; (i < RECOGNIZED_ATTRIBUTES.length) &&
                (RECOGNIZED_ATTRIBUTES[i] != name); i++) {
        }

        // Reaching the length means no match, so the name is rejected.
        if (i == RECOGNIZED_ATTRIBUTES.length) {
            throw new IllegalArgumentException(m_messageProvider.getMessage(
                NativeConverterError.ATTR_NAME_NOT_RECOGNIZED,
                new String[] {this.getClass().getName(), name}
                ));
        }
        return i;
    }
	
    /** Test whether a direction attribute value is recognized, and return its index if so. */
    private int recognizeDirectionValue(String value)
        throws IllegalArgumentException {
        
        value = value.intern();
        int i = 0;
        for (i = 0; (i < DIRECTION_ATTRIBUTE_VALUES.length) &&
                (DIRECTION_ATTRIBUTE_VALUES[i] != value); i++) {
        }
        
        if (i == DIRECTION_ATTRIBUTE_VALUES.length) {
            throw new IllegalArgumentException(m_messageProvider.getMessage(
                NativeConverterError.ATTR_VALUEVALUE,
                new String[] {NativeConverterFactoryConstants.DIRECTION_ATTRIBUTE, value}
                ));
        }
        return i;
    }

    private static boolean isNative2Xml(String direction) {
        direction = (direction != null)? direction.intern() : null;
        boolean ret = false;
        if (direction == NativeConverterFactoryConstants.DIRECTION_VALUE_NATIVE_TO_XML) {
            ret = true; 
        } else if (direction == NativeConverterFactoryConstants.DIRECTION_VALUE_XML_TO_NATIVE) {
            ret = false;
        } else {
            // Unreachable via setAttribute, which stores only recognized values.
            throw new IllegalArgumentException(
                "Invalid argument value '" + direction + 
                "' for direction.");
        }
        return ret;
    }
    	
}
