/*
 * A fault that names a Network managed object through a reference. toString writes faultCause,
 * faultMessage and then network, and the reference is printed through its own string form and
 * StringUtil.indent rather than appended as a plain value. The field, the getter and the setter
 * all carry the managedObjectType annotation naming Network.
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
@wsdlName("DrStorageProviderFaultRecoveryNetworkNotFound")
@propertyOrder({
   "network",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryNetworkNotFound")
public class RecoveryNetworkNotFound extends DrFault {
   // Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
   private static final long serialVersionUID = 1L;

   @managedObjectType("com.vmware.vim.binding.vim.Network")
   @versionClass(version0.class)
   private ManagedObjectReference network;

   public RecoveryNetworkNotFound() {
   }
   // The reference is stored as given, with no null check; the setter replaces it the same way.
   public RecoveryNetworkNotFound(
      ManagedObjectReference network
   ) {
      this.network = network;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Network")
   @versionClass(version0.class)
   public ManagedObjectReference getNetwork() {
      return this.network;
   }
   @managedObjectType("com.vmware.vim.binding.vim.Network")
   @versionClass(version0.class)
   public void setNetwork(ManagedObjectReference network) {
      this.network = network;
   }
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.RecoveryNetworkNotFound) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // With three messages the commas land after the first two only, because i < length - 1 is
         // false when i is 2.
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
      objString.append("   ").append("network = ");
      // A null network prints as null; otherwise its string form goes through StringUtil.indent,
      // as faultCause does.
      if (getNetwork() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getNetwork(), false));
      }
      // The closing brace follows network directly, with no trailing comma.
      objString.append("\n}");
      return objString.toString();
   }

}
