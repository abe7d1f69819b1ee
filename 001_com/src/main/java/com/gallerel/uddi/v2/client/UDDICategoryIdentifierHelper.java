package com.gallerel.uddi.v2.client;

import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.tModelInfo;

import java.util.Vector;

/**
 * To assign the KeyedReference to businessEntity for categoryBag, we need to provide the tModelKey value.
 * The goal of this class is to simplify the process of creating the KeyedRefernce objects for the categroyBag.
 * In the category bag, the "keyValue" of the KeyedReference value corresponds to a valid key in the taxonomy
 * of the provider <keyName, keyValue>
 * <p>
 * This class have the standard tModelInfo for the taxonomy identifiers that are used to build the KeyedRefernce
 * object to pass to the BusinessEntity.  KeyedRefernce = <tModelKey, keyName,keyValue>.
 */

public class UDDICategoryIdentifierHelper
{ 
      /**
       * Both stay null until the first call to the matching getter fills them.
       */
      private tModelInfo[] _categories = null;
      private tModelInfo[] _identifiers = null;
      
      /**
       * getCategoryValues compares keys against this value ignoring case.
       */
      public static String UDDI_TAXONOMY = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
       
      public UDDICategoryIdentifierHelper(){}
      
      /**
       * Get all the taxonomies list
       */
      public tModelInfo[] getCatetoryList()
      {
        // The array is filled on the first call. Later calls return that same array, so changes a
        // caller makes to it are seen by every later caller.
        if(_categories == null)
            populateCategories();
      
        return _categories;
      }
      private void populateIdentifiers()
      {
            // The array length must be at least the number of entries added. copyInto throws
            // IndexOutOfBoundsException if it is shorter. Here there are four entries for four
            // slots.
            _identifiers = new tModelInfo[4];
            
            Vector ids = new Vector();

            //None 
            ids.add(createTModelInfo("None", "None",""));

            //dunAndBradstreet identifier system
            ids.add(createTModelInfo("dnb-com:D-U-N-S", "Dun & Bradstreet D-U-N-S\u00ae Number",
                       "uuid:8609C81E-EE1F-4D5A-B202-3EB13AD01823"));

            //thomasRegister identifier system
            ids.add(createTModelInfo("thomasregister-com:supplierID", "Thomas Registry Suppliers",
                       "uuid:B1B1BAF5-2329-43E6-AE13-BA8E97195039"));

            //isReplacedBy identifier system
            ids.add(createTModelInfo("uddi-org:isReplacedBy", "Identifier system for indicating replacement entities",
                       "E59AE320-77A5-11D5-B898-0004AC49CC1E"));

            ids.copyInto(_identifiers); // copy from vector to array

      }
     private void populateCategories()
     {

            // The length 1 matches the single entry added below.
            _categories = new tModelInfo[1];
            
            Vector v = new Vector();
    
            //UDDI provided default taxonomy
            v.add(createTModelInfo ("uddi-org:types", "UDDI Type Taxonomy", UDDI_TAXONOMY));
           
            v.copyInto(_categories); // copy from vector to array

      }

      /**
       *To get all the keyedReference values for the category taxonomy
       */
      public String[] getCategoryValues(String tmodelKey)
      {
            
        String[] values = null;
        // tmodelKey must not be null. Any key other than UDDI_TAXONOMY returns null, not an empty
        // array.
        if(tmodelKey.equalsIgnoreCase(UDDI_TAXONOMY))
            values = getTaxonomyValues();

        return values;
      }
      
      /**
      * Values for the taxonomy categories
      */
     private String[] getTaxonomyValues()
     {
        Vector v = new Vector();
        // Thirteen slots hold the thirteen values added below; adding a value means raising this
        // size.
        String[] values = new String[13];
        v.add(new String("categorization"));        
        v.add(new String("checked"));                
        v.add(new String("identifier"));                        
        v.add(new String("namespace"));
        v.add(new String("postalAddress"));
        v.add(new String("protocol"));
        v.add(new String("relationship"));
        v.add(new String("soapSpec"));
        v.add(new String("specification"));
        v.add(new String("tModel"));
        v.add(new String("unchecked"));                                        
        v.add(new String("wsdlSpec"));                
        v.add(new String("xmlSpec"));        
        
        v.copyInto(values); // copy from vector to array
         
        return values;

     }
     
     /**
      * Get all the identifiers list
      */
      public tModelInfo[] getIdentifierList()
      {
        if(_identifiers == null)
            populateIdentifiers();
        
        return _identifiers;
      }
    
      /**
       * The returned tModelInfo carries only the key and a name whose value is val.
       */
      public tModelInfo createTModelInfo(String val, String des, String key)
      { 
        tModelInfo info = new tModelInfo();
        info.tModelKey = key;
        name value = new name();
        value._simpleTypeValue=val;
        info.setname(value);
        
        return info;
      }
      /**
       * nice test for the class
       */
       public static void main(String[] args)
       {
            // display identifiers
            System.out.println("#######################Display identifiers: ");
           
            UDDICategoryIdentifierHelper helper = new UDDICategoryIdentifierHelper();
            tModelInfo[] infos = helper.getIdentifierList();
          
            for(int i=0; i< infos.length; i++)
            {
                System.out.println(infos[i].getname()._simpleTypeValue);
                System.out.println("build keyedreference usint the tmodelkey = "+infos[i].tModelKey);
                System.out.println("User enter name and value info here ");
            }

           // display categgory
           System.out.println("#######################Display categgory: ");
           
           tModelInfo[] catinfos = helper.getCatetoryList();
          
           // getCatetoryList never returns null as shown, so this return is only a guard.
           if(catinfos == null)
               return;
           for(int i=0; i< catinfos.length; i++)
            {
                System.out.println("Disply categoryies :"+catinfos[i].getname()._simpleTypeValue);
                System.out.println("Build keyedReference[] tmodelkey = "+catinfos[i].tModelKey);

                //get the valid keyedreference values <keyName, keyValue>
                String[] values = helper.getCategoryValues(catinfos[i].tModelKey);
                if(values != null)
                {
                    for(int j=0; j <values.length; j++)
                        System.out.println("             key reference value=    "+values[j]);
                }
                
            }

       }
       
}
