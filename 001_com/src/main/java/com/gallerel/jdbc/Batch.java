/*
 * Runs a SQL script file against a database named on the command line. main reads -driver, -url,
 * -script, -user and -password; the constructor then loads the driver class, opens one connection,
 * hands it to importScript and closes it. importScript treats each non-blank line that is not a
 * comment as one complete statement and executes it through a single Statement. For URLs starting
 * with jdbc:cloudscape: the constructor afterwards requests a shutdown connection.
 */
package com.gallerel.jdbc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Category;

public class Batch {

  static final Category log = Category.getInstance(Batch.class);
  final String driver;
  final String url;

  void importScript(Connection c, File f) throws Exception {
    String l;
    BufferedReader r;
    Statement s;
    r = new BufferedReader(new FileReader(f));
    s = c.createStatement();
    do {
      l = r.readLine();
      if (l == null)
        break;
      l = l.trim();
      while (l.length() > 0 && l.charAt(0) == ' ')
        l = l.substring(1);
      if (l.length() == 0)
        continue;
      if (l.startsWith("--"))
        continue;
      // Each line is executed on its own, so a trailing semicolon is cut off; a statement spread
      // over several lines would be sent piece by piece.
      if (l.endsWith(";"))
        l = l.substring(0, l.length() - 1);
      if (log.isDebugEnabled())
        log.debug(l);
      try {
        s.execute(l);
      } catch (SQLException e) {
        System.out.println(e.toString());
      }
    } while (true);
  }

  Batch(String drvr, String url, File f, String user, String passwd) throws Exception {
    driver = drvr;
    this.url = url;
    Class.forName(drvr).newInstance();
    Connection c;
    if (user != null && passwd != null) {
      c = DriverManager.getConnection(url, user, passwd);
    } else {
      // Unless both user and password are given, hsqldb URLs log in as sa with an empty password
      // and other URLs connect with no credentials.
      if (url.startsWith("jdbc:hsqldb"))
        c = DriverManager.getConnection(url, "sa", "");
      else
        c = DriverManager.getConnection(url);
    }
    importScript(c, f);
    c.close();
    if (url.startsWith("jdbc:cloudscape:")) {
      // Options after the first semicolon are dropped, so jdbc:cloudscape:db;create=true becomes
      // jdbc:cloudscape:db;shutdown=true; any SQLException from that call is ignored.
      if (url.indexOf(';') != -1)
        url = url.substring(0, url.indexOf(';'));
      try {
        DriverManager.getConnection(url + ";shutdown=true");
      } catch (SQLException e) {
      }
    }
  }

  public static void main(String args[]) throws Exception {
    String username = null;
    String password = null;
    String driver = null;
    String url = null;
    File script = null;
    for (int i = 0; i < args.length; i++) {
      // Each flag takes the next argument as its value; unknown arguments are skipped, and a flag
      // given last throws ArrayIndexOutOfBoundsException.
      if (args[i].equals("-driver"))
        driver = args[++i];
      else
      if (args[i].equals("-url"))
        url = args[++i];
      else
      if (args[i].equals("-script"))
        script = new File(args[++i]);
      else
      if (args[i].equals("-user"))
        username = args[++i];
      else
      if (args[i].equals("-password"))
        password = args[++i];
    }

    new Batch(driver, url, script, username, password);
  }

}
