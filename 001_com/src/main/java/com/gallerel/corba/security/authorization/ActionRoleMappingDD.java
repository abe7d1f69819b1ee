/*
 * Loads and optionally validates the action-role mapping XML from a URL, exposing its root
 * element.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.BaseDD;

class ActionRoleMappingDD extends BaseDD {
  ActionRoleMappingDD(String url, boolean validate) throws ArchiveDDException {
    super(url, validate);
  }
  
  /**
   * Declared here so same-package callers, such as ActionMapImporter, can call it.
   */
  protected Object getRootElementAsElement(){
		
    return super.getRootElementAsElement();
  }
}
