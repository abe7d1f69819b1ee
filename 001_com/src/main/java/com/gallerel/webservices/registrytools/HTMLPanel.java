/*
 * Builds a Swing panel that shows HTML fragments, with a top strip holding two labels side by
 * side, an empty bottom strip and a scrollable read-only HTML editor pane in the center. Only the
 * no-argument constructor runs initialize. initialize lays out the parts through lazy getters,
 * loads a placeholder document holding an element with id "root" and installs a hyperlink
 * listener. setText and clear then replace that element's inner HTML, so the placeholder must be
 * loaded first. setInterface must supply ui_ before setText runs or a link fails, since both use
 * it without a null check.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.common.util.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class HTMLPanel extends JPanel
{
	/**
	 * Each ivj field is created on first use by its getter and kept for later calls.
	 */
	private JScrollPane ivjBody = null;
	private JPanel ivjBottom = null;
	private JPanel ivjTop = null;
	private GridLayout ivjTopGridLayout = null;
	private JLabel ivjViewedObjectName = null;
	private JLabel ivjViewerTitle = null;
	
	/**
	 * Used for the wait indicator in setText and for error reports from the hyperlink listener; it
	 * is set only through setInterface.
	 */
	protected RegistryOperationsUI ui_;
	
	private JEditorPane ivjEditorPane = null;	
	/**
	 * Created inside getEditorPane and used by initialize to parse the placeholder markup into the
	 * pane's document.
	 */
	protected HTMLEditorKit htmlKit_ = null;
	
/**
 * HTMLPanel constructor.
 */
public HTMLPanel()
{
    // super() is called automatically
    initialize();
}
/**
 * HTMLPanel constructor.
 * @param layout java.awt.LayoutManager
 */
public HTMLPanel( final LayoutManager layout)
{
    // Unlike the no-argument constructor, this one does not call initialize, so no child
    // components or placeholder document are set up.
    super(layout);
}
/**
 * HTMLPanel constructor.
 * @param layout java.awt.LayoutManager
 */
public HTMLPanel( final LayoutManager layout, final boolean isDoubleBuffered)
{
    super(layout, isDoubleBuffered);
}
/**
 * HTMLPanel constructor.
 * @param isDoubleBuffered boolean
 */
public HTMLPanel( final boolean isDoubleBuffered)
{
    super(isDoubleBuffered);
}
/**
 * Clear the browser view
 */
