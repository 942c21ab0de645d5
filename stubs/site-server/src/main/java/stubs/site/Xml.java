/* Part of the stand-in site server: writes and reads the call and value elements. */
package stubs.site;

import java.io.ByteArrayInputStream;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A value is a "v" element with its name in "n" and its type in "t". */
final class Xml {
   private Xml() {
   }

   static String val(String name, String type, String text) {
      return "<v" + (name == null ? "" : " n=\"" + name + "\"") + " t=\"" + type + "\">" + esc(text) + "</v>";
   }

   static String str(String name, String text) {
      return text == null ? "" : val(name, "string", text);
   }

   static String mor(String name, String type, String id) {
      return "<v" + (name == null ? "" : " n=\"" + name + "\"") + " t=\"mor\" mt=\"" + type + "\">" + esc(id) + "</v>";
   }

   static String obj(String name, String type, String... fields) {
      return "<v" + (name == null ? "" : " n=\"" + name + "\"") + " t=\"" + type + "\">" + String.join("", fields) + "</v>";
   }

   static String array(String name, String... items) {
      return obj(name, "array", items);
   }

   static String esc(String s) {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }

   static Element parse(byte[] xml) throws Exception {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
   }

   /** The child value of the given name, or null. */
   static Element child(Element e, String name) {
      for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element && name.equals(((Element) n).getAttribute("n"))) {
            return (Element) n;
         }
      }
      return null;
   }

   static String text(Element e) {
      return e == null ? null : e.getTextContent();
   }
}
