/*
 * Builds, once per class load, a shared list of PrimitiveType objects from four constant sets and
 * copies it into any Model passed to initialize. The static block fills primitiveList by calling
 * the four initialise methods in a fixed order, so the list holds the W3CConstants entries first,
 * then XSDConstants2000, then XSDConstants1999 and finally SOAPConstants. initialize then walks
 * that list front to back and hands each entry to Model.addNode with a null parent. The list and
 * its PrimitiveType objects are static state, so every Model that is initialized receives the very
 * same instances, in the same order.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.util.SOAPConstants;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static members; all of its state lives in primitiveList, so no instance is ever needed
 * to use it.
 */
public class ModelInitializer
{
	/**
	 * Raw list of PrimitiveType objects shared by every initialize call and filled only by the
	 * static block below. After the four initialise methods run it holds 185 entries (46 + 48 + 47
	 * + 44), so the ArrayList grows past its starting capacity of 100 while the class loads.
	 * Nothing checks for duplicates, so any further call to an initialise method appends a second
	 * copy of its entries.
	 */
	static List primitiveList = new ArrayList(100);

	/**
	 * Runs exactly once, when the JVM initializes the class, which completes before initialize can
	 * first run, so a caller sees the list already filled. The call order below fixes the order of
	 * primitiveList and therefore the order of the addNode calls.
	 */
	static
	{
		// Appends 46 entries, at indices 0 to 45.
		initialise2001();
		// Appends 48 entries, at indices 46 to 93.
		initialise2000();
		// Appends 47 entries, at indices 94 to 140.
		initialise1999();
		// Appends 44 entries, at indices 141 to 184.
		initialiseSoapEnc();
	}

	/**
	 * Makes one addNode call per list entry, so each model receives 185 calls in list order. The
	 * list itself is only read, never changed, so the method can be called for many models, and
	 * each of them receives the same PrimitiveType objects. A null model fails with
	 * NullPointerException on the first addNode, because the list is never empty once the class
	 * has loaded.
	 */
	public static void initialize (Model model)
    {
        SchemaType schemaType = null;

        // Uses a raw Iterator, so the cast below is checked at run time. Every entry this class
        // adds is a PrimitiveType, a SchemaType subclass; anything else put into the
        // package-visible list would make the cast throw ClassCastException.
        Iterator it = primitiveList.iterator();

        while (it.hasNext())
        {
            //this is a reference to the schema type we want to add
            schemaType = (SchemaType) it.next();

            //add it with a null parent - to indicate to the Model
            //that this is a primitive
            model.addNode(schemaType, null);
        }
    }

