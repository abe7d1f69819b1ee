package com.gallerel.corba.tls.policy_resolution;

import java.util.Collection;

/**
 * Carries the name of an association options set and the
 * options that caused it to be reported.
 *
 **/

public class AssociationOptionsSetSecurityException extends Exception {

        /**
         * The collection is stored as given, so later changes to it show through offendingOptions.
         */
        public AssociationOptionsSetSecurityException (Collection options, String set_name) {            
            m_options   = options;
            m_setName   = set_name;
        }

        public String offendingSetName () { return m_setName; }
        public Collection offendingOptions () { return m_options; }

        // Implementation

        private String     m_setName;
        private Collection m_options;

        /**
         * Private so the set name and options are always supplied.
         */
        private AssociationOptionsSetSecurityException () {}

}
