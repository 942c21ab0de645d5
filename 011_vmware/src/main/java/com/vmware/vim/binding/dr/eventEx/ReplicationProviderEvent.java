/*
 * Holds an event payload that names a replication provider by a single string, on top of Event.
 * The field is public and is also reachable through unchecked getters and setters. The class is
 * marked internal and declares providerName as its only ordered property. toString prints the
 * inherited dynamic type and dynamic properties, then providerName, in the same layout as the
 * other events here.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@internal
@versionClass(version0.class)
@wsdlName("DrEventExReplicationProviderEvent")
@data
@propertyOrder({
    "providerName"
})
public class ReplicationProviderEvent extends Event {

   // Java serialization checks this value when reading, so changing it makes objects serialized
   // earlier fail to load.
   private static final long serialVersionUID = 1L;
   /**
    * The name of the replication provider.
    *
    */
   public String providerName;

   // providerName starts out null.
   public ReplicationProviderEvent() {
   }

   public ReplicationProviderEvent(
      String providerName)
   {
      // The value is stored as given, so null or empty names pass through unchanged.
      this.providerName = providerName;
   }

   /**
    * Getter for property: providerName.
    * @return String
    */
   @versionClass(version0.class)
   public String getProviderName() {
      // The value returned is exactly what was last stored by the constructor, the setter or a
      // direct write to the public field.
      return this.providerName;
   }

   /**
    * Setter for property: providerName.
    * @param providerName String
    */
   @versionClass(version0.class)
   public void setProviderName(String providerName) {
      this.providerName = providerName;
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      // 120 characters is only a starting capacity, and the builder grows past it when needed.
      StringBuilder objString = new StringBuilder(120);

      objString.append("(dr.eventEx.ReplicationProviderEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null array prints "null" rather than an empty bracket pair.
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // Commas separate the entries. With two entries only the first is followed by one.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // A null providerName appears as "null", because StringBuilder.append prints null Strings
      // that way.
      objString.append("   ").append("providerName = ").append(this.getProviderName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
