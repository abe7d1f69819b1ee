package com.gallerel.product.toolbar;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

public class Text {

    /** The URL of the XML file and the JEditorPane that will hold the text */
    private URL url;
    private JEditorPane pane;

    /**
     * Class constructor.
     * @param createPane whether to create the JEditorPane
     */
    public Text (boolean createPane) {

	// Create the JEditorPane
	if (createPane) {
	    // The pane is created only on request; every method that uses it without a null check
	    // needs a Text built with createPane true.
	    pane = new JEditorPane();
	    pane.setEditable(false);
	    pane.setSize(200, 150);
	}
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
     * Locate the application XML file and put it in the JEditorPane for display.
     */
    public void initText() {

	// Kept outside the try so the error message can print the path that failed.
	String s = null;
	try {

	    // Begin building our String
	    s = "file:" + System.getProperty("user.dir") + System
		.getProperty("file.separator") + "src" + System.
		getProperty("file.separator") + "etc" + System
		.getProperty("file.separator") + "application.xml";

	    // Convert the String to a URL object
	    url = new URL(s);

	    // Without a pane the URL is still recorded, so getUrl and updateText can use it.
	    if (pane != null) {
		displayURL(url);
	    }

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
	    // Loads the page asynchronously for most content types, so the text may not be present
	    // when this returns.
	    pane.setPage(url);
	} catch (IOException e) {
	    System.err.println("Attempted to read a bad URL: " + url);
	}
    }

    /** 
     * Refreshes the XML file and displays it in a JEditorPane.
     */
    public void updateText() {

	// Copies temp.xml over application.xml in user.dir/src/etc, deletes temp.xml, then shows the
	// new application.xml.
	try {

	    // Make a copy of the updated XML file
	    Utils.copyFile(System.getProperty("user.dir") + System
			   .getProperty("file.separator") +
			   "src" + System.getProperty("file.separator") +
			   "etc" + System.getProperty("file.separator") +
			   "temp.xml", System.getProperty("user.dir") +
			   System.getProperty("file.separator") +
			   "src" + System.getProperty("file.separator") +
			   "etc" + System.getProperty("file.separator") +
			   "application.xml");
	    
	    // Delete the old file
	    String deleteFile = System.getProperty("user.dir") + 
		System.getProperty("file.separator") + "src" + 
		System.getProperty("file.separator") + "etc" + 
		System.getProperty("file.separator") + "temp.xml";
	    // A failed delete is ignored; a stale temp.xml is copied again on the next call.
	    if (!Utils.deleteFile(deleteFile)) {
	    }

	    // Begin building our String
	    StringBuffer sb = new StringBuffer();

	    // Preparation for reading file
	    BufferedReader r 
		= new BufferedReader(new FileReader(new File(url.getFile())));
	    // Reads the file path of the URL set by initText; if initText never ran, url is null and
	    // the catch below reports it.
	    String s = null;

	    // Read file line by line
	    while ((s = r.readLine()) != null) {
		sb.append(s);
		sb.append(Strings.NEWLINE);
	    }
	    // Not reached when a read fails, so the reader then stays open until collected.
	    r.close();

	    // Show file to reader
	    if (pane != null) {
		pane.setText( sb.toString() );
	    }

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
	// Requires a pane; a Text built without one throws NullPointerException here.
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
}
