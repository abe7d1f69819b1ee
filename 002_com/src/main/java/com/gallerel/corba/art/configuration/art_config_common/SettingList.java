/*
 * Linear store of Setting objects in one Vector, looked up by the pair of scope id and name. add
 * appends without checking for duplicates, so get and remove act on the first match in insertion
 * order. enumerate collects every setting whose scope equals the given id.
 */
package com.gallerel.corba.art.configuration.art_config_common;

import java.util.Vector;

/**
 * List of configuration settings.
 * All operations are O(n)
 */

public class SettingList
{ 
    private static final int INITIAL_SETTING_LIST_SIZE = 50;
    private static final int SETTING_LIST_SIZE_INCREMENT = 20;
       
    private Vector m_setting_list;
    
    public SettingList()
    {
        // Starts with room for 50 settings and grows by 20 slots each time capacity is exceeded.
        m_setting_list = new Vector(INITIAL_SETTING_LIST_SIZE, SETTING_LIST_SIZE_INCREMENT);
    }
        
    public String toString()
    {
	return "SettingList";
    }
    
    /**
     * Returns null for a null name or an empty list. Otherwise it returns the first setting whose
     * scope and name both match by equals.
     */
    public Setting get (String scope_id, String name)
    {
	Setting result = null;
	
	if ((name == null) || (m_setting_list.isEmpty()))
	    return result;
    
        int sizeOfList = m_setting_list.size();
        for(int i = 0; (i < sizeOfList); i++)
        {
            Setting s = (Setting)
            m_setting_list.elementAt(i);
            if (s.get_scope().equals(scope_id)
                && s.get_name().equals(name))
            {
                return s;
            }
        }
        return null;
    }
    
    /**
     * A null setting is rejected with false; any other setting is appended, even if one with the
     * same scope and name already exists.
     */
    public boolean add(Setting setting)
    {
	boolean result = false;
	
	if(setting != null)
	{
	    m_setting_list.addElement(setting);
	    result = true;
	}
	return result;
    }
    
    /**
     * Removes only the first match, then stops. A second setting added with the same scope and
     * name stays and becomes the one get returns.
     */
    public boolean remove(String scope_id, String name)
    {
        boolean result = false;
	boolean done   = false;

	if (name == null || m_setting_list.isEmpty())
	    return result;
    
	Setting   s = null;
	int  sizeOfList = m_setting_list.size();
	for(int i = 0; (!done && i < sizeOfList); i++)
	{
	    s = (Setting)m_setting_list.elementAt(i);
            if (s.get_scope().equals(scope_id) 
                && s.get_name().equals(name))
            {
                m_setting_list.removeElementAt(i);
                result = true;
                done = true;
            }
        }
        return result;
    }
    /**
     * Returns a new Vector holding references to the matching Setting objects, so changing one
     * through the result changes the stored setting. A null scope_id gives an empty Vector.
     */
    public Vector enumerate (java.lang.String scope_id)
    {
	Vector result = new Vector(INITIAL_SETTING_LIST_SIZE, SETTING_LIST_SIZE_INCREMENT);
	Setting s = null;
	boolean done = false;
        
	if ((scope_id == null) || (m_setting_list.isEmpty()))
	    return result;
    
        int sizeOfList = m_setting_list.size();
        for(int i = 0; ((i < sizeOfList) && (!done)); i++)
        {
            s = (Setting)m_setting_list.elementAt(i);
            if (s.get_scope().equals(scope_id))
            {
                result.addElement(s);
            }
        }
        return result;
    }
}
