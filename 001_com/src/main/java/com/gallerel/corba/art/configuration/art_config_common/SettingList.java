package com.gallerel.corba.art.configuration.art_config_common;

import java.util.Vector;

public class SettingList {
    
  private static final int INITIAL_SETTING_LIST_SIZE = 50;
  private static final int SETTING_LIST_SIZE_INCREMENT = 20;

  // member data
  private Vector m_setting_list;

  //constructor
  public SettingList() {
    m_setting_list = new Vector (INITIAL_SETTING_LIST_SIZE, 
		                 SETTING_LIST_SIZE_INCREMENT); 
  }

  public String toString() {
    return "SettingList";
  }
    
  /**
   * Get a setting from the list.
   * @param setting_scope The scope this setting is in.
   * @param setting_name The name of the setting to find.              
   * @return Setting The setting requested. 
   */

  public Setting get (String setting_scope, String setting_name) {
    boolean found=false;
    int i=0;
    Setting result = null;

    if (setting_name == null || m_setting_list.isEmpty())
      return null;

    // Linear scan. The first entry whose scope and name both match wins, so an earlier duplicate
    // hides later ones.
    for (; i < m_setting_list.size () && !found; i++) {
      result = (Setting) m_setting_list.elementAt(i);
      if(result.get_scope ().equals (setting_scope) && 
       result.get_name ().equals (setting_name)) {
	found = true;
      }
    }	
    if (found) {
      return result;
    } 

    return null;
  }

  /**
   * Add a setting to the list.
   * @param setting The setting to add.
   * @return boolean true if setting was added false otherwise.                
   */

  public boolean add (Setting setting) {
    // Null settings are refused. Duplicates are not checked, so add() can store the same scope and
    // name twice.
    if(setting != null) {
      m_setting_list.addElement(setting);	
      return true;
    }
    return false;	
  }
    
  /**
   * Remove a setting from the list based on the setting name.
   * @param setting_scope String the scope this setting is in.
   * @param setting_name String the name that should be removed.               
   * @return boolean true if setting was found for a specific domain removed,
   *                 false otherwise.
   */

  public boolean remove (String setting_scope, String setting_name) {
    boolean found = false;
    Setting temp = null;
    int i = 0;

    if (setting_name == null || m_setting_list.isEmpty())
      return false;

    // Removes only the first match. A later duplicate stays and becomes what get() returns.
    for(; i < m_setting_list.size() && !found; i++) {
      temp = (Setting) m_setting_list.elementAt(i);
      if(temp.get_scope().equals(setting_scope) && 
        temp.get_name().equals(setting_name)) {
         m_setting_list.removeElementAt(i);	 
         found = true;
      }
    }

    return found;
  }

  /**
   * enumerate - enumerate all the settings in the list based on the specified domain 
   * @param setting_scope The scope of the settings to return.
   * @return Vector A vector containing the settings.                 
   */

  public Vector enumerate (String setting_scope) {
    boolean found = false;
    // Always returns a new Vector, empty when nothing matches, never null.
    Vector result = new Vector (INITIAL_SETTING_LIST_SIZE, 
				SETTING_LIST_SIZE_INCREMENT); 
    int i = 0;

    if (m_setting_list.isEmpty())
      return result;

    // found is never set here, so every entry is checked and all settings in the scope are
    // returned in insertion order.
    for(; i < m_setting_list.size() && !found; i++) {
      Setting select = (Setting) m_setting_list.elementAt(i);
      if(select.get_scope().equals(setting_scope)) {
        result.addElement(select);
      }
    }

    return result;
  }


}
