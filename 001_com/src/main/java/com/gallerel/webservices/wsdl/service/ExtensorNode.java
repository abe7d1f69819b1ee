package com.gallerel.webservices.wsdl.service;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;

/**
 *	Node representing a WSDL extension element and its properties
 */

public interface ExtensorNode extends Node
{
		/**
		 * Assigns value to an extensor's property
		 * @param propertyName is the property of the extensor
		 * @param propertyValue is the new value of the property
		 */
		public void addProperty(String propertyName, String propertyValue);
		
		/**
		 * Adds all the attributes to the Extensor
		 * @param attributes is the set of attributes to be added
		 */
		public void addProperties(Attributes attributes);
		
		/**
		 * Removes the property for the Extensor
		 */
		public void removeProperty(String propertyName);
		
		/**
		 * Returns the corresponding value for an extensor's property.
		 * @param propertyName is the property of the extensor whose <code>String</code>
		 * value is returned.
		 */
		public String getProperty(String propertyName);

		/**
		 * Resets the specified property's value with New Value
		 * If the specified property is not contained for the extensor its no-op
		 * @param propertyName is the property of the Extensor
		 * @param newValue is the <code>String</code> value that is assigned to the property.
		 */
		public void setProperty(String propertyName, String newValue);
		
		/**
		 * Returns all the properties for the extensor.
		 * @return an enumeration of the properties for the extensor.
		 */
		public Enumeration getProperties();

		/**
		 * Returns the type of the Extensor.
		 */
		public short getExtensorType();
		
        /**
         * Returns the string representation of the extensor
         * This will print out the prefix, name, properties, and the children of the current extensor.
         */
        public String toString();

		/**
		 * Adds the value of the property for the Extensor
		 */
		public void addProperty(String propertyName, Object value);

		/**
		 * Resets the specified property's value with New Value
		 * If the specified property is not contained for the extensor its no-op
		 * @param propertyName is the property of the Extensor
		 * @param newValue is the value that is assigned to the property.
		 */
		public void setProperty(String propertyName, Object newValue);
		
		/**
		 * Returns the Hash table of the extensor properties
		 */
		public HashMap getPropertyTable();

		/**
		 * Returns the list of all the extensor listed under the current extensor
		 */
		 public List getExtensorsAsList();
}
