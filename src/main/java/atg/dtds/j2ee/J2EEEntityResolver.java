package atg.dtds.j2ee;

import atg.xml.XMLFileEntityResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//-----------------------------------------------------------------------------
/**
 * An EntityResolver that knows about J2EE and other DTDs.
 */

public class J2EEEntityResolver implements EntityResolver {
  /**
   * Constructs a J2EEEntityResolver that does not fall back to
   * an ATG DTD resolver.
   */
  public J2EEEntityResolver() {
    // No fallback resolver, so unresolved entities return null.
    this(false);
  }

  /**
   * Constructs a J2EEEntityResolver that optionally falls back to an
   * XMLFileEntityResolver for entities it cannot resolve itself.
   */
  public J2EEEntityResolver(boolean pResolveATGDTDs) {
    if (pResolveATGDTDs) {
      mATGEntityResolver = new XMLFileEntityResolver();
    }
  }

  /**
   * Resolution order is trimmed system id, then public id mapped to a system id, then local or
   * classpath resource, then the mapped URL, then a public-id-only retry, then the optional
   * fallback resolver.
   */
  public InputSource
  resolveEntity(String pPublicId, 
                String pSystemId)
    throws SAXException, IOException {

    // Trim off any garbage before and after the URL we were given to see if we
    // can resolve the URL locally

    if (pSystemId != null) {
      // Trim white space from both ends of what we were given
      pSystemId = pSystemId.trim();

      // If, after trimming off the white space, we have nothing left,
      // resort to resolving by public id, just like we do when
      // the system id is null.
      if (pSystemId.equals("")) {
        pSystemId = null;
      }
    }

    // The public id is used only when no usable system id remains. Matching is exact and
    // case-sensitive after trimming, and the first matching row wins.
    if (pSystemId == null && pPublicId != null) {
      pPublicId = pPublicId.trim();
      // The system id printed here is always null.
      System.out.println("***** Trying to resolve with System id: "
                         + pSystemId);
      System.out.println("  -->                        Public id: "
                         + pPublicId);
      for (int i = 0; i < sPublicIdToSystemIdMap.length; i++) {
        if (sPublicIdToSystemIdMap[i][0].equals(pPublicId)) {
          pSystemId = sPublicIdToSystemIdMap[i][1];
          // Clearing the public id stops the retry below from repeating this lookup, and makes the
          // fallback resolver see only the mapped system id.
          pPublicId = null;
          break;
        }
      }
    }

    if (pSystemId != null) {
      String strUrlMapped =
        mapSystemIDToLocalURLString(pSystemId);
      // Only mapped strings with DEST_PREFIX name classpath resources. Stripping the prefix turns
      // "dynamosystemresource:/atg/dtds/j2ee/web-app_2_3.dtd" into
      // "atg/dtds/j2ee/web-app_2_3.dtd".
      if (strUrlMapped != null &&
          strUrlMapped.startsWith(DEST_PREFIX)) {
        // The context class loader can be null, so this class's own loader stands in for it.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
          cl = (J2EEEntityResolver.class).getClassLoader();
        }
        String strResource = strUrlMapped.substring(DEST_PREFIX.length());

        // First try to load the DTD resource using the Thread context's
        // class loader. If it's not found in the context class loader, try
        // the J2EEEntityResolver's class loader.
        InputStream istrm = cl.getResourceAsStream(strResource);
        if (istrm != null) {
          return new InputSource(istrm);
        } else {
          cl = (J2EEEntityResolver.class).getClassLoader();
          istrm = cl.getResourceAsStream(strResource);
          if (istrm != null) {
            System.out.println("Resolved " + strResource
                               + " in classpath");
            return new InputSource(istrm);
          }
        }
      }
      // Also reached when neither class loader finds the resource. The mapped string then keeps
      // its DEST_PREFIX scheme, and any MalformedURLException from new URL propagates to the
      // caller because it sits outside the try.
      URL urlMapped = null;
      if (strUrlMapped != null) {
        urlMapped = new URL(strUrlMapped);
      }

      if (urlMapped != null) {
        // Connection failures are printed and swallowed, so resolution continues with the
        // public-id retry and the fallback resolver.
        try {
          URLConnection connection = urlMapped.openConnection();
          connection.connect();
          return new InputSource(connection.getInputStream());
        } catch (IOException ioexc) {
          ioexc.printStackTrace();
        }
      }
    } // end system id is not null

