package atg.dtds.j2ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

//-----------------------------------------------------------------------------
/**
 * Tests of J2EEEntityResolver. Each local DTD holds a single comment that
 * names it, so the text read back tells which DTD was resolved.
 */

public class J2EEEntityResolverTest {

  /**
   * A SAX parse of a web.xml with a 2.3 DOCTYPE reads the local DTD.
   */
  @Test
  public void testParseWebAppReadsLocalDTD() throws Exception {
    final StringBuilder sbComments = new StringBuilder();
    XMLReader reader =
      SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    reader.setEntityResolver(new J2EEEntityResolver());
    // The standard SAX2 lexical-handler property is what makes the parser report comments,
    // including those inside the external DTD, to comment(); no other callbacks are overridden.
    reader.setProperty("http://xml.org/sax/properties/lexical-handler",
                       new DefaultHandler2() {
      public void comment(char[] pChars, int pStart, int pLength) {
        sbComments.append(pChars, pStart, pLength);
      }
    });
    reader.parse(new InputSource(new StringReader(
      "<!DOCTYPE web-app PUBLIC \""
      + J2EEEntityResolver.SUN_WEB_APP_2_3_PUBLIC_IDENTIFIER + "\" \""
      + J2EEEntityResolver.SUN_WEB_APP_2_3_DTD_IDENTIFIER + "\">"
      + "<web-app><display-name>x</display-name></web-app>")));
    // The parser passes only the text between the comment delimiters, so the surrounding spaces
    // stay, unlike read(), which trims the whole file.
    assertEquals(" DTD Web Application 2.3 ", sbComments.toString());
  }

  /**
   * The resolution order: explicit map, prefix search, public id, retry.
   */
  @Test
  public void testResolutionRules() throws Exception {
    J2EEEntityResolver resolver = new J2EEEntityResolver();
    // Leading and trailing whitespace and upper case in the system id still resolve to the 2.3
    // DTD.
    assertEquals("<!-- DTD Web Application 2.3 -->", read(resolver.resolveEntity(
      null, "  HTTP://JAVA.SUN.COM/DTD/WEB-APP_2_3.DTD \n")));
    assertEquals("<!-- DTD Enterprise JavaBeans 1.1 -->", read(resolver.resolveEntity(
      null, "http://java.sun.com/j2ee/dtds/ejb/ejb_1.1.dtd")));
    assertEquals("<!-- DTD Enterprise JavaBeans 2.0 -->", read(resolver.resolveEntity(
      null, J2EEEntityResolver.SUN_EJB_JAR_2_0_DTD_IDENTIFIER)));
    // A blank system id leaves only the public id to resolve by.
    assertEquals("<!-- DTD Web Application 2.2 -->", read(resolver.resolveEntity(
      J2EEEntityResolver.SUN_WEB_APP_2_2_PUBLIC_IDENTIFIER, " ")));
    // An unknown system id with a known public id still resolves, through the public id.
    assertEquals("<!-- DTD J2EE Application 1.3 -->", read(resolver.resolveEntity(
      J2EEEntityResolver.SUN_APPLICATION_1_3_PUBLIC_IDENTIFIER,
      "http://example.com/unknown.dtd")));
    // With neither id known and no fallback requested, the result is null.
    assertNull(resolver.resolveEntity("-//Nobody//DTD Unknown//EN",
                                      "http://example.com/unknown.dtd"));
  }

  /**
   * Entities the J2EE resolver cannot resolve go to the fallback resolver
   * only when it was asked for.
   */
  @Test
  public void testFallbackResolver() throws Exception {
    // Under XMLFileEntityResolver's prefix this id names the class loader resource
    // atg/dtds/j2ee/web-app_2_2.dtd.
    String strSystemId = "http://www.atg.com/dtds/j2ee/web-app_2_2.dtd";
    assertEquals("<!-- DTD Web Application 2.2 -->", read(
      new J2EEEntityResolver(true).resolveEntity(null, strSystemId)));
    // The no-argument constructor gives no fallback, so the same id is not resolved.
    assertNull(new J2EEEntityResolver().resolveEntity(null, strSystemId));
    // Even with the fallback, atg/dtds/unknown.dtd is not found, so null comes back.
    assertNull(new J2EEEntityResolver(true).resolveEntity(
      null, "http://www.atg.com/dtds/unknown.dtd"));
  }

  @Test
  public void testVersionForSystemID() {
    // The EJB 1.1 DTD maps to J2EE version 1.2, not to its own number.
    assertEquals("1.2", J2EEEntityResolver.getJ2EEVersionForSystemID(
      J2EEEntityResolver.SUN_EJB_JAR_1_1_DTD_IDENTIFIER));
    assertEquals("1.3", J2EEEntityResolver.getJ2EEVersionForSystemID(
      J2EEEntityResolver.DYN_J2EE_1_3_DTD_IDENTIFIER));
    // JAX-RPC's DTD has no J2EE version, so the lookup gives null.
    assertNull(J2EEEntityResolver.getJ2EEVersionForSystemID(
      J2EEEntityResolver.JAXRPC_1_0_DTD_IDENTIFIER));
  }

  @Test
  public void testUpdatedSystemID() {
    String strSystemId = J2EEEntityResolver.SUN_WEB_APP_2_2_DTD_IDENTIFIER;
    assertTrue(J2EEEntityResolver.buildOldSystemIDToNewSystemIDMap()
               .containsKey(strSystemId));
    // Although the 2.2 id is a key of the map, the updated id is expected to equal it.
    assertEquals(strSystemId,
                 J2EEEntityResolver.getUpdatedJ2EESystemID(strSystemId));
    assertEquals("http://example.com/unknown.dtd",
                 J2EEEntityResolver.getUpdatedJ2EESystemID(
                   "http://example.com/unknown.dtd"));
    assertNull(J2EEEntityResolver.getUpdatedJ2EESystemID(null));
  }

  @Test
  public void testMainListsVersions() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // Autoflush makes main's output reach the byte buffer before it is read.
    System.setOut(new PrintStream(bytes, true));
    try {
      J2EEEntityResolver.main(new String[0]);
    } finally {
      // Restoring in finally keeps System.out redirected for no other test, even if main throws.
      System.setOut(out);
    }
    assertTrue(bytes.toString().contains("Version for "
      + J2EEEntityResolver.SUN_CONNECTOR_1_0_DTD_IDENTIFIER + " = 1.3"));
  }

  //---------------------------------------
  // Helpers
  //---------------------------------------

  /**
   * Returns the trimmed text of pSource's byte stream, or null for no source.
   */
  static String read(InputSource pSource) throws IOException {
    if (pSource == null) {
      return null;
    }
    try (InputStream istrm = pSource.getByteStream()) {
      return new String(istrm.readAllBytes(), "UTF-8").trim();
    }
  }

} // end of J2EEEntityResolverTest class