protected void clear()
{
	try {
		String htmlText = "&nbsp;";
		// Replacing the root element's content with a non-breaking space keeps the element itself,
		// so a later setText can still find it by id.
		HTMLDocument doc = (HTMLDocument)getEditorPane().getDocument();

		// get the root Element
		Element elem = doc.getElement("root");

		// now set the inner HTML of the root element
		doc.setInnerHTML(elem, htmlText);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
    /**
     * Return the JScrollPane 
     */
    private JScrollPane getBody() {
        if (ivjBody == null) {
            try {
                ivjBody = new JScrollPane();
                ivjBody.setName("Body");
                // This getBody call runs after the field is assigned, so it returns the same pane
                // instead of recursing again.
                getBody().setViewportView(getEditorPane());
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBody;
    }
	/**
	 * Return the JPanel 
	 */
	private JPanel getBottom() {
		if (ivjBottom == null) {
			try {
				ivjBottom = new JPanel();
				ivjBottom.setName("Bottom");
				// Under BorderLayout a south component gets the full panel width and its preferred
				// height, so the zero width still yields a 25-pixel strip across the panel.
				ivjBottom.setPreferredSize(new Dimension(0, 25));
				ivjBottom.setOpaque(false);
				ivjBottom.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBottom;
	}

	private static void getBuilderData() {}

	private JEditorPane getEditorPane()
	{
		if (ivjEditorPane == null) {
			try {
				ivjEditorPane = new JEditorPane();
				ivjEditorPane.setName("EditorPane");
				ivjEditorPane.setDocument(new HTMLDocument());
			        ivjEditorPane.setBounds(0, 0, 160, 120);
				ivjEditorPane.setEditable(false);
				htmlKit_ = new HTMLEditorKit();
				// setEditorKit installs a fresh default document from the kit in place of the one
				// set above, and that new document is the one initialize reads into.
				ivjEditorPane.setEditorKit(htmlKit_);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditorPane;
	}
/**
 * @return String
 */
protected String getStyles()
{
	// Returns one style element that sets a sans-serif font on TD cells, with no whitespace
	// between the appended pieces.
	StringBuffer styles = new StringBuffer();

	styles.append("<style>");
	styles.append("TD {");
	styles.append("font-family: \"sans-serif\"");
	styles.append("}");
	styles.append("</style>");

	return styles.toString();
}
	/**
	 * Return the JPanel 
	 */
	private JPanel getTop() {
		if (ivjTop == null) {
			try {
				ivjTop = new JPanel();
				ivjTop.setName("Top");
				ivjTop.setPreferredSize(new Dimension(0, 25));
				ivjTop.setOpaque(false);
				ivjTop.setLayout(getTopGridLayout());
				// Each label is added with its component name as the constraint.
				getTop().add(getViewerTitle(), getViewerTitle().getName());
				getTop().add(getViewedObjectName(), getViewedObjectName().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTop;
	}
	/**
	 * Return the GridLayout 
	 */
	private GridLayout getTopGridLayout() {
		// The local variable shadows the field, so each call makes a new layout and the field
		// stays null; the default single row puts the two labels next to each other.
		GridLayout ivjTopGridLayout = null;
		try {
			ivjTopGridLayout = new GridLayout();
			ivjTopGridLayout.setColumns(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjTopGridLayout;
	}
	/**
	 * Return the JLabel 
	 */
	private JLabel getViewedObjectName() {
		if (ivjViewedObjectName == null) {
			try {
				ivjViewedObjectName = new JLabel();
				ivjViewedObjectName.setName("ViewedObjectName");
				ivjViewedObjectName.setAlignmentX(1.0f);
				ivjViewedObjectName.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewedObjectName;
	}
	/**
	 * Return the JLabel 
	 */
	private JLabel getViewerTitle() {
		if (ivjViewerTitle == null) {
			try {
				ivjViewerTitle = new JLabel();
				ivjViewerTitle.setName("ViewerTitle");
				ivjViewerTitle.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewerTitle;
	}
/**
 * Called when building a component fails; the exception is ignored.
 * @param exception java.lang.Throwable
 */

private void handleException( Throwable exception) {}
/**
 * Initialize the class.
 */

private void initialize() {
    // handleException does nothing, so a failure while building children leaves the panel partly
    // assembled without any report.
    try {
        setName("HTMLPanel");
        setOpaque(false);
        setLayout(new BorderLayout());
        setBackground(Color.orange);
        setSize(428, 402);
        add(getTop(), "North");
        add(getBottom(), "South");
        // getBody creates the editor pane, which also sets htmlKit_; the read below depends on
        // this having happened first.
        add(getBody(), "Center");		
    }
    catch ( Throwable ivjExc) {
        handleException(ivjExc);
    }
    // load a placeholder document so that the "root" element exists for setText()/clear()
    try {
	    // Parsing this markup gives the document an element with id "root", which setText and
	    // clear look up.
	    String dummyText = new String( "<body><html id=\"root\"></body></html>" );
	    BufferedReader inHack = new BufferedReader(new StringReader(dummyText));
	    htmlKit_.read( inHack, getEditorPane().getDocument(), 0);
	
	    // The listener is installed only after the placeholder read succeeds; if the read throws,
	    // links are never handled.
	    initializeBrowsing();
    } catch( Exception e) {
	e.printStackTrace();
    }
}
/**
 * Handles activated links: frame links stay in the document, others open in the external browser.
 */
protected void initializeBrowsing()
{
	getEditorPane().addHyperlinkListener(new HyperlinkListener() {
		public void hyperlinkUpdate(HyperlinkEvent ev) {
			try {
				// Entered and exited events are ignored, so only a click triggers navigation.
				if ( ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					if (ev instanceof HTMLFrameHyperlinkEvent) {
						JEditorPane p = (JEditorPane) ev.getSource();
						HTMLDocument doc = (HTMLDocument) p.getDocument();
						doc.processHTMLFrameHyperlinkEvent( (HTMLFrameHyperlinkEvent)ev );
					} else {
						// When the event has no URL, toString throws here and the catch shows the
						// generic message instead of the link text.
						BrowserLauncher.openURL(ev.getURL().toString());
					}
				}
			} catch (Exception e) {
				if ( ev.getURL() != null) {
					ui_.showException(e, "exception opening link " +
							    ev.getURL() + " in external browser");
				} else {
					ui_.showException(e, "RegistryObjectViewer.hyperlinkUpdate()");
				}
			}
		}
	} );
        
}
public static void main(String[] args) {
    try {
        JFrame frame = new JFrame();
        RegistryObjectViewer aRegistryObjectViewer;
        aRegistryObjectViewer = new com.gallerel.webservices.registrytools.RegistryObjectViewer();
        frame.setContentPane(aRegistryObjectViewer);
        frame.setSize(aRegistryObjectViewer.getSize());

        frame.addWindowListener(new WindowAdapter() {


            public void windowClosing(WindowEvent e) {
                // Closing the window ends the whole JVM.
                System.exit(0);
            }
        });
        frame.show();
        Insets insets = frame.getInsets();
        // Growing the frame by its insets after it is shown keeps the content area at the viewer's
        // size; for example, left and right insets of 4 add 8 to the width.
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    }
    catch (Throwable exception) {
        System.err.println("Exception occurred in main() of javax.swing.JPanel");
        exception.printStackTrace(System.out);
    }
}
/**
 * sets the ref to the main UI
 */
public void setInterface(RegistryOperationsUI ui)
{
	ui_ = ui;
}
public void setText( String htmlText) {
	try {
		// The wait indicator is turned on before the document changes and turned off on both the
		// normal and the exception path.
		ui_.showWait(true);
		HTMLDocument doc = (HTMLDocument)getEditorPane().getDocument();

		// get the root Element
		Element elem = doc.getElement("root");

		// now set the inner HTML using the text passed in
		doc.setInnerHTML(elem, htmlText);
		ui_.showWait(false);
	} catch (Exception e) {
		e.printStackTrace();
		ui_.showWait(false);
	}
}
/**
 * @param text java.lang.String
 */
public void setTitle(String text)
{
    // Only the title label has a setter, so the object-name label keeps the empty text from its
    // getter.
    getViewerTitle().setText(text);
}
}
