/*
 * Base for services that own a registry of binding elements and build it from configuration during
 * construction. The constructor first lets ServiceBase pick up the error manager and argument map,
 * then creates the registry and reads the "binding_elements" list. For each id it instantiates the
 * named factory, asks it for an element and registers that element under the element's own type.
 * The public registry methods only forward to that delegate, and stop closes each registered
 * element.
 */
package com.gallerel.isf.plugins;

import com.gallerel.isf.binding.BindFailure;
import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isf.service.BindingElementConfigTags;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isfx.common.BindingElement;
import com.gallerel.isfx.common.BindingElementManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BindingElementManagerServiceBase
   extends ServiceBase
   implements BindingElementConfigTags, BindingElementManager {

   protected final BindingElementManagerImpl m_binding_element_mgr;

   protected BindingElementManagerServiceBase(Map args, Class generic_binding_elem_type) {
      super(args);
      // The registry must exist before loadBindingElements runs, since every loaded element is
      // registered into it; m_error_mgr and m_args are already set by super(args).
      m_binding_element_mgr = new BindingElementManagerImpl(m_error_mgr, generic_binding_elem_type);

      loadBindingElements(m_args);
   }

   public final BindingElement registerBindingElement(String elem_name, BindingElement elem, boolean force_register) {
      return m_binding_element_mgr.registerBindingElement(elem_name, elem, force_register);
   }

   public final BindingElement registerBindingElement(String elem_name, BindingElement elem) {
      return m_binding_element_mgr.registerBindingElement(elem_name, elem);
   }

   public final BindingElement getBindingElement(String elem_name) {
      return m_binding_element_mgr.getBindingElement(elem_name);
   }

   public final BindingElement removeBindingElement(String elem_name, boolean throw_if_missing) {
      return m_binding_element_mgr.removeBindingElement(elem_name, throw_if_missing);
   }

   public final BindingElement removeBindingElement(String elem_name) {
      return m_binding_element_mgr.removeBindingElement(elem_name);
   }

   public List getBindingElements() {
      return m_binding_element_mgr.getBindingElements();
   }

   public final void registerBindingElement(BindingElement elem) {
      m_binding_element_mgr.registerBindingElement(elem);
   }

   public void stop()
      throws Exception
   {
      // Works on a copied list; if one close throws, the remaining elements are not closed and the
      // exception leaves stop.
      List binding_elems = getBindingElements();

      for (int i=0;i<binding_elems.size();i++)
         ((BindingElement) binding_elems.get(i)).close();
   }

   private void loadBindingElements(Map args) {
      String binding_elem_list = (String) args.get("binding_elements");
      // Without a "binding_elements" entry no elements are loaded and the registry stays empty.
      if (binding_elem_list == null) return;

      // Ids are separated by whitespace; for "authz audit" the loop reads
      // "binding_element.authz.factory" and then "binding_element.audit.factory", and a missing
      // factory entry fails construction with InitFailure.
      java.util.StringTokenizer binding_elems = new java.util.StringTokenizer(binding_elem_list);

      while (binding_elems.hasMoreTokens()) {
         String binding_elem_id = binding_elems.nextToken();
         String factory_classname = (String) args.get("binding_element." + binding_elem_id + ".factory");
         if (factory_classname == null) {
            throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_CONFIG_MISSING_BINDING_ELEMENT_FACTORY, new Object[]{binding_elem_id});
         }

         Map binding_elem_args = null;

         try {
            // Any failure while filtering the arguments by this id's prefix is reported as
            // ERR_CONFIG_MAP_NO_CONSTRUCTOR naming the map's class.
            binding_elem_args = Util.filter(args, "binding_element." + binding_elem_id + '.');
         } catch (Exception ex) {
            throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_CONFIG_MAP_NO_CONSTRUCTOR, new Object[]{args.getClass()});
         }

         try {
            BindingElement be = loadBindingElement(factory_classname, binding_elem_args);

            m_binding_element_mgr.registerBindingElement(be);
         } catch (BindFailure bf) {
            // A BindFailure, such as a type mismatch or a second element of the same type, is
            // rethrown as InitFailure keeping its error code and message.
            throw new InitFailure(bf.getError(), bf.getMessage());
         }
      }
   }

   private BindingElement loadBindingElement(String factory_classname, Map binding_elem_args) {
      BindingElement be = null;
      // The factory receives the registry, this element's filtered arguments and this service as
      // owner, under the three keys below.
      Map properties = new TreeMap();

      properties.put("binding_element_manager", m_binding_element_mgr);
      properties.put("args", binding_elem_args);
      properties.put(ConfigTags.TAG_BINDING_ELEMENT_OWNER, this);

      try {
         Class factory_class = java.lang.Class.forName(factory_classname);
         // The factory class needs a public no-argument constructor and must implement
         // BindingElementFactory; otherwise the catch below reports a load failure.
         BindingElementFactory fac = (BindingElementFactory) factory_class.newInstance();
         be = fac.createBindingElement(properties);

         if (be == null)
            throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_NO_BINDING_ELEMENT_CREATED, new Object[]{fac});
      } catch (com.gallerel.isf.types.Exception cfex) {
         // createException returns this type, so the InitFailure for a null result above passes
         // through here unwrapped rather than being reported as a load failure.
         throw cfex;  // already an ISF exception
      } catch (java.lang.Exception ex) {
         // Any other exception, including class lookup, instantiation or cast failures and
         // exceptions thrown by the factory, becomes InitFailure naming the factory class and the
         // cause.
         throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_BINDING_ELEMENT_LOAD_FAILURE, new Object[]{factory_classname, ex});
      }

      return be;
   }
   static Class initFailureClass;
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
