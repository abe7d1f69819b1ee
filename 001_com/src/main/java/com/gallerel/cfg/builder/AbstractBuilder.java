/*
 * Base for builders that store string attributes in a Properties table under an id fixed at
 * construction. It also keeps an integer tag depth that callers read and adjust, and subclasses
 * supply both build methods.
 */
package com.gallerel.cfg.builder;

import java.util.Properties;

public abstract class AbstractBuilder implements Builder
{
    // construction ...

    public AbstractBuilder(String id)
    {
        this.id         = id;
        this.properties = new Properties();
        this.tag_depth  = 0;
    }


    // implementation of the Builder interface ...
    public String set_property(String property_name,String property_value)
    {
	// The value is read before it is overwritten, so the previous value, or null if the name was
	// unset, is returned.
	String old = properties.getProperty(property_name);    	
        properties.setProperty(property_name,property_value);
	return old;
    }


    public String get_id()
    { return id; }


    // utility ...
    protected String get_property(String name)
    { return properties.getProperty(name); }

    protected int get_depth_of_tags()
    { return tag_depth; }

    protected void set_depth_of_tags(int depth)
    { tag_depth = depth; }

    // build ...
    abstract public Object build();
    abstract public void   build(String name,Object value);


    private int tag_depth;
    protected String id;
    protected Properties properties;
}
