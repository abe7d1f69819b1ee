/*
 * Servant for a single ORB entry of the IMR admin interface. It holds the ORB's name and its
 * hosting process, and on construction it activates itself on the locator's root POA so that a
 * CORBA reference is ready.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBPOA;
import com.gallerel.corba.IT_IMRAdmin.Process;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

public class ORBImpl
        extends ORBPOA
{

    ORBImpl(EntLocatorImpl serviceImpl,
	    String name,
	    Process hostProcess)
    {
	m_orbName = name;
	m_hostProcess = hostProcess;

	try
	{
        // Activate this servant on the root POA and keep its object reference
        byte[] oid  = serviceImpl.getRootPOA().activate_object(this);

    // If activation or narrowing throws, the trace is printed and m_corbaRef stays null, so
    // getCorbaReference returns null.
    m_corbaRef = ORBHelper.narrow(serviceImpl.getRootPOA().id_to_reference(oid));
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }


    public String name()
    {
	return m_orbName;
    }


    public Process target_process()
    {
	return m_hostProcess;
    }


    /**
     * Together with the no-argument form, this acts as the setter and getter of one attribute.
     * Changing the process leaves the CORBA reference unchanged.
     */
    public void target_process(Process newProcess)
    {
	m_hostProcess = newProcess;

    }

    // Does nothing.
    public void destroy(DestroyType type)
	throws HasReferences
    {
	return;

    }

    public ORB getCorbaReference()
    {
        return m_corbaRef;
    }

    private ORB m_corbaRef;
    private String m_orbName;
    private Process m_hostProcess;

}
