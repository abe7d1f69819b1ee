package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Vector;

/** FlowPanel  prints out {@link Component}s with no formatting at all between them.
 *  You might need to provide &lt;BR&gt; tags and/or tables to make sure that the flow is 
 *  properly adjusted.
 */
public class FlowPanel extends Component
{
    private Vector fComponents = null;

    public FlowPanel ()
    {
	fComponents = new Vector();
    }
   
    public void add (Component comp)
    {
	fComponents.addElement (comp);
    }

    /**
     * One LineBreak instance is shared by all panels; it holds no state of its own.
     */
    private static LineBreak kLineBreak = new LineBreak();

    public void addLineBreak ()
    {
	fComponents.addElement (kLineBreak);
    }

    /**
     * Components draw in insertion order with nothing written between them.
     */
    public void draw (PrintWriter out)
    {
	for (int i=0; i<fComponents.size(); i++)
	{
	    Component component = 
		(Component)fComponents.elementAt(i);
	    component.draw(out);
	}
    }
    public void printStyle (PrintWriter out)
    {
    }
    
    public static class LineBreak extends Component
    {
	public void draw (PrintWriter out)
	{
	    out.println ("<br>");
	}

	public void printStyle (PrintWriter out)
	{
	}
    }
}
