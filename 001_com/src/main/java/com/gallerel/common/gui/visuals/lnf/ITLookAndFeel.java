/*
 * Switches Swing to a custom look and feel named by its fully qualified class name, and passes
 * through that class's start and finish shading colours via static getters.
 */
package com.gallerel.common.gui.visuals.lnf;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ITLookAndFeel
{
	
	ITLookAndFeel()
	{	
		/* nothing */
	}
	
	public static void setLookAndFeel()
	{
		// UIManager loads the class reflectively; each failure is printed with its stack trace and
		// swallowed, so the current look and feel stays active and the caller gets no signal.
		try
		{
			UIManager.setLookAndFeel("com.gallerel.common.gui.visuals.lnf.IonaCustomLookAndFeel");
		}
		catch (UnsupportedLookAndFeelException e)
		{
			System.out.println("Unsupported Look and Feel exception caught");
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			System.out.println("Illegal Access Exception caught whilst setting the look and feel");
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			System.out.println("ClassNotFoundException caught whilst setting the look and feel");
			e.printStackTrace();
		} catch (InstantiationException e) {
			System.out.println("InstantiationException caught whilst setting the look and feel");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("Unexpected error.");
			e.printStackTrace();
		}
	}

	private static IonaCustomLookAndFeel sm_IonaCustomLnF = new IonaCustomLookAndFeel();
	public static Color getStartShadingColor()
	{
		return IonaCustomLookAndFeel.getStartShadingColor();
	}

	public static Color getFinishShadingColor()
	{
		return IonaCustomLookAndFeel.getFinishShadingColor();
	}

}
