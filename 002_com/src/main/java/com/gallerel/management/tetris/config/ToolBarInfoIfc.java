/*
 * Records a toolbar action object and its position in the toolbar.
 */
package com.gallerel.management.tetris.config;

public interface ToolBarInfoIfc
{
	public void setInfo(Object  p_swingAction, int  p_toolbarActionPos);
	public Object getAction(); 
	public int getActionPos(); 
}
