package com.gallerel.webservices.common.swing.action;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tool's one register of named actions and the components (menu items, buttons) that
 * trigger them.
 */
public class ActionManager
{
	private static ActionManager s_actionManager = new ActionManager();

	/** action name to the list of its components */
	private Map m_mapComponents = new HashMap();

	public static ActionManager getActionManager()
	{
		return s_actionManager;
	}

	/**
	 * Registers a component for the named action. Only components can be registered.
	 */
	public synchronized void add( String p_strAction, Object p_object )
		throws ObjectCanNotBeAddedException
	{
		if( null == p_strAction || !( p_object instanceof Component ) )
		{
			throw new ObjectCanNotBeAddedException( "Cannot add " + p_object + " to action " + p_strAction );
		}
		List list = ( List )m_mapComponents.get( p_strAction );
		if( null == list )
		{
			list = new ArrayList();
			m_mapComponents.put( p_strAction, list );
		}
		if( !list.contains( p_object ) )
		{
			list.add( p_object );
		}
	}
}
