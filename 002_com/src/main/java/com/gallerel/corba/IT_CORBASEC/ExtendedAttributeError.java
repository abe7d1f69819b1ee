/*
 * Defines a CORBA user exception that carries one int field, error_reason, and passes the helper's
 * repository id to the superclass as its message.
 */
package com.gallerel.corba.IT_CORBASEC;

final public class ExtendedAttributeError extends org.omg.CORBA.UserException {

        // instance variables
        public int error_reason;

        // constructors
        public ExtendedAttributeError() { 

            super(ExtendedAttributeErrorHelper.id());
        } // ctor

        public ExtendedAttributeError(int _error_reason) { 

            super(ExtendedAttributeErrorHelper.id());
            error_reason = _error_reason;
        } // ctor

        /**
         * The message is the repository id, then a space, then the reason, so reason "bad" gives
         * the id followed by " bad".
         */
        public ExtendedAttributeError(String reason, int _error_reason) { 

            super(ExtendedAttributeErrorHelper.id() + " " + reason);
            error_reason = _error_reason;
        } // ctor

} // class ExtendedAttributeError
