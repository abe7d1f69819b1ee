/*
 * Checked exception that carries the association option it was raised for, which unsupportedOption
 * returns.
 */
package com.gallerel.corba.tls.policy_resolution;

import com.gallerel.corba.security.AssociationOption;

/**
 * This class is thrown by AssociationOptionsSet.
 *
 **/

public class UnsupportedAssociationOptionException  extends Exception {

        public UnsupportedAssociationOptionException (AssociationOption opt) {
            m_unsupported_option = opt;
        }            
        public AssociationOption unsupportedOption () {
            return m_unsupported_option;
        }
        // implementation
        private AssociationOption m_unsupported_option;
            
        /**
         * Private, so every instance made outside this class names an option.
         */
        private UnsupportedAssociationOptionException () {}
}
