/*
 * Implements PortableServer Current by reading the RequestContext that the ORB has current. Each
 * accessor throws NoContext when there is no current context. get_reference builds a new reference
 * from the context's POA, object id and servant.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POA;

/***
 Provides access to information about the current POA state.
*/

public class POACurrentImpl extends LocalObject implements Current
{
    //
    // Constructor
    //

    public POACurrentImpl(ORB orb) {
	m_orb = orb;
    }

    // Get POA of current request
    //

    public POA get_POA()
      throws NoContext
    {
        RequestContext ctx = RequestContext.current_context (m_orb);
        // No current context yields NoContext.
        if (ctx == null) throw new NoContext ();

        return ctx.get_POA();
    }


    //
    // Get object id
    //

    public byte[] get_object_id()
      throws NoContext
    {
        RequestContext ctx = RequestContext.current_context (m_orb);
        if (ctx == null) throw new NoContext ();

        return ctx.get_object_id();
    }

    //
    // Get servant
    //

    public org.omg.PortableServer.Servant get_servant()
      throws NoContext
    {
        RequestContext ctx = RequestContext.current_context (m_orb);
        if (ctx == null) throw new NoContext ();

        return ctx.get_servant();
    }

    //
    // Get reference
    //

    public org.omg.CORBA.Object get_reference()
      throws NoContext
    {
        RequestContext ctx = RequestContext.current_context (m_orb);
        if (ctx == null) throw new NoContext ();

        POA poa = ctx.get_POA();
        byte[] oid = ctx.get_object_id();
        // Uses the first repository id the servant reports for this POA and id as the reference's
        // type. A servant that reports none makes the index throw.
        return poa.create_reference_with_id(oid, ctx.get_servant()._all_interfaces(poa, oid)[0]);
    }

    // To String method for debugging
    public String toString() {

        return "POACurrent[" + m_orb + "]";
    }


    //
    // Data members
    //
    private ORB m_orb;
}
