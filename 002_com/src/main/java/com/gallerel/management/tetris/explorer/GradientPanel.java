/*
 * Paints a horizontal colour gradient with a fixed green band near the bottom. Each pixel column
 * is drawn as three vertical segments: gradient colour above the band, green within it, and
 * gradient colour again below it. Colours given as null fall back to defaults.
 */
package com.gallerel.management.tetris.explorer;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.plaf.ColorUIResource;

/**
* A simple J Panel with gradient colouring.
*/

class GradientPanel extends JPanel
{
	//Members        
    private Color srcCol;
    private Color dstCol;
    /**
     * These are fractions of the height, 0.88 and 0.97, marking where the green band starts and
     * ends. For a height of 100, the band covers y 88 to 97.
     */
    private double startGreenLine;
    private double endGreenLine;
        
    public GradientPanel( Color col1, Color col2 )
    {
        // If either colour is missing, both defaults are used, a dark grey that runs to a mid
        // grey.
        if( col1 == null || col2 == null )
        {
            srcCol = new Color(12, 12, 12);
            dstCol = new Color(112, 112, 112);
        } 
        else
        {
            srcCol = col1;
            dstCol = col2;
        }
        
        startGreenLine = (1-0.12);
        endGreenLine = 0.97;
    }
        
    public void setSrcColor( Color col1 )
    {
        srcCol = col1;
    }
    
    public void setDstColor( Color col1 )
    {
        dstCol = col1;
    }

    public void paint( Graphics g )
    {
        int width = getWidth(), height = getHeight();
        // Each channel changes per column by its difference divided by the width and by 255, on
        // the 0..1 scale. For example, red going from 12 to 112 over a width of 300 changes by
        // 100/76500, about 0.0013 per column.
        float rStep = ( (float)( dstCol.getRed() - srcCol.getRed() )/(width*255) );
        float gStep = ( (float)( dstCol.getGreen() - srcCol.getGreen() )/(width*255) );
        float bStep = ( (float)( dstCol.getBlue() - srcCol.getBlue() )/(width*255) );
        float red = (float)srcCol.getRed()/255;
        float green = (float)srcCol.getGreen()/255;
        float blue = (float)srcCol.getBlue()/255;
                
        // The left third of the columns keeps the source colour, because the colour is not stepped
        // in this loop.
        for( int i=0; i<(width/3); i++)
        {
            // Top Gradient
            g.setColor(new Color( red, green, blue ));
            g.drawLine(i, 0, i, (int)(height*startGreenLine) );
            // Green Line
            g.setColor(new ColorUIResource(82, 182, 51));
            g.drawLine(i, (int)(height*startGreenLine), i, (int)(height*endGreenLine) );
            // Bottom Gradient
            g.setColor(new Color( red, green, blue ));
            g.drawLine(i, (int)(height*endGreenLine), i, height );
        }
                
        // The remaining two thirds step the colour after each column is drawn. With a width of 300
        // and red going from 12 to 112, the last column is drawn at about 12 + 199*100/300,
        // roughly 78 of 255.
        for(int i=(width/3); i<width; i++)
        {
            // Top Gradient
            g.setColor(new Color( red, green, blue ));
            g.drawLine(i, 0, i, (int)(height*startGreenLine) );
            // Green Line
            g.setColor(new ColorUIResource(82, 182, 51));
            g.drawLine(i, (int)(height*startGreenLine), i, (int)(height*endGreenLine) );
            // Bottom Gradient
            g.setColor(new Color( red, green, blue ));
            g.drawLine(i, (int)(height*endGreenLine), i, height );

            red += rStep;
            green += gStep;
            blue += bStep;
                    
            // Clamping keeps each channel inside 0..1, the range the float Color constructor
            // accepts, even if rounding drifts past it.
            if( red < 0.0 ) 
                red = 0.0f;
            if( red > 1.0 ) 
                red = 1.0f;
            if( green < 0.0 ) 
                green = 0.0f;
            if( green > 1.0 )
                green = 1.0f;
            if( blue < 0.0 ) 
                blue = 0.0f;
            if( blue > 1.0 )
                blue = 1.0f;
        }
                
        // Children are painted last so they appear over the gradient. The superclass paint is
        // never called, so no background or border is painted under or around the gradient.
        paintChildren(g);
    }
}
