package com.gallerel.jdo.enhancer.metadata;

/**
 * Interface to represent the JDO metadata that pertains to a Map field.
 */
public interface MapMetadata extends Extensible {
    
    /**
     * Get the FieldMetadata that this MapMetadata is a child of.
     * @return the FieldMetadata that this MapMetadata is a child of.
     */
    public FieldMetadata getFieldMetadata();
    
    /**
     * Get the key-type for this field.
     * @return the key-type for this field
     */
    public String getKeyType();

    /**
     * Get the embedded-key metadata for this field.
     * @return the embedded-key metadata for this field
     */
    public boolean isEmbeddedKey();
    
    /**
     * Get the value-type for this field.
     * @return the value-type for this field
     */
    public String getValueType();

    /**
     * Get the embedded-value metadata for this field.
     * @return the embedded-value metadata for this field
     */
    public boolean isEmbeddedValue();
    
}
