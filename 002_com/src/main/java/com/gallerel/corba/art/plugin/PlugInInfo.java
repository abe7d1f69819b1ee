/*
 * Holds one plugin's name, its per-ORB state and a PlugInStateMachine seeded with the initial
 * state. The one-argument constructor starts in UNLOADED.
 */
package com.gallerel.corba.art.plugin;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

/**
 * A helper class for the PlugInManager which stores the name, the state
 * machine and the per ORB state of a plugin.
 */

//PUBLIC_EXPOSED

public class PlugInInfo
{
    /**
     * State numbers checked by PlugInStateMachine, which only allows LOADING to READY, READY to
     * UNLOADING, UNLOADING to UNLOADED and UNLOADED to LOADING.
     */
    public static int LOADING = 0;
    public static int READY = 1;
    public static int UNLOADING = 2;
    public static int UNLOADED = 3;

    private PlugInStateMachine m_plugin_state;
    private String m_name;
    private PerORBState m_per_orb_state;

    public PlugInInfo (String plugin_name, int state, PerORBState per_orb_state)
    {
        initialise (plugin_name, state, per_orb_state);
    }

    public PlugInInfo (String plugin_name, int state)
    {
        initialise (plugin_name, state, null);
    }

    public PlugInInfo (String plugin_name)
    {
        initialise (plugin_name, UNLOADED, null);
    }

    private void initialise (String plugin_name,
                             int plugin_state,
                             PerORBState per_orb_state)
    {
        m_name = plugin_name;
        m_per_orb_state = per_orb_state;
        m_plugin_state = new PlugInStateMachine (plugin_state);
    }

    public String toString ()
    {
        return "PlugInInfo";
    }

    public String name ()
    {
        return m_name;
    }

    public PlugInStateMachine plugin_state ()
    {
        return m_plugin_state;
    }

    public PerORBState per_orb_state ()
    {
        return m_per_orb_state;
    }

    public void set_per_orb_state (PerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    public void set_plugin_state (int state)
    {
        // A transition the machine rejects is printed and leaves the state unchanged. The caller
        // gets no exception.
        try
        {
            m_plugin_state.set_state (state);
        }
        catch (PlugInStateMachineException ex)
        {
            ex.printStackTrace ();
        }
    }

    public void await_state (int state)
    {
        // Blocks the calling thread until some thread sets this exact state, and interruptions do
        // not end the wait.
        m_plugin_state.wait_for_state (state);
    }
}
