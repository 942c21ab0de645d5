/*
 * Holds one record about a replicated virtual machine as a plain vmodl data object. It carries
 * references to its own ProtectedVm object, the VirtualMachine and the parent ProtectionGroup,
 * along with identity strings, the config, snapshot, suspend and log locations, several device
 * lists and two mirroring flags. Values come in through the all-fields constructor, or through the
 * no-arg constructor followed by setters or direct writes to the public fields. Nothing is
 * validated or copied on the way in or out, so each getter returns exactly what was last stored.
 * toString walks every property, inherited dynamic members first, into an indented multi-line
 * block.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.vimext.DeviceInfo;
import com.vmware.vim.binding.dr.vimext.DirectoryLocation;
import com.vmware.vim.binding.dr.vimext.FileInfo;
import com.vmware.vim.binding.dr.vimext.FileLocation;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.vm.device.VirtualDevice;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@internal
@versionClass(version0.class)
@wsdlName("DrReplicationTempLocalProtectedVmData")
@data
@propertyOrder({
   "ref",
   "state",
   "vmRef",
   "vmId",
   "name",
   "biosUUID",
   "instanceUUID",
   "parentRef",
   "configFileLocation",
   "snapshotDirectory",
   "suspendDirectory",
   "logDirectory",
   "replicableDevices",
   "logsMirrored",
   "ftMirrored",
   "excludedDeviceKeys",
   "userProtectedDevices",
   "providerProtectedDevices",
   "fileInfo",
   "unresolvedDeviceKeys",
   "drVmIdentity"
})
public class TempLocalProtectedVmData extends DynamicDataImpl {
   // Every field is public, so callers can bypass the setters entirely; neither path performs any
   // check on the value written.
   public ManagedObjectReference ref;
   // A bare int with no range check anywhere in this class; the no-arg constructor leaves it at 0.
   public int state;
   // The accessors mark this reference @optional, unlike ref and parentRef, so null is an expected
   // value and toString prints it as null.
   public ManagedObjectReference vmRef;
   public String vmId;
   public String name;
   public String biosUUID;
   public String instanceUUID;
   public ManagedObjectReference parentRef;
   public FileLocation configFileLocation;
   public DirectoryLocation snapshotDirectory;
   public DirectoryLocation suspendDirectory;
   public DirectoryLocation logDirectory;
   // This and the other array fields are @map and @optional on their accessors; toString keeps
   // null and empty apart, printing null for the first and an empty bracket pair for the second.
   public VirtualDevice[] replicableDevices;
   // Both mirroring flags default to false when the no-arg constructor is used.
   public boolean logsMirrored;
   public boolean ftMirrored;
   // Holds plain int device keys; nothing here rejects duplicates or negative values.
   public int[] excludedDeviceKeys;
   public DeviceInfo[] userProtectedDevices;
   public DeviceInfo[] providerProtectedDevices;
   public FileInfo fileInfo;
   public int[] unresolvedDeviceKeys;
   public String drVmIdentity;

   // Leaves every reference field null, both ints at 0 and both booleans false, so callers fill in
   // the properties afterwards through setters or the public fields.
   public TempLocalProtectedVmData() {
   }

   // Assigns each parameter to its field in propertyOrder order; arrays and nested objects are
   // kept by reference, so later changes the caller makes to them show up in this object and in
   // its toString output.
   public TempLocalProtectedVmData(
      final ManagedObjectReference ref,
      final int state,
      final ManagedObjectReference vmRef,
      final String vmId,
      final String name,
      final String biosUUID,
      final String instanceUUID,
      final ManagedObjectReference parentRef,
      final FileLocation configFileLocation,
      final DirectoryLocation snapshotDirectory,
      final DirectoryLocation suspendDirectory,
      final DirectoryLocation logDirectory,
      final VirtualDevice[] replicableDevices,
      final boolean logsMirrored,
      final boolean ftMirrored,
      final int[] excludedDeviceKeys,
      final DeviceInfo[] userProtectedDevices,
      final DeviceInfo[] providerProtectedDevices,
      final FileInfo fileInfo,
      final int[] unresolvedDeviceKeys,
      final String drVmIdentity) {
      this.ref = ref;
      this.state = state;
      this.vmRef = vmRef;
      this.vmId = vmId;
      this.name = name;
      this.biosUUID = biosUUID;
      this.instanceUUID = instanceUUID;
      this.parentRef = parentRef;
      this.configFileLocation = configFileLocation;
      this.snapshotDirectory = snapshotDirectory;
      this.suspendDirectory = suspendDirectory;
      this.logDirectory = logDirectory;
      this.replicableDevices = replicableDevices;
      this.logsMirrored = logsMirrored;
      this.ftMirrored = ftMirrored;
      this.excludedDeviceKeys = excludedDeviceKeys;
      this.userProtectedDevices = userProtectedDevices;
      this.providerProtectedDevices = providerProtectedDevices;
      this.fileInfo = fileInfo;
      this.unresolvedDeviceKeys = unresolvedDeviceKeys;
      this.drVmIdentity = drVmIdentity;
   }

   // The annotation ties ref to the ProtectedVm managed type, while vmRef names VirtualMachine and
   // parentRef names ProtectionGroup; the stored reference is returned without any lookup.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getRef() {
      return this.ref;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public void setRef(final ManagedObjectReference ref) {
      this.ref = ref;
   }

   @versionClass(version0.class)
   public int getState() {
      return this.state;
   }

   @versionClass(version0.class)
   public void setState(final int state) {
      this.state = state;
   }

   // Only vmRef among the three references carries @optional, on both its getter and its setter.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @optional
   @versionClass(version0.class)
   public ManagedObjectReference getVmRef() {
      return this.vmRef;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @optional
   @versionClass(version0.class)
   public void setVmRef(final ManagedObjectReference vmRef) {
      this.vmRef = vmRef;
   }

   @versionClass(version0.class)
   public String getVmId() {
      return this.vmId;
   }

   @versionClass(version0.class)
   public void setVmId(final String vmId) {
      this.vmId = vmId;
   }

   @versionClass(version0.class)
   public String getName() {
      return this.name;
   }

   @versionClass(version0.class)
   public void setName(final String name) {
      this.name = name;
   }

   @versionClass(version0.class)
   public String getBiosUUID() {
      return this.biosUUID;
   }

   @versionClass(version0.class)
   public void setBiosUUID(final String biosUUID) {
      this.biosUUID = biosUUID;
   }

   @versionClass(version0.class)
   public String getInstanceUUID() {
      return this.instanceUUID;
   }

   @versionClass(version0.class)
   public void setInstanceUUID(final String instanceUUID) {
      this.instanceUUID = instanceUUID;
   }

   // The parent reference is annotated with the ProtectionGroup managed type and, unlike vmRef, is
   // not marked optional.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getParentRef() {
      return this.parentRef;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setParentRef(final ManagedObjectReference parentRef) {
      this.parentRef = parentRef;
   }

   @versionClass(version0.class)
   public FileLocation getConfigFileLocation() {
      return this.configFileLocation;
   }

   @versionClass(version0.class)
   public void setConfigFileLocation(final FileLocation configFileLocation) {
      this.configFileLocation = configFileLocation;
   }

   @versionClass(version0.class)
   public DirectoryLocation getSnapshotDirectory() {
      return this.snapshotDirectory;
   }

   @versionClass(version0.class)
   public void setSnapshotDirectory(final DirectoryLocation snapshotDirectory) {
      this.snapshotDirectory = snapshotDirectory;
   }

   @versionClass(version0.class)
   public DirectoryLocation getSuspendDirectory() {
      return this.suspendDirectory;
   }

   @versionClass(version0.class)
   public void setSuspendDirectory(final DirectoryLocation suspendDirectory) {
      this.suspendDirectory = suspendDirectory;
   }

   @versionClass(version0.class)
   public DirectoryLocation getLogDirectory() {
      return this.logDirectory;
   }

   @versionClass(version0.class)
   public void setLogDirectory(final DirectoryLocation logDirectory) {
      this.logDirectory = logDirectory;
   }

   // Returns the stored array itself rather than a copy, so writing into the result changes this
   // object's state.
   @map
   @optional
   @versionClass(version0.class)
   public VirtualDevice[] getReplicableDevices() {
      return this.replicableDevices;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setReplicableDevices(final VirtualDevice[] replicableDevices) {
      this.replicableDevices = replicableDevices;
   }

   @versionClass(version0.class)
   public boolean isLogsMirrored() {
      return this.logsMirrored;
   }

   @versionClass(version0.class)
   public void setLogsMirrored(final boolean logsMirrored) {
      this.logsMirrored = logsMirrored;
   }

   @versionClass(version0.class)
   public boolean isFtMirrored() {
      return this.ftMirrored;
   }

   @versionClass(version0.class)
   public void setFtMirrored(final boolean ftMirrored) {
      this.ftMirrored = ftMirrored;
   }

   // Returns the live int array; null means no keys were set, which is distinct from an empty
   // array.
   @map
   @optional
   @versionClass(version0.class)
   public int[] getExcludedDeviceKeys() {
      return this.excludedDeviceKeys;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setExcludedDeviceKeys(final int[] excludedDeviceKeys) {
      this.excludedDeviceKeys = excludedDeviceKeys;
   }

   @map
   @optional
   @versionClass(version0.class)
   public DeviceInfo[] getUserProtectedDevices() {
      return this.userProtectedDevices;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setUserProtectedDevices(final DeviceInfo[] userProtectedDevices) {
      this.userProtectedDevices = userProtectedDevices;
   }

   @map
   @optional
   @versionClass(version0.class)
   public DeviceInfo[] getProviderProtectedDevices() {
      return this.providerProtectedDevices;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setProviderProtectedDevices(final DeviceInfo[] providerProtectedDevices) {
      this.providerProtectedDevices = providerProtectedDevices;
   }

   @versionClass(version0.class)
   public FileInfo getFileInfo() {
      return this.fileInfo;
   }

   @versionClass(version0.class)
   public void setFileInfo(final FileInfo fileInfo) {
      this.fileInfo = fileInfo;
   }

   // Same live-array behaviour as excludedDeviceKeys, and rendered the same way by toString.
   @map
   @optional
   @versionClass(version0.class)
   public int[] getUnresolvedDeviceKeys() {
      return this.unresolvedDeviceKeys;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setUnresolvedDeviceKeys(final int[] unresolvedDeviceKeys) {
      this.unresolvedDeviceKeys = unresolvedDeviceKeys;
   }

   @versionClass(version0.class)
   public String getDrVmIdentity() {
      return this.drVmIdentity;
   }

   @versionClass(version0.class)
   public void setDrVmIdentity(final String drVmIdentity) {
      this.drVmIdentity = drVmIdentity;
   }

   // Emits one "name = value" line per property, with "(type) [ ... ]" blocks for arrays and
   // StringUtil.indent applied to nested objects, so multi-line child output lines up under its
   // parent.
   @Override
   public String toString() {
      // The capacity of 920 is only a sizing hint; the builder grows on its own when the output
      // runs longer, for example with many devices.
      StringBuilder objString = new StringBuilder(900 + 20);
      objString.append('(');
      objString.append("dr.replication.TempLocalProtectedVmData");
      objString.append(")");
      objString.append(" {\n");
      objString.append("   ");
      objString.append("dynamicType");
      objString.append(" = ");
      // The dynamic type and dynamic properties come from the DynamicDataImpl base class and are
      // printed before the class's own properties.
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty");
      objString.append(" = ");
      // An array block opens with its element type in parentheses, lists one element per line and
      // closes with an indented bracket.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; ++i) {
            objString.append("      ");
            // Concatenating with "" turns a null element into the text null instead of throwing;
            // array elements are passed to indent with true, whereas single nested values below
            // use false.
            objString.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            // A comma follows every element except the last: with three elements, indexes 0 and 1
            // get commas and index 2 does not.
            if (i < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("ref");
      objString.append(" = ");
      // Object-valued properties are null-checked first so that only non-null values are passed
      // through StringUtil.indent.
      if (getRef() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getRef(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("state");
      objString.append(" = ");
      // The state is written as a decimal number with no translation into a name.
      objString.append(getState());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmRef");
      objString.append(" = ");
      if (getVmRef() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getVmRef(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmId");
      objString.append(" = ");
      // String fields are appended directly; StringBuilder writes a null String as null, so no
      // explicit check is needed here.
      objString.append(getVmId());
      objString.append(",\n");
      objString.append("   ");
      objString.append("name");
      objString.append(" = ");
      objString.append(getName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("biosUUID");
      objString.append(" = ");
      objString.append(getBiosUUID());
      objString.append(",\n");
      objString.append("   ");
      objString.append("instanceUUID");
      objString.append(" = ");
      objString.append(getInstanceUUID());
      objString.append(",\n");
      objString.append("   ");
      objString.append("parentRef");
      objString.append(" = ");
      if (getParentRef() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getParentRef(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("configFileLocation");
      objString.append(" = ");
      if (getConfigFileLocation() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getConfigFileLocation(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("snapshotDirectory");
      objString.append(" = ");
      if (getSnapshotDirectory() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getSnapshotDirectory(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("suspendDirectory");
      objString.append(" = ");
      if (getSuspendDirectory() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getSuspendDirectory(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("logDirectory");
      objString.append(" = ");
      if (getLogDirectory() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getLogDirectory(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("replicableDevices");
      objString.append(" = ");
      if (getReplicableDevices() == null) {
         objString.append("null");
      } else {
         // Device arrays use the same element loop as dynamicProperty, with the element type label
         // changed.
         objString.append("(vim.vm.device.VirtualDevice) [\n");
         for (int i = 0; i < getReplicableDevices().length; ++i) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getReplicableDevices()[i], true));
            if (i < getReplicableDevices().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("logsMirrored");
      objString.append(" = ");
      // Booleans print as true or false.
      objString.append(isLogsMirrored());
      objString.append(",\n");
      objString.append("   ");
      objString.append("ftMirrored");
      objString.append(" = ");
      objString.append(isFtMirrored());
      objString.append(",\n");
      objString.append("   ");
      objString.append("excludedDeviceKeys");
      objString.append(" = ");
      if (getExcludedDeviceKeys() == null) {
         objString.append("null");
      } else {
         // Int arrays print their values without indenting, for example keys {2000, 2001} give
         // "(INT) [", then "      2000,", then "      2001", then "   ]".
         objString.append("(INT) [\n");
         for (int i = 0; i < getExcludedDeviceKeys().length; ++i) {
            objString.append("      ");
            objString.append(getExcludedDeviceKeys()[i]);
            if (i < getExcludedDeviceKeys().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("userProtectedDevices");
      objString.append(" = ");
      if (getUserProtectedDevices() == null) {
         objString.append("null");
      } else {
         // User and provider device lists share the DeviceInfo label and are formatted
         // identically.
         objString.append("(dr.vimext.DeviceInfo) [\n");
         for (int i = 0; i < getUserProtectedDevices().length; ++i) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getUserProtectedDevices()[i], true));
            if (i < getUserProtectedDevices().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("providerProtectedDevices");
      objString.append(" = ");
      if (getProviderProtectedDevices() == null) {
         objString.append("null");
      } else {
         objString.append("(dr.vimext.DeviceInfo) [\n");
         for (int i = 0; i < getProviderProtectedDevices().length; ++i) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getProviderProtectedDevices()[i], true));
            if (i < getProviderProtectedDevices().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("fileInfo");
      objString.append(" = ");
      if (getFileInfo() == null) {
         objString.append("null");
      } else {
         // fileInfo is a single nested object, so it takes the non-array indent form.
         objString.append(StringUtil.indent("" + getFileInfo(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("unresolvedDeviceKeys");
      objString.append(" = ");
      if (getUnresolvedDeviceKeys() == null) {
         objString.append("null");
      } else {
         objString.append("(INT) [\n");
         for (int i = 0; i < getUnresolvedDeviceKeys().length; ++i) {
            objString.append("      ");
            objString.append(getUnresolvedDeviceKeys()[i]);
            if (i < getUnresolvedDeviceKeys().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("drVmIdentity");
      objString.append(" = ");
      objString.append(getDrVmIdentity());
      // The last property ends with a bare newline and no comma before the closing brace.
      objString.append("\n");
      objString.append('}');
      return objString.toString();
   }

   // Fixed serialization version; changing it makes previously serialized instances fail to
   // deserialize.
   private static final long serialVersionUID = 1L;
}