    // Reached when nothing above returned. For a pair given with both ids set, the public id is
    // still non-null only if the public-id table was never consulted, so the retry runs the
    // public-id lookup. The recursive call passes a null system id, so it never recurses again.
    InputSource is = null;

    // If both a public id and a system id are still set, retry with the
    // public id alone.
    if (pPublicId != null && pSystemId != null) {
      is = resolveEntity(pPublicId,null);
    }

    // If we still don't have an input source, and we have an ATG DTD resolver,
    // use it
    if (is == null && mATGEntityResolver != null) {
      // The fallback's exceptions are printed and discarded, so a failure there still ends in a
      // null return.
      try {
        is = mATGEntityResolver.resolveEntity(pPublicId, pSystemId);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // A null return tells the SAX parser to open the system id itself.
    return is;
  }

  //---------------------------------------
  // Internal methods
  //---------------------------------------

  static URL mapSystemIDToLocalURL(String pSystemID)
    throws MalformedURLException {

    // Returns null when the id is unmapped. new URL throws MalformedURLException when no handler
    // is registered for the mapped string's scheme.
    String strURL = mapSystemIDToLocalURLString(pSystemID);
    if (strURL == null) {
      return null;
    }
    return new URL(strURL);
  }

  /**
   * pSystemID must not be null. The explicit table is checked first, ignoring case. The prefix
   * search is case-sensitive and returns a classpath URL's external form, or null if nothing
   * matches.
   */
  static String mapSystemIDToLocalURLString(String pSystemID) {
    for (int i = 0; i < sSystemIdMap.length; i++) {
      if (sSystemIdMap[i][0].equalsIgnoreCase(pSystemID)) {
        return sSystemIdMap[i][1];
      }
    }
    // Not in the explicit map: for a known remote prefix, look for a DTD
    // with the same name under DTD_RESOURCE_PREFIX in the classpath.
    for (int i = 0; i < SOURCE_PREFIXES.length; i++) {
      if (pSystemID.startsWith(SOURCE_PREFIXES[i])) {
        String dtdResourceName = DTD_RESOURCE_PREFIX +
          pSystemID.substring(SOURCE_PREFIX_LENGTHS[i]);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
          cl = (J2EEEntityResolver.class).getClassLoader();
        }
        URL urlResult = cl.getResource(dtdResourceName);
        if (urlResult == null) {
          // This fallback is the system class loader, not this class's own loader as in
          // resolveEntity.
          urlResult = ClassLoader.getSystemResource(dtdResourceName);
        }
        if (urlResult != null) {
          return urlResult.toExternalForm();
        }
      }
    }

    return null;
  }

  //---------------------------------------
  /**
   * Returns the J2EE version to which pSystemId refers, or null if the
   * SystemID does not refer to one of J2EE's system ids. The version is
   * returned as a String of the form "1.2" or "1.3".
   */
  public static String getJ2EEVersionForSystemID(String pSystemID) {
    // The check runs outside the lock. The synchronized builder repeats it, so concurrent first
    // calls build the map only once.
    if (sJ2EESystemIDToVersionMap == null) {
      buildJ2EESystemIDToVersionMap();
    }
    return (String)sJ2EESystemIDToVersionMap.get(pSystemID);
  }

