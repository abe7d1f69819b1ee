/*
 * Wraps the shared descriptor loader for action-role mapping XML and makes its root element
 * accessor reachable from ActionMapImporter in this package.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.BaseDD;

class ActionRoleMappingDD extends BaseDD {
         ActionRoleMappingDD(java.lang.String xmlFile, boolean isValidating) throws ArchiveDDException  {
             super(xmlFile, isValidating);
         }
        protected Object getRootElementAsElement() {
            return super.getRootElementAsElement();
        }
}
