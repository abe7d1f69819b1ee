/*
 * Builds a catalogue of KnownProduct objects indexed by id, either by binding a product-list XML
 * resource or by scanning the XML files inside the minimum jars and reading each one as a
 * TestSuite. The map serves lookup by id, while the Vector keeps load order for iteration and
 * copying.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.exception.MedicConfigurationError;
import com.gallerel.imedic.gui.OptionPane;
import com.gallerel.imedic.gui.util.ClassUtils;
import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlElement;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 *  Maintains a list of KnownProducts
 */
public class KnownProductList {
	
	private Map items = new HashMap();
	private Vector list = new Vector();
    
    public KnownProductList( String resource ) {
        try {
            EngineControlUnit.getDocumentInstance(
            resource, "http://www.gallerel.com/support/Medic/KnownProductList" ).
                getRootElement().bind( new KnownProductListDocumentProductElement() );
        } catch ( XmlDocumentException e ) {
            throw new MedicConfigurationError( "Cannot load Known Product list.", e );
        }
    }
    
    // visitor method
    // binder calls it
    public class KnownProductListDocumentProductElement {
        /**
         * Each product element is bound into a new KnownProduct and then stored in both
         * collections; a repeated id replaces the map entry while list keeps both products.
         */
        public void setProduct( XmlElement node ) throws XmlDocumentException {
			KnownProduct product = new KnownProduct();
			node.bind( product );
			items.put( product.getId(), product );
			list.add( product );
        }
    }
    
//****************************************
	// derive a product list from the XML files in the minimum jars
	
	public KnownProductList () {
		//load classes using the simplified classloader
	Vector jarList=OptionPane.getMinimumJars();
    URL[] jarURLs = new URL[jarList.size()];
    for (int i=0; i<jarList.size(); i++)
       try {
          String jarFile=(String)jarList.elementAt(i);
          // Port -1 selects the protocol's default, and each jar path becomes a file URL for the
          // class loader below.
          jarURLs[i] = new URL("file",null,-1,jarFile);
       } 
       catch (Exception mue) {mue.printStackTrace();}
	// A class loader over just these jars lets findResource find each listed XML inside them.
	URLClassLoader classLoader = new URLClassLoader(jarURLs);	
	String[] allXMLs =
	      ClassUtils.listXMLsFromJars(jarList);
	// A jar path or XML file that fails to load is printed and skipped, so the catalogue holds
	// only the products that loaded.
	for (int i=0; i<allXMLs.length; i++) 
	   try {
		 URL url=classLoader.findResource(allXMLs[i]);
		 TestSuite tcs=TestSuite.getInstance(url);
		  KnownProduct product = tcs.getProduct();
		  items.put( product.getId(), product );
		  list.add( product );
		  
	   } 
	      catch (Exception ex) {ex.printStackTrace();}
	   }//constructor
	
//****************************************
    
	public KnownProduct lookup( String productID ) {
		KnownProduct result = (KnownProduct) items.get( productID );
		if ( result == null )
			throw new MedicConfigurationError( "Unknown product ID: " + productID );
		return result;
	}
	
	
	
	/** return an Iterator for all KnownProducts
	 * The Iterator may be unpredictable if Known Products are added
	 * or removed after the iterator is created.
	 */
	public Iterator iterator() {
		return list.iterator();
	}
	
	public Vector getProductList() {
		// Returns a copy, so a caller can change it without affecting this catalogue.
		return new Vector(list);
	}
	
	
}
