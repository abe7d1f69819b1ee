/*
 * Holds a Metal theme's six colors and six fonts in one map keyed by property name, so any of them
 * can be replaced at run time through setComponent. The constructor seeds the map from
 * DefaultMetalTheme, using 12-point plain Dialog for control and menu text. The color and font
 * getters then read and cast their map entries. The text and focus colors are fixed, and a
 * separate pair of shading colors is kept in fields outside the map.
 */
package com.gallerel.common.gui.visuals.lnf;

import java.awt.Color;
import java.awt.Font;
import java.util.TreeMap;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class IonaMetalTheme extends DefaultMetalTheme
{

	/**
	 * TreeMap with String keys. A key of another type throws ClassCastException when it is
	 * compared with the existing keys. A value of the wrong type throws when the getter that casts
	 * it runs.
	 */
	private TreeMap mPropertiesMap = new TreeMap();
	
	private Color mstartColor;
	
	private Color mfinishColor;

	/**
	 * Package-private, so only classes in this package can create a theme. The map field is
	 * initialized before init() runs.
	 */
	IonaMetalTheme()
	{
		super();
		init();
		return;
	}


	/**
	 * Overwrites the twelve named entries with the other theme's getter results. Any other keys
	 * and the shading fields are left unchanged.
	 */
	public void init (IonaMetalTheme themeToCopy) {
		
		// colors.		
		mPropertiesMap.put("Primary1", themeToCopy.getPrimary1());
		mPropertiesMap.put("Primary2", themeToCopy.getPrimary2());
		mPropertiesMap.put("Primary3", themeToCopy.getPrimary3());

		mPropertiesMap.put("Secondary1", themeToCopy.getSecondary1());
		mPropertiesMap.put("Secondary2", themeToCopy.getSecondary2());
		mPropertiesMap.put("Secondary3", themeToCopy.getSecondary3());
		
		// text		
		mPropertiesMap.put("ControlTextFont", themeToCopy.getControlTextFont());
		mPropertiesMap.put("MenuTextFont", themeToCopy.getMenuTextFont());
		mPropertiesMap.put("SubTextFont", themeToCopy.getSubTextFont());
		mPropertiesMap.put("WindowTitleFont", themeToCopy.getWindowTitleFont());
		mPropertiesMap.put("UserTextFont", themeToCopy.getUserTextFont());
		mPropertiesMap.put("SystemTextFont", themeToCopy.getSystemTextFont());
	}


	/**
	 * Calls the super getters because the overrides here read the map, which is still empty on the
	 * first call and would return null.
	 */
	public void init () {
		
		// colors
		mPropertiesMap.put("Primary1", super.getPrimary1());
		mPropertiesMap.put("Primary2", super.getPrimary2());
		mPropertiesMap.put("Primary3", super.getPrimary3());

		mPropertiesMap.put("Secondary1", super.getSecondary1());
		mPropertiesMap.put("Secondary2", super.getSecondary2());
		mPropertiesMap.put("Secondary3", super.getSecondary3());
		
		// text sizes
		mPropertiesMap.put("ControlTextFont", new FontUIResource("Dialog", Font.PLAIN, 12));
		mPropertiesMap.put("MenuTextFont", new FontUIResource("Dialog", Font.PLAIN, 12));
				
		mPropertiesMap.put("SubTextFont", super.getSubTextFont());
		mPropertiesMap.put("WindowTitleFont", super.getWindowTitleFont());
		mPropertiesMap.put("UserTextFont", super.getUserTextFont());
		mPropertiesMap.put("SystemTextFont", super.getSystemTextFont());
	}

    protected ColorUIResource getPrimary1() { 
		return (ColorUIResource) mPropertiesMap.get("Primary1"); 
	}

    protected ColorUIResource getPrimary2() { 
		return (ColorUIResource)mPropertiesMap.get("Primary2"); 
	}

    protected ColorUIResource getPrimary3() { 
		return (ColorUIResource)mPropertiesMap.get("Primary3");
	}

    protected ColorUIResource getSecondary1() { 
		return (ColorUIResource) mPropertiesMap.get("Secondary1"); 
	}

    protected ColorUIResource getSecondary2() { 
		return (ColorUIResource) mPropertiesMap.get("Secondary2");
	}

    protected ColorUIResource getSecondary3() { 
		return (ColorUIResource) mPropertiesMap.get("Secondary3");
	}

	public FontUIResource getControlTextFont() { 
		return (FontUIResource) mPropertiesMap.get("ControlTextFont");
	}

	public FontUIResource getMenuTextFont() { 
		return (FontUIResource) mPropertiesMap.get("MenuTextFont");
	}

	public FontUIResource getSubTextFont() {
		return (FontUIResource) mPropertiesMap.get("SubTextFont");
	}

	public FontUIResource getSystemTextFont() { 
		return (FontUIResource) mPropertiesMap.get("SystemTextFont");
	}

	public FontUIResource getUserTextFont() { 
		return (FontUIResource) mPropertiesMap.get("UserTextFont");
	}


	public FontUIResource getWindowTitleFont() { 
		return (FontUIResource) mPropertiesMap.get("WindowTitleFont");
	}

	/**
	 * Each call builds a new instance. These colors do not come from the map, so setComponent
	 * cannot change them.
	 */
	public ColorUIResource getControlTextColor() { return new ColorUIResource(new Color(0,0,0)); }

	public ColorUIResource getSystemTextColor() { return new ColorUIResource(new Color(0,0,0)); }

	public ColorUIResource getUserTextColor() { return new ColorUIResource(new Color(0,0,0)); }

	public ColorUIResource getFocusColor() { return new ColorUIResource(new Color(132,130,132)); }


	/**
	 * Returns the live map, so changes made through it directly affect what the getters return.
	 */
	TreeMap getProperties() {
		return mPropertiesMap;
	}

	/**
	 * Replaces or adds one entry. For example, after setComponent("Primary1", c) the next
	 * getPrimary1 call returns c, which must be a ColorUIResource.
	 */
	public void setComponent(Object key, Object zProp) {
		mPropertiesMap.put( key, zProp);
		return;
	}


	/**
	 * A null argument is ignored, so a shading color cannot be cleared once it is set. Both
	 * shading colors stay null until they are set.
	 */
	public void setStartShadingColor(Color startColor) {

		if (startColor != null) {
			mstartColor = startColor;
		}

	}


	public void setFinishShadingColor(Color finishColor) {

		if (finishColor != null) {
			mfinishColor = finishColor;
		}
	}


	public Color getStartShadingColor() {
		return mstartColor;
	}


	public Color getFinishShadingColor() {
		return mfinishColor;
	}
}
