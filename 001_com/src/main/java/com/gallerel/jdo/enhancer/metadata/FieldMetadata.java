package com.gallerel.jdo.enhancer.metadata;

/**
 * Interface to represent the JDO metadata that pertains to a persistent field.
 */
public interface FieldMetadata extends Extensible {
    
    /**
     * Get the ClassMetadata that owns this FieldMetadata.
     */
    public ClassMetadata getClassMetadata();
    
    /**
     * Get the name of this field.
     */
    public String getName();
    
    /**
     * Get the persistence-modifier of this field metadata.
     * @return the persistence modifier
     */
    public PersistenceModifier getPersistenceModifier();
    
    /**
     * Get indication of whether this field is a primary key component
     * of the class used as the application identity.
     * @return the indication of whether this field is a primary key component
     */
    public boolean isPrimaryKey();
    
    /**
     * Get the null-value of this field's metadata.
     * @return the null-value
     */
    public NullValue getNullValue();
    
    /**
     * Get an indication of whether the default fetch group includes this field.
     * @return an indication of whether the default fetch group includes this field
     */
    public TriState isDefaultFetchGroup();
    
    /**
     * Get an indication of whether this field is embedded.
     * @return an indication of whether this field is embedded
     */
    public TriState isEmbedded();
    
    /**
     * Get the ArrayMetadata of this field/
     * @return the ArrayMetadata
     */
    public ArrayMetadata getArrayMetadata();

    /**
     * Set the ArrayMetadata of this field.
     * @param arrayMetadata the ArrayMetadata.
     */
    public void setArrayMetadata(ArrayMetadata arrayMetadata);
    
    /**
     * Get the CollectionMetadata of this field.
     * @return the CollectionMetadata
     */
    public CollectionMetadata getCollectionMetadata();
    
    /**
     * Set the CollectionMetadata of this field.
     * @param collectionMetadata the CollectionMetadata
     */
    public void setCollectionMetadata(CollectionMetadata collectionMetadata);
    
    /**
     * Get the MapMetadata of this field.
     * @return the MapMetadata.
     */
    public MapMetadata getMapMetadata();
    
    /**
     * Set the MapMetadata of this field.
     * @param mapMetadata the MapMetadata
     */
    public void setMapMetadata(MapMetadata mapMetadata);
}
