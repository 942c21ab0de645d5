/*
 * Holds one entry of a key-value list: a String key and a value typed as Object, so a value of any
 * type can be carried, and the value is marked optional. The fields are public and are also
 * exposed through getter and setter pairs that neither copy nor validate. toString renders the
 * entry as an indented text block in the same layout as the other data objects in this package.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * <p>A key-value pair.
 * </p>
 */
@versionClass(version0.class)
@wsdlName("DrKeyValuePair")
@data
@propertyOrder({ "key", "value" })
public class KeyValuePair
   extends DynamicDataImpl
{
   private static final long serialVersionUID = 1L;
   public KeyValuePair()
   {
   }

   // Stores both arguments as given; a null value is allowed, which matches the optional marking
   // on the value accessors.
   public KeyValuePair(
      String key,
      Object value
   )
   {
      this.key = key;
      this.value = value;
   }

   // The key has no optional marking, unlike value, yet nothing in this class rejects a null key.
   public String key;
   /** 
    * <p>String key for a KeyValuePair list.
    * </p>
    */
   @versionClass(version0.class)
   public String getKey() {
      return key;
   }

   /** 
    * <p>String key for a KeyValuePair list.
    * </p>
    */
   @versionClass(version0.class)
   public void setKey(String key) {
      this.key = key;
   }

   public Object value;
   /** 
    * <p>Value to the corresponding key.
    * </p>
    */
   @optional
   @versionClass(version0.class)
   public Object getValue() {
      return value;
   }

   /** 
    * <p>Value to the corresponding key.
    * </p>
    */
   @optional
   @versionClass(version0.class)
   public void setValue(Object value) {
      this.value = value;
   }

   @Override
   public String toString() {
      StringBuilder __stringValue = new StringBuilder(160);

      __stringValue.append("(dr.KeyValuePair) {\n");

      __stringValue.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      __stringValue.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         __stringValue.append("null");
      }
      else {
         __stringValue.append("(vmodl.DynamicProperty) [\n");
         for (int __dynamicPropertyIndex = 0; __dynamicPropertyIndex < getDynamicProperty().length; __dynamicPropertyIndex++) {
            __stringValue.append("      ").append(StringUtil.indent(getDynamicProperty()[__dynamicPropertyIndex] + "", true));
            if (__dynamicPropertyIndex < getDynamicProperty().length - 1) {
               __stringValue.append(",");
            }
            __stringValue.append("\n");
         }
         __stringValue.append("   ").append("]");
      }
      __stringValue.append(",\n");
      // The key is appended directly, so a null key prints as null and a multi-line key is not
      // indented, unlike value below.
      __stringValue.append("   ").append("key = ").append(getKey()).append(",\n");
      __stringValue.append("   ").append("value = ");
      if (getValue() == null) {
         __stringValue.append("null");
      }
      else {
         // A non-null value is converted with its own toString and passed through
         // StringUtil.indent before it is appended.
         __stringValue.append(StringUtil.indent(getValue() + "", false));
      }
      __stringValue.append("\n");

      __stringValue.append("}");

      return __stringValue.toString();
   }
}
