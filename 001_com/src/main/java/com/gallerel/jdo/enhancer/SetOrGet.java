package com.gallerel.jdo.enhancer;

/**
 * Two fixed instances, SET and GET, whose toString gives "Set" or "Get"; the constructor is
 * private.
 */
class SetOrGet {
   private static String _SET = "Set";
   private static String _GET = "Get";
   String value;
   private SetOrGet(String value) {this.value = value;}

   public String toString() {return value;}
   public static SetOrGet SET = new SetOrGet(_SET);
   public static SetOrGet GET = new SetOrGet(_GET);
}
