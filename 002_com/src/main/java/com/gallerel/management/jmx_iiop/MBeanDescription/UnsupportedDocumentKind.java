package com.gallerel.management.jmx_iiop.MBeanDescription;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

//
// raised when a requested document kind is not supported
//

public class UnsupportedDocumentKind extends RuntimeManagementException {
        /**
         * Unchecked, since it extends RuntimeManagementException, so callers are not forced to
         * catch it.
         */
        public UnsupportedDocumentKind () {super();};
        public UnsupportedDocumentKind (String err) {super(err);};
}
