package com.gallerel.product.toolbar;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * 
 * This class corrensponds to a tool bar read out of the tools configuration file. The array list
 * of tools defined in iPortal is built from these objects.
 * <p>
 * A particular instance of this class will hold only as much data as is needed to populate the menus,
 * tools and Tool resolution as needed by iPortal. Everyones else's data pertaining to tools is held
 * in instances of XtbTool. A tool can therefore be defined here, but have all its data resolved into
 * an XtbTool Class to be used by iPortal.
 */
public class XtbToolBar
{
    // attributes
    public static final String TAG_TOOLBAR_ATTRIBUTE_ID = "id";
    public static final String DEFAULT_TOOLBAR_NAME = "it_DefaultToolBarName";
    public static final String DOMAIN_SERVICES_TOOLBAR_NAME = "Domain Services";

    private static final String TAG_TOOLBAR_ATTRIBUTE_VISIBLE = "visible";
    private static final String TAG_TOOLBAR_ATTRIBUTE_PRIVATE = "private";

    // elements
    private static final String TAG_GROUP = "Group";
    private static final String TAG_TOOL = "Tool";

    // private members

    // The hashmap for accessing tools by their full id.
    private HashMap centralTools;

    // The vector of groups of Tools.
    private Vector groups;

    // the root Element for this toolbar that was passed into the constructor
    private Element toolBarEl;

    /**
     * <p>public constructor </p>
     * @param toolBarEl : the root Element of the tool bar (which is never user visible)
     */
    public XtbToolBar(Element toolBarEl)
    {
        this.toolBarEl = toolBarEl;

        this.id = this.toolBarEl.getAttributeValue(TAG_TOOLBAR_ATTRIBUTE_ID);

        if (this.id == null)
        {
            // Toolbars without an id share this default, so their tools' full ids can collide.
            this.id = DEFAULT_TOOLBAR_NAME;
        }

        this._private = false;

        String strPrivate = this.toolBarEl.getAttributeValue(TAG_TOOLBAR_ATTRIBUTE_PRIVATE);

        // Only "yes", ignoring case, marks the toolbar private.
        if ((strPrivate != null) && (strPrivate.equalsIgnoreCase("yes")))
        {
            this._private = true;
        }

        this.getToolsFromDom();
    }

    private String id;

    public final boolean isVisible()
    {
        String strVisible = this.toolBarEl.getAttributeValue(TAG_TOOLBAR_ATTRIBUTE_VISIBLE);

        // A toolbar is visible unless visible="no" or it is private; private wins even when
        // visible is "yes".
        if ((strVisible == null) || (!strVisible.equalsIgnoreCase("no")))
        {
            // if it's not set to no then we must check if it's private
            if (this.isPrivate())
            {
                return false;
            }
            else
            {
                return true;
            }
        }

        return false;
    }

    public final boolean isPrivate()
    {
        return this._private;
    }

    private boolean _private;

    public final void setVisible(boolean visible)
    {
        String val = (visible == true)
                         ? "yes"
                         : "no";

        // This writes into the shared DOM element, so isVisible reads the new value at once, yet a
        // private toolbar still reports false.
        this.toolBarEl.setAttribute(TAG_TOOLBAR_ATTRIBUTE_VISIBLE, val);
    }

    public String getId()
    {
        return this.id;
    }

    public Collection getGroups()
    {
        return this.groups;
    }

    public XtbTool getTool(String toolId)
    {
        return (XtbTool) this.centralTools.get(toolId);
    }

    protected void getToolsFromDom()
    {
        this.centralTools = new HashMap();

        this.groups = new Vector();

        Vector group = null;

        List groups = this.toolBarEl.getChildren(TAG_GROUP);

        Iterator iGroups = groups.iterator();

        // each iteration of this  loop will corrensopnd to a group accross the ToolBar
        while (iGroups.hasNext())
        {
            group = new Vector();

            Element groupEl = (Element) iGroups.next();

            List toolsInGroup = groupEl.getChildren(TAG_TOOL);

            Iterator iTools = toolsInGroup.iterator();

            // each iteration of this  loop will correspond to a tool in the particular ToolBar Group
            while (iTools.hasNext())
            {
                Element toolEl = (Element) iTools.next();

                // The toolbar id must be set before this point, as it forms part of each tool's
                // full id.
                XtbTool tool = new XtbTool(toolEl, this.id);

                if (tool.isAvailableOnThisOS())    // currently the only accessibility test available
                {
                    // A later tool with the same full id replaces the earlier one in the map, yet
                    // both stay in their groups.
                    this.centralTools.put(tool.getId(), tool);
                    group.add(tool);
                }
            }

            // A group is added even when all of its tools were filtered out, so groups can be
            // empty.
            this.groups.add(group);
        }

    }
}
