package com.gallerel.corba.art.configuration.art_config_common;

/**
 * Setting represents an unit of configuration variable
 */

public class Setting 
{
    private String m_name; 
    private String m_value; 
    private String m_scope;
             
    /**
     * Empty strings rather than nulls, so SettingList equality checks on scope and name do not
     * throw.
     */
    public Setting ()
    {
	this("", "", "");
    }

    /**
     * Argument order is scope, name, value, differing from the field order.
     */
    public Setting(String scope_id, String name, String value) 
    {
	m_name = name;
	m_value = value;
        m_scope = scope_id;
    }
    
    public String toString()
    {
	return "Setting";
    }
     
    /**
    * returns name of the Setting
     */
    public String get_name() 
    {
	return m_name;
    }
    
    /**
    * returns value of the Setting
    */
    public String get_value() 
    {
	return m_value;
    }

    /**
     * returns the scope of a setting
     */
    public String get_scope() 
    {
	return m_scope;
    }

    /**
     * set value of a setting
     */
    public void set_value(String value)
    {
	m_value = value;
    }
    
    /**
     * Update the name
     */
    public void update_name (String name)
    {
        m_name = name;
    }
    
    /**
     * Update the scope
     */
    public void update_scope (String scope)
    {
        m_scope = scope;
    }
    
}
