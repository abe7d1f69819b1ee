package com.gallerel.cfg.deploy;

import org.w3c.dom.Element;

/**
 * This class is responsable to hold information about stage
 * defined in deployment descriptor.
 * It holds XML element pointing to stage element in deployment
 * descriptor DOM representation.
 */
public class Stage
{
    /**
     * The DOM element of the stage; the stage type is read from its attributes.
     */
    protected Element element;
    
    public Stage(Element stage)
    {
        this.element = stage;
    }
    
    /**
     * A new StageType is built on each call, so results compare by equals, not by identity.
     */
    public StageType getType()
    {
        return new StageType(element);
    }
    
    public Element getElement()
    {
        return element;
    }

}
