/*
 * Defines the form field names, option values and labels for three selection lists: module type,
 * gateway mode and authentication type. Each list is prebuilt as a shared Choice constant that a
 * form can place directly.
 */
package com.gallerel.html.util;

import com.gallerel.html.Choice;

public interface GatewayGUI {

   // Module Type Choices
   public final static String MODULE_TYPE       = "MODULE_TYPE";
   public final static String HANDLER_MODULE    = "Handler";
   public final static String DISPATCHER_MODULE = "Dispatcher";


   /**
    * Module type values are also shown as the labels, because ModuleTypes passes only one array to
    * Choice, unlike AuthTypes.
    */
   public final static String[] ModuleTypeNames = {
      HANDLER_MODULE,
      DISPATCHER_MODULE
   };

   public final static Choice ModuleTypes = new Choice(
      MODULE_TYPE,
      ModuleTypeNames,
      false,
      1);

   // GATEWAY Mode Choices
   public final static String GATEWAY_MODE    = "GATEWAY_MODE";
   public final static String DIRECT_MODE     = "Direct";
   public final static String MPLEX_MODE      = "Multiplex";



   public final static String[] GatewayModeNames = {
      DIRECT_MODE,
      MPLEX_MODE
   };

   public final static Choice GatewayModes = new Choice(
      GATEWAY_MODE,
      GatewayModeNames,
      false, 1);

   // Authentication Choices
   public final static String AUTH_TYPE  = "AUTH_TYPE";
   public final static String USER_PASS  = "UserPass";
   public final static String COMMON_NAME = "CommonName";


   /**
    * Only this list gives Choice separate values and labels. The two arrays line up by index, so
    * they must keep the same order and length.
    */
   public final static String[] AuthTypeNames = {
      "Username/Password",
      "Common Name"
   };
   public final static String[] AuthTypeValues = {
      USER_PASS,
      COMMON_NAME
   };


   public final static Choice AuthTypes = new Choice(
      AUTH_TYPE,
      AuthTypeValues,
      AuthTypeNames,
      false,
      1);
}
