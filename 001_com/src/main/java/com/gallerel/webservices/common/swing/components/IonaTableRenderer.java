package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 *  <p>
 *  This class is <Strong><code>IonaTableRenderer</code></Strong> 
 *  </p>
 *
 */
public class IonaTableRenderer extends JLabel
                                implements TableCellRenderer
{
    /**
     * <Strong>Ctor</Strong>
     */
    public IonaTableRenderer()
    {
        // Default colours: white for editable cells, plus fixed colours for read-only and focused
        // cells.
        this( Color.white, new Color( 0xf0cbbd ), new Color( 0x0e1e69 ) );

        // Set after delegating because the other constructor leaves the default border.
        setBorder(new EmptyBorder( 5, 5, 5, 5 ));
    }

    /** <p>
     * The color will be given by the user
     * </p>
     */
    Color m_colorEditable = null;
    Color m_colorNotEditable = null;
    Color m_colorHasFocus = null;

    /**
     * constructor with the colours to use
     */
    public IonaTableRenderer( Color p_colorEditable,
                               Color p_colorNotEditable, Color p_colorHasFocus )
    {
        m_colorEditable = p_colorEditable;
        m_colorNotEditable = p_colorNotEditable;
        m_colorHasFocus = p_colorHasFocus;
        // Opaque so that the background colour is painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(
            JTable p_table, Object   p_objValue,
            boolean p_bIsSelected, boolean p_bHasFocus,
            int     p_iRow, int     p_iColumn)
    {
        // A null cell value is shown as empty text.
        setText( (null == p_objValue) ? "" : p_objValue.toString() );

        // Selected or focused cells share one highlight with white text, regardless of
        // editability.
        if ( (true == p_bHasFocus) || (true == p_bIsSelected) )
        {
            setBackground( m_colorHasFocus );
            setForeground( Color.white );
        }
        else
        {
            setForeground( Color.black );
            // Background depends on the table's editability per cell, so editable cells are
            // visibly distinct.
            if ( true == p_table.isCellEditable( p_iRow, p_iColumn ) )
            {
                setBackground( m_colorEditable );
            }
            else
            {
                setBackground( m_colorNotEditable );
            }
        }

        return this;
    }
}
