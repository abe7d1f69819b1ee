/*
 * Panel with two combo boxes for choosing a lifetime and a priority mapping filter from a list of
 * global mapping filters. Each set method builds the box's model from the list with a <None> entry
 * first, then selects either the entry matching the given filter or a String marker for a filter
 * that is non-existent, unknown, unreachable or not found in the list, and keeps the given filter.
 * The get methods return the selected global filter, or null for any String entry. The hasChanged
 * methods compare the current selection with the kept filter, so a box's set method must run
 * before its get or hasChanged methods.
 */
package com.gallerel.corba.notify.console;

import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetMappingFiltersPanel extends JPanel
{
    public SetMappingFiltersPanel()
    {
        super(new GridBagLayout());
        JLabel lifetimeFilterLbl = 
            new JLabel("Lifetime Mapping Filter:");
        JLabel priorityFilterLbl = 
            new JLabel("Priority Mapping Filter:");
        
        Util.addDialogHSpace(this);
        Util.addDialogParameter(this, lifetimeFilterLbl);
        Util.addDialogParameter(this, lifetimeGlobalFiltersBox_);
        Util.addDialogHSpace(this);
        Util.addDialogParameter(this, priorityFilterLbl);
        Util.addDialogParameter(this, priorityGlobalFiltersBox_);
        Util.addDialogInfo(this, "");
    }
    
    private void setMappingFilter(JComboBox box, MappingFilterObject filter,
                                  Vector filters)
    {
        // A new model replaces the old one on each call, so markers inserted by earlier calls do
        // not remain.
        DefaultComboBoxModel model =
            new DefaultComboBoxModel(filters);
        model.insertElementAt("<None>", 0);
        box.setModel(model);
        
        if (filter == null)
        {
            /*
             * Filter is not set in the parent object.
             * Set it to None.
             */
            box.setSelectedIndex(0);
        }
        else
        {
            int ID = filter.getMyGlobalID();
            // Each special ID inserts its marker at index 1, pushing the real filters down one
            // place, and selects it; the hasChanged methods rely on the marker being at index 1.
            if (ID == MappingFilterObject.NON_EXISTENT_FILTER)
            {
                model.insertElementAt("<Non Existent Filter>", 1);
                box.setSelectedIndex(1);
            }
            else if (ID == MappingFilterObject.UNKNOWN_FILTER)
            {
                model.insertElementAt("<Unknown Filter>", 1);
                box.setSelectedIndex(1);
            }
            else if (ID == MappingFilterObject.UNREACHABLE_FILTER)
            {
                model.insertElementAt("<Unreachable Filter>", 1);
                box.setSelectedIndex(1);
            }
            else
            {
                /*
                 * Filter is valid at this point.
                 * Set the filter combo box accordingly.
                 */
                int i;
                
                // The search starts at 1 to skip <None> and compares each entry's own ID with the
                // filter's global ID; no marker has been inserted yet, so every entry from 1 on is
                // a filter. Example: filters A with ID 5 and B with ID 7 give the model <None>, A,
                // B, and a filter with global ID 7 stops the loop at i = 2, which is then
                // selected.
                for (i = 1; i < model.getSize(); ++i)
                {
                    GlobalMappingFilterObject obj = (GlobalMappingFilterObject)
                        model.getElementAt(i);
                    
                    if (obj.getMyID() == ID)
                    {
                        break;
                    }
                }
                
                // When no filter matches, i equals the model size, an index past the last entry,
                // so a marker is inserted at index 1 and selected, as for a broken filter.
                if (i == model.getSize())
                {
                    System.err.println("Error: Unknow Mapping Filter");
                    model.insertElementAt("<Unknown Filter>", 1);
                    i = 1;
                }
                
                box.setSelectedIndex(i);
            }
        }
    }
    
    
    /**
     * If the returned value is null, then it either means 'None' or the
     * value is invalid.
     */
    private GlobalMappingFilterObject getMappingFilter(JComboBox box)
    {
        // Every String entry, <None> or a marker, maps to null; only a real filter entry is cast
        // and returned.
        Object filter = box.getSelectedItem();
        if (filter instanceof String)
        {
            return null;
        }
        return (GlobalMappingFilterObject) filter;
    }
    
    public void setLifetimeMappingFilter(MappingFilterObject filter, 
                                         Vector filters)
    {
        setMappingFilter(lifetimeGlobalFiltersBox_, filter, filters);
        // The filter is stored after the model is built so that hasLifetimeMappingFilterChanged
        // can compare the selection against it.
        lifetimeFilter_ = filter;
    }
    
    public void setPriorityMappingFilter(MappingFilterObject filter, 
                                         Vector filters)
    {
        setMappingFilter(priorityGlobalFiltersBox_, filter, filters);
        priorityFilter_ = filter;
    }
    
    public GlobalMappingFilterObject getLifetimeMappingFilter()
    {
        return getMappingFilter(lifetimeGlobalFiltersBox_);
    }
    
    public GlobalMappingFilterObject getPriorityMappingFilter()
    {
        return getMappingFilter(priorityGlobalFiltersBox_);
    }
    
    public boolean hasLifetimeMappingFilterChanged()
    {
        GlobalMappingFilterObject filter = getLifetimeMappingFilter();
        // With no original filter, only picking a real filter counts as a change.
        if (lifetimeFilter_ == null)
        {
            return (filter != null);
        }
        int ID = lifetimeFilter_.getMyGlobalID();
        // With an original filter, a different real filter counts as a change, and so does any
        // String entry except the one at index 1. Example: an unreachable original shows its
        // marker at index 1, so leaving it selected is no change, while choosing <None> at index 0
        // is.
        return ((filter != null && filter.getMyID() != ID) ||
                 (filter == null && lifetimeGlobalFiltersBox_.getSelectedIndex() != 1));
    }
    
    public boolean hasPriorityMappingFilterChanged()
    {
        GlobalMappingFilterObject filter = getPriorityMappingFilter();
        // Same rule as for the lifetime box, applied to the priority box and its kept filter.
        if (priorityFilter_ == null)
        {
            return (filter != null);
        }
        int ID = priorityFilter_.getMyGlobalID();
        return ((filter != null && filter.getMyID() != ID) ||
                (filter == null && priorityGlobalFiltersBox_.getSelectedIndex() != 1));
    }
    
    /**
     * Filters passed to the last set calls, or null when none was given.
     */
    private MappingFilterObject lifetimeFilter_;
    private MappingFilterObject priorityFilter_;
    private JComboBox lifetimeGlobalFiltersBox_ = new JComboBox();
    private JComboBox priorityGlobalFiltersBox_ = new JComboBox();
}
