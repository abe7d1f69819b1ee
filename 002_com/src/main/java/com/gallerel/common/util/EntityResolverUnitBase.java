package com.gallerel.common.util;

import org.xml.sax.EntityResolver;

/**
 * Base class for Entity Resolving classes.
 * The requirement is that the entity resolving unit must be built upon other entity resolvers. 
 */ 
public abstract class EntityResolverUnitBase implements EntityResolverUnit {
       
    /**
     * May be null when the no-argument constructor is used; subclasses must allow for having no
     * upstream resolver.
     */
    protected EntityResolver entityResolver; // "up-stream" entity resolver that this unit is based upon
    
    protected EntityResolverUnitBase() {
        this.entityResolver = null;
    }
    
    protected EntityResolverUnitBase(EntityResolverUnit parent) {
        this.entityResolver = parent;
    }
           
    public void setEntityResolver(EntityResolver parent) {
        this.entityResolver = parent;
    }
    
    public EntityResolver getEntityResolver() {
        return this.entityResolver;
    }
}
