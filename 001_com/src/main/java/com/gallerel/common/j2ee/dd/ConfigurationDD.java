/*
 * Gives read-only, typed access to one parsed configuration descriptor; the class has no fields
 * and answers every question by composing navigation helpers inherited from BaseDD. A getter first
 * selects a section under the document root (getTopLevelElements, getRootSubTagChildren or
 * getRootSubTagChild). It then narrows to the entries whose key child equals a given name
 * (getElementsForKey, getElementForKey, findPairedElement or findPairedElements) and reads and
 * converts the wanted text (getText, getTextTrim, getChildTextTrim, collectionToStringArray). The
 * String[] listers return the key values that the keyed getters of the same section match against,
 * so a caller walks a section by listing names and then querying each one. The List getters return
 * raw Element objects, which go back into the Object-taking getters of the same section. Many
 * getters turn a NullPointerException or ClassCastException into null or an empty result, while
 * others let those exceptions reach the caller.
 */
package com.gallerel.common.j2ee.dd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that allows reading access to a configuration descriptor.
 */
public final class ConfigurationDD extends BaseDD {
   /**
    * Construct a ConfigurationDD.
    * <P>
    * @param filename The path to the configuration file to read.
    */
   public ConfigurationDD(String filename)
      throws ArchiveDDException
   {
      // The one-argument forms call the base constructor that takes only a boolean and then pass
      // the source to refresh. Because refresh runs inside the constructor, an ArchiveDDException
      // it throws aborts construction, and the caller never receives a partly loaded instance.
      super(false);
      // Java requires the super call first; refresh is the only step in this constructor that
      // brings the descriptor's content in for the getters below.
      refresh(filename);
   }
   
   /**
    * Construct a ConfigurationDD.
    * <P>
    * @param stream An InputStream that provides access to a configuration file.
    * @throws ArchiveDDException
    */
   public ConfigurationDD(InputStream stream)
      throws ArchiveDDException
   {
      // Same two-step sequence as the path constructor, but the content comes from the given
      // stream; nothing in this class closes or reuses the stream after handing it on.
      super(false);
      refresh(stream);
   }

   /**
    * Construct a ConfigurationDD.
    * <P>
    * @param filename The path to the configuration file to read.
    * @param doValidation Whether the document is validated while parsing.
    */
   public ConfigurationDD( String filename
                         , boolean doValidation 
                         ) throws ArchiveDDException {
       // This form makes no refresh call of its own. The path and the validation flag go straight
       // to the base constructor, so any ArchiveDDException for this form comes from there.
       super(filename, doValidation);
   }
   
   /**
    * Construct a ConfigurationDD.
    * <P>
    * @param is An InputStream that provides access to a configuration file.
    * @param doValidation Whether the document is validated while parsing.
    * @throws ArchiveDDException
    */
   public ConfigurationDD( InputStream is
                         , boolean doValidation
                         ) throws ArchiveDDException
   {
      // Stream counterpart of the two-argument path constructor; the flag is passed through
      // unchanged and there is no separate refresh step.
      super(is, doValidation);
   }

