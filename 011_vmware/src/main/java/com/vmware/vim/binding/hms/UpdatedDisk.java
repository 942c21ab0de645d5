/*
 * Holds a data object that pairs an integer deviceKey with a uuid string. The values are exposed
 * as public fields and through matching accessors, and toString prints them in the same indented
 * layout the other data objects use.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version16;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@internal
@versionClass(version16.class)
@wsdlName("HmsUpdatedDisk")
@data
@propertyOrder({"deviceKey",
                "uuid"})
public class UpdatedDisk extends DynamicDataImpl {
   // A fixed value keeps Java serialization compatible as long as the two fields stay unchanged.
   private static final long serialVersionUID = 1L;

   // This is a primitive int, so an instance built with the no-argument constructor reports 0
   // rather than null.
   public int                deviceKey;

   // This defaults to null, which toString prints as "null".
   public String             uuid;

   public UpdatedDisk() {
   }

   // Both values are stored as given, with no check on the key's range or on a null or empty uuid.
   public UpdatedDisk(int deviceKey, String uuid) {
      super();
      this.deviceKey = deviceKey;
      this.uuid = uuid;
   }

   @versionClass(version16.class)
   public int getDeviceKey() {
      return this.deviceKey;
   }

   @versionClass(version16.class)
   public void setDeviceKey(int deviceKey) {
      this.deviceKey = deviceKey;
   }

   @versionClass(version16.class)
   public String getUuid() {
      return this.uuid;
   }

   @versionClass(version16.class)
   public void setUuid(String uuid) {
      this.uuid = uuid;
   }

   @Override
   public String toString() {
      // The 160-character capacity is only a starting size; longer uuids simply grow the builder.
      StringBuilder objString = new StringBuilder(40 * 4);
      objString.append("(hms.UpdatedDisk) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null dynamicProperty array prints as null rather than as an empty list.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(((getDynamicProperty()[i]) + ""), true));
            // A comma goes after every dynamic property except the last.
            if (i < ((getDynamicProperty().length) - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("deviceKey = ");
      objString.append(getDeviceKey());
      objString.append(",\n");
      objString.append("   ");
      objString.append("uuid = ");
      // A null uuid is appended as the text "null", so the output cannot tell it apart from a uuid
      // whose value is that word.
      objString.append(getUuid());
      // uuid is the last field, so it gets no trailing comma before the closing brace.
      objString.append("\n}");
      return objString.toString();
   }
}
