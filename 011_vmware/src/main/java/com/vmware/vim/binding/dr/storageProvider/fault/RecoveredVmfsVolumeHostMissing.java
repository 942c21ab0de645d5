/*
 * A fault value that carries a VMFS volume's uuid and name along with a HostSystem reference and a
 * host name, filled in through the full constructor or through the setters. The class annotations
 * give its WSDL and VMODL names and fix the property order as uuid, name, host, hostName. toString
 * prints the inherited faultCause and faultMessage first, then the four own fields in that same
 * order, as an indented block spread over several lines. No field is validated, so any of them may
 * be null.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveredVmfsVolumeHostMissing")
@propertyOrder({
   "uuid",
   "name",
   "host",
   "hostName",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveredVmfsVolumeHostMissing")
public class RecoveredVmfsVolumeHostMissing extends DrFault {
   // Fixed serialization id; changing it makes previously serialized instances fail to
   // deserialize.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String uuid;

   @versionClass(version0.class)
   private String name;

   // The same managedObjectType annotation naming HostSystem is repeated on getHost and setHost.
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(version0.class)
   private ManagedObjectReference host;

   @versionClass(version0.class)
   private String hostName;

   public RecoveredVmfsVolumeHostMissing() {
   }
   // Stores all four values as given, with no null checks; the no-argument constructor leaves them
   // null until the setters run.
   public RecoveredVmfsVolumeHostMissing(
      String uuid,
      String name,
      ManagedObjectReference host,
      String hostName
   ) {
      this.uuid = uuid;
      this.name = name;
      this.host = host;
      this.hostName = hostName;
   }

   @versionClass(version0.class)
   public String getUuid() {
      return this.uuid;
   }
   @versionClass(version0.class)
   public void setUuid(String uuid) {
      this.uuid = uuid;
   }
   @versionClass(version0.class)
   public String getName() {
      return this.name;
   }
   @versionClass(version0.class)
   public void setName(String name) {
      this.name = name;
   }
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(version0.class)
   public ManagedObjectReference getHost() {
      return this.host;
   }
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(version0.class)
   public void setHost(ManagedObjectReference host) {
      this.host = host;
   }
   @versionClass(version0.class)
   public String getHostName() {
      return this.hostName;
   }
   @versionClass(version0.class)
   public void setHostName(String hostName) {
      this.hostName = hostName;
   }
   @Override
   public String toString() {
      // 240 is only an initial capacity; the builder grows if the text is longer.
      final StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.storageProvider.fault.RecoveredVmfsVolumeHostMissing) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         // A non-null cause is turned into text by string concatenation and passed through
         // StringUtil.indent before it is appended.
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Each message goes on its own line, and the comma test skips the last one: two messages
         // print as m0 followed by a comma, then m1 with no comma, then the closing bracket.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // A null uuid, name or hostName prints as the text null, because StringBuilder.append writes
      // that for a null String.
      objString.append("   ").append("uuid = ").append(getUuid());
      objString.append(",\n");
      objString.append("   ").append("name = ").append(getName());
      objString.append(",\n");
      objString.append("   ").append("host = ");
      if (getHost() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getHost(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("hostName = ").append(getHostName());
      objString.append("\n}");
      return objString.toString();
   }

}