  //---------------------------------------
  /**
   * Use the map from J2EE system ids to local system ids to build the J2EE
   * system id -> version map. 
   */
  public static synchronized Map
  buildJ2EESystemIDToVersionMap() {
    // Built into locals and published in one assignment, so a reader that skips the lock sees
    // either null or a finished map.
    if (sJ2EESystemIDToVersionMap == null) {
      Map map = new HashMap();
      Map mapLocalToVersion = new HashMap();

      for (int i = 0; i < J2EE_1_2_DTD_SYSTEM_IDS.length; i++) {
        map.put(J2EE_1_2_DTD_SYSTEM_IDS[i], "1.2");
        String strUrlFound = mapSystemIDToLocalURLString(J2EE_1_2_DTD_SYSTEM_IDS[i]);
        // Every listed id must resolve locally. A DTD missing from the classpath makes the first
        // version lookup throw instead of returning null.
        if (strUrlFound == null) {
          throw new RuntimeException("No local URL found for " +
                                     J2EE_1_2_DTD_SYSTEM_IDS[i]);
        }
        mapLocalToVersion.put(strUrlFound, "1.2");
      }
      // This loop runs after the 1.2 loop, so a local URL shared by a 1.2 and a 1.3 id is recorded
      // as "1.3".
      for (int i = 0; i < J2EE_1_3_DTD_SYSTEM_IDS.length; i++) {
        map.put(J2EE_1_3_DTD_SYSTEM_IDS[i], "1.3");
        String strUrlFound = mapSystemIDToLocalURLString(J2EE_1_3_DTD_SYSTEM_IDS[i]);
        if (strUrlFound == null) {
          throw new RuntimeException("No local URL found for " +
                                     J2EE_1_3_DTD_SYSTEM_IDS[i]);
        }
        mapLocalToVersion.put(strUrlFound, "1.3");
      }
      // An alias from sSystemIdMap gets a version only when it resolves to exactly the same local
      // string as a listed id. For example, the web-app_2_3 entry is both an alias and a 1.3 id,
      // so both give "dynamosystemresource:/atg/dtds/j2ee/web-app_2_3.dtd" and the alias gets
      // "1.3". Keys here are compared exactly, unlike the case-insensitive mapping.
      for (int i = 0; i < sSystemIdMap.length; i++) {
        String strUrlFound = mapSystemIDToLocalURLString(sSystemIdMap[i][0]);
        if (strUrlFound == null) {
          throw new RuntimeException("No local URL found for " +
                                     sSystemIdMap[i][0]);
        }
        String strVersion = (String)mapLocalToVersion.get(strUrlFound);
        if (null != strVersion) {
          map.put(sSystemIdMap[i][0], strVersion);
        }
      }
      sJ2EESystemIDToVersionMap = map;
    }
    return sJ2EESystemIDToVersionMap;
  }

  //---------------------------------------
  /**
   * Returns the J2EE 1.2 SystemID to which pSystemId should be updated, or
   * pSystemId itself if there is none. Old system ids are updated to the
   * J2EE 1.2 system id that maps to the same local DTD.
   */
  public static String getUpdatedJ2EESystemID(String pSystemID) {
    if (sJ2EEOldSystemIDToNewSystemID == null) {
      buildOldSystemIDToNewSystemIDMap();
    }
    // An id with no entry, including null, is returned unchanged.
    String strFound = (String)sJ2EEOldSystemIDToNewSystemID.get(pSystemID);
    if (strFound != null) {
      pSystemID = strFound;
    }
    return pSystemID;
  }

  //---------------------------------------
  /**
   * Builds the map from old system ids to the J2EE 1.2 system ids that
   * share their local DTD.
   */
  public static synchronized Map buildOldSystemIDToNewSystemIDMap() {
    if (sJ2EEOldSystemIDToNewSystemID == null) {
      Map mapOldToNew = new HashMap();
      Map mapLocalToSystem = new HashMap();
      // If two 1.2 ids share a local URL, the later one in the array wins.
      for (int i = 0; i < J2EE_1_2_DTD_SYSTEM_IDS.length; i++) {
        String strUrlFound = mapSystemIDToLocalURLString(J2EE_1_2_DTD_SYSTEM_IDS[i]);
        if (strUrlFound == null) {
          throw new RuntimeException("No local URL found for " +
                                     J2EE_1_2_DTD_SYSTEM_IDS[i]);
        }
        mapLocalToSystem.put(strUrlFound, J2EE_1_2_DTD_SYSTEM_IDS[i]);
      }
      // Only ids listed in sSystemIdMap can be updated. Ids reached through the prefix search
      // alone never get an entry.
      for (int i = 0; i < sSystemIdMap.length; i++) {
        String strUrlFound = mapSystemIDToLocalURLString(sSystemIdMap[i][0]);
        if (strUrlFound == null) {
          throw new RuntimeException("No local URL found for " +
                                     sSystemIdMap[i][0]);
        }
        String strNew = (String)mapLocalToSystem.get(strUrlFound);
        if (null != strNew) {
          mapOldToNew.put(sSystemIdMap[i][0], strNew);
        }
      }
      sJ2EEOldSystemIDToNewSystemID = mapOldToNew;
    }
    return sJ2EEOldSystemIDToNewSystemID;
  }

