/*
 * A toggle-button model for one cluster that packs availability, editability, permanent disabling
 * and explicit selection into an int bit field. Editable clusters also carry a second button
 * model, the editor, whose enabled state follows the selection. Permanent disabling blocks later
 * setEnabled calls and forces isEnabled to false.
 */
package com.gallerel.cfg.configure.common;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class ClusterModel extends JToggleButton.ToggleButtonModel
{

    private DefaultButtonModel editor;
    /**
     * Holds OR-ed flags; an editable, available cluster holds 0x03.
     */
    private int state;
    private static final int AVAILABLE = 0x01;
    private static final int EDITABLE = 0x02;
    private static final int PERM_DISABLED = 0x10;
    private static final int EXPLICIT_SELECTION = 0x20;


    public ClusterModel (boolean editable)
    {
        setEditable(editable);
    }

    public int getState()
    {
        return state;
    }

    public DefaultButtonModel getEditor()
    {
        // Non-editable clusters return null, even if an editor was created earlier.
        return isEditable() ? editor : null;
    }

    public void setSelected( boolean b )
    {
        super.setSelected( b );

        // if we can be edited we pass on just the selection
        if (isEditable())
        {
            editor.setEnabled(b);
        }
    }

    public void setEnabled (boolean enabled)
    {
        if (isPermanentlyDisabled())
        {
            return;
        }

        super.setEnabled( enabled );

        if (isEditable())
        {
            // The editor is enabled only when the cluster is both selected and enabled.
            editor.setEnabled(isSelected() && enabled);
        }

    }

    public void setEnabled (boolean enabled, boolean editorEnabled)
    {
        if (isPermanentlyDisabled())
        {
            return;
        }

        super.setEnabled( enabled );

        if (isEditable())
        {
            editor.setEnabled(editorEnabled);
        }

    }

    public boolean isEnabled()
    {
        return !isPermanentlyDisabled() && super.isEnabled();
    }

    public boolean isEditable()
    {
        return (state & EDITABLE) != 0;
    }

    public void setEditable( boolean b )
    {
        if(b)
        {
            state |= EDITABLE;
        }
        else
        {
            state &= ~EDITABLE;
        }

        // The editor is created once and kept when editability is later turned off.
        if (b && editor == null)
        {
            editor = new DefaultButtonModel( );
        }

    }

    /**
     * Setting available does not re-enable the cluster; only clearing the flag changes the enabled
     * state.
     */
    public void setAvailable (boolean available)
    {
        if (available)
        {
            state |= AVAILABLE;
        }
        else
        {
            state &= ~AVAILABLE;

            // you cannot change unavailable objects
            setEnabled(false);
        }
    }

    public boolean isAvailable()
    {
        return (state & AVAILABLE) != 0;
    }

    public void setExplicitSelection( boolean explicit )
    {
        if (explicit)
        {
            state|= EXPLICIT_SELECTION;
        }
        else
        {
            if (isExplicitSelection())
            {
                state&= ~EXPLICIT_SELECTION;
            }
        }

    }

    public boolean isExplicitSelection()
    {
        return 0 != (state&EXPLICIT_SELECTION);
    }

    public void setPermanentlyDisabled( boolean disabled )
    {
        if (disabled)
        {
            state|=PERM_DISABLED;
        }
        else
        {
            state&= ~PERM_DISABLED;
        }

        // you cannot change permanently disabled objects
        if (disabled)
        {
            // The bit is already set, so this call returns at its own guard; isEnabled reports
            // false through the bit instead.
            setEnabled(false);
        }
    }

    public boolean isPermanentlyDisabled()
    {
        return 0 != (state&PERM_DISABLED);
    }
}
