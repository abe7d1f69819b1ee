/*
 * Answers questions about an EJB deployment descriptor held as an XML document and, once an
 * archive is attached, loads the classes it names. The per-kind getters all walk the same path:
 * top-level enterprise-beans elements, then their entity, session or message-driven children, then
 * the entry whose ejb-name matches, then the requested child's text. The cross-kind getters try
 * entity, session and message-driven entries in turn, moving on either when a getter returns null
 * or when it throws NullPointerException, depending on whether that getter catches.
 * Assembly-descriptor getters hand out raw elements as Object, which callers pass back into the
 * matching element getters. refreshClasses fills six maps keyed by ejb-name, and it runs from
 * refresh or setArchive, whichever finds the other half already present.
 */
package com.gallerel.common.j2ee.dd;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.Archive;
import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps two kinds of state: the parsed document owned by the superclass, which each getter walks
 * again through the superclass helpers with nothing cached here, and six maps of loaded classes
 * that only the refresh passes and the public setters write. The maps are never cleared after
 * construction, so an ejb-name that disappears from a reread descriptor keeps its old class until
 * the same name is stored again.
 */
public final class EjbJarArchiveDD extends ModuleArchiveDD {
   /**
    * Home interface class per ejb-name; a bean that declares no home element gets null, because
    * loadClassFromArchive returns null for a null class name.
    */
   private Map home;

   /**
    * Local home interface class per ejb-name, filled alongside home in the same pass and under the
    * same paired failure rule.
    */
   private Map localHome;

   /**
    * Remote interface class per ejb-name, written in the same pass as local.
    */
   private Map remote;

   /**
    * Local interface class per ejb-name; paired with remote so that only a double failure aborts
    * the refresh.
    */
   private Map local;

   /**
    * Bean implementation class per ejb-name for all three bean kinds, since both the
    * entity/session pass and the message-driven pass write here.
    */
   private Map beanClass;

   /**
    * Primary key class per ejb-name, written only for names that isEntityBean accepts.
    */
   private Map primaryKey;

   /**
    * Protected, so only subclasses and this package can build an instance with no document yet;
    * the maps exist from here on, so the class getters and refreshClasses can run once a document
    * arrives.
    */
   protected EjbJarArchiveDD() throws ArchiveDDException {
      initMaps();
   }

   /**
    * useChecker goes to the superclass unchanged; what it controls is decided there. The maps are
    * built after the superclass constructor returns.
    */
   protected EjbJarArchiveDD(boolean useChecker) throws ArchiveDDException {
      super(useChecker);
      initMaps();
   }

   /**
    * Delegates to the protected constructor, then calls initMaps again, which swaps in fresh empty
    * maps; either way the maps exist before refresh runs, and the refresh override may load
    * classes into them if an archive is set.
    */
   public EjbJarArchiveDD(InputStream in, boolean useChecker) throws ArchiveDDException {
      this(useChecker);
      initMaps();
      this.refresh(in);
   }

   /**
    * The superclass reads the descriptor from the file name or URL string; the maps are built only
    * after that returns, so class data comes from a later setArchive or refreshClasses call.
    */
   public EjbJarArchiveDD(String filenameorURLstring) throws ArchiveDDException {
      super(filenameorURLstring);
      initMaps();
   }

   /**
    * Same order as the string constructor: the superclass consumes the stream first, then the maps
    * are created empty.
    */
   public EjbJarArchiveDD(InputStream in) throws ArchiveDDException {
      super(in);
      initMaps();
   }

   /**
    * Every top-level enterprise-beans element; the three helpers below select its entity, session
    * or message-driven children.
    */
   private List getEnterpriseBeansAsList() {
      return this.getTopLevelElements("enterprise-beans");
   }

   /**
    * Entity entries of all enterprise-beans elements, in document order.
    */
   private List getEnterpriseBeansEntity() {
      return super.getSubTagChildren(getEnterpriseBeansAsList(), "entity");
   }

   /**
    * Session entries of all enterprise-beans elements, in document order.
    */
   private List getEnterpriseBeansSession() {
      return super.getSubTagChildren(getEnterpriseBeansAsList(), "session");
   }

   /**
    * Message-driven entries of all enterprise-beans elements, in document order.
    */
   private List getEnterpriseBeansMessageDriven() {
      return super.getSubTagChildren(getEnterpriseBeansAsList(), "message-driven");
   }

