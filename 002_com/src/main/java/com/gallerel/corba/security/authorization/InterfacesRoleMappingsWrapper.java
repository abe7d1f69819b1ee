package com.gallerel.corba.security.authorization;

import java.util.Vector;

/**
 * This wraps the imported action-role mapping data.
 * It contains a list of ActionMap entries
 * and an indicator of whether interfaces not mentioned in
 * that list are allowed or rejected.
 */
class InterfacesRoleMappingsWrapper {

        private boolean allowUnlistedInterfaces;
        private Vector interfaceActionRoleMaps;

        /**
         * A null map list means no mapping data, which decision_allowed treats as deny whatever
         * the allow flag says.
         */
        public InterfacesRoleMappingsWrapper(boolean allowUnlistedInterfaces,
                                             Vector interfaceActionRoleMaps) {
            this.allowUnlistedInterfaces = allowUnlistedInterfaces;
            this.interfaceActionRoleMaps = interfaceActionRoleMaps;
        }

        protected boolean allowUnlistedInterfaces() {
            return allowUnlistedInterfaces;
        }

        protected Vector interfaceActionRoleMaps() {
            return interfaceActionRoleMaps;
        }
}