    /**
     * Adds the W3CConstants names: 20 before the blank line, then 24 more, then the ANYTYPE and
     * ANYSIMPLETYPE entries, for a total of 46. It is package-private, while the other three
     * initialise methods are protected.
     */
    static void initialise2001()
	{
		// Index 0 of the list. Each add builds a new PrimitiveType, so two fields holding equal
		// names would still give two distinct objects and two addNode calls.
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_STRING));
        primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_BOOLEAN));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_FLOAT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_DOUBLE));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_DECIMAL));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_DUR));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_DATETIME));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_TIME));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_DATE));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_GYMON));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_GYEAR));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_GMDAY));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_GDAY));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_GMONTH));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_HBIN));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_BASE64));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_AURI));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NOTATION));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_QNAME));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NSTRING));
		
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_TOKEN));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_LANG));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NMTOKEN));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NMTOKENS));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NAME));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NCNAME));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ID));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_IDREF));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_IDREFS));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ENTITY));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ENTITIES));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_INTEGER));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NPINT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NINT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_NNINT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_PINT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_INT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_UINT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_LONG));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ULONG));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_USHORT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_SHORT));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_BYTE));
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_UBYTE));
		
		// ANY
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ANYTYPE));
		
		// ANYSIMPLE
		primitiveList.add(new PrimitiveType(W3CConstants.NT_SCHEMA_ANYSIMPLETYPE));
	}

    /**
     * Adds 48 XSDConstants2000 names in the order listed. Its set differs from initialise2001: it
     * has entries such as NT_SCHEMA_TIMED, NT_SCHEMA_CDATA and NT_SCHEMA_CENTURY and no
     * NT_SCHEMA_ANYTYPE or NT_SCHEMA_ANYSIMPLETYPE.
     */
    protected static void initialise2000()
    {
        // Lands at index 46, directly after the ANYSIMPLETYPE entry at index 45.
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_STRING));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_BOOLEAN));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_FLOAT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_DOUBLE));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_DECIMAL));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_TIMED));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_RDUR));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_BINARY));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_URIREF));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_ID));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_IDREF));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_ENTITY));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_QNAME));   
		
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_HBIN));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_BASE64));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_DATETIME));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_CDATA));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_TOKEN));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_LANG));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_IDREFS));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_ENTITIES));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NMTOKEN));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NMTOKENS));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NAME));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NCNAME));
		primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NOTATION));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_INTEGER));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NPINT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NINT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_NNINT));
		primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_PINT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_INT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_UINT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_LONG));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_ULONG));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_USHORT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_SHORT));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_BYTE));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_UBYTE));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_TIME));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_TIMEI));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_TIMEP));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_DATE));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_MONTH));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_YEAR));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_CENTURY));
        
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_RDAY));
        primitiveList.add(new PrimitiveType(XSDConstants2000.NT_SCHEMA_RDATE));
    }

    /**
     * Follows the layout of initialise2000 but lacks NT_SCHEMA_HBIN, NT_SCHEMA_BASE64,
     * NT_SCHEMA_DATETIME, NT_SCHEMA_CDATA and NT_SCHEMA_TOKEN, and adds four *_OLD entries at the
     * end: 48 - 5 + 4 = 47. NT_SCHEMA_NOTATION sits in the ID group here rather than after
     * NT_SCHEMA_NCNAME.
     */
    protected static void initialise1999()
    {
        // Lands at index 94.
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_STRING));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_BOOLEAN));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_FLOAT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_DOUBLE));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_DECIMAL));
        
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_TIMED));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_RDUR));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_BINARY));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_URIREF));
        
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_ID));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_IDREF));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_ENTITY));
		primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NOTATION));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_QNAME));
		
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_LANG));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_IDREFS));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_ENTITIES));
        
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NMTOKEN));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NMTOKENS));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NAME));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NCNAME));

        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_INTEGER));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NPINT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NINT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NNINT));
		primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_PINT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_INT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_UINT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_LONG));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_ULONG));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_USHORT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_SHORT));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_BYTE));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_UBYTE));
        
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_TIME));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_TIMEI));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_TIMEP));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_DATE));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_MONTH));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_YEAR));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_CENTURY));
        
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_RDAY));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_RDATE));
        
        // The four *_OLD fields are listed separately from the entries above them, so each one
        // adds its own list entry and later its own addNode call.
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_URI_OLD));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NNINT_OLD));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_PINT_OLD));
        primitiveList.add(new PrimitiveType(XSDConstants1999.NT_SCHEMA_NPINT_OLD));
    }

    /**
     * Adds 44 SOAPConstants names whose suffixes match the first 44 initialise2001 entries one for
     * one and in the same order. There is no SOAP counterpart for NT_SCHEMA_ANYTYPE or
     * NT_SCHEMA_ANYSIMPLETYPE.
     */
    protected static void initialiseSoapEnc()
	{
        // Lands at index 141.
        primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_STRING));
        primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_BOOLEAN));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_FLOAT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_DOUBLE));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_DECIMAL));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_DUR));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_DATETIME));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_TIME));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_DATE));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_GYMON));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_GYEAR));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_GMDAY));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_GDAY));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_GMONTH));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_HBIN));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_BASE64));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_AURI));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NOTATION));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_QNAME));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NSTRING));
		
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_TOKEN));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_LANG));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NMTOKEN));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NMTOKENS));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NAME));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NCNAME));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_ID));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_IDREF));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_IDREFS));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_ENTITY));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_ENTITIES));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_INTEGER));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NPINT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NINT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_NNINT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_PINT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_INT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_UINT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_LONG));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_ULONG));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_USHORT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_SHORT));
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_BYTE));
		// Last entry of the whole list, at index 184.
		primitiveList.add(new PrimitiveType(SOAPConstants.NT_SOAP_UBYTE));
	}
}
