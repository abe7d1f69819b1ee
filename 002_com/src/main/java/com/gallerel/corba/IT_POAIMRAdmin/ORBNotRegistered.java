/*
 * User exception carrying the name of an ORB. Every constructor passes the repository id from
 * ORBNotRegisteredHelper as the exception message, and the three-argument form appends a reason
 * after a space.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class ORBNotRegistered
            extends org.omg.CORBA.UserException
{

            /**
             * Null after the no-argument constructor until it is set.
             */
            public String name;

            //
            // Constructors
            //
            public ORBNotRegistered () {
                        super(com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegisteredHelper.id());
            }

            public ORBNotRegistered (String name) {
                        super(com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegisteredHelper.id());
                        this.name = name;
            }

            public ORBNotRegistered (String _reason, String name) {
                        // With reason "x", the message becomes the repository id, a space, then
                        // "x".
                        super(com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegisteredHelper.id() + " " + _reason);
                        this.name = name;
            }

}
