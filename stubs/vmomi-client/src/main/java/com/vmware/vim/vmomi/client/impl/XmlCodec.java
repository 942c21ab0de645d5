/* Stand-in for the VMOMI client runtime: writes and reads VMODL values as XML by their wire names. */
package com.vmware.vim.vmomi.client.impl;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.types.VmodlType;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A value is an element "v" with its name in "n" and its type in "t": a primitive name, "anyURI",
 * "mor" (managed object type in "mt"), "array", or the wire name of a data object or fault, whose
 * properties are child values.
 */
final class XmlCodec {
   private final VmodlTypeMap types;

   XmlCodec(VmodlTypeMap types) {
      this.types = types;
   }

   Element encode(Document doc, String name, Object value) {
      Element e = doc.createElement("v");
      if (name != null) {
         e.setAttribute("n", name);
      }
      if (value instanceof String || value instanceof Number || value instanceof Boolean) {
         String t = value instanceof String ? "string" : value.getClass().getSimpleName().toLowerCase();
         e.setAttribute("t", "integer".equals(t) ? "int" : t);
         e.setTextContent(value.toString());
      } else if (value instanceof URI) {
         e.setAttribute("t", "anyURI");
         e.setTextContent(value.toString());
      } else if (value instanceof ManagedObjectReference) {
         ManagedObjectReference ref = (ManagedObjectReference) value;
         e.setAttribute("t", "mor");
         e.setAttribute("mt", ref.getType());
         e.setTextContent(ref.getValue());
      } else if (value.getClass().isArray()) {
         e.setAttribute("t", "array");
         for (int i = 0; i < Array.getLength(value); i++) {
            Object item = Array.get(value, i);
            if (item != null) {
               e.appendChild(encode(doc, null, item));
            }
         }
      } else {
         wsdlName w = value.getClass().getAnnotation(wsdlName.class);
         if (w == null) {
            throw new IllegalArgumentException("Not a VMODL value: " + value.getClass());
         }
         e.setAttribute("t", w.value());
         for (Method getter : value.getClass().getMethods()) {
            String prop = property(getter);
            if (prop == null || setter(value.getClass(), prop) == null) {
               continue;
            }
            try {
               Object v = getter.invoke(value);
               if (v != null) {
                  e.appendChild(encode(doc, prop, v));
               }
            } catch (ReflectiveOperationException ex) {
               throw new IllegalStateException(ex);
            }
         }
      }
      return e;
   }

   Object decode(Element e, Class<?> hint) {
      String t = e.getAttribute("t");
      String text = e.getTextContent();
      switch (t) {
         case "string":
            return text;
         case "int":
            return Integer.valueOf(text);
         case "long":
            return Long.valueOf(text);
         case "short":
            return Short.valueOf(text);
         case "byte":
            return Byte.valueOf(text);
         case "float":
            return Float.valueOf(text);
         case "double":
            return Double.valueOf(text);
         case "boolean":
            return Boolean.valueOf(text);
         case "anyURI":
            return URI.create(text);
         case "mor":
            ManagedObjectReference ref = new ManagedObjectReference();
            ref.setType(e.getAttribute("mt"));
            ref.setValue(text);
            return ref;
         case "array":
            Class<?> component = hint != null && hint.isArray() ? hint.getComponentType() : Object.class;
            List<Element> items = children(e);
            Object array = Array.newInstance(component, items.size());
            for (int i = 0; i < items.size(); i++) {
               Array.set(array, i, decode(items.get(i), component));
            }
            return array;
         default:
            VmodlType type = types.getVmodlType(t);
            if (type == null) {
               throw new IllegalArgumentException("Unknown VMODL type " + t);
            }
            try {
               Object value = type.getTypeClass().getConstructor().newInstance();
               for (Element child : children(e)) {
                  Method set = setter(value.getClass(), child.getAttribute("n"));
                  if (set != null) {
                     set.invoke(value, decode(child, set.getParameterTypes()[0]));
                  }
               }
               return value;
            } catch (ReflectiveOperationException ex) {
               throw new IllegalStateException("Cannot read " + t, ex);
            }
      }
   }

   static List<Element> children(Element e) {
      List<Element> result = new ArrayList<>();
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element) {
            result.add((Element) n);
         }
      }
      return result;
   }

   private static String property(Method m) {
      String n = m.getName();
      Class<?> owner = m.getDeclaringClass();
      if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || owner == Object.class
            || owner == Throwable.class) {
         return null;
      }
      int skip = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
      if (skip == 0 || n.length() == skip) {
         return null;
      }
      return Character.toLowerCase(n.charAt(skip)) + n.substring(skip + 1);
   }

   private static Method setter(Class<?> c, String prop) {
      String name = "set" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
      for (Method m : c.getMethods()) {
         if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getDeclaringClass() != Throwable.class) {
            return m;
         }
      }
      return null;
   }
}
