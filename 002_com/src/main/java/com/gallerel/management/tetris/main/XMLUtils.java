package com.gallerel.management.tetris.main;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLUtils provides some simple utility methods for XML
 * processing.
 */

public class XMLUtils
{
/**
 * Reserved keywords used in the configuration file.
 */
public static String nameNode = "name";
public static String textNode = "text";
public static String titleNode = "title";
public static String iconNode = "icon";
public static String menuSetNode = "menuset";
public static String menuNode = "menu";
public static String toolbarSetNode = "toolbarset";
public static String toolbarActionNode = "toolbaraction";
public static String mnemonicNode = "mnemonic";
public static String menuActionNode = "menuaction";
public static String menuActionsNode = "menuactions";
public static String actionNode = "action";
public static String separatorNode = "actionseparator";
public static String acceleratorNode = "accelerator";
public static String tooltipNode = "tooltip";
public static String handlerNode = "handler";
public static String defaultAttribute = "default";
public static String enabledAttribute = "enabled";
public static String checkboxItemAttribute = "checkboxitem";
public static String consoleAppNode = "ConsoleApp";

/**
 * Shared by all callers, since the field is static.
 */
public static CfgFileErrorHandler errHandler = new CfgFileErrorHandler();

/** 
 * Given a parent node returns the node for the title 
 */
public static Node findTitleNode (Node parent_node) {
  Logger.log("Looking for title node", Logger.RESOURCE_LOG_LEVEL);
  NodeList top_nodes = parent_node.getChildNodes();
  Node found_node = null;

  // Only direct children are examined, and the first title wins if several are present.
  for (int index=0; index < top_nodes.getLength(); index ++) {
    Node temp = top_nodes.item(index);

    // Check if it's the title node
    if (temp.getNodeName().trim().equals(titleNode)) {
       Logger.log("title node search, found:" + temp.getNodeName().trim(),
                Logger.RESOURCE_LOG_LEVEL);
       found_node = temp;
       break;
    }
  } // End of main for

  return found_node;

}

/** 
 * Given a parent node finds the default menu set within the application is
 * a case-sensitive search.
 */
public static Node findDefaultMenuSetNode (Node parent_node) {
  Logger.log("Looking for menu set node", Logger.RESOURCE_LOG_LEVEL);
  NodeList top_nodes = parent_node.getChildNodes();
  Node found_node = null;

  for (int index=0; index < top_nodes.getLength(); index ++) {
    Node temp = top_nodes.item(index);

    // Check if it's a menu set
    if (temp.getNodeName().trim().equals(menuSetNode)) {
       Logger.log("Detected a menu set node", Logger.RESOURCE_LOG_LEVEL);
       //Check if it is the default menuset
       if (getNodeAttributeValue(temp, defaultAttribute).equals("true")) {
         Logger.log("Found a menu set node, returning", Logger.RESOURCE_LOG_LEVEL);
         found_node = temp;
         break;
       }
    }
  } // End of main for

  // Null means no direct child menuset has default="true".
  if (found_node == null) 
    Logger.log("Did NOT find the default menu set node, returning", Logger.RESOURCE_LOG_LEVEL);
  return found_node;

}

/**
 * Given a node, will walk up the parent chain until it finds
 * the nearest enclosing menuset. It then returns the resource value
 * of that menuset, or null if there is none.
 */
public static String getMenuNodeResourceValue
(Node menu_node) {
  String resource_value = null;

  Logger.log("getMenuNodeResourceValue, param passed:" 
      + menu_node.getNodeName().trim(),
      Logger.RESOURCE_LOG_LEVEL);

  // Get this first menus parent node
  Node temp_parent_node = menu_node.getParentNode();

  Logger.log("The menu's parent node is:" 
      + temp_parent_node.getNodeName().trim(),
      Logger.RESOURCE_LOG_LEVEL);

  // Walks up to the document root, whose parent is null, so the loop ends with null if no menuset
  // encloses the node.
  while (temp_parent_node != null) {
    // If top node is a menuset, just grab the resource value from it
    if (temp_parent_node.getNodeName().trim().equals(menuSetNode)) {
      resource_value = XMLUtils.getNodeResourceValue(temp_parent_node);
      break;
    } else {
      temp_parent_node = temp_parent_node.getParentNode();
    } // end of else
  } // end of while

  return resource_value;

}

/**
 * Checks to see if a menu node is a pop up menu node
*/
public static boolean isMenuNodeAPopupMenu (Node menu_node) {
  boolean menu_is_popup = false;
  String temp = null;
  Logger.log("isMenuNodeAPopupMenu, param passed:" 
      + menu_node.getNodeName().trim(),
      Logger.RESOURCE_LOG_LEVEL);
  // Check if the menu is a popup menu
  temp = getNodeAttributeValue(menu_node, "popup");
  // There is an attribute for popup
  if (temp != null) {
    if (temp.equals("true")) 
      menu_is_popup = true;
  }

  return menu_is_popup;
}

/** 
 * Given a parent node and a menu name finds the menu with that
 * name, looking in the default menusets if defaultmenuset 
 * is true, and in the non-default menusets if it is false.
 * This is a case-sensitive search.
 */
public static Node findMenuNode (Node parent_node, String menuset_name, boolean defaultmenuset) {
  Logger.log("Looking for menu node:" + menuset_name, Logger.RESOURCE_LOG_LEVEL);
  NodeList top_nodes = parent_node.getChildNodes();
  Node found_node = null;

  for (int index=0; index < top_nodes.getLength(); index ++) {
    Node temp = top_nodes.item(index);

    // Check if it's a menu set
    if (temp.getNodeName().trim().equals(menuSetNode)) {
       Logger.log("Detected a menu set node", Logger.RESOURCE_LOG_LEVEL);
       //Check if it is the default menuset
       if (getNodeAttributeValue(temp, defaultAttribute).equals("true")
           && defaultmenuset == true) {
         // A set without the named menu does not stop the loop; later sets of the same kind are
         // still tried.
         found_node = findNamedMenuNodeWithinMenuSet(temp, menuset_name);
         if (found_node != null) 
           break;
       } else {
         if (getNodeAttributeValue(temp, defaultAttribute).equals("false")
             && defaultmenuset == false) {
           found_node = findNamedMenuNodeWithinMenuSet(temp, menuset_name);
           if (found_node != null)
             break;
         } // end default attribute false
       }
    }
  } // End of main for

  if (found_node == null)
    Logger.log("Did NOT find a menu set node, returning", Logger.RESOURCE_LOG_LEVEL);

  return found_node;

}

// Finds a menu node within a menuset
// Returns null if you can't find the named menu node
public static Node findNamedMenuNodeWithinMenuSet
(Node menuset_node, String menu_name) {

  Node temp = null;
  Node temp2 = null;
  Node temp_text_node = null;
  NodeList children = null;
  Node found_node = null;

  NodeList top_nodes = menuset_node.getChildNodes();
  Logger.log("Found a menu set node with correct state",
              Logger.RESOURCE_LOG_LEVEL);

  // Only menus that are direct children of the menuset are matched; nested menus are not searched.
  for (int index=0; index < top_nodes.getLength(); index ++) {
    temp = top_nodes.item(index);
    Logger.log("findNamedMenuNodeWithinMenuSet, found node:" +
                temp.getNodeName().trim(),
                Logger.RESOURCE_LOG_LEVEL);

    if (temp.getNodeName().trim().equals(menuNode)) {
      Logger.log("findNamedMenuNodeWithinMenuSet, found a menu, look for the name",
                 Logger.RESOURCE_LOG_LEVEL);

      // ok now get this menu's name from the node
      children = temp.getChildNodes();

      for (int i = 0; i < children.getLength(); i ++) {

        temp2 = children.item(i);

        if (temp2.getNodeName().trim().equals(nameNode)) {
          // The name element needs a text child, and its value is trimmed before comparing, so "
          // File " matches "File".
          temp_text_node = temp2.getFirstChild();
          // Check if the name is the one we're looking for
          if (temp_text_node.getNodeValue().trim().equals(menu_name)) {
            Logger.log("Found named menu...returning",
                        Logger.RESOURCE_LOG_LEVEL);
            found_node = temp;
            break;
          }
        }
      } // end of for loop on menu children

      // The inner break only leaves the loop over the menu's children, so the outer loop is
      // stopped here as well.
      if (found_node != null)
        break;
    } // end of if temp node == menunode
  } // end of for loop down menuset children

  return found_node;

}

/** 
 * Given a parent node finds the toolbar set node 
 * either default or not within the application
 * is a case-sensitive search.
 */
public static Node findToolbarSetNode (Node parent_node, boolean defaulttoolbarset) {
  Logger.log("Looking for toolbar set node", Logger.RESOURCE_LOG_LEVEL);
  NodeList top_nodes = parent_node.getChildNodes();
  Node found_node = null;

  for (int index=0; index < top_nodes.getLength(); index ++) {
    Node temp = top_nodes.item(index);

    // Check if it's a toolbarset
    if (temp.getNodeName().trim().equals(toolbarSetNode)) {
       Logger.log("Detected a toolbarset node", Logger.RESOURCE_LOG_LEVEL);
       //Check if it is the default toolbarset 
       if (getNodeAttributeValue(temp, defaultAttribute).equals("true")
           && defaulttoolbarset == true) {
         Logger.log("Found a toolbarset node, returning", Logger.RESOURCE_LOG_LEVEL);
         found_node = temp;
         break;
       } else { // might be a non-default toolbarset
         if (getNodeAttributeValue(temp, defaultAttribute).equals("false")
             && defaulttoolbarset == false) {
           Logger.log("Found a toolbarset node, returning", Logger.RESOURCE_LOG_LEVEL);
           found_node = temp;
           break;
         }
       }
    }
  } // End of main for

  if (found_node == null)
    Logger.log("Did NOT find a toolbar set node, returning", Logger.RESOURCE_LOG_LEVEL);
  return found_node;

}

/** 
 * Given a parent node returns the node value for the resource 
 * within the attributes in the node
 */
public static String getNodeResourceValue (Node parent_node) {
  // Null when the node has no resource attribute.
  return getNodeAttributeValue(parent_node, "resource");
}

/** 
 * Given a node and an attribute name this will return the value associated with it.
 */
public static String getNodeAttributeValue (Node parent_node, String attr_name) {

  String attr_val = null;
  Node attr_node = null;
  // Expects an element node, since attributes are read from it directly.
  NamedNodeMap attrs = parent_node.getAttributes();

  attr_node = attrs.getNamedItem(attr_name);

  // A missing attribute gives null, not an empty string.
  if (attr_node != null) {
    Logger.log("Returning node: " + parent_node.getNodeValue() + " attribute name:" + attr_name 
               + " attribute val:" + attr_node.getNodeValue() + "\n", Logger.RESOURCE_LOG_LEVEL);
    attr_val = attr_node.getNodeValue();
  }

  return attr_val;

}

/**
 * Given a parent node and that particular node's name get the node value
 */
public static String getNodeValue (Node parent_node, String child_node_name) {
  Node child_node = null;
  NodeList root_kids = parent_node.getChildNodes();

  // The first child with the given name decides; if it has no child of its own, later siblings
  // with the same name are still tried.
  for (int i = 0; i < root_kids.getLength(); i ++) {
    child_node = root_kids.item(i);

    if (child_node.getNodeName().trim().equals(child_node_name)) {
      Node temp_node = child_node.getFirstChild();
      if (temp_node != null)
        return temp_node.getNodeValue().trim();
    }
  }

  return null;
}

/** 
 * Get the child node with the given name from the parent node
 */
public static Node getNodeFromParent (Node parent_node, String child_node_name) {
  NodeList root_kids = parent_node.getChildNodes();

  for (int i = 0; i < root_kids.getLength(); i ++) {
    Node child_node = root_kids.item(i);

    // The name is trimmed before comparison, and the first match is returned.
    if (child_node.getNodeName().trim().equals(child_node_name))
      return child_node;
  }

  return null;
}

/**
 * Get the text from the title node
 */
public static String getTextFromTitleNode (Node title_node) {
  Node final_node = null;

  // Reads the first child of the title, then that child's first child, so the title text must sit
  // two levels below the title node.
  NodeList root_kids = title_node.getChildNodes();
  root_kids = root_kids.item(0).getChildNodes();
  final_node = root_kids.item(0);
  return final_node.getNodeValue();

}

/** 
 * Finds an action node with the given name
 */
public static Node findActionNode (Node parent_node, String action_name) {
  NodeList top_nodes = parent_node.getChildNodes();

  for (int index=0; index < top_nodes.getLength(); index ++) {
    Node temp = top_nodes.item(index);

    // Check if it's an action node
    if (temp.getNodeName().trim().equals(actionNode)) {
       // Compare on the action name
       if (XMLUtils.getNodeValue(temp, nameNode).equals(action_name))
         return temp;
    }
  } // End of main for

  return null;

}

} // End of XMLUtils