  /**
   * For testing.
   */
  public static void main(String[] pArgs) {
    // Each version lookup builds the version map on first use and throws if a listed DTD is not
    // found locally.
    for (int i = 0; i < sSystemIdMap.length; i++) {
      String strSystemID = sSystemIdMap[i][0];
      System.out.println("Version for " + strSystemID + " = "
                         + getJ2EEVersionForSystemID(strSystemID));
      System.out.println("Local URL for " + strSystemID + " = "
                         + mapSystemIDToLocalURLString(strSystemID));
      System.out.println("Updated URL for " + strSystemID + " = "
                         + getUpdatedJ2EESystemID(strSystemID));
    }
    for (int i = 0; i < J2EE_1_2_DTD_SYSTEM_IDS.length; i++) {
      String strSystemID = J2EE_1_2_DTD_SYSTEM_IDS[i];
      System.out.println("Version for " + strSystemID + " = "
                         + getJ2EEVersionForSystemID(strSystemID));
      System.out.println("Local URL for " + strSystemID + " = "
                         + mapSystemIDToLocalURLString(strSystemID));
    }
    for (int i = 0; i < J2EE_1_3_DTD_SYSTEM_IDS.length; i++) {
      String strSystemID = J2EE_1_3_DTD_SYSTEM_IDS[i];
      System.out.println("Version for " + strSystemID + " = "
                         + getJ2EEVersionForSystemID(strSystemID));
      System.out.println("Local URL for " + strSystemID + " = "
                         + mapSystemIDToLocalURLString(strSystemID));
    }
  }

  //---------------------------------------
  // Constants
  //---------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DAS/version/9.1/Java/atg/dtds/j2ee/J2EEEntityResolver.java#2 $$Change: 532316 $";

  // Prefixes of the system IDs for remotely loadable J2EE DTDs. If the
  // EntityResolver is given a system ID that starts with one of these, it will
  // substitute the DTD from the EntityResolver's classpath.
  public static final String[] SOURCE_PREFIXES = {
    "http://java.sun.com/dtd/",
    "http://java.sun.com/j2ee/dtds/",
    "http://www.atg.com/j2ee/dtds/",
    "http://www.ibm.com/webservices/dtd/"
  };
  /**
   * Must stay parallel to SOURCE_PREFIXES, in the same order and count. A prefix added without its
   * length here causes an ArrayIndexOutOfBoundsException in mapSystemIDToLocalURLString.
   */
  public static final int[] SOURCE_PREFIX_LENGTHS = {
    SOURCE_PREFIXES[0].length(),
    SOURCE_PREFIXES[1].length(),
    SOURCE_PREFIXES[2].length(),
    SOURCE_PREFIXES[3].length()
  };

  /**
   * Mapped strings with this prefix are looked up as class loader resources named by what follows
   * it.
   */
  public static final String DEST_PREFIX = "dynamosystemresource:/";

  /**
   * Prepended to the file name left after a SOURCE_PREFIXES entry is stripped.
   */
  public static final String DTD_RESOURCE_PREFIX = "atg/dtds/j2ee/";

  public static final String DYN_J2EE_1_0_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application 1.0//EN";
  public static final String DYN_J2EE_1_0_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EE_1_0.dtd";

  public static final String DYN_J2EE_1_2_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application 1.2//EN";
  public static final String DYN_J2EE_1_2_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EE_1_2.dtd";

  public static final String DYN_J2EE_DESCRIPTOR_1_0_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application 1.0//EN";
  public static final String DYN_J2EE_DESCRIPTOR_1_0_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EE_1_0.dtd";

  public static final String DYN_J2EE_SPECIFIER_1_0_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application Specifier 1.0//EN";
  public static final String DYN_J2EE_SPECIFIER_1_0_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EESpecifier_1_0.dtd";

  public static final String DYN_J2EE_SPECIFIER_1_2_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application Specifier 1.2//EN";
  public static final String DYN_J2EE_SPECIFIER_1_2_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EESpecifier_1_2.dtd";

  public static final String SUN_EJB_JAR_1_1_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN";
  public static final String SUN_EJB_JAR_1_1_DTD_IDENTIFIER =
    "http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd";

  public static final String SUN_WEB_APP_2_2_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN";
  public static final String SUN_WEB_APP_2_2_DTD_IDENTIFIER =
    "http://java.sun.com/j2ee/dtds/web-app_2_2.dtd";

  public static final String SUN_APP_CLIENT_1_2_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD J2EE Application Client 1.2//EN";
  public static final String SUN_APP_CLIENT_1_2_DTD_IDENTIFIER =
    "http://java.sun.com/j2ee/dtds/application-client_1_2.dtd";

  public static final String SUN_APPLICATION_1_2_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD J2EE Application 1.2//EN";
  public static final String SUN_APPLICATION_1_2_DTD_IDENTIFIER =
    "http://java.sun.com/j2ee/dtds/application_1_2.dtd";