   /**
    * Trimmed ejb-name text of each entity entry; the same chain as
    * getEnterpriseBeans_entity_ejbNames below, which spells it out inline.
    */
   public String[] getEnterpriseBeansEntityEjbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(getEnterpriseBeansEntity(),
                                                                  "ejb-name"));
   }

   /**
    * Trimmed ejb-name text of each session entry, matching getEnterpriseBeans_session_ejbNames.
    */
   public String[] getEnterpriseBeansSessionEjbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(getEnterpriseBeansSession(),
                                                                  "ejb-name"));
   }

   /**
    * Trimmed ejb-name text of each message-driven entry, matching
    * getEnterpriseBeans_messageDriven_ejbNames.
    */
   public String[] getEnterpriseBeansMessageDrivenEjbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(getEnterpriseBeansMessageDriven(),
                                                                  "ejb-name"));
   }

   // this includes both entity and session beans
   public String[] getAllEnterpriseBeansEjbNames() {
      // Entity names come first and session names after them; refreshEntityAndSessionBeanClasses
      // walks them in this order and getAllEjbNames puts message-driven names after this whole
      // block.
      List list = new ArrayList();
      list.addAll(super.getChildTextTrim(getEnterpriseBeansEntity(),
                                         "ejb-name"));
      list.addAll(super.getChildTextTrim(getEnterpriseBeansSession(),
                                         "ejb-name"));
      return super.collectionToStringArray(list);
   }

   public String[] getAllMessageDrivenEjbNames() {
      // Same names as getEnterpriseBeansMessageDrivenEjbNames; refreshMessageDrivenBeanClasses and
      // getAllEjbNames read this one.
      List list = new ArrayList();
      list.addAll(super.getChildTextTrim(getEnterpriseBeansMessageDriven(),
                                         "ejb-name"));
      return super.collectionToStringArray(list);
   }

   // the lookups throw NullPointerException when no bean of that kind has this name
   public boolean isSessionBean(String ejbName) {
      // The answer rests only on whether the session transaction-type lookup throws; the returned
      // text is discarded, so whatever value comes back counts as a session bean.
      boolean ret = true;
      try {
         this.getEnterpriseBeans_session_transactionType(ejbName);
      } catch (NullPointerException ignore) {
         ret = false;
      }
      return ret;
   }

   public boolean isMessageDrivenBean(String ejbName) {
      // Same probe as isSessionBean, run against transaction-type under the message-driven
      // entries.
      boolean ret = true;
      try {
         this.getEnterpriseBeans_messageDriven_transactionType(ejbName);
      } catch (NullPointerException ignore) {
         ret = false;
      }
      return ret;
   }

   public boolean isEntityBean(String ejbName) {
      // Probes ejb-class under the entity entries; refreshEntityAndSessionBeanClasses uses this to
      // decide whether to load a primary key class, so a false here leaves primaryKey with no
      // entry for that name.
      boolean ret = true;
      try {
         this.getEnterpriseBeans_entity_ejbClass(ejbName);
      } catch (NullPointerException ignore) {
         ret = false;
      }
      return ret;
   }

   public boolean hasLocalInterface(String ejbName) {
      // Both getters catch NullPointerException and return null, so any name can be passed.
      // Example: a session bean that declares only local-home gets null from the entity branch and
      // true from the session branch; a name found only under message-driven gives false.
      if (this.getEnterpriseBeans_entity_localHome(ejbName) != null) {
         return true;
      } else if (this.getEnterpriseBeans_session_localHome(ejbName) != null) {
         return true;
      }
      return false;
   }

   public boolean hasRemoteInterface(String ejbName) {
      // Same pattern with the home element; a bean that declares only local interfaces gives false
      // here and true from hasLocalInterface.
      if (this.getEnterpriseBeans_entity_home(ejbName) != null) {
         return true;
      } else if (this.getEnterpriseBeans_session_home(ejbName) != null) {
         return true;
      }
      return false;
   }

   public boolean containerManagesPersistence(String ejbName) {
      // Putting the constant first makes a null persistence type safe, and the entity getter
      // returns null for names with no entity entry, so session and unknown names give false
      // instead of throwing. Case is ignored, so container also matches.
      return ("Container".equalsIgnoreCase(this.getEnterpriseBeans_entity_persistenceType(ejbName)));
   }

   public boolean beanManagesPersistence(String ejbName) {
      // Plain negation, so it is true for every name whose persistence type is not Container,
      // including names that have no entity entry at all; check isEntityBean first when that
      // matters.
      return !(containerManagesPersistence(ejbName));
   }

   public boolean isStateless(String ejbName) {
      // The session-type getter catches nothing, so a name with no session entry lets its
      // NullPointerException escape instead of producing false; call isSessionBean first.
      return ("Stateless".equalsIgnoreCase(this.getEnterpriseBeans_session_sessionType(ejbName)));
   }

   public boolean isStateful(String ejbName) {
      // Same as isStateless: only the text Stateful in any case gives true, and a non-session name
      // escapes with the lookup's exception.
      return ("Stateful".equalsIgnoreCase(this.getEnterpriseBeans_session_sessionType(ejbName)));
   }

   public boolean containerDemarcatesTransactions(String ejbName) {
      // Reads transaction-type from session entries only; Bean or any other text gives false, and
      // a non-session name escapes as in isStateless.
      return ("Container".equalsIgnoreCase(this.getEnterpriseBeans_session_transactionType(ejbName)));
   }

   /**
    * Inline form of getEnterpriseBeansSessionEjbNames: enterprise-beans, then session children,
    * then trimmed ejb-name text.
    */
   public String[] getEnterpriseBeans_session_ejbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "session"), "ejb-name"));
   }

   /**
    * Inline form of getEnterpriseBeansEntityEjbNames.
    */
   public String[] getEnterpriseBeans_entity_ejbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name"));
   }

   /**
    * Inline form of getEnterpriseBeansMessageDrivenEjbNames.
    */
   public String[] getEnterpriseBeans_messageDriven_ejbNames() {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name"));
   }

   public String[] getAssemblyDescriptor_securityRole_roleNames() {
      // Role names from every security-role under assembly-descriptor, trimmed. Any
      // NullPointerException from the chain becomes EMPTY_STRING_ARRAY, so callers get an array
      // they can loop over without a null check.
      try {
         return super.collectionToStringArray(super.getChildTextTrim(super
               .getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name"));
      } catch (NullPointerException ne) {
         return EMPTY_STRING_ARRAY;
      }
   }

   public String getAssemblyDescriptor_securityRole_description(String name) {
      // findPairedElement picks the security-role whose role-name equals name and returns its
      // description child; getText keeps the description's whitespace as written, unlike the
      // trimmed getters. A NullPointerException anywhere gives null.
      try {
         return super.getText(super.findPairedElement(super
               .getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name", name,
                                                      "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public List getAssemblyDescriptor_methodPermissions() {
      // One raw element per method-permission; each is passed back to the
      // getAssemblyDescriptor_methodPermission_* methods, which take Object so callers need no XML
      // types.
      return super.getRootSubTagChildren("assembly-descriptor", "method-permission");
   }

   public String getAssemblyDescriptor_methodPermission_description(Object methodPermission) {
      // ClassCastException covers an argument that is not an element of the expected type; both
      // failures give null, so a null result cannot tell a bad argument from a missing
      // description.
      try {
         return super.getChildText(methodPermission, "description");
      } catch (ClassCastException ce) {
         return null;
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public boolean getAssemblyDescriptor_methodPermission_unchecked(Object methodPermission) {
      try {
         // True when an unchecked child is present at all; its content is not read. A wrong
         // argument type or a NullPointerException gives false.
         return super.getChild(methodPermission, "unchecked") != null;
      } catch (ClassCastException ce) {
         return false;
      } catch (NullPointerException ne) {
         return false;
      }
   }

   public String[] getAssemblyDescriptor_methodPermission_roleNames(Object methodPermission) {
      try {
         // Trimmed text of each role-name child, in document order. Only ClassCastException is
         // caught here, unlike the description getter above.
         return super.collectionToStringArray(super.getTextTrim(super
               .getChildren(methodPermission, "role-name")));
      } catch (ClassCastException ce) {
         return EMPTY_STRING_ARRAY;
      }
   }

   public List getAssemblyDescriptor_excludeList_methods() {
      try {
         // The exclude-list is found with the singular getRootSubTagChild and its method children
         // are read from the element itself. Any exception of any type yields a new empty list, as
         // does an absent exclude-list.
         Object methodElement = this.getRootSubTagChild("assembly-descriptor", "exclude-list");
         if (methodElement != null) {
            // The list comes straight from the element's getChildren; no copy is made in this
            // method.
            return ((Element) methodElement).getChildren("method");
         } else {
            return new ArrayList();
         }
      } catch (Exception e) {
         return new ArrayList();
      }
   }

   public List getAssemblyDescriptor_methodPermission_methods(Object methodPermission) {
      // Each element in the result describes one method covered by this permission and is meant
      // for the getAssemblyDescriptor_methodPermission_method_* getters. A wrong argument type
      // gives an empty list.
      List list = null;
      try {
         list = super.getChildren(methodPermission, "method");
      } catch (ClassCastException ce) {
         list = new ArrayList();
      }

      return list;
   }

   public String getAssemblyDescriptor_methodPermission_method_methodIntf(Object method) {
      // Trimmed method-intf text of one method element; a bad argument type or a
      // NullPointerException gives null.
      try {
         return super.getChildTextTrim(method, "method-intf");
      } catch (ClassCastException ce) {
         return null;
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getAssemblyDescriptor_methodPermission_method_ejbName(Object method) {
      // Trimmed ejb-name of one method element. Only ClassCastException is mapped to null; other
      // failures reach the caller.
      try {
         return super.getChildTextTrim(method, "ejb-name");
      } catch (ClassCastException ce) {
         return null;
      }
   }

   public String getAssemblyDescriptor_methodPermission_method_methodName(Object method) {
      // In ejb-jar descriptors method-name may be an asterisk standing for every method of the
      // bean; that text is returned as is, with no matching done here.
      try {
         return super.getChildTextTrim(method, "method-name");
      } catch (ClassCastException ce) {
         return null;
      }
   }

   public String[] getAssemblyDescriptor_methodPermission_method_methodParam_methodParams(Object method) {
      try {
         // Null here means the method element has no method-params child, while the empty array
         // comes only from the catch blocks, so callers must test for null before reading the
         // length.
         Object childMethodParams = super.getChild(method, "method-params");
         if (childMethodParams == null) {
            return null;
         }

         // One trimmed entry per method-param in the order written, so positions follow the
         // parameter list; e.g. int then java.lang.String gives a two-element array with int at
         // index 0.
         return super.collectionToStringArray(super.getTextTrim(super
               .getChildren(childMethodParams, "method-param")));
      } catch (ClassCastException ce) {
         return EMPTY_STRING_ARRAY;
      } catch (NullPointerException ne) {
         return EMPTY_STRING_ARRAY;
      }
   }

   public List getAssemblyDescriptor_containerTransactions() {
      // Raw container-transaction elements; pass each to
      // getAssemblyDescriptor_containerTransaction_methods and
      // getAssemblyDescriptor_containerTransaction_transAttribute.
      return super.getRootSubTagChildren("assembly-descriptor", "container-transaction");
   }

   public String getAssemblyDescriptor_containerTransaction_description(Object containerTransaction) {
      try {
         // Description of the element passed in, read with getText so whitespace is kept; a bad
         // type or NullPointerException gives null.
         return super.getChildText(containerTransaction, "description");
      } catch (ClassCastException ce) {
         return null;
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getAssemblyDescriptor_containerTransaction_transAttribute(Object containerTransaction) {
      try {
         // Trimmed trans-attribute text such as Required; only a cast failure maps to null.
         return super.getChildTextTrim(containerTransaction, "trans-attribute");
      } catch (ClassCastException ce) {
         return null;
      }
   }

   public List getAssemblyDescriptor_containerTransaction_methods(Object containerTransaction) {
      // Method elements of one container-transaction; these, not the container-transaction itself,
      // are what the _method_ getters below expect. A wrong argument type gives an empty list.
      List list = null;
      try {
         list = super.getChildren(containerTransaction, "method");
      } catch (ClassCastException ce) {
         list = new ArrayList();
      }

      return list;
   }

   public String getAssemblyDescriptor_containerTransaction_method_ejbName(Object containerTransaction) {
      // Despite the parameter name, ejb-name is read as a direct child, so the argument must be a
      // method element from getAssemblyDescriptor_containerTransaction_methods; in ejb-jar
      // descriptors the container-transaction element holds no ejb-name child of its own.
      try {
         return super.getChildTextTrim(containerTransaction, "ejb-name");
      } catch (ClassCastException ce) {
         return null;
      }
   }

   public String getAssemblyDescriptor_containerTransaction_method_methodIntf(Object containerTransaction) {
      // Same rule: pass a method element. Cast and NullPointerException failures both give null.
      try {
         return super.getChildTextTrim(containerTransaction, "method-intf");
      } catch (ClassCastException ce) {
         return null;
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getAssemblyDescriptor_containerTransaction_method_methodName(Object containerTransaction) {
      // Trimmed method-name of a method element; only a cast failure maps to null.
      try {
         return super.getChildTextTrim(containerTransaction, "method-name");
      } catch (ClassCastException ce) {
         return null;
      }
   }

   public String[] getAssemblyDescriptor_containerTransaction_method_methodParam_methodParams(Object containerTransaction) {
      try {
         // Same null-versus-empty rule as the method-permission variant: null when the method
         // element has no method-params, the empty array only on errors.
         Object childMethodParams = super.getChild(containerTransaction, "method-params");
         if (childMethodParams == null) {
            return null;
         }

         return super.collectionToStringArray(super.getTextTrim(super
               .getChildren(childMethodParams, "method-param")));
      } catch (ClassCastException ce) {
         return EMPTY_STRING_ARRAY;
      } catch (NullPointerException ne) {
         return EMPTY_STRING_ARRAY;
      }
   }

   public String getAssemblyDescriptor_containerTransaction_method_description(Object containerTransaction) {
      try {
         // Reads description from whatever element is passed, so a method element gives that
         // method's description and a container-transaction gives the same answer as
         // getAssemblyDescriptor_containerTransaction_description.
         return super.getChildText(containerTransaction, "description");
      } catch (ClassCastException ce) {
         return null;
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEjbClientJar() {
      try {
         // Text of the top-level ejb-client-jar element; a NullPointerException from the lookup
         // gives null.
         return this.getTopLevelElementText("ejb-client-jar");
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEnterpriseBeans_entity_description(String ejbName) {
      // Each entity getter runs the same chain: all enterprise-beans elements, their entity
      // children, the entry whose ejb-name equals ejbName, then the named child. Description is
      // read untrimmed with getText; the other single-value fields are trimmed.
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * A null from the catch means either no entity of that name or no display-name; the getter
    * cannot tell which.
    */
   public String getEnterpriseBeans_entity_displayName(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "display-name"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed small-icon text exactly as written in the descriptor; no path is resolved here.
    */
   public String getEnterpriseBeans_entity_smallIcon(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "small-icon"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed large-icon text as written; null on NullPointerException.
    */
   public String getEnterpriseBeans_entity_largeIcon(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "large-icon"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Null on failure, which hasRemoteInterface tests directly and getEnterpriseBeans_home uses
    * after the session home lookup has come back null.
    */
   public String getEnterpriseBeans_entity_home(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "home"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Returns null on failure; getEnterpriseBeans_remote reaches it only after the session remote
    * lookup has thrown.
    */
   public String getEnterpriseBeans_entity_remote(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "remote"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Null on failure lets hasLocalInterface and getEnterpriseBeans_localHome treat the local home
    * as absent.
    */
   public String getEnterpriseBeans_entity_localHome(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "local-home"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed local interface name; getEnterpriseBeans_local reaches it when the session local
    * getter returns null.
    */
   public String getEnterpriseBeans_entity_local(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "local"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEnterpriseBeans_entity_ejbClass(String ejbName) {
      // Unlike its neighbouring entity field getters this has no catch: the NullPointerException
      // it raises for a non-entity name is what isEntityBean and getEnterpriseBeans_ejbClass use
      // to detect the bean kind, so adding a catch would make every name look like an entity bean.
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "ejb-class"));
   }

   public String getEnterpriseBeans_entity_persistenceType(String ejbName) {
      // Null for non-entity names; containerManagesPersistence compares this value against
      // Container.
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "persistence-type"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEnterpriseBeans_entity_primKeyClass(String ejbName) {
      // Class name of the primary key; getPrimaryKeyClassFromArchive loads it, and null here
      // stores a null class without an error.
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "prim-key-class"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEnterpriseBeans_entity_reentrant(String ejbName) {
      // Reentrant setting as raw trimmed text such as True or False; no conversion to boolean
      // happens here.
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "reentrant"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String getEnterpriseBeans_entity_primkeyField(String ejbName) {
      // Trimmed primkey-field text when the entity names one; null on NullPointerException.
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "primkey-field"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String[] getEnterpriseBeans_entity_cmpField_fieldNames(String ejbName) {
      // getElementsForKey is given the entity list, ejb-name and ejbName to pick this bean's
      // entries; their cmp-field children are gathered and each field-name collected. Nothing is
      // caught, so a failure reaches the caller.
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "cmp-field"), "field-name"));
   }

   public String getEnterpriseBeans_entity_cmpField_description(String ejbName, String fieldName) {
      // Two-level match: first the bean by ejb-name, then the cmp-field whose field-name equals
      // fieldName; the description keeps its whitespace.
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "cmp-field"), "field-name", fieldName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Env-entry names for one entity bean; getEnvEntry_envEntryNames calls this first and moves on
    * to the session form when the array is empty.
    */
   public String[] getEnterpriseBeans_entity_envEntry_envEntryNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name"));
   }

   /**
    * Two-level match on ejb-name then env-entry-name; untrimmed description, null on failure so
    * getEnvEntry_description can move on.
    */
   public String getEnterpriseBeans_entity_envEntry_description(String ejbName, String envEntryName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed env-entry-value; null on failure, which getEnvEntry_envEntryValue tests before trying
    * session entries.
    */
   public String getEnterpriseBeans_entity_envEntry_envEntryValue(String ejbName, String envEntryName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * No catch: getEnvEntry_envEntryType relies on this NullPointerException to move on to the
    * session and then message-driven entries.
    */
   public String getEnterpriseBeans_entity_envEntry_envEntryType(String ejbName, String envEntryName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
   }

   /**
    * ejb-ref names for one entity bean; first step of getEjbRef_ejbRefNames.
    */
   public String[] getEnterpriseBeans_entity_ejbRef_ejbRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name"));
   }

   /**
    * Untrimmed ejb-ref description, null on failure so getEjbRef_description can move on with a
    * null test.
    */
   public String getEnterpriseBeans_entity_ejbRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught, so getEjbRef_ejbRefType can fall through to the session form inside its catch.
    */
   public String getEnterpriseBeans_entity_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Uncaught for the same fall-through in getEjbRef_home.
    */
   public String getEnterpriseBeans_entity_ejbRef_home(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
   }

   /**
    * Uncaught for the same fall-through in getEjbRef_remote.
    */
   public String getEnterpriseBeans_entity_ejbRef_remote(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
   }

   /**
    * Caught and turned into null, so getEjbRef_link moves on with a null test rather than a catch.
    */
   public String getEnterpriseBeans_entity_ejbRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Session local-reference names; getEjbLocalRef_ejbRefNames reaches this only when the entity
    * form returns an empty array.
    */
   public String[] getEnterpriseBeans_session_ejbLocalRef_ejbRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name"));
   }

   /**
    * Session local-ref descriptions are trimmed, unlike the entity form, which keeps whitespace
    * with getText.
    */
   public String getEnterpriseBeans_session_ejbLocalRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; getEjbLocalRef_ejbRefType catches its NullPointerException to move on to
    * message-driven entries.
    */
   public String getEnterpriseBeans_session_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Uncaught, so getEjbLocalRef_localHome can fall through to the message-driven form.
    */
   public String getEnterpriseBeans_session_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
   }

   /**
    * Uncaught, middle step of getEjbLocalRef_local.
    */
   public String getEnterpriseBeans_session_ejbLocalRef_local(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
   }

   /**
    * Caught and mapped to null for the null-driven chain in getEjbLocalRef_link.
    */
   public String getEnterpriseBeans_session_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Entity local-reference names; first step of getEjbLocalRef_ejbRefNames.
    */
   public String[] getEnterpriseBeans_entity_ejbLocalRef_ejbRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name"));
   }

   /**
    * Untrimmed description via getText; null on failure.
    */
   public String getEnterpriseBeans_entity_ejbLocalRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught, first step of the exception-driven chain in getEjbLocalRef_ejbRefType.
    */
   public String getEnterpriseBeans_entity_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Uncaught, first step of getEjbLocalRef_localHome.
    */
   public String getEnterpriseBeans_entity_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
   }

   /**
    * Uncaught, first step of getEjbLocalRef_local.
    */
   public String getEnterpriseBeans_entity_ejbLocalRef_local(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
   }

   /**
    * Caught, first step of the null-driven chain in getEjbLocalRef_link.
    */
   public String getEnterpriseBeans_entity_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * security-role-ref names for one entity bean; getSecurityRoleRef_roleNames reads this first.
    */
   public String[] getEnterpriseBeans_entity_securityRoleRef_roleNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "security-role-ref"), "role-name"));
   }

   /**
    * Untrimmed description of one security-role-ref, matched by role-name.
    */
   public String getEnterpriseBeans_entity_securityRoleRef_description(String ejbName, String roleName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * role-link names the security-role this reference maps to; null on failure, so
    * getSecurityRoleRef_roleLink can test for null before trying session entries.
    */
   public String getEnterpriseBeans_entity_securityRoleRef_roleLink(String ejbName, String roleName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "role-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * resource-ref names for one entity bean; first step of getResourceRef_resRefNames.
    */
   public String[] getEnterpriseBeans_entity_resourceRef_resRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name"));
   }

   /**
    * Untrimmed resource-ref description; null on failure.
    */
   public String getEnterpriseBeans_entity_resourceRef_description(String ejbName, String resRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "resource-ref"), "res-ref-name", resRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught so getResourceRef_resType can move on to the session form in its catch.
    */
   public String getEnterpriseBeans_entity_resourceRef_resType(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-type"));
   }

   /**
    * Trimmed res-auth text such as Container or Application; uncaught for the fall-through in
    * getResourceRef_resAuth.
    */
   public String getEnterpriseBeans_entity_resourceRef_resAuth(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-auth"));
   }

   /**
    * resource-env-ref names for one entity bean; first step of
    * getResourceEnvRef_resourceEnvRefNames.
    */
   public String[] getEnterpriseBeans_entity_resourceEnvRef_resEnvRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name"));
   }

   /**
    * Untrimmed description, matched on resource-env-ref-name; null on failure.
    */
   public String getEnterpriseBeans_entity_resourceEnvRef_description(String ejbName, String resEnvRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
               "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught, first step of getResourceEnvRef_resourceEnvRefType.
    */
   public String getEnterpriseBeans_entity_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
   }

   /**
    * Session getters follow the same chain as the entity ones with session children; description
    * again keeps whitespace.
    */
   public String getEnterpriseBeans_session_description(String ejbName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed display-name; null when the session entry or the element is missing.
    */
   public String getEnterpriseBeans_session_displayName(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "display-name"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed small-icon path text as written.
    */
   public String getEnterpriseBeans_session_smallIcon(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "small-icon"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed large-icon path text as written.
    */
   public String getEnterpriseBeans_session_largeIcon(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "large-icon"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Caught and returned as null; getEnterpriseBeans_home tests this for null before trying the
    * entity entries.
    */
   public String getEnterpriseBeans_session_home(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "home"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Null on failure; getEnterpriseBeans_localHome checks it first.
    */
   public String getEnterpriseBeans_session_localHome(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "local-home"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Null on failure; getEnterpriseBeans_local checks it first.
    */
   public String getEnterpriseBeans_session_local(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "local"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught, unlike the session home getter, so getEnterpriseBeans_remote wraps it in a catch
    * instead of testing for null.
    */
   public String getEnterpriseBeans_session_remote(String ejbName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "remote"));
   }

   /**
    * Uncaught; first step of getEnterpriseBeans_ejbClass, whose catch moves on to entity entries.
    */
   public String getEnterpriseBeans_session_ejbClass(String ejbName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "ejb-class"));
   }

   /**
    * Read by isStateless and isStateful, which compare the text ignoring case.
    */
   public String getEnterpriseBeans_session_sessionType(String ejbName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "session-type"));
   }

   /**
    * isSessionBean depends on this throwing for names with no session entry, and
    * containerDemarcatesTransactions compares its text with Container.
    */
   public String getEnterpriseBeans_session_transactionType(String ejbName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "transaction-type"));
   }

   /**
    * Env-entry names for one session bean; second step of getEnvEntry_envEntryNames.
    */
   public String[] getEnterpriseBeans_session_envEntry_envEntryNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name"));
   }

   /**
    * Trimmed here, unlike the entity env-entry description.
    */
   public String getEnterpriseBeans_session_envEntry_description(String ejbName, String envEntryName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed env-entry-value; null on failure for the null-driven chain.
    */
   public String getEnterpriseBeans_session_envEntry_envEntryValue(String ejbName, String envEntryName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; middle step of getEnvEntry_envEntryType.
    */
   public String getEnterpriseBeans_session_envEntry_envEntryType(String ejbName, String envEntryName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
   }

   /**
    * ejb-ref names for one session bean; second step of getEjbRef_ejbRefNames.
    */
   public String[] getEnterpriseBeans_session_ejbRef_ejbRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name"));
   }

   /**
    * Trimmed session ejb-ref description; null on failure.
    */
   public String getEnterpriseBeans_session_ejbRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; middle step of getEjbRef_ejbRefType.
    */
   public String getEnterpriseBeans_session_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Uncaught; middle step of getEjbRef_home.
    */
   public String getEnterpriseBeans_session_ejbRef_home(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
   }

   /**
    * Uncaught; middle step of getEjbRef_remote.
    */
   public String getEnterpriseBeans_session_ejbRef_remote(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
   }

   /**
    * Caught; middle step of the null-driven getEjbRef_link.
    */
   public String getEnterpriseBeans_session_ejbRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * security-role-ref names for one session bean; getSecurityRoleRef_roleNames ends with this.
    */
   public String[] getEnterpriseBeans_session_securityRoleRef_roleNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "security-role-ref"), "role-name"));
   }

   /**
    * Untrimmed security-role-ref description for a session bean.
    */
   public String getEnterpriseBeans_session_securityRoleRef_description(String ejbName, String roleName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Null on failure; last step of getSecurityRoleRef_roleLink.
    */
   public String getEnterpriseBeans_session_securityRoleRef_roleLink(String ejbName, String roleName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "role-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * resource-ref names for one session bean; second step of getResourceRef_resRefNames.
    */
   public String[] getEnterpriseBeans_session_resourceRef_resRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name"));
   }

   /**
    * Untrimmed session resource-ref description.
    */
   public String getEnterpriseBeans_session_resourceRef_description(String ejbName, String resRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "resource-ref"), "res-ref-name", resRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; middle step of getResourceRef_resType.
    */
   public String getEnterpriseBeans_session_resourceRef_resType(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-type"));
   }

   /**
    * Uncaught; middle step of getResourceRef_resAuth.
    */
   public String getEnterpriseBeans_session_resourceRef_resAuth(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-auth"));
   }

   /**
    * resource-env-ref names for one session bean.
    */
   public String[] getEnterpriseBeans_session_resourceEnvRef_resEnvRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name"));
   }

   /**
    * Untrimmed session resource-env-ref description.
    */
   public String getEnterpriseBeans_session_resourceEnvRef_description(String ejbName, String resEnvRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
               "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; middle step of getResourceEnvRef_resourceEnvRefType.
    */
   public String getEnterpriseBeans_session_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
   }

   /**
    * Catches NullPointerException and returns null; as the last step of
    * getEnterpriseBeans_ejbClass it turns an unknown name into null instead of an exception, which
    * loadClassFromArchive then maps to a null class.
    */
   public String getEnterpriseBeans_messageDriven_beanClass(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "ejb-class"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; isMessageDrivenBean's probe relies on this throwing for names with no
    * message-driven entry.
    */
   public String getEnterpriseBeans_messageDriven_transactionType(String ejbName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
            .getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "transaction-type"));
   }

   /**
    * The catch path returns Auto-acknowledge instead of null, so a failed lookup still gives a
    * mode string callers can use.
    */
   public String getEnterpriseBeans_messageDriven_acknowlegeMode(String ejbName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "acknowledge-mode"));
      } catch (NullPointerException ne) {
         return "Auto-acknowledge";
      }
   }

   public String getEnterpriseBeans_messageDriven_destination_type(String ejbName) {
      try {
         // Reaches destination-type through message-driven-destination, using
         // getRootSubTagChildren and the singular getElementForKey rather than the chain used
         // elsewhere; the catch returns the empty string, not null, so callers should test for
         // both.
         return super.getChildTextTrim(super.getChild(super.getElementForKey(super
               .getRootSubTagChildren("enterprise-beans", "message-driven"), "ejb-name", ejbName),
                                                    "message-driven-destination"), "destination-type");
      } catch (NullPointerException e) {
         return "";
      }
   }

   public String getEnterpriseBeans_messageDriven_destination_subscriptionDurability(String ejbName) {
      try {
         // Same path for subscription-durability; the empty string on NullPointerException.
         return super.getChildTextTrim(super.getChild(super.getElementForKey(super
               .getRootSubTagChildren("enterprise-beans", "message-driven"), "ejb-name", ejbName),
                                                    "message-driven-destination"), "subscription-durability");
      } catch (NullPointerException e) {
         return "";
      }
   }

   public String getEnterpriseBeans_messageDriven_messageSelector(String ejbName) {
      try {
         // message-selector text; the empty string on failure, unlike most getters here, which
         // give null.
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(this
               .getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "message-selector"));
      } catch (NullPointerException e) {
         return "";
      }
   }

   /**
    * Env-entry names for one message-driven bean; last step of getEnvEntry_envEntryNames.
    */
   public String[] getEnterpriseBeans_message_driven_envEntry_envEntryNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name"));
   }

   /**
    * Trimmed message-driven env-entry description; null on failure.
    */
   public String getEnterpriseBeans_message_driven_envEntry_description(String ejbName, String envEntryName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed env-entry-value; last step of getEnvEntry_envEntryValue.
    */
   public String getEnterpriseBeans_message_driven_envEntry_envEntryValue(String ejbName, String envEntryName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Last step of getEnvEntry_envEntryType, so its NullPointerException reaches that method's
    * caller.
    */
   public String getEnterpriseBeans_message_driven_envEntry_envEntryType(String ejbName, String envEntryName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
   }

   /**
    * ejb-ref names for one message-driven bean; last step of getEjbRef_ejbRefNames.
    */
   public String[] getEnterpriseBeans_message_driven_ejbRef_ejbRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name"));
   }

   /**
    * Trimmed description; null on failure.
    */
   public String getEnterpriseBeans_message_driven_ejbRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Last step of getEjbRef_ejbRefType; its exception reaches the caller.
    */
   public String getEnterpriseBeans_message_driven_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Last step of getEjbRef_home; uncaught.
    */
   public String getEnterpriseBeans_message_driven_ejbRef_home(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
   }

   /**
    * Last step of getEjbRef_remote; uncaught.
    */
   public String getEnterpriseBeans_message_driven_ejbRef_remote(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
   }

   /**
    * Caught; last step of getEjbRef_link, so that chain ends in null rather than an exception.
    */
   public String getEnterpriseBeans_message_driven_ejbRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   public String[] getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefNames(String ejbName) {
      // unlike the entity and session analogues, this returns null instead of throwing
      try {
         return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed description; null on failure.
    */
   public String getEnterpriseBeans_messageDriven_ejbLocalRef_description(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; last step of getEjbLocalRef_ejbRefType.
    */
   public String getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
   }

   /**
    * Caught here, unlike the entity and session localHome getters, so getEjbLocalRef_localHome
    * ends in null rather than an exception when the last step fails.
    */
   public String getEnterpriseBeans_messageDriven_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught, so the final step of getEjbLocalRef_local can still throw.
    */
   public String getEnterpriseBeans_messageDriven_ejbLocalRef_local(String ejbName, String ejbRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
   }

   /**
    * Caught; last step of getEjbLocalRef_link.
    */
   public String getEnterpriseBeans_messageDriven_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Message-driven security-role-ref names; getSecurityRoleRef_roleNames does not call this.
    */
   public String[] getEnterpriseBeans_message_driven_securityRoleRef_roleNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "security-role-ref"), "role-name"));
   }

   /**
    * Untrimmed description for a message-driven security-role-ref.
    */
   public String getEnterpriseBeans_message_driven_securityRoleRef_description(String ejbName, String roleName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Trimmed role-link for a message-driven bean; not consulted by getSecurityRoleRef_roleLink.
    */
   public String getEnterpriseBeans_message_driven_securityRoleRef_roleLink(String ejbName, String roleName) {
      try {
         return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "security-role-ref"), "role-name", roleName, "role-link"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * resource-ref names for one message-driven bean; last step of getResourceRef_resRefNames.
    */
   public String[] getEnterpriseBeans_message_driven_resourceRef_resRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name"));
   }

   /**
    * Untrimmed description; last step of getResourceRef_description.
    */
   public String getEnterpriseBeans_message_driven_resourceRef_description(String ejbName, String resRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "resource-ref"), "res-ref-name", resRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; last step of getResourceRef_resType.
    */
   public String getEnterpriseBeans_message_driven_resourceRef_resType(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-type"));
   }

   /**
    * Uncaught; last step of getResourceRef_resAuth.
    */
   public String getEnterpriseBeans_message_driven_resourceRef_resAuth(String ejbName, String resRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "resource-ref"), "res-ref-name", resRefName, "res-auth"));
   }

   /**
    * resource-env-ref names for one message-driven bean.
    */
   public String[] getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefNames(String ejbName) {
      return super.collectionToStringArray(super.getChildTextTrim(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name"));
   }

   /**
    * Untrimmed description; last step of getResourceEnvRef_description.
    */
   public String getEnterpriseBeans_message_driven_resourceEnvRef_description(String ejbName, String resEnvRefName) {
      try {
         return super.getText(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
               .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
               "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
      } catch (NullPointerException ne) {
         return null;
      }
   }

   /**
    * Uncaught; last step of getResourceEnvRef_resourceEnvRefType.
    */
   public String getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
      return super.getTextTrim(super.findPairedElement(super.getSubTagChildren(getElementsForKey(super
            .getSubTagChildren(this.getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName),
            "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
   }

   /**
    * Tries entity, then session, then message-driven, moving on only while the current answer is
    * an empty array; a bean whose entity entry lists env-entries stops at the first step. If one
    * of these forms throws instead of returning an empty array, the exception reaches the caller.
    */
   public String[] getEnvEntry_envEntryNames(String ejbName) {
      String[] envEntryNames = this.getEnterpriseBeans_entity_envEntry_envEntryNames(ejbName);
      if (envEntryNames.length == 0) {
         envEntryNames = this.getEnterpriseBeans_session_envEntry_envEntryNames(ejbName);
      }
      if (envEntryNames.length == 0) {
         envEntryNames = this.getEnterpriseBeans_message_driven_envEntry_envEntryNames(ejbName);
      }
      return envEntryNames;
   }

   /**
    * Null-driven chain: the three description getters catch NullPointerException, so null from one
    * moves on to the next bean kind, and a final null means no kind gave a description.
    */
   public String getEnvEntry_description(String ejbName, String envEntryName) {
      String description = this.getEnterpriseBeans_entity_envEntry_description(ejbName, envEntryName);
      if (description == null) {
         description = this.getEnterpriseBeans_session_envEntry_description(ejbName, envEntryName);
      }
      if (description == null) {
         description = this.getEnterpriseBeans_message_driven_envEntry_description(ejbName,
                                                                                  envEntryName);
      }
      return description;
   }

   /**
    * Exception-driven chain: the three type getters do not catch, so a NullPointerException from
    * the entity form moves on to session and then message-driven, and one from the last form
    * reaches the caller.
    */
   public String getEnvEntry_envEntryType(String ejbName, String envEntryName) {
      try {
         return this.getEnterpriseBeans_entity_envEntry_envEntryType(ejbName, envEntryName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_envEntry_envEntryType(ejbName, envEntryName);
         } catch (NullPointerException ee) {
            return this.getEnterpriseBeans_message_driven_envEntry_envEntryType(ejbName,
                                                                                envEntryName);
         }
      }
   }

   /**
    * Null-driven chain; e.g. a session bean with env-entry foo valued 10 gets null from the entity
    * step and 10 from the session step, and the message-driven step is skipped.
    */
   public String getEnvEntry_envEntryValue(String ejbName, String envEntryName) {
      String ret = this.getEnterpriseBeans_entity_envEntry_envEntryValue(ejbName, envEntryName);
      if (ret == null) {
         ret = this.getEnterpriseBeans_session_envEntry_envEntryValue(ejbName, envEntryName);
      }
      if (ret == null) {
         ret = this.getEnterpriseBeans_message_driven_envEntry_envEntryValue(ejbName,
                                                                             envEntryName);
      }
      return ret;
   }

   /**
    * Array-length chain like getEnvEntry_envEntryNames, over ejb-ref names.
    */
   public String[] getEjbRef_ejbRefNames(String ejbName) {
      String[] ejbRefNames = this.getEnterpriseBeans_entity_ejbRef_ejbRefNames(ejbName);
      if (ejbRefNames.length == 0) {
         ejbRefNames = this.getEnterpriseBeans_session_ejbRef_ejbRefNames(ejbName);
      }
      if (ejbRefNames.length == 0) {
         ejbRefNames = this.getEnterpriseBeans_message_driven_ejbRef_ejbRefNames(ejbName);
      }
      return ejbRefNames;
   }

   /**
    * Null-driven chain over ejb-ref descriptions.
    */
   public String getEjbRef_description(String ejbName, String ejbRefName) {
      String description = this.getEnterpriseBeans_entity_ejbRef_description(ejbName, ejbRefName);
      if (description == null) {
         description = this.getEnterpriseBeans_session_ejbRef_description(ejbName, ejbRefName);
      }
      if (description == null) {
         description = this.getEnterpriseBeans_message_driven_ejbRef_description(ejbName,
                                                                                ejbRefName);
      }
      return description;
   }

   /**
    * Exception-driven chain over ejb-ref-type; the message-driven step is not caught.
    */
   public String getEjbRef_ejbRefType(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbRef_ejbRefType(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbRef_ejbRefType(ejbName, ejbRefName);
         } catch (NullPointerException e2) {
            return this.getEnterpriseBeans_message_driven_ejbRef_ejbRefType(ejbName, ejbRefName);
         }
      }
   }

   /**
    * Exception-driven chain over the ejb-ref home element.
    */
   public String getEjbRef_home(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbRef_home(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbRef_home(ejbName, ejbRefName);
         } catch (NullPointerException e2) {
            return this.getEnterpriseBeans_message_driven_ejbRef_home(ejbName, ejbRefName);
         }
      }
   }

   /**
    * Exception-driven chain over the ejb-ref remote element.
    */
   public String getEjbRef_remote(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbRef_remote(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbRef_remote(ejbName, ejbRefName);
         } catch (NullPointerException e1) {
            return this.getEnterpriseBeans_message_driven_ejbRef_remote(ejbName, ejbRefName);
         }
      }
   }

   /**
    * Null-driven chain; each ejb-link getter catches, so an unknown reference gives null rather
    * than an exception.
    */
   public String getEjbRef_link(String ejbName, String ejbRefName) {
      String link = this.getEnterpriseBeans_entity_ejbRef_ejbLink(ejbName, ejbRefName);
      if (link == null) {
         link = this.getEnterpriseBeans_session_ejbRef_ejbLink(ejbName, ejbRefName);
      }
      if (link == null) {
         link = this.getEnterpriseBeans_message_driven_ejbRef_ejbLink(ejbName, ejbRefName);
      }
      return link;
   }

   // always empty
   public String[] getEjbRef_links(String ejbName) {
      return EMPTY_STRING_ARRAY;
   }

   public String[] getEjbLocalRef_ejbRefNames(String ejbName) {
      // Array-length chain over local reference names.
      String[] ejbLocalRefNames = this.getEnterpriseBeans_entity_ejbLocalRef_ejbRefNames(ejbName);
      if (ejbLocalRefNames.length == 0) {
         ejbLocalRefNames = this.getEnterpriseBeans_session_ejbLocalRef_ejbRefNames(ejbName);
      }
      if (ejbLocalRefNames.length == 0) {
         // The message-driven form returns null when it catches NullPointerException, so this
         // method's result can be null and callers must check before reading the length.
         ejbLocalRefNames = this.getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefNames(ejbName);
      }
      return ejbLocalRefNames;
   }

   /**
    * Null-driven chain; note the entity step keeps whitespace while the session and message-driven
    * steps trim.
    */
   public String getEjbLocalRef_description(String ejbName, String ejbRefName) {
      String description = this.getEnterpriseBeans_entity_ejbLocalRef_description(ejbName,
                                                                                 ejbRefName);
      if (description == null) {
         description = this.getEnterpriseBeans_session_ejbLocalRef_description(ejbName, ejbRefName);
      }
      if (description == null) {
         description = this.getEnterpriseBeans_messageDriven_ejbLocalRef_description(ejbName,
                                                                                     ejbRefName);
      }
      return description;
   }

   /**
    * Exception-driven chain; the last step is not caught.
    */
   public String getEjbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbLocalRef_ejbRefType(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbLocalRef_ejbRefType(ejbName, ejbRefName);
         } catch (NullPointerException e2) {
            return this.getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefType(ejbName,
                                                                                ejbRefName);
         }
      }
   }

   /**
    * The entity and session localHome getters throw, the message-driven one catches and returns
    * null, so this chain ends in null rather than an exception.
    */
   public String getEjbLocalRef_localHome(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbLocalRef_localHome(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbLocalRef_localHome(ejbName, ejbRefName);
         } catch (NullPointerException e3) {
            return this.getEnterpriseBeans_messageDriven_ejbLocalRef_localHome(ejbName, ejbRefName);
         }
      }
   }

   /**
    * Exception-driven chain whose last step is uncaught.
    */
   public String getEjbLocalRef_local(String ejbName, String ejbRefName) {
      try {
         return this.getEnterpriseBeans_entity_ejbLocalRef_local(ejbName, ejbRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_ejbLocalRef_local(ejbName, ejbRefName);
         } catch (NullPointerException e4) {
            return this.getEnterpriseBeans_messageDriven_ejbLocalRef_local(ejbName, ejbRefName);
         }
      }
   }

   /**
    * Null-driven chain over ejb-link for local references.
    */
   public String getEjbLocalRef_link(String ejbName, String ejbRefName) {
      String link = this.getEnterpriseBeans_entity_ejbLocalRef_ejbLink(ejbName, ejbRefName);
      if (link == null) {
         link = this.getEnterpriseBeans_session_ejbLocalRef_ejbLink(ejbName, ejbRefName);
      }
      if (link == null) {
         link = this.getEnterpriseBeans_messageDriven_ejbLocalRef_ejbLink(ejbName, ejbRefName);
      }
      return link;
   }

   // always empty
   public String[] getEjbLocalRef_links(String ejbName) {
      return EMPTY_STRING_ARRAY;
   }

   /**
    * Array-length chain over resource-ref names.
    */
   public String[] getResourceRef_resRefNames(String ejbName) {
      String[] resRefNames = this.getEnterpriseBeans_entity_resourceRef_resRefNames(ejbName);
      if (resRefNames.length == 0) {
         resRefNames = this.getEnterpriseBeans_session_resourceRef_resRefNames(ejbName);
      }
      if (resRefNames.length == 0) {
         resRefNames = this.getEnterpriseBeans_message_driven_resourceRef_resRefNames(ejbName);
      }
      return resRefNames;
   }

   /**
    * Null-driven chain over resource-ref descriptions.
    */
   public String getResourceRef_description(String ejbName, String resRefName) {
      String description = this.getEnterpriseBeans_entity_resourceRef_description(ejbName,
                                                                                  resRefName);
      if (description == null) {
         description = this.getEnterpriseBeans_session_resourceRef_description(ejbName, resRefName);
      }
      if (description == null) {
         description = this.getEnterpriseBeans_message_driven_resourceRef_description(ejbName,
                                                                                     resRefName);
      }
      return description;
   }

   /**
    * Exception-driven chain over res-type; the last step is uncaught.
    */
   public String getResourceRef_resType(String ejbName, String resRefName) {
      try {
         return this.getEnterpriseBeans_entity_resourceRef_resType(ejbName, resRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_resourceRef_resType(ejbName, resRefName);
         } catch (NullPointerException e2) {
            return this.getEnterpriseBeans_message_driven_resourceRef_resType(ejbName, resRefName);
         }
      }
   }

   /**
    * Exception-driven chain over res-auth; the last step is uncaught.
    */
   public String getResourceRef_resAuth(String ejbName, String resRefName) {
      try {
         return this.getEnterpriseBeans_entity_resourceRef_resAuth(ejbName, resRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_resourceRef_resAuth(ejbName, resRefName);
         } catch (NullPointerException e2) {
            return this.getEnterpriseBeans_message_driven_resourceRef_resAuth(ejbName, resRefName);
         }
      }
   }

   // always null
   public String getResourceRef_resSharingScope(String ejbName, String resRefName) {
      return null;
   }

   /**
    * Array-length chain over resource-env-ref names.
    */
   public String[] getResourceEnvRef_resourceEnvRefNames(String ejbName) {
      String[] resourceEnvRefNames = this.getEnterpriseBeans_entity_resourceEnvRef_resEnvRefNames(ejbName);
      if (resourceEnvRefNames.length == 0) {
         resourceEnvRefNames = this.getEnterpriseBeans_session_resourceEnvRef_resEnvRefNames(ejbName);
      }
      if (resourceEnvRefNames.length == 0) {
         resourceEnvRefNames = this
               .getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefNames(ejbName);
      }
      return resourceEnvRefNames;
   }

   /**
    * Null-driven chain over resource-env-ref descriptions.
    */
   public String getResourceEnvRef_description(String ejbName, String resEnvRefName) {
      String description = this.getEnterpriseBeans_entity_resourceEnvRef_description(ejbName,
                                                                                    resEnvRefName);
      if (description == null) {
         description = this.getEnterpriseBeans_session_resourceEnvRef_description(ejbName,
                                                                                 resEnvRefName);
      }
      if (description == null) {
         description = this.getEnterpriseBeans_message_driven_resourceEnvRef_description(ejbName,
                                                                                        resEnvRefName);
      }
      return description;
   }

   /**
    * Exception-driven chain over resource-env-ref-type; the last step is uncaught.
    */
   public String getResourceEnvRef_resourceEnvRefType(String ejbName, String resEnvRefName) {
      try {
         return this
               .getEnterpriseBeans_entity_resourceEnvRef_resEnvRefType(ejbName, resEnvRefName);
      } catch (NullPointerException e) {
         try {
            return this.getEnterpriseBeans_session_resourceEnvRef_resEnvRefType(ejbName,
                                                                                resEnvRefName);
         } catch (NullPointerException ee) {
            return this.getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefType(ejbName,
                                                                                       resEnvRefName);
         }
      }
   }

   /**
    * Only entity and session entries are consulted, so a message-driven bean's role names do not
    * come from here; getEnterpriseBeans_message_driven_securityRoleRef_roleNames reads them.
    */
   public String[] getSecurityRoleRef_roleNames(String ejbName) {
      String[] roleNames = this.getEnterpriseBeans_entity_securityRoleRef_roleNames(ejbName);
      if (roleNames.length == 0) {
         roleNames = this.getEnterpriseBeans_session_securityRoleRef_roleNames(ejbName);
      }
      return roleNames;
   }

   /**
    * Entity, then session, moving on when the entity getter returns null; message-driven entries
    * are not consulted.
    */
   public String getSecurityRoleRef_roleLink(String ejbName, String roleName) {
      String link = this.getEnterpriseBeans_entity_securityRoleRef_roleLink(ejbName, roleName);
      if (link == null) {
         link = this.getEnterpriseBeans_session_securityRoleRef_roleLink(ejbName, roleName);
      }
      return link;
   }

   /**
    * Session first, then entity; both getters catch NullPointerException, so the null test is what
    * moves on, and null means neither kind declares a home.
    */
   public String getEnterpriseBeans_home(String ejbName) {
      String home = this.getEnterpriseBeans_session_home(ejbName);
      if (home == null) {
         home = this.getEnterpriseBeans_entity_home(ejbName);
      }
      return home;
   }

   /**
    * The session remote getter throws instead of returning null, so a catch moves on to entity,
    * whose getter returns null on failure.
    */
   public String getEnterpriseBeans_remote(String ejbName) {
      try {
         return this.getEnterpriseBeans_session_remote(ejbName);
      } catch (NullPointerException e) {
         return this.getEnterpriseBeans_entity_remote(ejbName);
      }
   }

   /**
    * Session local home first; a null moves on to the entity getter, which also returns null on
    * failure.
    */
   public String getEnterpriseBeans_localHome(String ejbName) {
      String home = this.getEnterpriseBeans_session_localHome(ejbName);
      return home != null ? home : this.getEnterpriseBeans_entity_localHome(ejbName);
   }

   /**
    * Session local first, entity second; the variable holds the local interface name despite its
    * name.
    */
   public String getEnterpriseBeans_local(String ejbName) {
      String home = this.getEnterpriseBeans_session_local(ejbName);
      return home != null ? home : this.getEnterpriseBeans_entity_local(ejbName);
   }

   /**
    * Three-step exception chain ending in the message-driven getter, which swallows
    * NullPointerException; e.g. an unknown name gives null, and a message-driven name gives its
    * ejb-class text.
    */
   public String getEnterpriseBeans_ejbClass(String ejbName) {
      try {
         return this.getEnterpriseBeans_session_ejbClass(ejbName);
      } catch (NullPointerException ignore) {
         try {
            return this.getEnterpriseBeans_entity_ejbClass(ejbName);
         } catch (NullPointerException ne) {
            return this.getEnterpriseBeans_messageDriven_beanClass(ejbName);
         }
      }
   }

   /**
    * Appends a new assembly-descriptor under the root; nothing checks for an existing one, so
    * calling it twice adds two.
    */
   public Object createAssemblyDescriptor() throws ArchiveDDException {
      return ((Element) this.getRootElementAsElement())
            .addContent(XMLObjectFactory.getElement("assembly-descriptor"));
   }

   /**
    * Appends a new enterprise-beans under the root, again with no check for an existing one.
    */
   public Object createEnterpriseBeans() throws ArchiveDDException {
      return ((Element) this.getRootElementAsElement())
            .addContent(XMLObjectFactory.getElement("enterprise-beans"));
   }

   /**
    * Returns the new session element so callers can fill it with createSubElement; an
    * enterprise-beans element must already exist, e.g. from createEnterpriseBeans.
    */
   public Object createEnterpriseBeans_session() throws ArchiveDDException {
      Element enterpriseBeansSession = XMLObjectFactory.getElement("session");
      ((Element) this.getTopLevelElement("enterprise-beans"))
            .addContent(enterpriseBeansSession);
      return enterpriseBeansSession;
   }

   /**
    * Same as the session variant but appends an entity element; the new element is returned.
    */
   public Object createEnterpriseBeans_entity() throws ArchiveDDException {
      Element enterpriseBeansSession = XMLObjectFactory.getElement("entity");
      ((Element) this.getTopLevelElement("enterprise-beans"))
            .addContent(enterpriseBeansSession);
      return enterpriseBeansSession;
   }

   /**
    * Text is set before the element is attached, and the new child is returned so calls can nest,
    * e.g. createSubElement(session, ejb-name, Foo) adds an ejb-name child reading Foo.
    */
   public Object createSubElement(Object parent, String elementTagName, String elementText) throws ArchiveDDException {
      Element retElement = XMLObjectFactory.getElement(elementTagName).setText(elementText);
      ((Element) parent).addContent(retElement);
      return retElement;
   }

   /**
    * Empty child for elements that only carry children; the parent must be an element, or the cast
    * throws.
    */
   public Object createSubElement(Object parent, String elementTagName) throws ArchiveDDException {
      Element retElement = XMLObjectFactory.getElement(elementTagName);
      ((Element) parent).addContent(retElement);
      return retElement;
   }

   /**
    * Rereads the descriptor and, when an archive is set, reloads the bean classes.
    * 
    * @param in
    *           the InputStream to reread from
    * @throws ArchiveDDException
    */
   public void refresh(InputStream in) throws ArchiveDDException {
      // The superclass reread comes first so refreshClasses reads ejb-names and class names from
      // the new document.
      super.refresh(in);
      if (this.getArchive() != null) {
         this.refreshClasses();
      }
   }

   protected void setArchive(Archive file) throws ArchiveDDException {
      // Classes load only when a document is already present; with the archive test in refresh,
      // whichever of the two arrives second triggers refreshClasses.
      super.setArchive(file);
      if ((file != null) && (this.getDocument() != null)) {
         this.refreshClasses();
      }
   }

   public void refreshClasses() throws ArchiveDDException {
      try {
         // Entity and session classes load before message-driven ones; a ProductException from
         // either pass stops the rest, and entries already put in the maps stay there.
         this.refreshEntityAndSessionBeanClasses();
         this.refreshMessageDrivenBeanClasses();
      } catch (ProductException pe) {
         // The stack trace is printed before wrapping; the new ArchiveDDException carries only the
         // exception's text and the archive URL, not the cause object.
         pe.printStackTrace();
         throw new ArchiveDDException(pe.toString(), getArchive().getURL());
      }
   }

   private void refreshEntityAndSessionBeanClasses() throws ProductException {
      // Names arrive entity first, then session; each name's classes are stored before the next
      // name is handled.
      String[] names = this.getAllEnterpriseBeansEjbNames();
      if (names != null) {
         for (int i = 0; i < names.length; i++) {
            // a missing home class only fails when the local home class is missing too
            ProductException homeException = null;
            try {
               // Example: home names a class missing from the archive and there is no local-home
               // element; the home failure is held, the local home load returns null without
               // error, so the held failure is dropped, home gets no entry and localHome gets
               // null.
               this.setHomeClass(names[i], this.getHomeClassFromArchive(names[i]));
            }
            catch (ProductException pe) {
               homeException = pe;
            }
            try {
               // The held home failure is thrown only if this load fails too; when only local-home
               // is named and its class is missing, the home step stored null without error, so
               // this failure is dropped as well.
               this.setLocalHomeClass(names[i], this.getLocalHomeClassFromArchive(names[i]));
            }
            catch (ProductException pe) {
               if (homeException != null) {
                  throw homeException;
               }
            }
            // Remote and local interfaces follow the same paired rule as the two homes.
            ProductException beanException = null;
            try {
               this.setRemoteClass(names[i], this.getRemoteClassFromArchive(names[i]));
            }
            catch (ProductException pe) {
               beanException = pe;
            }
            try {
               this.setLocalClass(names[i], this.getLocalClassFromArchive(names[i]));
            }
            catch (ProductException pe) {
               if (beanException != null) {
                  throw beanException;
               }
            }
            // Not wrapped, so a bean class that cannot be loaded stops the refresh for every
            // remaining name.
            this.setBeanClass(names[i], this.getBeanClassFromArchive(names[i]));
            // Primary keys load only for names isEntityBean accepts, so session beans get no
            // primaryKey entry.
            if (isEntityBean(names[i])) {
               this.setPrimaryKeyClass(names[i], this.getPrimaryKeyClassFromArchive(names[i]));
            }
         }
      }
   }

   private void refreshMessageDrivenBeanClasses() throws ProductException {
      // Message-driven beans only get a bean class, found through the last fallback of
      // getEnterpriseBeans_ejbClass.
      String[] names = this.getAllMessageDrivenEjbNames();
      if (names != null) {
         for (int i = 0; i < names.length; i++) {
            this.setBeanClass(names[i], this.getBeanClassFromArchive(names[i]));
         }
      }
   }

   /**
    * Keys are ejb-names; a second put for the same name replaces the earlier class.
    */
   public void setHomeClass(String ejbName, Class klass) {
      this.home.put(ejbName, klass);
   }

   /**
    * Null both when no entry exists and when null was stored, e.g. for a bean without a home
    * element.
    */
   public Class getHomeClass(String ejbName) {
      return (Class) this.home.get(ejbName);
   }

   public void setLocalHomeClass(String ejbName, Class klass) {
      this.localHome.put(ejbName, klass);
   }

   /**
    * Null when unset or when the bean declares no local home.
    */
   public Class getLocalHomeClass(String ejbName) {
      return (Class) this.localHome.get(ejbName);
   }

   public void setRemoteClass(String ejbName, Class klass) {
      this.remote.put(ejbName, klass);
   }

   public Class getRemoteClass(String ejbName) {
      return (Class) this.remote.get(ejbName);
   }

   public void setLocalClass(String ejbName, Class klass) {
      this.local.put(ejbName, klass);
   }

   public Class getLocalClass(String ejbName) {
      return (Class) this.local.get(ejbName);
   }

   /**
    * Written by both refresh passes, so it holds entity, session and message-driven bean classes.
    */
   public void setBeanClass(String ejbName, Class klass) {
      this.beanClass.put(ejbName, klass);
   }

   public Class getBeanClass(String ejbName) {
      return (Class) this.beanClass.get(ejbName);
   }

   public void setPrimaryKeyClass(String ejbName, Class klass) {
      this.primaryKey.put(ejbName, klass);
   }

   /**
    * Null for session and message-driven names, which never get an entry from the refresh passes.
    */
   public Class getPrimaryKeyClass(String ejbName) {
      return (Class) this.primaryKey.get(ejbName);
   }

   /**
    * Entity and session names fill the front, message-driven names follow; e.g. two entity or
    * session names and one message-driven name give length 3, with the message-driven name at
    * index 2.
    */
   public String[] getAllEjbNames() {
      String[] sessionBeanNames = this.getAllEnterpriseBeansEjbNames();
      String[] messageDrivenBeanNames = this.getAllMessageDrivenEjbNames();
      int len = (sessionBeanNames != null ? sessionBeanNames.length : 0)
                + (messageDrivenBeanNames != null ? messageDrivenBeanNames.length : 0);
      String[] names = new String[len];
      if ((sessionBeanNames != null) && (sessionBeanNames.length > 0)) {
         System.arraycopy(sessionBeanNames, 0, names, 0, sessionBeanNames.length);
      }
      if ((messageDrivenBeanNames != null) && (messageDrivenBeanNames.length > 0)) {
         System.arraycopy(messageDrivenBeanNames,
                          0,
                          names,
                          sessionBeanNames.length,
                          messageDrivenBeanNames.length);
      }
      return names;
   }

   /**
    * Class name comes from the session home, then the entity home; a null name yields a null class
    * without error.
    */
   private Class getHomeClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_home(ejbName));
   }

   /**
    * Session local home first, then entity; null loads as null.
    */
   private Class getLocalHomeClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_localHome(ejbName));
   }

   /**
    * Session remote, falling back to entity through the catch in getEnterpriseBeans_remote.
    */
   private Class getRemoteClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_remote(ejbName));
   }

   private Class getLocalClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_local(ejbName));
   }

   /**
    * Uses the three-step ejb-class chain, so it serves message-driven beans too.
    */
   private Class getBeanClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_ejbClass(ejbName));
   }

   /**
    * Entity prim-key-class only; called for names isEntityBean accepts.
    */
   private Class getPrimaryKeyClassFromArchive(String ejbName) throws ProductException {
      return this.loadClassFromArchive(this.getEnterpriseBeans_entity_primKeyClass(ejbName));
   }

   /**
    * A null name returns null, so an absent interface raises nothing, while a name the archive
    * cannot resolve becomes a ProductException carrying that name. The archive must be a Module,
    * or the cast throws ClassCastException.
    */
   private Class loadClassFromArchive(String className) throws ProductException {
      if (className != null) {
         try {
            return ((Module) this.getArchive()).getClass(className);
         } catch (ClassNotFoundException e) {
            throw new ProductException(DDMessages.CANNOT_FIND_CLASS_IN_JAR, className, e);
         }
      } else {
         return null;
      }
   }

   /**
    * The synchronized wrappers make each single get or put thread-safe, but a refresh running on
    * another thread can still be observed half done across several maps.
    */
   private void initMaps() {
      this.home = Collections.synchronizedMap(new HashMap());
      this.remote = Collections.synchronizedMap(new HashMap());
      this.localHome = Collections.synchronizedMap(new HashMap());
      this.local = Collections.synchronizedMap(new HashMap());
      this.beanClass = Collections.synchronizedMap(new HashMap());
      this.primaryKey = Collections.synchronizedMap(new HashMap());
   }
}
