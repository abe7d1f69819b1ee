/*
 * Stand-in binding a fixed class name to the project's ORB: the OMG API jar (jacorb-omgapi)
 * creates this class from ORB.init(args, props) when no org.omg.CORBA.ORBClass is given, so
 * that is the project's own ORB here.
 */
package org.jacorb.orb;

public class ORB extends com.gallerel.corba.art.artimpl.ORBImpl
{
}
