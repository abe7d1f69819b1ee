package com.gallerel.corba.trading.console.util;

import com.gallerel.util.gui.AppStandards;

import javax.swing.ListModel;

/**
    A controller shows one kind of trader item (types, offers, proxy offers, links) in the
    console's list and carries out the console's commands on the selected items. It listens to
    the trader model to keep its list current.
 */
public abstract class BaseController extends TraderModelAdapter
{
    /**
     * The values getItemType returns; they name the kind of data on the clipboard.
     */
    public static final String TYPE_ITEM = "type";
    public static final String OFFER_ITEM = "offer";
    public static final String PROXY_ITEM = "proxy";
    public static final String LINK_ITEM = "link";

    /** The list of items the console shows. */
    public abstract ListModel getListModel();

    /** Whether an item can be edited in place (Edit command). */
    public abstract boolean isEditable();

    /** One of the *_ITEM constants; names the kind of data on the clipboard. */
    public abstract Object getItemType();

    /** Empties the list. */
    public abstract void clear();

    /** Opens the dialog that creates a new item. */
    public abstract void newItem();

    /** Opens the new-item dialog filled from an item; false with the reason in message. */
    public abstract boolean cloneItem(Object item, StringBuffer message);

    /** Opens the edit dialog of an item; false with the reason in message. */
    public boolean editItem(Object item, StringBuffer message)
    {
        // Default refusal; only controllers that can edit in place override this.
        message.append(AppStandards.getString("CannotEditKey"));
        return false;
    }

    /** The list item of that name, or null. */
    public abstract Object findItem(String name);

    /** Writes a description of the item; false with the reason in message. */
    public abstract boolean describeItem(Object item, FormattedText text, StringBuffer message);

    /** The trader's data of an item (copied to the clipboard), or null with the reason. */
    public abstract Object getItemData(Object item, StringBuffer message);

    /** Removes the item from the trader. */
    public abstract boolean destroyItem(Object item, boolean notify, StringBuffer message);

    /** Tells the listeners after destroyItem calls made without notification. */
    public abstract void fireItemsDestroyed();

    /** Adds an item (pasted data) to the trader. */
    public abstract boolean addItem(String name, Object itemData, boolean notify, StringBuffer message);

    /** Tells the listeners after addItem calls made without notification. */
    public abstract void fireItemsAdded();

    /** Reads the items from the trader again. */
    public void refresh()
    {
        // Does not clear the list first. Callers that replace the whole list call clear before
        // refresh.
        reload();
    }

    /** Fills the list from the trader. */
    protected abstract void reload();
}