  public static final String DYN_J2EE_1_3_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application 1.3//EN";
  public static final String DYN_J2EE_1_3_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EE_1_3.dtd";

  public static final String DYN_J2EE_DESCRIPTOR_1_3_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application 1.3//EN";
  public static final String DYN_J2EE_DESCRIPTOR_1_3_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EE_1_3.dtd";

  public static final String DYN_J2EE_SPECIFIER_1_3_PUBLIC_IDENTIFIER =
    "-//Art Technology Group, Inc.//DTD Dynamo J2EE Application Specifier 1.3//EN";
  public static final String DYN_J2EE_SPECIFIER_1_3_DTD_IDENTIFIER =
    "http://www.atg.com/j2ee/dtds/dynamoJ2EESpecifier_1_3.dtd";

  public static final String SUN_EJB_JAR_2_0_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN";
  public static final String SUN_EJB_JAR_2_0_DTD_IDENTIFIER =
    "http://java.sun.com/dtd/ejb-jar_2_0.dtd";

  public static final String SUN_WEB_APP_2_3_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";
  public static final String SUN_WEB_APP_2_3_DTD_IDENTIFIER =
    "http://java.sun.com/dtd/web-app_2_3.dtd";

  public static final String SUN_APP_CLIENT_1_3_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD J2EE Application Client 1.3//EN";
  public static final String SUN_APP_CLIENT_1_3_DTD_IDENTIFIER =
    "http://java.sun.com/dtd/application-client_1_3.dtd";

  public static final String SUN_APPLICATION_1_3_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN";
  public static final String SUN_APPLICATION_1_3_DTD_IDENTIFIER =
    "http://java.sun.com/dtd/application_1_3.dtd";

  public static final String SUN_CONNECTOR_1_0_PUBLIC_IDENTIFIER =
    "-//Sun Microsystems, Inc.//DTD Connector 1.0//EN";
  public static final String SUN_CONNECTOR_1_0_DTD_IDENTIFIER =
    "http://java.sun.com/dtd/connector_1_0.dtd";

  public static final String WEB_SERVICES_1_0_PUBLIC_IDENTIFIER =
    "-//IBM Corporation, Inc.//DTD J2EE Web services 1.0//EN";
  public static final String WEB_SERVICES_1_0_DTD_IDENTIFIER =
    "http://www.ibm.com/webservices/dtd/j2ee_web_services_1_0.dtd";

  public static final String JAXRPC_MAPPING_1_0_PUBLIC_IDENTIFIER =
    "-//IBM Corporation, Inc.//DTD J2EE JAX-RPC mapping 1.0//EN";
  public static final String JAXRPC_1_0_DTD_IDENTIFIER =
    "http://www.ibm.com/webservices/dtd/j2ee_jaxrpc_mapping_1_0.dtd";
  //---------------------------------------
  // Member variables
  //---------------------------------------
  static volatile Map sJ2EESystemIDToVersionMap, sJ2EEOldSystemIDToNewSystemID;

  // Explicit system id -> local resource mappings. System ids are compared
  // ignoring case.
  public static String[][] sSystemIdMap = {
    { "http://www.atg.com/j2ee/dtds/dynamoJ2EESpecifier/dynamoJ2EESpecifier_1.0.dtd", "dynamosystemresource:/atg/dtds/j2ee/dynamoJ2EESpecifier_1_0.dtd"},
    { "http://www.atg.com/j2ee/dtds/dynamoJ2EE/dynamoJ2EE_1.0.dtd", "dynamosystemresource:/atg/dtds/j2ee/dynamoJ2EE_1_0.dtd"},
    { "http://java.sun.com/j2ee/dtds/application/application_1.2.dtd", "dynamosystemresource:/atg/dtds/j2ee/application_1_2.dtd"},
    { "http://java.sun.com/j2ee/dtds/ejb/ejb_1.1.dtd", "dynamosystemresource:/atg/dtds/j2ee/ejb-jar_1_1.dtd"},
    { "http://java.sun.com/j2ee/dtds/web-app_2_2.dtd", "dynamosystemresource:/atg/dtds/j2ee/web-app_2_2.dtd"},
    { "http://java.sun.com/dtd/web-app_2_3.dtd", "dynamosystemresource:/atg/dtds/j2ee/web-app_2_3.dtd" },
    { "http://java.sun.com/dtd/application_1_3.dtd", "dynamosystemresource:/atg/dtds/j2ee/application_1_3.dtd"},
  };

