package com.gallerel.product.toolbar;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Like Text, but the pane always exists and may be editable, and the file name is given by the
 * caller.
 */
public class XMLView {

    /** The URL of the XML file and the JEditorPane that will hold the text */
    private URL url;
    private JEditorPane pane;

    /**
     * Class constructor.
     * @param editable whether the JEditorPane can be edited
     */
    public XMLView(boolean editable) {

	// Create the JEditorPane, either as editable or not
	pane = new JEditorPane();
	pane.setEditable(editable);
	pane.setSize(200, 150);
    }

    /** Returns the URL to the XML file */
    public URL getUrl() {

	return url;
    }

    /** Returns the pane */
    public JEditorPane getPane() {
	return pane;
    }

    /**
     * Locate the given XML file and put it in the JEditorPane for display.
     */
    public void initText(String fileName) {

	// Kept outside the try so the error message can print the path that failed.
	String s = null;
	try {

	    // Begin building our String
	    s = "file:" + System.getProperty("user.dir") + System.
		getProperty("file.separator") + fileName;

	    // Convert the String to a URL object
	    url = new URL(s);

	    // fileName is joined to user.dir with the platform separator, so it must be relative and
	    // must not start with a separator.
	    displayURL(url);

	} catch (Exception e) {
	    System.err.println("Couldn't create help URL: " + s);
	}
    }

    /**
     * Displays the XML content in the JEditorPane.
     * @param url the absolute location of the XML file
     */
    public void displayURL(URL url) {
	try {
	    pane.setPage(url);
	} catch (IOException e) {
	    System.err.println("Attempted to read a bad URL: " + url);
	}
    }

    /** 
     * Refreshes the XML file and displays it in a JEditorPane.
     */
    public void updateText() {
	// Reads the file behind the URL set by initText; if that never ran, url is null and the catch
	// below reports it.
	try {

	    System.out.println("XML URL is " + url);

	    // Begin building our String
	    StringBuffer sb = new StringBuffer();

	    // Preparation for reading file
	    BufferedReader r 
		= new BufferedReader(new FileReader(new File(url.getFile())));
	    String s = null;

	    // Read file line by line
	    while ((s = r.readLine()) != null) {
		// Logs every line read to standard output.
		System.out.println("Reading line: '" + s + "'");
		sb.append(s);
		sb.append(Strings.NEWLINE);
	    }
	    // Not reached when a read fails, so the reader then stays open until collected.
	    r.close();

	    // Show file to reader
	    pane.setText( sb.toString() );

	} catch (IOException ioe) {
	    System.err.println("Attempted to read a bad URL: " + url +
			       " with exception: " + ioe);
	} catch (Exception e) {
	    System.err.println("Attempted to read a bad URL: " + url +
			       " with exception: " + e);
	}
    }

    /** 
     * Refreshes the XML file and displays it in a JEditorPane.
     * @param url the absolute location of the XML file
     */
    public void updateText(URL url) {
	try {
	    pane.setPage(url);
	} catch (IOException e) {
	    System.err.println("Attempted to read a bad URL: " + url);
	}
    }

    /**
     * Set the size of the internal JEditorPane.
     * @param x width in pixels
     * @param y height in pixels
     */
    public void setSize(int x, int y) {
	pane.setSize(new Dimension(x, y));
    }

    /**
     * Get the text shown in the pane
     */
    public String getText() {
        // Returns the current pane text, including any user edits when the pane is editable.
        return pane.getText();
    }

}
