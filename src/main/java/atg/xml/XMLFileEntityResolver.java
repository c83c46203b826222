package atg.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//-----------------------------------------------------------------------------
/**
 * An EntityResolver for the vendor's own DTDs, which it loads from the
 * classpath. J2EEEntityResolver falls back to it for entities it cannot
 * resolve itself.
 */

public class XMLFileEntityResolver implements EntityResolver {
  /**
   * A system id under DTD_URL_PREFIX names the class loader resource
   * DTD_RESOURCE_PREFIX followed by the rest of the id. Returns null for any
   * other id, or when no such resource is found. The public id is not used.
   */
  public InputSource
  resolveEntity(String pPublicId,
                String pSystemId)
    throws SAXException, IOException {
    if (pSystemId == null || !pSystemId.startsWith(DTD_URL_PREFIX)) {
      return null;
    }
    String strResource = DTD_RESOURCE_PREFIX +
      pSystemId.substring(DTD_URL_PREFIX.length());

    // First try the Thread context's class loader, then this class's own.
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    InputStream istrm = (cl == null) ? null : cl.getResourceAsStream(strResource);
    if (istrm == null) {
      cl = (XMLFileEntityResolver.class).getClassLoader();
      istrm = cl.getResourceAsStream(strResource);
    }
    return (istrm == null) ? null : new InputSource(istrm);
  }

  //---------------------------------------
  // Constants
  //---------------------------------------

  /**
   * Base URL of the vendor's DTDs: J2EEEntityResolver's www.atg.com source
   * prefix without its j2ee/ segment.
   */
  public static final String DTD_URL_PREFIX = "http://www.atg.com/dtds/";

  /**
   * Prepended to what follows DTD_URL_PREFIX to name the DTD's resource.
   */
  public static final String DTD_RESOURCE_PREFIX = "atg/dtds/";

} // end of XMLFileEntityResolver class