  /**	 
   * The system IDs for all J2EE 1.2 DTDs that are supported with our local system id map.
   */
  public static String[] J2EE_1_2_DTD_SYSTEM_IDS = {
    DYN_J2EE_1_0_DTD_IDENTIFIER,
    DYN_J2EE_SPECIFIER_1_0_DTD_IDENTIFIER,
    SUN_EJB_JAR_1_1_DTD_IDENTIFIER,
    SUN_WEB_APP_2_2_DTD_IDENTIFIER,
    SUN_APP_CLIENT_1_2_DTD_IDENTIFIER,
    SUN_APPLICATION_1_2_DTD_IDENTIFIER
  };

  /**	 
   * The system IDs for all J2EE 1.3 DTDs that are supported with our local system id map.
   */
  static String[] J2EE_1_3_DTD_SYSTEM_IDS = {
    DYN_J2EE_1_3_DTD_IDENTIFIER,
    DYN_J2EE_SPECIFIER_1_3_DTD_IDENTIFIER,
    SUN_EJB_JAR_2_0_DTD_IDENTIFIER,
    SUN_WEB_APP_2_3_DTD_IDENTIFIER,
    SUN_APP_CLIENT_1_3_DTD_IDENTIFIER,
    SUN_APPLICATION_1_3_DTD_IDENTIFIER,
    SUN_CONNECTOR_1_0_DTD_IDENTIFIER
  };

  /**	 
   * The system IDs for all J2EE 1.4 DTDs that are supported with our local system id map.
   */
  static String[] J2EE_1_4_DTD_SYSTEM_IDS = {
    WEB_SERVICES_1_0_DTD_IDENTIFIER,
    JAXRPC_1_0_DTD_IDENTIFIER
  };

  /**
   * Rows are scanned in order and the first public-id match wins, so of two rows with equal public
   * ids only the earlier is used.
   */
  public static String[][] sPublicIdToSystemIdMap = {
   // 1.2 J2EE
   { DYN_J2EE_1_0_PUBLIC_IDENTIFIER, DYN_J2EE_1_0_DTD_IDENTIFIER },
   { DYN_J2EE_SPECIFIER_1_0_PUBLIC_IDENTIFIER, DYN_J2EE_SPECIFIER_1_0_DTD_IDENTIFIER },
   { SUN_EJB_JAR_1_1_PUBLIC_IDENTIFIER, SUN_EJB_JAR_1_1_DTD_IDENTIFIER },
   { SUN_WEB_APP_2_2_PUBLIC_IDENTIFIER, SUN_WEB_APP_2_2_DTD_IDENTIFIER },
   { SUN_APPLICATION_1_2_PUBLIC_IDENTIFIER, SUN_APPLICATION_1_2_DTD_IDENTIFIER },
   // 1.3 J2EE
   { DYN_J2EE_1_3_PUBLIC_IDENTIFIER, DYN_J2EE_1_3_DTD_IDENTIFIER },
   { DYN_J2EE_SPECIFIER_1_3_PUBLIC_IDENTIFIER, DYN_J2EE_SPECIFIER_1_3_DTD_IDENTIFIER },
   { SUN_EJB_JAR_2_0_PUBLIC_IDENTIFIER, SUN_EJB_JAR_2_0_DTD_IDENTIFIER },
   { SUN_WEB_APP_2_3_PUBLIC_IDENTIFIER, SUN_WEB_APP_2_3_DTD_IDENTIFIER },
   { SUN_APPLICATION_1_3_PUBLIC_IDENTIFIER, SUN_APPLICATION_1_3_DTD_IDENTIFIER },
   { SUN_CONNECTOR_1_0_PUBLIC_IDENTIFIER, SUN_CONNECTOR_1_0_DTD_IDENTIFIER },
   // 1.4 J2EE Webservices
   { WEB_SERVICES_1_0_PUBLIC_IDENTIFIER, WEB_SERVICES_1_0_DTD_IDENTIFIER }, 
   { JAXRPC_MAPPING_1_0_PUBLIC_IDENTIFIER, JAXRPC_1_0_DTD_IDENTIFIER }
   };

  /**
   * Null unless the constructor was given true, and the fallback is skipped when it is null.
   */
  XMLFileEntityResolver mATGEntityResolver;

} // end of J2EEEntityResolver class
