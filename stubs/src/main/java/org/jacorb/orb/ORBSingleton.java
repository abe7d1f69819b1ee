/*
 * Stand-in binding a fixed class name to the project's ORB: the OMG API jar (jacorb-omgapi)
 * creates the singleton ORB of ORB.init() under this name, so it is the project's own
 * singleton ORB here.
 */
package org.jacorb.orb;

public class ORBSingleton extends com.gallerel.corba.art.artimpl.ORBSingleton
{
}
