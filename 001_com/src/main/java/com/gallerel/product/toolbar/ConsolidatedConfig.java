package com.gallerel.product.toolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * The toolbar configuration of the main file with the toolbars of the
 * current application's file added after its own.
 */
public class ConsolidatedConfig
{
    public static final String TAG_TOOLBAR = "ToolBar";

    private final Element _mainRootEl;
    private final Element _appRootEl;
    private final Element _consolidated;
    // the toolbars that came from the application's file
    private final List _appToolBars = new ArrayList();

    public ConsolidatedConfig(Element mainRootEl, Element appRootEl)
    {
        _mainRootEl = mainRootEl;
        _appRootEl = appRootEl;
        // Cloned, so the main file's element stays unchanged until getDeconstructedConfig.
        _consolidated = (Element)mainRootEl.clone();
        if (appRootEl != null)
        {
            Iterator i = appRootEl.getChildren(TAG_TOOLBAR).iterator();
            while (i.hasNext())
            {
                // The same clone instances are held in _appToolBars and in _consolidated.
                // getDeconstructedConfig relies on this to tell the application's toolbars apart.
                Element toolBarEl = (Element)((Element)i.next()).clone();
                _appToolBars.add(toolBarEl);
                _consolidated.addContent(toolBarEl);
            }
        }
    }

    public Element getConsolidatedConfig()
    {
        return _consolidated;
    }

    /** The ToolBar elements, those of the main file first. */
    public List getToolBars()
    {
        // This is the live child list of the consolidated element, so changing it changes the
        // configuration.
        return _consolidated.getChildren(TAG_TOOLBAR);
    }

    public DeconstructedConfig getDeconstructedConfig()
    {
        // primary is a clone, so its n-th ToolBar matches the n-th in own. Origin is looked up on
        // own, and the clone at the same position is dropped. Toolbars added after construction go
        // to the main file.
        Element primary = (Element)_consolidated.clone();
        Iterator i = primary.getChildren(TAG_TOOLBAR).iterator();
        int n = 0;
        List own = _consolidated.getChildren(TAG_TOOLBAR);
        List drop = new ArrayList();
        while (i.hasNext())
        {
            Element el = (Element)i.next();
            if (_appToolBars.contains(own.get(n++)))
            {
                drop.add(el);
            }
        }
        primary.getChildren().removeAll(drop);
        Element secondary = null;
        if (_appRootEl != null)
        {
            // Its other children come unchanged from the application's root. Its toolbars are
            // copies of the application's toolbars as they now stand in the consolidated tree, so
            // edits to them are kept.
            secondary = (Element)_appRootEl.clone();
            secondary.removeChildren(TAG_TOOLBAR);
            Iterator a = _appToolBars.iterator();
            while (a.hasNext())
            {
                secondary.addContent((Element)((Element)a.next()).clone());
            }
        }
        // the files keep their documents: the main root takes the new content
        _mainRootEl.removeContent();
        _mainRootEl.setContent(primary.removeContent());
        return new DeconstructedConfig(_mainRootEl, secondary);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ConsolidatedConfig))
        {
            return false;
        }
        XMLOutputter out = new XMLOutputter();
        // Equal when the serialized XML is equal, whatever the toolbars' origin. hashCode uses the
        // same string.
        return out.outputString(_consolidated).equals(
                out.outputString(((ConsolidatedConfig)o)._consolidated));
    }

    public int hashCode()
    {
        return new XMLOutputter().outputString(_consolidated).hashCode();
    }
}
