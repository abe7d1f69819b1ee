package com.elvinex.jcert;

/**
 * Utility class for JCert package
 */

class JCertUtil {


  private JCertUtil() {
  }





//--------------------------
// Package methods
//--------------------------

/**
 * Returns the string with a given prefix added before each of its lines.
 *
 * @param s The original string.
 * @param ind The indentation. This string is added before each source line.
 */
static String indent(String s, String ind) {
    StringBuffer sb;
    int          i;
    int          j;

    // An empty string is returned unchanged, with no prefix added.
    if ("".equals(s)) {
      return (s);
    }
    sb = new StringBuffer();
    i = 0;
    // The prefix goes before every line, and each newline is kept. "a\nb" with "  " becomes "  a\n
    // b".
    while ((j = s.indexOf('\n', i)) >= 0) {
      sb.append(ind).append(s.substring(i, j+1));
      i = j+1;
    }
    // A trailing newline adds no prefix after itself, since nothing follows it.
    if (i < s.length()) {
      sb.append(ind).append(s.substring(i));
    }
    return (sb.toString());
  }


}
