package com.gallerel.sequelink.util;

/**
 * Command line parameter processor
 * used to parse command line parameters.
 * <br><br>
 * Each option is given as a String whose first character is the option letter;
 * a '+' as second character means the option takes an argument, which is
 * available through optArg() after the option was returned.
 * <br><br>
 * getOpt returns ' ' when no arguments are left, '*' for an argument that
 * matches no option, and the option letter otherwise.
 *
 * Tags: SequeLink, Java
 **/

public class ArgAnalyser {

    private String optArg;
    private String[] argv;
    private int position = 0;

  /**
   * ArgAnalyser is given the command line that will be analysed
   * against the command syntax
   *
   * @param string the command line to be analysed
   **/
    public ArgAnalyser(String[] string) {
  // The array is kept, not copied; position walks through it once across calls.
  argv=string;
  optArg=null;
    }

   /**
   * Returns an option against the command syntax
   *
   * @param options the command options array to be matched
   * @return char the recognised option
   *
   **/
    public char getOpt(String[] options) {
      char c;
      optArg=null;

  //  check if there's anything left to do
    if (position >= argv.length) {
  return ' ';
    }

  // search for a match
  {
      boolean found = false;
      int j=0;
      for (j=0; j < options.length ; j++) {
        try {
        // A short argument such as "" or "-" throws inside the loop; the message is printed and
        // the argument counts as unmatched.
        if (argv[position].charAt(0) == '-') {
     c = argv[position].charAt(1);
     if (options[j].charAt(0) == c) {
         found = true;
         break;
     }
        }
      } catch (StringIndexOutOfBoundsException sioobe) {
          System.out.println(sioobe.getMessage());
        }
      }
      // The argument is consumed whether it matched or not, so an unknown argument returns '*'
      // once and parsing goes on.
      position++;

      // by the time we have a match, or not,
      // position will be ready for the next argument

      if (!found) {
      return '*';
      }

  //  an option followed by '+' takes the next argument,
  //  unless that argument is itself an option

      try {
      // A one-character option spec throws StringIndexOutOfBounds here, which just means no
      // argument, giving "".
      if (options[j].charAt(1) == '+') {
          try {
        optArg=argv[position];
        // An empty next argument throws here as well, and optArg becomes "" while that argument
        // stays unconsumed.
        if (optArg.charAt(0) != '-')
            position++;
          else optArg="";
          } catch (ArrayIndexOutOfBoundsException aioobe) {
      // The option was the last argument, so its argument is reported as "".
      optArg="";
          }
      }
      } catch (StringIndexOutOfBoundsException sioobe) {
          optArg="";
      }
      return options[j].charAt(0);
  }

    }

   /**
   * Returns an String of the argument associated with the last option detected
   *
   * @return String the argument associated with the last option detected
   *
   **/

    public String optArg() {
    return optArg;
    }

}