   /*
    * description
    */
   public String getDescription() {
      // Uses the NoTrim helper, unlike getDisplayName and getCategory, which go through
      // getTopLevelElementText. Any NullPointerException raised during the lookup is returned as
      // null, so callers must treat null as "no description" and cannot tell why it is missing.
      try {
         return ( getTopLevelElementTextNoTrim( "description" ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }


   /*
    * display-name
    */
   public String getDisplayName() {
      // Reads the top-level display-name with the same helper as getCategory; the
      // NullPointerException-to-null rule is the same as in getDescription.
      try {
         return ( getTopLevelElementText( "display-name" ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }



   /*
    * category
    */
   public String getCategory() {
      // Same pattern for the top-level category element; null is the only failure signal a caller
      // sees.
      try {
         return ( getTopLevelElementText( "category" ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }


   /** 
    * Special handling for enterprise-beans section.
    */

   /*
    * enterprise-beans
    */

   /*
    * enterprise-beans/entity
    */


   /** 
    * enterprise-beans/entity/<i{KEY=ejb-name}>
    */
   public String[] getEnterpriseBeans_entity_ejbNames() {
      // Walks the root enterprise-beans sections, takes every entity child, and collects each
      // one's trimmed ejb-name into an array. The entries are the ejb-name keys that the entity
      // getters below match against. This method has no handler, so a NullPointerException from
      // the chain reaches the caller.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getTopLevelElements( "enterprise-beans" ),
               "entity"
            ),
            "ejb-name"
         )
      ));
   }
   
   /*
    * enterprise-beans/defaultTimeouts
    */

   /*
    * enterprise-beans/defaultTimeouts/transactionTimeout
    */
   public String getEnterpriseBeans_defaultTimeouts_transactionTimeout() {
      // getRootSubTagChild picks a single defaultTimeouts element under enterprise-beans. The
      // container tag is camel-case while its children are hyphenated, and both spellings must
      // match the file exactly. Any NullPointerException on the way comes back as null.
      try {
         return ( getChildTextTrim(
                     getRootSubTagChild( "enterprise-beans", 
                                         "defaultTimeouts" 
                                       )
                  , "transaction-timeout"
                  ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/defaultTimeouts/passivationTimeout
    */
   public String getEnterpriseBeans_defaultTimeouts_passivationTimeout() {
      // Reads passivation-timeout from the same defaultTimeouts element as the transaction timeout
      // getter. The value is returned as text, so any numeric conversion and its error handling
      // belong to the caller.
      try {
         return ( getChildTextTrim(
                     getRootSubTagChild( "enterprise-beans", 
                                         "defaultTimeouts" 
                                       )
                  , "passivation-timeout"
                  ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * enterprise-beans/defaultTimeouts/sessionTimeout
    */
   public String getEnterpriseBeans_defaultTimeouts_sessionTimeout() {
      // Third child of defaultTimeouts, handled like the other two; on null the caller has to
      // supply its own default.
      try {
         return ( getChildTextTrim(
                     getRootSubTagChild( "enterprise-beans", 
                                         "defaultTimeouts" 
                                       )
                  , "session-timeout"
                  ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/jndi-name
    */
   public String getEnterpriseBeans_entity_jndiName( String ejbName ) {
      // findPairedElement scans the entity elements for the one whose ejb-name equals ejbName and
      // returns its jndi-name sibling, whose text is then trimmed. Example: an entity holding
      // ejb-name Cart and jndi-name x/Cart yields "x/Cart" for the argument "Cart". There is no
      // handler, unlike the timeout getters above.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getTopLevelElements( "enterprise-beans"),
            "entity"
        ),
        "ejb-name",
        ejbName,
        "jndi-name"
      )) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/jndi-source-name
    */
   public String getEnterpriseBeans_entity_jndiSourceName( String ejbName ) {
      // Same keyed lookup as getEnterpriseBeans_entity_jndiName, reading the jndi-source-name
      // sibling instead; there is no exception handler here either.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getTopLevelElements( "enterprise-beans"),
            "entity"
        ),
        "ejb-name",
        ejbName,
        "jndi-source-name"
      )) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/env-entry/<i{KEY=env-entry-name}>
    */
   public String[] getEnterpriseBeans_entity_envEntry_envEntryNames( String ejbName ) {
      // Two key levels. getElementsForKey keeps only the entity elements whose ejb-name equals
      // ejbName, getSubTagChildren gathers their env-entry children, and each env-entry
      // contributes its trimmed env-entry-name. The resulting names are the second key for
      // getEnterpriseBeans_entity_envEntry_envEntryValue.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "env-entry"
            ),
            "env-entry-name"
         )
      ));
   }
   
   /**
    * Narrows to the matching entity's env-entry elements, then findPairedElement picks the one
    * whose env-entry-name equals envEntryName and returns its env-entry-value. The value is read
    * with getText rather than the getTextTrim used for the names.
    */
   public String getEnterpriseBeans_entity_envEntry_envEntryValue( String ejbName, String envEntryName )
   {
      return( getText( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "entity"
               ),
               "ejb-name",
               ejbName
            ),
            "env-entry"
        ),
        "env-entry-name",
        envEntryName,
        "env-entry-value"
      )) );
   }


   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/ejbRef/<i{KEY=ejb-ref-name}>
    */
   public String[] getEnterpriseBeans_entity_ejbRef_ejbRefNames( String ejbName ) {
      // Same two-level walk as the env-entry name lister, but over ejb-ref children keyed by
      // ejb-ref-name; the names feed the five ejb-ref getters that follow.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
            ),
            "ejb-ref-name"
         )
      ));
   }
   
   /**
    * Reads the description of one ejb-ref, selected first by ejbName and then by ejbRefName, using
    * getText rather than the trimming helper. A NullPointerException anywhere in the nested
    * lookups yields null.
    */
   public String getEnterpriseBeans_entity_ejbRef_description( String ejbName, String ejbRefName ) {
      try {
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /**
    * Reads the ejb-ref-type of the ejb-ref matched by both keys. This getter has no handler, so
    * lookup failures reach the caller as exceptions instead of null.
    */
   public String getEnterpriseBeans_entity_ejbRef_ejbRefType( String ejbName, String ejbRefName )
   {
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "entity"
               ),
               "ejb-name",
               ejbName
            ),
            "ejb-ref"
        ),
        "ejb-ref-name",
        ejbRefName,
        "ejb-ref-type"
      )) );
   }

   /**
    * Reads the home of the matched ejb-ref and trims it; a NullPointerException becomes null.
    */
   public String getEnterpriseBeans_entity_ejbRef_home( String ejbName, String ejbRefName ) {
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "home"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /**
    * Reads the remote of the matched ejb-ref, using the same chain and the same null rule as the
    * home getter.
    */
   public String getEnterpriseBeans_entity_ejbRef_remote( String ejbName, String ejbRefName ) {
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "remote"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /**
    * Reads the ejb-link of the matched ejb-ref, using the same chain and the same null rule.
    */
   public String getEnterpriseBeans_entity_ejbRef_ejbLink( String ejbName, String ejbRefName ) {
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "ejb-link"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }


   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/securityRoleRef/<i{KEY=role-name}>
    */
   public String[] getEnterpriseBeans_entity_securityRoleRef_roleNames( String ejbName ) {
      // Lists the role-name values from the security-role-ref children of the entity keyed by
      // ejbName; these names key the description and role-link getters that follow.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
            ),
            "role-name"
         )
      ));
   }

   /**
    * Reads the description of the security-role-ref whose role-name equals roleName, using
    * getText; a NullPointerException gives null.
    */
   public String getEnterpriseBeans_entity_securityRoleRef_description( String ejbName, String roleName ) {
      try {
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /**
    * Reads the role-link of the same security-role-ref, trimmed; a NullPointerException gives
    * null.
    */
   public String getEnterpriseBeans_entity_securityRoleRef_roleLink( String ejbName, String roleName ) {
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "role-link"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/resourceRef/<i{KEY=res-ref-name}>
    */
   public String[] getEnterpriseBeans_entity_resourceRef_resRefNames( String ejbName ) {
      // Lists the res-ref-name values from the resource-ref children of the keyed entity.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "resource-ref"
            ),
            "res-ref-name"
         )
      ));
   }

   /**
    * Reads the res-ref-link of the resource-ref whose res-ref-name equals resRefName; there is no
    * handler around the chain.
    */
   public String getEnterpriseBeans_entity_resourceRef_resRefLink( String ejbName, String resRefName ) {
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "entity"
               ),
               "ejb-name",
               ejbName
            ),
            "resource-ref"
        ),
        "res-ref-name",
        resRefName,
        "res-ref-link"
      )) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/cmpDatasource/<i{KEY=res-ref-name}>
    */
   public String[] getEnterpriseBeans_entity_cmpDatasource_resRefNames( String ejbName ) {
      // Same shape as the resource-ref lister, but over cmp-datasource children, which are also
      // keyed by res-ref-name.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "entity"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "cmp-datasource"
            ),
            "res-ref-name"
         )
      ));
   }

   /**
    * Reads the res-ref-link of the cmp-datasource matched by resRefName. The key and value tags
    * are the same as for resource-ref; only the container tag differs, so passing a resource-ref
    * name here looks in a different list.
    */
   public String getEnterpriseBeans_entity_cmpDatasource_refRefLink( String ejbName, String resRefName ) {
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "entity"
               ),
               "ejb-name",
               ejbName
            ),
            "cmp-datasource"
        ),
        "res-ref-name",
        resRefName,
        "res-ref-link"
      )) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/cmpConfig/useIpasImplementation
    */

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/cmpConfig/useIpasImplementation/tableName
    */
   public String getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_tableName( String ejbName ) {
      // Singular path. getElementForKey yields one entity element, two getChild steps descend
      // through cmp-config and use-ipas-implementation, and getChildTextTrim reads table-name.
      // There is no handler, so a NullPointerException in this chain reaches the caller.
      return( getChildTextTrim(
               getChild(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name", 
                        ejbName
                     ), "cmp-config"
                  ), "use-ipas-implementation"
               ), "table-name"
            ) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/cmpConfig/useIpasImplementation/cmpFieldMapping/fieldName
    */
   public String[] getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_cmpFieldMapping_fieldNames( String ejbName ) {
      // getChildren collects every cmp-field-mapping under use-ipas-implementation of the keyed
      // entity, and each mapping contributes its trimmed field-name. Those names are the fieldName
      // keys for the column-name getter.
      return(collectionToStringArray(
            getChildTextTrim(
               getChildren(
                  getChild(
                     getChild(
                        getElementForKey( 
                           getRootSubTagChildren( "enterprise-beans", "entity" ),
                           "ejb-name", 
                           ejbName
                        ), "cmp-config"
                     ), "use-ipas-implementation"
                  ),
               "cmp-field-mapping"
               ), "field-name"
            )
      ));
   }

   /**
    * Pairs a field-name with its column-name inside the keyed entity's cmp-field-mapping list and
    * reads the value with getText. Example: a mapping holding field-name id and column-name ID_COL
    * yields the ID_COL text for fieldName "id".
    */
   public String getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_cmpFieldMapping_columnName( String ejbName, String fieldName ) {
      return( getText( findPairedElement(
        getChildren(
            getChild(
               getChild(
                  getElementForKey( 
                     getRootSubTagChildren( "enterprise-beans", "entity" ),
                     "ejb-name", 
                     ejbName
                  ), "cmp-config"
               ), "use-ipas-implementation"
            ),
            "cmp-field-mapping"
        ),
        "field-name",
        fieldName,
        "column-name"
      )) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/cmpConfig/cmpImplementationLink
    */
   public String getEnterpriseBeans_entity_cmpConfig_cmpImplementationLink( String ejbName ) {
      // One level shallower than the table-name getter: reads cmp-implementation-link directly
      // under cmp-config of the keyed entity, again with no handler.
      return( getChildTextTrim(
               getChild(
                  getElementForKey( 
                     getRootSubTagChildren( "enterprise-beans", "entity" ),
                     "ejb-name", 
                     ejbName
                  ), "cmp-config"
               ), "cmp-implementation-link"
            ) );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/ejbStore-control
    */
   public String getEnterpriseBeans_entity_ejbStoreControl( String ejbName ) {
      // Reads ejbStore-control as a direct child of the entity matched by ejb-name. Its mixed-case
      // tag must match the file exactly, and a NullPointerException yields null.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "entity"
           ),
           "ejb-name",
           ejbName,
           "ejbStore-control"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/transactionTimeout
    */
   public String getEnterpriseBeans_entity_transactionTimeout( String ejbName ) {
      // Per-entity transaction-timeout, read as a direct child of the entity. It is independent of
      // the defaultTimeouts value, which this getter does not consult, so any fallback to the
      // default is the caller's job.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "entity"
           ),
           "ejb-name",
           ejbName,
           "transaction-timeout"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/bean-map
    */

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/bean-map/bean-map-class
    */
   public String getEnterpriseBeans_entity_beanMap_beanMapClass( String ejbName ) {
      // Reads bean-map-class under the keyed entity's bean-map, trimmed; there is no handler here.
      return( getChildTextTrim(
               getChild(
                  getElementForKey( 
                     getRootSubTagChildren( "enterprise-beans", "entity" ),
                     "ejb-name", 
                     ejbName
                  ), "bean-map" 
               ), "bean-map-class"
            ) );
   }

   /*
    * Return all the bean-map-argument nodes from a
    * entity element
    */
   public List getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArguments( String ejbName ) {

      // Holds either the list produced by getChildren or a fresh empty list.
      List retList; 

      try {

        // Path: keyed entity, then bean-map, then bean-map-constructor, then all bean-map-argument
        // children. The elements are returned untyped so that a caller can pass each one to the
        // Object-taking arg-type and arg-value getters below.
        retList = getChildren(
               getChild(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name", 
                        ejbName
                  ), "bean-map" 
               ), "bean-map-constructor"
               ), "bean-map-argument"
            ) ;

      } catch ( NullPointerException e ) {

        // Returning an empty list rather than null on a NullPointerException lets a caller loop
        // over the result without a null check.
        retList = new ArrayList();
      };

      return( retList );

   }

   public String getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArgument_beanMapArgType( Object obj )
   {

     String retStr;

     try {

       // The cast rejects any argument that is not an Element with a ClassCastException, which
       // becomes null below; a null argument passes the cast itself.
       Element mapArg = (Element)obj;
       // Reads bean-map-arg-type with getChildText rather than getChildTextTrim.
       retStr  = getChildText( mapArg, "bean-map-arg-type" );

     } catch ( ClassCastException e ) {

        // Both exception types end in the same null, so a caller cannot tell a wrong argument type
        // from any other lookup failure.
        retStr = null;

     } catch ( NullPointerException e ) {

        retStr = null;
     };

     return( retStr );
   }

   public String getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArgument_beanMapArgValue( Object obj ) {

     String retStr;

     try {

       Element mapArg = (Element)obj;
       // Reads bean-map-arg-value with getChildText. Only ClassCastException is caught here, so a
       // NullPointerException from the lookup reaches the caller.
       retStr  = getChildText( mapArg, "bean-map-arg-value" );

     } catch ( ClassCastException e ) {

        retStr = null;
     };

     return ( retStr );

   }

   public String getEnterpriseBeans_entity_beanMap_beanMapArgument_beanMapArgType( String ejbName ) {

     String retStr;

     try {

        // Reads a single bean-map-argument placed directly under bean-map, not the list under
        // bean-map-constructor returned by the List getter above. getChild yields one element, and
        // its bean-map-arg-type text is trimmed.
        retStr = getChildTextTrim(
                  getChild(
                     getChild(
                        getElementForKey( 
                           getRootSubTagChildren( "enterprise-beans", "entity" ),
                           "ejb-name", 
                           ejbName
                        ), "bean-map" 
                     ), "bean-map-argument"
                  ) , "bean-map-arg-type"
               ) ;

     } catch ( NullPointerException e ) {

        retStr = null;
     };

     return( retStr );
   }

   public String getEnterpriseBeans_entity_beanMap_beanMapArgument_beanMapArgValue( String ejbName ) {
     String retStr;

     try {

        // Same single bean-map-argument as the previous getter, reading its bean-map-arg-value; a
        // NullPointerException gives null.
        retStr = getChildTextTrim(
                  getChild(
                     getChild(
                        getElementForKey( 
                           getRootSubTagChildren( "enterprise-beans", "entity" ),
                           "ejb-name", 
                           ejbName
                        ), "bean-map"
                     ), "bean-map-argument"
                  ) ,"bean-map-arg-value"
               ) ;

     } catch ( NullPointerException e ) {

        retStr = null;
     };

     return( retStr );

   }

   public String getEnterpriseBeans_entity_beanMap_beanMapArgType( String ejbName ) {

     String retStr;
     try {

        // Skips the argument wrapper entirely: bean-map-arg-type is read as a direct child of
        // bean-map.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name", 
                        ejbName
                     ), "bean-map"
                  ), "bean-map-arg-type" 
               );

     } catch ( NullPointerException e ) {
        retStr = null;
     };
    
     return( retStr );    
   }

   public String getEnterpriseBeans_entity_beanMap_beanMapArgValue( String ejbName ) {

     String retStr;
     try {

        // Counterpart of the previous getter: reads bean-map-arg-value as a direct child of
        // bean-map.
        retStr = getChildTextTrim(

                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name", 
                        ejbName
                     ), "bean-map"
                  ), "bean-map-arg-value" 
               );
   
     } catch ( NullPointerException e ) {
        retStr = null;
     };
    
     return( retStr );    
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool
    */

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool/bean-pool-low-watermark
    */
   public String getEnterpriseBeans_entity_beanPool_beanPoolLowWatermark( String ejbName ) {
     
     String retStr;
     try {
        // Reads bean-pool-low-watermark under the keyed entity's bean-pool and returns it as text.
        // Parsing and range checks are left to the caller, and null comes back on a
        // NullPointerException.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name",
                        ejbName
                     ), "bean-pool"
                  ), "bean-pool-low-watermark" 
               );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool/bean-pool-high-watermark
    */
   public String getEnterpriseBeans_entity_beanPool_beanPoolHighWatermark( String ejbName ) {
     
     String retStr;

     try {

        // Reads the high watermark from the same bean-pool element; this class does not compare it
        // with the low watermark, so any ordering check belongs to the caller.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                         getRootSubTagChildren( "enterprise-beans", "entity" ),
                         "ejb-name",
                         ejbName 
                     ), "bean-pool"
                  ), "bean-pool-high-watermark"
            ) ;

   } catch ( NullPointerException e ) {

        retStr = null;
     };

     return( retStr );

   }


   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool/bean-pool-preferred-ready
    */
   public String getEnterpriseBeans_entity_beanPool_beanPoolPreferredReady( String ejbName ) {
   
     String retStr;

     try {
        // Reads bean-pool-preferred-ready from the same bean-pool element and returns it as text
        // only.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name",
                        ejbName 
                     ), "bean-pool"
                  ), "bean-pool-preferred-ready" 
               );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return ( retStr );

   }

   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool/bean-pool-restricted
    */
   public String getEnterpriseBeans_entity_beanPool_beanPoolRestricted( String ejbName ) {
     String retStr;

     try {
        // Reads bean-pool-restricted from the same bean-pool element; interpreting the text is up
        // to the caller.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name",
                         ejbName 
                     ), "bean-pool"
                  ), "bean-pool-restricted" 
                );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }
   
   /*
    * enterprise-beans/entity/<i{KEY=ejb-name}>/beanPool/readyMapMaxSize
    */
   public String getEnterpriseBeans_entity_beanPool_readyMapMaxSize( String ejbName ) {
     String retStr;

     try {
        // ready-map-max-size is also read from bean-pool, not from a separate element of its own.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "entity" ),
                        "ejb-name",
                        ejbName 
                     ), "bean-pool" 
                  ), "ready-map-max-size" 
                );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }
   /*
    * enterprise-beans/session
    */


   /** 
    * enterprise-beans/session/<i[KEY=ejb-name]>
    */
   public String[] getEnterpriseBeans_session_ejbNames() {
      // Session counterpart of the entity name lister; getEnterpriseBeans_ejbNames places these
      // names ahead of the entity names in its combined array.
      return( collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getTopLevelElements( "enterprise-beans" ),
               "session"
            ),
            "ejb-name"
         )
      ));
   }
   
   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/jndi-name
    */
   public String getEnterpriseBeans_session_jndiName( String ejbName ) {
      // Reads the jndi-name of the session whose ejb-name equals ejbName, trimmed; there is no
      // handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getTopLevelElements( "enterprise-beans"),
            "session"
        ),
        "ejb-name",
        ejbName,
        "jndi-name"
      )) );
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/jndi-source-name
    */
   public String getEnterpriseBeans_session_jndiSourceName( String ejbName ) {
      // Reads jndi-source-name of the keyed session, using the same lookup as the jndi-name
      // getter.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getTopLevelElements( "enterprise-beans"),
            "session"
        ),
        "ejb-name",
        ejbName,
        "jndi-source-name"
      )) );
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/env-entry/<i[KEY=env-entry-name]>
    */
   public String[] getEnterpriseBeans_session_envEntry_envEntryNames( String ejbName ) {
      // Lists the env-entry-name values from the env-entry children of the session elements that
      // match ejbName.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "env-entry"
            ),
            "env-entry-name"
         )
      ));
   }
   
   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/env-entry/<i[KEY=env-entry-name]>/
    * env-entry-value 
    */
   public String getEnterpriseBeans_session_envEntry_envEntryValue( String ejbName, String envEntryName )
   {
      // Reads the env-entry-value of the matched session env-entry with getText, as the entity
      // version does.
      return( getText( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "session"
               ),
               "ejb-name",
               ejbName
            ),
            "env-entry"
        ),
        "env-entry-name",
        envEntryName,
        "env-entry-value"
      )) );
   }


   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef/<i[KEY=ejb-ref-name]>
    */
   public String[] getEnterpriseBeans_session_ejbRef_ejbRefNames( String ejbName ) {
      // Lists the ejb-ref-name values under the keyed session; they are the second key for the
      // session ejb-ref getters.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
            ),
            "ejb-ref-name"
         )
      ));
   }
   
   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef[KEY=ejb-ref-name]/description
    */
   public String getEnterpriseBeans_session_ejbRef_description( String ejbName, String ejbRefName ) {
      // Reads the description of one session ejb-ref with getText; null on a NullPointerException.
      try {
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef[KEY=ejb-ref-name]/ejb-ref-type
    */
   public String getEnterpriseBeans_session_ejbRef_ejbRefType( String ejbName, String ejbRefName )
   {
      // Reads the ejb-ref-type of the session ejb-ref matched by both keys; this getter has no
      // handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "session"
               ),
               "ejb-name",
               ejbName
            ),
            "ejb-ref"
        ),
        "ejb-ref-name",
        ejbRefName,
        "ejb-ref-type"
      )) );
   }
   
   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef[KEY=ejb-ref-name]/home
    */   
   public String getEnterpriseBeans_session_ejbRef_home( String ejbName, String ejbRefName ) {
      // Reads the home of the matched session ejb-ref, trimmed; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "home"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef[KEY=ejb-ref-name]/remote
    */    
   public String getEnterpriseBeans_session_ejbRef_remote( String ejbName, String ejbRefName ) {
      // Reads the remote of the matched session ejb-ref; same chain and null rule as home.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "remote"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/ejbRef[KEY=ejb-ref-name]/ejb-link
    */    
   public String getEnterpriseBeans_session_ejbRef_ejbLink( String ejbName, String ejbRefName ) {
      // Reads the ejb-link of the matched session ejb-ref; same chain and null rule.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "ejb-link"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }


   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/securityRoleRef/<i[KEY=role-name]>
    */
   public String[] getEnterpriseBeans_session_securityRoleRef_roleNames( String ejbName ) {
      // Lists the role-name values of the keyed session's security-role-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
            ),
            "role-name"
         )
      ));
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/securityRoleRef/<i[KEY=role-name]>/description
    */
   public String getEnterpriseBeans_session_securityRoleRef_description( String ejbName, String roleName ) {
      // Reads the description of the session security-role-ref matched by roleName, using getText;
      // null on a NullPointerException.
      try {
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/securityRoleRef/<i[KEY=role-name]>/role-link
    */
   public String getEnterpriseBeans_session_securityRoleRef_roleLink( String ejbName, String roleName ) {
      // Reads the role-link of the matched session security-role-ref, trimmed; null on a
      // NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans"),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "role-link"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/resourceRef/<i[KEY=res-ref-name]>
    */
   public String[] getEnterpriseBeans_session_resourceRef_resRefNames( String ejbName ) {
      // Lists the res-ref-name values of the keyed session's resource-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getSubTagChildren(
                     getTopLevelElements( "enterprise-beans" ),
                     "session"
                  ),
                  "ejb-name",
                  ejbName
               ),
               "resource-ref"
            ),
            "res-ref-name"
         )
      ));
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/resourceRef/<i[KEY=res-ref-name]>/res-ref-link
    */
   public String getEnterpriseBeans_session_resourceRef_resRefLink( String ejbName, String resRefName ) {
      // Reads the res-ref-link of the session resource-ref matched by resRefName; there is no
      // handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getSubTagChildren(
                  getTopLevelElements( "enterprise-beans"),
                  "session"
               ),
               "ejb-name",
               ejbName
            ),
            "resource-ref"
        ),
        "res-ref-name",
        resRefName,
        "res-ref-link"
      )) );
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/transactionTimeout
    */
   public String getEnterpriseBeans_session_transactionTimeout( String ejbName ) {
      // Session-level transaction-timeout, read as a direct child of the session element. The
      // defaultTimeouts value has its own getter and is not merged in here.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "session"
           ),
           "ejb-name",
           ejbName,
           "transaction-timeout"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/passivationTimeout
    */
   public String getEnterpriseBeans_session_passivationTimeout( String ejbName ) {
      // Per-session passivation-timeout, read in the same way; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "session"
           ),
           "ejb-name",
           ejbName,
           "passivation-timeout"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }   

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/sessionTimeout
    */
   public String getEnterpriseBeans_session_sessionTimeout( String ejbName ) {
      // Per-session session-timeout, read in the same way; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "session"
           ),
           "ejb-name",
           ejbName,
           "session-timeout"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/passivatorName
    */
   public String getEnterpriseBeans_session_passivatorName( String ejbName ) {
      // Reads the passivator-name child of the keyed session, trimmed; null on a
      // NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getTopLevelElements( "enterprise-beans"),
               "session"
           ),
           "ejb-name",
           ejbName,
           "passivator-name"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/bean-map
    */

   /*
    * enterprise-beans/session/<i[KEY=ejb-name]>/bean-map/bean-map-class
    */
   public String getEnterpriseBeans_session_beanMap_beanMapClass( String ejbName ) {
      // Reads bean-map-class under the keyed session's bean-map; same path shape as the entity
      // version, with no handler.
      return( getChildTextTrim(
               getChild(
                  getElementForKey( 
                     getRootSubTagChildren( "enterprise-beans", "session" ),
                     "ejb-name", 
                     ejbName
                  ), "bean-map" 
               ), "bean-map-class"
            ) );
   }

   /*
    * Return all the bean-map-argument nodes from a
    * session element
    */
   public List getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArguments( String ejbName ) {

      // Holds either the session's bean-map-argument list or an empty fallback.
      List retList; 

      try {

        // Descends through the keyed session, bean-map and bean-map-constructor and returns every
        // bean-map-argument element for use with the Object-taking getters below.
        retList = getChildren(
               getChild(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "session" ),
                        "ejb-name", 
                        ejbName
                  ), "bean-map" 
               ), "bean-map-constructor"
               ), "bean-map-argument"
            ) ;

      } catch ( NullPointerException e ) {

        // On a NullPointerException an empty list is returned, so iteration still works.
        retList = new ArrayList();
      };

      return( retList );

   }

   public String getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArgument_beanMapArgType( Object obj )
   {

     String retStr;

     try {

       // A non-Element argument fails this cast, and the resulting ClassCastException becomes
       // null.
       Element mapArg = (Element)obj;
       // Reads bean-map-arg-type with getChildText rather than the trimming helper, like the
       // entity version.
       retStr  = getChildText( mapArg, "bean-map-arg-type" );

     } catch ( ClassCastException e ) {

        retStr = null;

     } catch ( NullPointerException e ) {

        // A NullPointerException is reported the same way as a wrong argument type.
        retStr = null;};

     return ( retStr );
   }

   public String getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArgument_beanMapArgValue( Object obj ) {

     String retStr;

     try {

       Element mapArg = (Element)obj;
       // Only ClassCastException is caught around this read, so a NullPointerException reaches the
       // caller.
       retStr  = getChildText( mapArg, "bean-map-arg-value" );

     } catch ( ClassCastException e ) {

        retStr = null;
     };

     return ( retStr );

   }

   public String getEnterpriseBeans_session_beanMap_beanMapArgument_beanMapArgType( String ejbName ) {

     String retStr;

     try {

        // Reads the single bean-map-argument directly under the session's bean-map, not the
        // constructor list, and trims its bean-map-arg-type.
        retStr = getChildTextTrim(
                  getChild(
                     getChild(
                        getElementForKey( 
                           getRootSubTagChildren( "enterprise-beans", "session" ),
                           "ejb-name", 
                           ejbName
                        ), "bean-map" 
                     ), "bean-map-argument"
                  ) , "bean-map-arg-type"
               ) ;

     } catch ( NullPointerException e ) {

        retStr = null; };

     return( retStr );
   }

   public String getEnterpriseBeans_session_beanMap_beanMapArgument_beanMapArgValue( String ejbName ) {

     String retStr;

     try {

        // Same single bean-map-argument, reading bean-map-arg-value; null on a
        // NullPointerException.
        retStr = getChildTextTrim(
                  getChild(
                     getChild(
                        getElementForKey( 
                           getRootSubTagChildren( "enterprise-beans", "session" ),
                           "ejb-name", 
                           ejbName
                        ), "bean-map" 
                     ), "bean-map-argument"
                  ) ,"bean-map-arg-value"
               ) ;

     } catch ( NullPointerException e ) {

        retStr = null;};

     return( retStr );

   }

   public String getEnterpriseBeans_session_beanMap_beanMapArgType( String ejbName ) {

     String retStr;

     try {

        // Reads bean-map-arg-type as a direct child of the session's bean-map, with no argument
        // wrapper.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "session" ),
                        "ejb-name", 
                        ejbName
                     ), "bean-map"
                  ), "bean-map-arg-type" 
               );

     } catch ( NullPointerException e ) {
        retStr = null;};
   
     return ( retStr );    
   }

   public String getEnterpriseBeans_session_beanMap_beanMapArgValue( String ejbName ) {

     String retStr;

     try {

        // Reads bean-map-arg-value as a direct child of the session's bean-map.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey( 
                        getRootSubTagChildren( "enterprise-beans", "session" ),
                        "ejb-name", 
                        ejbName
                     ), "bean-map"
                  ), "bean-map-arg-value" 
               );
   
     } catch ( NullPointerException e ) {
        retStr = null;};
   
     return ( retStr );    
   }

   /*
    * enterprise-beans/ready/<i[KEY=ejb-name]>
    */
   public String getEnterpriseBeans_ready_beanPool_beanPoolLowWatermark( String ejbName ) {
     String retStr;

     try {

        // Same bean-pool reads as the entity and session sections, but the bean is looked up among
        // the ready children of enterprise-beans, keyed by ejb-name. The value is text, and null
        // is returned on a NullPointerException.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "ready" ),
                        "ejb-name",
                        ejbName
                     ), "bean-pool"
                  ), "bean-pool-low-watermark" 
               );

     } catch (NullPointerException e ){
        retStr = null;
     };

     return( retStr );
   }

   public String getEnterpriseBeans_ready_beanPool_beanPoolHighWatermark( String ejbName ) {
     String retStr;

     try {

        // Reads the high watermark from the ready bean's bean-pool; no ordering check against the
        // low value is made here.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "ready" ),
                        "ejb-name",
                        ejbName 
                     ), "bean-pool"
                  ), "bean-pool-high-watermark" 
               );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }

   public String getEnterpriseBeans_ready_beanPool_beanPoolPreferredReady( String ejbName ) {
     String retStr;
     try {
        // Reads bean-pool-preferred-ready from the ready bean's bean-pool.
        retStr =  getChildTextTrim(
                   getChild(
                      getElementForKey(
                         getRootSubTagChildren( "enterprise-beans", "ready" ),
                         "ejb-name",
                         ejbName 
                      ), "bean-pool"
                   ), "bean-pool-preferred-ready" 
                 );
     } catch ( NullPointerException e ) {
         retStr = null;
     };

     return( retStr );
   }

   public String getEnterpriseBeans_ready_beanPool_beanPoolRestricted( String ejbName ) {
     String retStr;

     try {

        // Reads bean-pool-restricted from the ready bean's bean-pool.
        retStr =  getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "ready" ),
                        "ejb-name",
                        ejbName 
                     ), "bean-pool"
                  ), "bean-pool-restricted" 
               );
     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }        

   public String getEnterpriseBeans_ready_beanPool_readyMapMaxSize( String ejbName ) {
     String retStr;

     try {

        // Reads ready-map-max-size from the ready bean's bean-pool, as the entity version does.
        retStr = getChildTextTrim(
                  getChild(
                     getElementForKey(
                        getRootSubTagChildren( "enterprise-beans", "ready" ),
                        "ejb-name",
                        ejbName 
                     ), "bean-pool" 
                  ), "ready-map-max-size" 
               ) ;

     } catch ( NullPointerException e ) {
        retStr = null;
     };

     return( retStr );
   }

   /*
    * resources
    */

   /*
    * resources/<i[KEY=resource-name]>
    */
   public String[] getResources_resource_resourceNames() {
      // Lists the resource-name of every resource under resources; these are the keys for the
      // jndi-name and property getters of this section.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "resources", "resource" ),
            "resource-name"
         )
      ));
   }
   
   public String getResources_resource_jndiName( String resourceName ) {
      // Reads the jndi-name of the resource whose resource-name equals resourceName, trimmed;
      // there is no handler.
      return( getTextTrim( findPairedElement(
        getRootSubTagChildren( "resources", "resource" ),
        "resource-name",
        resourceName,
        "jndi-name"
      )) );
   }
   
   /*
    * resources/<i[KEY=resource-name]>/property/<i[KEY=prop-name]>
    */
   public String[] getResources_resource_property_propNames( String resourceName ) {
      // Lists the prop-name values of the property children of the resource elements matched by
      // resourceName.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "resources", "resource" ),
                  "resource-name",
                  resourceName
               ),
               "property"
            ),
            "prop-name"
         )
      ));
   }
   
   public String getResources_resource_property_propValue( String resourceName, String propName )
   {
      // Reads the prop-value paired with propName inside the keyed resource, using getText rather
      // than getTextTrim.
      return( getText( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getRootSubTagChildren( "resources", "resource" ),
               "resource-name",
               resourceName
            ),
            "property"
        ),
        "prop-name",
        propName,
        "prop-value"
      )) );
   }
   

   /*
    * resources/mail-resource/<i[KEY=resource-name]>
    */
   public String[] getResources_mailResource_resourceNames() {
      // mail-resource entries form a separate list from plain resource entries, so a name listed
      // here is looked up through the mail-resource getters, not getResources_resource_jndiName.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "resources", "mail-resource" ),
            "resource-name"
         )
      ));
   }


   /*
    * resources/mail-resource/<i[KEY=resource-name]>/property/<i[KEY=prop-name]>
    */
   public String[] getResources_mailResource_property_propNames( String resourceName ) {
      // Lists the prop-name values under the property children of the keyed mail-resource.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "resources", "mail-resource" ),
                  "resource-name",
                  resourceName
               ),
               "property"
            ),
            "prop-name"
         )
      ));
   }
   
   /*
    * resources/mail-resource/<i[KEY=resource-name]>/property/<i[KEY=prop-name]>/
    * prop-value
    */

   public String getResources_mailResource_property_propValue( String resourceName, String propName )
   {
      // Reads the prop-value paired with propName in the keyed mail-resource, using getText.
      return( getText( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getRootSubTagChildren( "resources", "mail-resource" ),
               "resource-name",
               resourceName
            ),
            "property"
        ),
        "prop-name",
        propName,
        "prop-value"
      )) );
   }

   /*
    * resources/mail-resource/<i[KEY=resource-name]>/mail-authenticator
    */
   
   /*
    * resources/mail-resource/<i[KEY=resource-name]>/mail-authenticator/
    * mail-authenticator-factory-classname
    */
   public String getResources_mailResource_mailAuthenticator_mailAuthenticatorFactoryClassname( String resourceName ) {
      // getElementForKey yields one mail-resource, getChild steps into its mail-authenticator, and
      // the factory classname text is trimmed; there is no handler.
      return( getChildTextTrim(
               getChild(
                  getElementForKey( 
                     getRootSubTagChildren( "resources", "mail-resource" ),
                     "resource-name",
                     resourceName 
                  ), "mail-authenticator"
               ), "mail-authenticator-factory-classname"
            ) );
   }

   /*
    * resources/mail-resource/<i[KEY=resource-name]>/mail-authenticator/
    * property/<i[KEY=prop-name]>
    */
   public String[] getResources_mailResource_mailAuthenticator_property_propNames( String resourceName ){ 
        
        // let's get the mail-authenticator child of our resourceName 
        //
        return( collectionToStringArray(
            getTextTrim( 
              getSubTagChildren( 
                 getChildren( 
                   getChild( 
                      getElementForKey( 
                         getRootSubTagChildren( "resources", "mail-resource" ),
                         "resource-name",
                         resourceName
                      ), "mail-authenticator" 
                   ), "property" 
                 ), "prop-name" 
               ) 
             )
         ) );

   }

   /*
    * resources/mail-resource/<i[KEY=resource-name]>/mail-authenticator/
    * property/<i[KEY=prop-name]>/prop-value
    */
   public String getResources_mailResource_mailAuthenticator_property_propValue( String resourceName, String propName ) {
      
      // First clause gives us all the relevant property nodes, and other two save us from having to take 
      // text of an element.

      return( getChildTextTrim(                            // Element->String
                  getElementForKey(                         // List->Element
                     getChildren(                           // Element->List
                        getChild(                           // Element->Element
                           getElementForKey(                // List->Element
                              getRootSubTagChildren(        // Document->List
                                 "resources",
                                 "mail-resource"
                              ),
                              "resource-name",
                              resourceName
                            ), "mail-authenticator"
                          ), "property"
                      ),
                      "prop-name",
                      propName
                  ), "prop-value"
               ));

   }

   /*
    * web-app
    */


   /*
    * web-app/<i[KEY=display-name]>
    */
   public String[] getWebApp_displayNames() {
      // Here the display-name elements themselves are read with getTextTrim, instead of reading a
      // child of each web-app with getChildTextTrim. Each resulting name is the displayName key
      // used by every web-app getter below.
      return(collectionToStringArray(
         getTextTrim(
            getRootSubTagChildren( "web-app", "display-name" )
         )
      ));
   }
   
   /*
    * web-app/<i[KEY=display-name]>/context-root
    */
   public String getWebApp_contextRoot( String displayName )
   {
      // Matches the web-app by display-name and reads context-root with getText; there is no
      // handler, unlike the directory and JSP getters that follow.
      return( getText( findPairedElement(
        getTopLevelElements( "web-app" ),
        "display-name",
        displayName,
        "context-root"
      )) );
   }
   
   /*
    * web-app/<i[KEY=display-name]>/directory-index
    */
   public String getWebApp_directoryIndex( String displayName ) {
      // Reads directory-index of the matched web-app with getText; null on a NullPointerException.
      try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "directory-index"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/jsp-source-dir
    */
   public String getWebApp_jspSourceDir( String displayName ) {
      // Reads jsp-source-dir of the matched web-app; same lookup and null rule.
      try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "jsp-source-dir"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/jsp-output-dir
    */
   public String getWebApp_jspOutputDir( String displayName ) {
      // Reads jsp-output-dir of the matched web-app; same lookup and null rule.
      try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "jsp-output-dir"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/jsp-earsco-dir
    */
   public String getWebApp_jspEarscoDir( String displayName ) {
     // Reads jsp-earsco-dir of the matched web-app; same lookup and null rule.
     try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "jsp-earsco-dir"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/jsp-compile-mode
    */
   public String getWebApp_jspCompileMode( String displayName ) {
      // Reads jsp-compile-mode of the matched web-app as text; the caller interprets the value.
      try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "jsp-compile-mode"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
     
   }
   
   /*
    * web-app/<i[KEY=display-name]>/jsp-builder
    */
   public String getWebApp_jspBuilder( String displayName ) {
      // Reads jsp-builder of the matched web-app; same lookup and null rule.
      try {
         return( getText( findPairedElement(
           getTopLevelElements( "web-app" ),
           "display-name",
           displayName,
           "jsp-builder"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * web-app/<i[KEY=display-name]>/env-entry/<i[KEY=env-entry-name]>
    */
   public String[] getWebApp_envEntry_envEntryNames( String displayName ) {
      // Lists the env-entry-name values of the env-entry children of the web-app elements matched
      // by displayName.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                  displayName
               ),
               "env-entry"
            ),
            "env-entry-name"
         )
      ));
   }
   
   public String getWebApp_envEntry_envEntryValue( String displayName, String envEntryName )
   {
      // The web-app env-entry value goes through getTextTrim, whereas the entity and session
      // env-entry values use getText, so the same entry may read differently across sections.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "web-app" ),
               "display-name",
               displayName
            ),
            "env-entry"
        ),
        "env-entry-name",
        envEntryName,
        "env-entry-value"
      )) );
   }
   
   /*
    * web-app/<i[KEY=display-name]>/servlet/<i[KEY=servlet-name]>
    */
   public String[] getWebApp_servlet_servletNames( String displayName ) {
      // The plural findPairedElements returns the servlet siblings of the matched web-app as a
      // collection; each servlet then contributes its trimmed servlet-name.
      return(collectionToStringArray(
         getChildTextTrim(
            findPairedElements(
               getTopLevelElements( "web-app" ),
               "display-name",
               displayName,
               "servlet"
            ),
            "servlet-name"
         )
      ));
   }
   
   /*
    * web-app/<i[KEY=display-name]>/session-config/default-session-replication
    */
   public String getWebApp_sessionConfig_defaultSessionReplication( String displayName ) {
      // findPairedElement returns the session-config element of the matched web-app, and
      // getChildTextTrim reads default-session-replication inside it; null on a
      // NullPointerException.
      try {
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                      "session-config"
                   ),
                   "default-session-replication"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/session-config/session-replication-class
    */
   public String getWebApp_sessionConfig_sessionReplicationClass( String displayName ) {
      // This reads the session-replication-class child of the same session-config element as the
      // getter above.
      try {
         // As in the sibling getter, a NullPointerException in the chain yields null.
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                     "session-config"
                   ),
                   "session-replication-class"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * web-app/<i[KEY=display-name]>/session-config/res-ref-link
    */
   public String getWebApp_sessionConfig_resRefLink( String displayName ) {
      // Reads res-ref-link from the web-app's session-config; it is not the resource-ref link,
      // which getWebApp_resourceRef_resRefLink reads.
      try {
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                     "session-config"
                   ),
                   "res-ref-link"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/session-config/tx-isolation-level
    */
   public String getWebApp_sessionConfig_txIsolationLevel( String displayName ) {
      // Reads tx-isolation-level from session-config as text; mapping it to an isolation constant
      // is the caller's job.
      try {
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                     "session-config"
                   ),
                   "tx-isolation-level"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/session-config/scrub-timeout
    */
   public String getWebApp_sessionConfig_scrubTimeout( String displayName ) {
      // Reads scrub-timeout from session-config as text; null on a NullPointerException.
      try {
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                     "session-config"
                   ),
                   "scrub-timeout"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/securityRoleRef/<i[KEY=role-name]>
    */
   public String[] getWebApp_securityRoleRef_roleNames( String displayName ) {
      // Lists the role-name values of the security-role-ref children of the web-app matched by
      // displayName.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                   displayName
               ),
               "security-role-ref"
            ),
            "role-name"
         )
      ));
   }
   
   /*
    * web-app/<i[KEY=display-name]>/securityRoleRef/<i[KEY=role-name]>/description
    */
   public String getWebApp_securityRoleRef_description( String displayName, String roleName ) {
      // Reads the description of the web-app security-role-ref, trimmed here, unlike the getText
      // used for the ejb descriptions; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                   displayName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * web-app/<i[KEY=display-name]>/securityRoleRef/<i[KEY=role-name]>/role-link
    */
   public String getWebApp_securityRoleRef_roleLink( String displayName, String roleName )
   {
      // Reads the role-link of the matched web-app security-role-ref; there is no handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "web-app" ),
               "display-name",
                displayName
            ),
            "security-role-ref"
        ),
        "role-name",
        roleName,
        "role-link"
      )) );
   }
   
   /*
    * web-app/<i[KEY=display-name]>/resourceRef/<i[KEY=res-ref-name]>
    */
   public String[] getWebApp_resourceRef_resRefNames( String displayName ) {
      // Lists the res-ref-name values of the web-app's resource-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                   displayName
               ),
               "resource-ref"
            ),
            "res-ref-name"
         )
      ));
   }
   
   /*
    * web-app/<i[KEY=display-name]>/resourceRef/<i[KEY=res-ref-name]>/res-ref-link
    */
   public String getWebApp_resourceRef_resRefLink( String displayName, String resRefName )
   {
      // Reads the res-ref-link paired with resRefName in the web-app's resource-ref list; there is
      // no handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "web-app" ),
               "display-name",
                displayName
            ),
            "resource-ref"
        ),
        "res-ref-name",
        resRefName,
        "res-ref-link"
      )) );
   }
   
   /*
    * web-app/<i[KEY=display-name]>/securityRole/<i[KEY=role-name]>
    */
   public String[] getWebApp_securityRole_roleNames( String displayName ) {
      // Lists the role-name values of the security-role elements, not the security-role-ref
      // elements, of the matched web-app.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                   displayName
               ),
               "security-role"
            ),
            "role-name"
         )
      ));
   }
   
   /*
    * web-app/<i[KEY=display-name]>/securityRole/<i[KEY=role-name]>/description
    */
   public String getWebApp_securityRole_description( String displayName, String roleName )
   {
      // Reads the description of the web-app security-role matched by roleName; null on a
      // NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "web-app" ),
                  "display-name",
                   displayName
               ),
               "security-role"
           ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * web-app/<i[KEY=display-name]>/securityRole/<i[KEY=role-name]>/principal
    */
   public String[] getWebApp_securityRole_principals( String displayName, String roleName ) {

      // Declared without a value; both the try path and the catch path assign it before the
      // return.
      String[] principalStrings;
      try {
         
        // The plural findPairedElements yields a collection of principal elements for the
        // security-role whose role-name matches, and each element becomes one trimmed string. For
        // example, two principal elements give a two-entry array.
        principalStrings = collectionToStringArray( getTextTrim( findPairedElements( 
           getSubTagChildren(
               getElementsForKey( getTopLevelElements( "web-app" ), "display-name", displayName ),
               "security-role"
           ),
           "role-name", 
           roleName,
           "principal"
         )));
         
        } catch ( NullPointerException e ) {
           // A NullPointerException produces EMPTY_STRING_ARRAY rather than null, so callers can
           // take the length directly.
           principalStrings = EMPTY_STRING_ARRAY;
        };

        return ( principalStrings );
   }   

   /*
    * web-app/<i[KEY=display-name]>/securityRole/<i[KEY=role-name]>/principal-group
    */
   public String[] getWebApp_securityRole_principalGroups( String displayName, String roleName ) 
   {
      // Set by either the lookup or the empty fallback before the return.
      String[] principalGroupStrings;

      try {

        // Same walk as the principals getter, collecting principal-group elements instead.
        principalGroupStrings = collectionToStringArray( getTextTrim( findPairedElements(
 	    getSubTagChildren(
               getElementsForKey( getTopLevelElements( "web-app" ), "display-name", displayName ),
               "security-role"
	    ),
	    "role-name",
	    roleName,
	    "principal-group"
         )));
         
        } catch( NullPointerException e ) {
       
           // An empty array, not null, is the failure result here as well.
           principalGroupStrings = EMPTY_STRING_ARRAY;
	};
        
	return ( principalGroupStrings ); 

    }
        
   /*
    * web-app/<i[KEY=display-name]>/login-authenticator
    */

   /*
    * web-app/<i[KEY=display-name]>/login-authenticator/
    * authenticator-factory-classname
    */
   public String getWebApp_loginAuthenticator_authenticatorFactoryClassName( String displayName ) {
      // Reads authenticator-factory-classname from the login-authenticator element paired with the
      // matched web-app; null on a NullPointerException.
      try {
         return( getChildTextTrim(
                   findPairedElement(
                     getTopLevelElements( "web-app" ),
                     "display-name",
                     displayName,
                     "login-authenticator"
                   ),
                   "authenticator-factory-classname"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * web-app/<i[KEY=display-name]>/login-authenticator/
    * property/<i[KEY=prop-name]>
    */
    public String[] getWebApp_loginAuthenticator_property_propNames( String displayName ){ 
        
        // Assigned by either the lookup or the empty fallback.
        String[] retValues;

        try {

           // getChildren takes all property elements under the web-app's login-authenticator, and
           // each contributes its trimmed prop-name; these names key the prop-value getter below.
           retValues = collectionToStringArray(
                          getChildTextTrim(         
                             getChildren( 
                               findPairedElement( 
                                 getTopLevelElements( "web-app" ),
                                 "display-name", 
                                 displayName, 
                                 "login-authenticator"
                              ), "property" 
                             ),
                             "prop-name" 
                           ) 
                        );

         } catch ( NullPointerException e ) {

            // On a NullPointerException the result is an empty array, never null.
            retValues = EMPTY_STRING_ARRAY;
        };

        return( retValues );

    }

   /*
    * web-app/<i[KEY=display-name]>/login-authenticator/
    * property/<i[KEY=prop-name]>/prop-value
    */
   public String getWebApp_loginAuthenticator_property_propValue( String displayName, String propName ) {

      // Finds the login-authenticator of the matched web-app, takes its property children, and
      // pairs propName with its prop-value. There is no handler, so a missing match surfaces as an
      // exception from the helpers.
      return( getTextTrim( findPairedElement(
                              getChildren(
                              findPairedElement(
                                 getTopLevelElements( "web-app" ),
                                 "display-name",
                                 displayName,
                                 "login-authenticator" 
                              ), "property"
                                ),
                                "prop-name",
                                propName,
                                "prop-value"
                             ) ) );

   }

   /*
    * application-client
    */

   /*
    * application-client/<i[KEY=application-client-name]>
    */
   public String[] getApplicationClient_applicationClientNames() {
      // Like the web-app name lister, this reads the application-client-name elements themselves;
      // each name keys every application-client getter.
      return(collectionToStringArray(
         getTextTrim(
            getRootSubTagChildren( "application-client", "application-client-name" )
         )
      ));
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/env-entry/<i[KEY=env-entry-name]>
    */
   public String[] getApplicationClient_envEntry_envEntryNames( String applicationClientName ) {
      // Lists the env-entry-name values under the application-client elements matched by
      // applicationClientName.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "env-entry"
            ),
            "env-entry-name"
         )
      ));
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/env-entry/<i[KEY=env-entry-name]>/
    * env-entry-value 
    */
   public String getApplicationClient_envEntry_envEntryValue( String applicationClientName, String envEntryName )
   {
      // Reads the env-entry-value through getTextTrim, as the web-app version does; there is no
      // handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "application-client" ),
               "application-client-name",
               applicationClientName
            ),
            "env-entry"
        ),
        "env-entry-name",
        envEntryName,
        "env-entry-value"
      )) );
   }

   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef/<i[KEY=ejb-ref-name]>
    */  
   public String[] getApplicationClient_ejbRef_ejbRefNames( String applicationClientName ) {
      // Lists the ejb-ref-name values of the keyed application-client's ejb-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "ejb-ref"
            ),
            "ejb-ref-name"
         )
      ));
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef[KEY=ejb-ref-name]/description
    */
   public String getApplicationClient_ejbRef_description( String applicationClientName, String ejbRefName ) {
      // Reads the description of the matched client ejb-ref, trimmed; null on a
      // NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef[KEY=ejb-ref-name]/ejb-ref-type
    */
   public String getApplicationClient_ejbRef_ejbRefType( String applicationClientName, String ejbRefName )
   {
      // Reads the ejb-ref-type of the matched client ejb-ref; there is no handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "application-client" ),
               "application-client-name",
               applicationClientName
            ),
            "ejb-ref"
        ),
        "ejb-ref-name",
        ejbRefName,
        "ejb-ref-type"
      )) );
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef[KEY=ejb-ref-name]/home
    */   
   public String getApplicationClient_ejbRef_home( String applicationClientName, String ejbRefName ) {
      // Reads the home of the matched client ejb-ref; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "home"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef[KEY=ejb-ref-name]/remote
    */    
   public String getApplicationClient_ejbRef_remote( String applicationClientName, String ejbRefName ) {
      // Reads the remote of the matched client ejb-ref; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "remote"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * application-client/<i[KEY=application-client-name]>/ejbRef[KEY=ejb-ref-name]/ejb-link
    */    
   public String getApplicationClient_ejbRef_ejbLink( String applicationClientName, String ejbRefName ) {
      // Reads the ejb-link of the matched client ejb-ref; null on a NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "ejb-ref"
           ),
           "ejb-ref-name",
           ejbRefName,
           "ejb-link"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/securityRoleRef/<i[KEY=role-name]>
    */
   public String[] getApplicationClient_securityRoleRef_roleNames( String applicationClientName ) {
      // Lists the role-name values of the keyed application-client's security-role-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "security-role-ref"
            ),
            "role-name"
         )
      ));
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/securityRoleRef/<i[KEY=role-name]>/
    * description
    */
   public String getApplicationClient_securityRoleRef_description( String applicationClientName, String roleName )
   {
      // Reads the description of the matched client security-role-ref, trimmed; null on a
      // NullPointerException.
      try {
         return( getTextTrim( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "security-role-ref"
           ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/securityRoleRef/<i[KEY=role-name]>/
    * role-link
    */
   public String getApplicationClient_securityRoleRef_roleLink( String applicationClientName, String roleName )
   {
      // Reads the role-link of the matched client security-role-ref; there is no handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "application-client" ),
               "application-client-name",
               applicationClientName
            ),
            "security-role-ref"
        ),
        "role-name",
        roleName,
        "role-link"
      )) );
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/resourceRef/<i[KEY=res-ref-name]>
    */
   public String[] getApplicationClient_resourceRef_resRefNames( String applicationClientName ) {
      // Lists the res-ref-name values of the keyed application-client's resource-ref children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getTopLevelElements( "application-client" ),
                  "application-client-name",
                  applicationClientName
               ),
               "resource-ref"
            ),
            "res-ref-name"
         )
      ));
   }
   
   /*
    * application-client/<i[KEY=application-client-name]>/resourceRef/<i[KEY=res-ref-name]>/
    * res-ref-link
    */
   public String getApplicationClient_resourceRef_resRefLink( String applicationClientName, String resRefName )
   {
      // Reads the res-ref-link paired with resRefName for the client; there is no handler.
      return( getTextTrim( findPairedElement(
        getSubTagChildren(
            getElementsForKey(
               getTopLevelElements( "application-client" ),
               "application-client-name",
               applicationClientName
            ),
            "resource-ref"
        ),
        "res-ref-name",
        resRefName,
        "res-ref-link"
      )) );
   }
   
   /*
    * assembly-descriptor
    */


   /*
    * assembly-descriptor/security-control/
    * access-control
    */
   public String getAssemblyDescriptor_securityControl_accessControl() {
      // getRootSubTagChild picks the single security-control element under assembly-descriptor,
      // and access-control is read from it; null on a NullPointerException.
      try {
         return( getChildTextTrim(
                   getRootSubTagChild(
                     "assembly-descriptor",
                     "security-control"
                   ),
                   "access-control"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * assembly-descriptor/security-control/
    * role-mapping
    */
   public String getAssemblyDescriptor_securityControl_roleMapping() {
      // Reads role-mapping from the same security-control element, as text.
      try {
         return( getChildTextTrim(
                   getRootSubTagChild(
                     "assembly-descriptor",
                     "security-control"
                   ),
                   "role-mapping"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/security-control/
    * security-view-from
    */
   public String getAssemblyDescriptor_securityControl_securityViewFrom() {
      // Reads security-view-from from the same security-control element; null on a
      // NullPointerException.
      try {
         return( getChildTextTrim(
                   getRootSubTagChild(
                     "assembly-descriptor",
                     "security-control"
                   ),
                   "security-view-from"
                 ) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/<i[KEY=security-role]>
    */
   public String[] getAssemblyDescriptor_securityRole_roleNames() {
      // Lists the role-name of every security-role under assembly-descriptor; these names key the
      // description, principal and principal-group getters below.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "assembly-descriptor", "security-role" ),
            "role-name"
         )
      ));
   }
   
   /**
    * Reads the description of the assembly security-role matched by roleName, trimmed; null on a
    * NullPointerException.
    */
   public String getAssemblyDescriptor_securityRole_description( String roleName )
   {
      try {
         return( getTextTrim( findPairedElement(
           getRootSubTagChildren( "assembly-descriptor", "security-role" ),
           "role-name",
           roleName,
           "description"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /**
    * Collects the principal elements paired with roleName and turns each into a trimmed string; a
    * NullPointerException yields EMPTY_STRING_ARRAY.
    */
   public String[] getAssemblyDescriptor_securityRole_principals( String roleName ) {
      try {
         return( collectionToStringArray( getTextTrim( findPairedElements(
           getRootSubTagChildren( "assembly-descriptor", "security-role" ),
           "role-name",
           roleName,
           "principal"
         ) ) ));
      } catch ( NullPointerException e ) {
         return EMPTY_STRING_ARRAY;
      }
   }   

   /**
    * Same collection as the principals getter but for principal-group; an empty array is the
    * failure result.
    */
   public String[] getAssemblyDescriptor_securityRole_principalGroups( String roleName ) 
   {
      String[] principalGroupStrings;

      try {

        principalGroupStrings = collectionToStringArray( getTextTrim( findPairedElements(
 	    getRootSubTagChildren(
               "assembly-descriptor", 
               "security-role"
	    ),
	    "role-name",
	    roleName,
	    "principal-group"
         )));
         
        } catch( NullPointerException e ) {
       
           principalGroupStrings = EMPTY_STRING_ARRAY;
	};
        
	return ( principalGroupStrings ); 

    }  

   /*
    * assembly-descriptor/method-permission/<i[KEY=role-name]>
    */
   public String[] getAssemblyDescriptor_methodPermission_roleNames() {
      // Gathers role-name text across the method-permission elements into one array, so it no
      // longer shows which role belongs to which permission. To keep that grouping, use
      // getAssemblyDescriptor_methodPermissions together with the Object-taking getters.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "assembly-descriptor", 
                                   "method-permission"
            ), "role-name"
         )
      ));
   }
   
   /*
    * assembly-descriptor/method-permission/<i[KEY=principal]>
    */
   public String[] getAssemblyDescriptor_methodPermission_principals() {
      // Gathers principal text across method-permission elements in the same flattened way.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "assembly-descriptor", 
                                   "method-permission"
            ), "principal"
         )
      ));
   }

   /*
    * assembly-descriptor/method-permission/<i[KEY=principal-group]>
    */
   public String[] getAssemblyDescriptor_methodPermission_principalGroups() {
      // Gathers principal-group text across method-permission elements in the same flattened way.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "assembly-descriptor", 
                                   "method-permission"
            ), "principal-group"
         )
      ));
   }

   /*
    * assembly-descriptor/<i[KEY=method-permission]>
    */
   public List getAssemblyDescriptor_methodPermissions() {
      // Returns the method-permission elements untouched; each item is meant for the Object-taking
      // method-permission getters that follow.
      return getRootSubTagChildren("assembly-descriptor",
                                   "method-permission"
      );
   }

   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * description
    */
   public String getAssemblyDescriptor_methodPermission_description (Object obj) 
   {
      // The argument must be one of the method-permission elements; a non-Element gives null, as
      // does a NullPointerException.
      try {
         return( getChildText( (Element )obj, "description" ) );
        //                                  ^^^--  use getChildText() and not getChildTextTrim()
      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * role-name/<i[KEY=role-name]>
    */

   public String[] getAssemblyDescriptor_methodPermission_roleNames( Object obj )
   {

   // Set by the lookup or by the empty fallback.
   String[] strings;

   try {

        // Reads every role-name child of one method-permission element, as opposed to the
        // flattened lister above.
        strings = collectionToStringArray( 
          getTextTrim(
             getChildren(
                (Element)obj, 
                "role-name" 
             )
          )
        );

    } catch ( ClassCastException e ) {

         // A non-Element argument yields an empty array rather than null.
         strings = EMPTY_STRING_ARRAY;
    };

    return ( strings );
   }


   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * method
    */
   public List getAssemblyDescriptor_methodPermission_methods( Object obj )
   {
      // Holds the method elements or an empty fallback.
      List elementList;

      try {

          // Returns the method children of one method-permission; each method element goes to the
          // method-intf, ejb-name, method-name and method-param getters.
          elementList =  getChildren( (Element)obj ,"method" );

      } catch ( ClassCastException e ) {

         // A fresh empty list is returned for a non-Element argument.
         elementList = new ArrayList();
      };

        return (elementList);
   }


   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * method/<i[KEY=method-intf]>
    */
   public String getAssemblyDescriptor_methodPermission_method_methodIntf( Object obj ) {
      try {
         // Reads method-intf from one method element; a wrong type or a NullPointerException gives
         // null.
         return( getChildTextTrim( (Element)obj, "method-intf" ) );
      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * method/<i[KEY=ejb-name]>
    */
   public String getAssemblyDescriptor_methodPermission_method_ejbName( Object obj )
   {
      try {

          // Reads ejb-name from one method element; only ClassCastException is caught.
          return ( getChildTextTrim( (Element)obj , "ejb-name" ));

      } catch ( ClassCastException e ) {

         return ( null );
      }
   }
   
   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * method/<i[KEY=method-name]>
    */

   public String getAssemblyDescriptor_methodPermission_method_methodName( Object obj ) {
      try {
         // Reads method-name from one method element; only ClassCastException is caught.
         return( getChildTextTrim( (Element)obj, "method-name" ) );
      } catch ( ClassCastException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/<i[KEY=method-permission]>/
    * method/<i[KEY=method-params]>/<i[KEY=method-param]>
    */
   public String[] getAssemblyDescriptor_methodPermission_method_methodParam_methodParams( 
      Object obj 
   ) {
      try {
          // Descends into method-params of one method element and returns each method-param's
          // trimmed text. Example: two method-param entries, int and java.lang.String, yield a
          // two-entry array in the order the helper returns them.
          return ( collectionToStringArray( getTextTrim(
                     getChildren( 
                        getChild( (Element)obj,
                        "method-params"
                     ), "method-param" )
          )));
      } catch ( ClassCastException e ) {
          // Both failure kinds give EMPTY_STRING_ARRAY here.
          return EMPTY_STRING_ARRAY;
      } catch ( NullPointerException e ) {
          return EMPTY_STRING_ARRAY;
      }
   }

   /*
    * assembly-descriptor/<i[KEY=container-transaction]>
    */

   public List getAssemblyDescriptor_containerTransactions() {
      // Returns the container-transaction elements untouched for the Object-taking
      // container-transaction getters.
      return getRootSubTagChildren( "assembly-descriptor", "container-transaction" );
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * description
    */
   public String getAssemblyDescriptor_containerTransaction_method_description( Object obj ) {
      try {

         // Takes a container-transaction element and reads its description child.
         return( getChildText( (Element)obj, "description" ) );
        //                                  ^^^--  use getChildText() and not getChildTextTrim()

      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * method
    */
   public List getAssemblyDescriptor_containerTransaction_methods( Object obj ) {
      try {
         // Returns the method children of one container-transaction; a non-Element gives an empty
         // list.
         return getChildren( (Element)obj, "method" ); 
      } catch ( ClassCastException e ) {
         return new ArrayList();
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * method/<i[KEY=ejb-name]>
    */
   public String getAssemblyDescriptor_containerTransaction_method_ejbName( Object obj ) {
      try {
         // Reads ejb-name from one container-transaction method element; only ClassCastException
         // is caught.
         return( getChildTextTrim(
                    (Element)obj,
                    "ejb-name"
                 ));
      } catch ( ClassCastException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * method/<i[KEY=method-intf]>
    */
   public String getAssemblyDescriptor_containerTransaction_method_methodIntf( Object obj ) {
      try {
         // Reads method-intf from one container-transaction method element; only
         // ClassCastException is caught.
         return( getChildTextTrim( 
                    (Element)obj,
                    "method-intf"
                 ));
      } catch ( ClassCastException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * method/<i[KEY=method-name]>
    */
   public String getAssemblyDescriptor_containerTransaction_method_methodName( Object obj ) {
      try {
         // Reads method-name from one container-transaction method element; only
         // ClassCastException is caught.
         return( getChildTextTrim(
                    (Element)obj,
                    "method-name"
                 ));
      } catch ( ClassCastException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * method/<i[KEY=method-params]>/<i[KEY=method-param]>
    */
   public String[] getAssemblyDescriptor_containerTransaction_method_methodParams_methodParam( 
      Object obj 
   ) {
      try {
         // Collects the trimmed method-param texts under method-params. A non-Element argument
         // returns null while a NullPointerException returns an empty array, so callers must
         // handle both results.
         return( collectionToStringArray( getTextTrim(
                   getChildren( 
                      getChild( (Element)obj,
                      "method-params" 
                   ), "method-param" )
                )));
      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return EMPTY_STRING_ARRAY;
      }
   }
   
   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * description
    */
   public String getAssemblyDescriptor_containerTransaction_description( Object obj ) {
      try {
         // Same lookup as getAssemblyDescriptor_containerTransaction_method_description, so both
         // can be given the same container-transaction element.
         return( getChildText( (Element)obj, "description" ) );
      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * assembly-descriptor/[KEY=container-transaction]/
    * trans-attribute
    */
   public String getAssemblyDescriptor_containerTransaction_transAttribute( Object obj ) {
      try {
         // Reads trans-attribute with getChildText; the caller interprets the attribute text.
         return( getChildText( (Element)obj, "trans-attribute" ) );
      } catch ( ClassCastException e ) {
         return null;
      } catch ( NullPointerException e ) {
         return null;
      }
   }

   /*
    * jndi-sources/<i[KEY=jndi-source-name]>
    */
   public String[] getJndiSources_jndiSource_jndiSourceNames() {
      // Lists the jndi-source-name of every jndi-source under jndi-sources; these are the keys for
      // the property getters below.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "jndi-sources", "jndi-source" ),
            "jndi-source-name"
         )
      ));
   }
   
   /*
    * jndi-sources/jndi-source/<i[KEY=jndi-source-name]>/
    * property/<i[KEY=prop-name]>
    */
   public String[] getJndiSources_jndiSource_property_propNames( String jndiSourceName ) {
      // Lists the prop-name values under the property children of the keyed jndi-source.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "jndi-sources", "jndi-source" ),
                  "jndi-source-name",
                  jndiSourceName
               ),
               "property"
            ),
            "prop-name"
         )
      ));
   }
   
   /*
    * jndi-sources/jndi-source/<i[KEY=jndi-source-name]>/
    * property/<i[KEY=prop-name]>/
    * prop-value
    */
   public String getJndiSources_jndiSource_property_propValue( String jndiSourceName, String propName ) {
      try {
         // Reads the prop-value paired with propName with getText; null on a NullPointerException.
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "jndi-sources", "jndi-source" ),
                  "jndi-source-name",
                  jndiSourceName
               ),
               "property"
           ),
           "prop-name",
           propName,
           "prop-value"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * passivators/<i[KEY=passivator-name]>
    */
   public String[] getPassivators_passivator_passivatorNames() {
      // Lists the passivator-name of every passivator under passivators.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "passivators", "passivator" ),
            "passivator-name"
         )
      ));
   }
   
   public String getPassivators_passivator_passivatorClass( String passivatorName )
   {
      // Reads the passivator-class of the passivator matched by passivatorName, trimmed; there is
      // no handler.
      return( getTextTrim( findPairedElement(
        getRootSubTagChildren( "passivators", "passivator" ),
        "passivator-name",
        passivatorName,
        "passivator-class"
      )) );
   }
   
   /*
    * passivators/<i[KEY=passivator-name]>/
    * property/<i[KEY=prop-name]>
    */
   public String[] getPassivators_passivator_property_propNames( String passivatorName ) {
      // Lists the prop-name values under the keyed passivator's property children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "passivators", "passivator" ),
                  "passivator-name",
                  passivatorName
               ),
               "property"
            ),
            "prop-name"
         )
      ));
   }
   
   /*
    * passivators/<i[KEY=passivator-name]>/
    * property/<i[KEY=prop-name]>/
    * prop-value
    */
   public String getPassivators_passivator_property_propValue( String passivatorName, String propName ) {
      try {
         // Reads the prop-value paired with propName in the keyed passivator; null on a
         // NullPointerException.
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "passivators", "passivator" ),
                  "passivator-name",
                  passivatorName
               ),
               "property"
           ),
           "prop-name",
           propName,
           "prop-value"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   
   /*
    * cmp-implementations/<i[KEY=cmp-implementation-name]>
    */
   public String[] getCmpImplementations_cmpImplementation_cmpImplementationNames() {
      // Lists the cmp-implementation-name of every cmp-implementation under cmp-implementations.
      return(collectionToStringArray(
         getChildTextTrim(
            getRootSubTagChildren( "cmp-implementations", "cmp-implementation" ),
            "cmp-implementation-name"
         )
      ));
   }
   
   public String getCmpImplementations_cmpImplementation_cmpImplementationFactoryClassname( String cmpImplementationName )
   {
      // Reads the factory classname of the cmp-implementation matched by name; there is no
      // handler.
      return( getTextTrim( findPairedElement(
        getRootSubTagChildren( "cmp-implementations", "cmp-implementation" ),
        "cmp-implementation-name",
        cmpImplementationName,
        "cmp-implementation-factory-classname"
      )) );
   }
   
   /*
    * cmp-implementations/cmp-implementation/<i[KEY=cmp-implementation-name]>/
    * property/<i[KEY=prop-name]>
    */
   public String[] getCmpImplementations_cmpImplementation_property_propNames( String cmpImplementationName ) {
      // Lists the prop-name values under the keyed cmp-implementation's property children.
      return(collectionToStringArray(
         getChildTextTrim(
            getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "cmp-implementations", "cmp-implementation" ),
                  "cmp-implementation-name",
                  cmpImplementationName
               ),
               "property"
            ),
            "prop-name"
         )
      ));
   }
   
   /*
    * cmp-implementations/cmp-implementation/<i[KEY=cmp-implementation-name]>/
    * property/<i[KEY=prop-name]>/
    * prop-value
    */
   public String getCmpImplementations_cmpImplementation_property_propValue( String cmpImplementationName, String propName )
   {
      try {
         // Reads the prop-value paired with propName in the keyed cmp-implementation with getText;
         // null on a NullPointerException.
         return( getText( findPairedElement(
           getSubTagChildren(
               getElementsForKey(
                  getRootSubTagChildren( "cmp-implementations", "cmp-implementation" ),
                  "cmp-implementation-name",
                  cmpImplementationName
               ),
               "property"
           ),
           "prop-name",
           propName,
           "prop-value"
         )) );
      } catch ( NullPointerException e ) {
         return null;
      }
   }
   
   /*
    * The ejb-names of all session beans followed by those of all entity beans.
    */
   public String[] getEnterpriseBeans_ejbNames() {
      // Neither lister catches exceptions, so a failure in either one reaches the caller of this
      // method.
      String[] sessionBeans = getEnterpriseBeans_session_ejbNames();
      String[] entityBeans = getEnterpriseBeans_entity_ejbNames();
      // The array is sized to hold both lists: for example, 2 session names and 3 entity names
      // give length 5.
      String[] combinedBeans = new String[sessionBeans.length + entityBeans.length];
      // Session names fill indexes 0 to sessionBeans.length - 1 in their original order.
      for ( int i = 0; i < sessionBeans.length; ++i ) {
         combinedBeans[i] = sessionBeans[i];
      }
      for ( int i = 0; i < entityBeans.length; ++i ) {
         // Entity names are offset by the session count; with 2 session names, entity index 0
         // lands at 2 and entity index 2 at 4.
         combinedBeans[i + sessionBeans.length] = entityBeans[i];
      }
      // Duplicates are kept: an ejb-name used by both a session and an entity bean appears twice.
      return( combinedBeans );
   }
}
