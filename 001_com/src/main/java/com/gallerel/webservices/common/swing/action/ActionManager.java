package com.gallerel.webservices.common.swing.action;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * The tool's one register of named actions and the components (menu items, buttons) that
 * trigger them.
 */
public class ActionManager
{
	/**
	 * Created at class load, so getActionManager needs no locking.
	 */
	private static ActionManager s_actionManager = new ActionManager();

	/** action name to the list of its components */
	private Map m_mapComponents = new HashMap();

	private Map m_mapActions = new HashMap();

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
		// A null name, or an object that is not a Component (null included), is refused.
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
		// A component added twice is kept once and gets the action's listener once.
		if( !list.contains( p_object ) )
		{
			list.add( p_object );
			Action action = ( Action )m_mapActions.get( p_strAction );
			// Only buttons and menu items get the listener; other components are only enabled and
			// disabled.
			if( null != action && p_object instanceof AbstractButton )
			{
				( ( AbstractButton )p_object ).addActionListener( action );
			}
		}
	}

	/**
	 * Registers the action under its name: the buttons and menu items added under that name, before
	 * or after, run it.
	 */
	public synchronized void addAction( String p_strAction, Action p_action )
	{
		// Registering again under a name adds the new action's listener beside any earlier one,
		// which stays on the buttons.
		m_mapActions.put( p_strAction, p_action );
		List list = ( List )m_mapComponents.get( p_strAction );
		for( int i = 0; null != list && i < list.size(); i++ )
		{
			if( list.get( i ) instanceof AbstractButton )
			{
				( ( AbstractButton )list.get( i ) ).addActionListener( p_action );
			}
		}
	}

	/** Enables or disables the action and every component registered under its name. */
	public synchronized void setEnabled( String p_strAction, boolean p_bEnabled )
	{
		Action action = ( Action )m_mapActions.get( p_strAction );
		if( null != action )
		{
			action.setEnabled( p_bEnabled );
		}
		List list = ( List )m_mapComponents.get( p_strAction );
		// add lets only Components in, so this cast holds.
		for( int i = 0; null != list && i < list.size(); i++ )
		{
			( ( Component )list.get( i ) ).setEnabled( p_bEnabled );
		}
	}
}
