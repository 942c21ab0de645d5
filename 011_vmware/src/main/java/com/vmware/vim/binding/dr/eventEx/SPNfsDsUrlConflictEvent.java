/*
 * Holds the data of an event reporting a URL conflict between two NFS datastores, together with
 * one device ID and name. For each of the two datastores it keeps a reference, name, URL, remote
 * host and remote path; the fields with the other prefix mirror the first set one for one. All
 * twelve fields are public, and their getters and setters only read or assign, with no validation
 * or copying. toString pulls each value through its getter and prints them in the exact order the
 * propertyOrder annotation lists, after the dynamic type and dynamic properties inherited from
 * Event.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This event records detection of a URL conflict between two NFS datastores.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPNfsDsUrlConflictEvent")
@data
@propertyOrder({"deviceId", "deviceName", "datastore", "dsName", "dsUrl", "remoteHost", "remotePath", "otherDatastore", "otherDsName", "otherDsUrl", "otherRemoteHost", "otherRemotePath"})
public class SPNfsDsUrlConflictEvent extends Event {
   // Fixed serialization version; altering it makes previously written instances unreadable.
   private static final long serialVersionUID = 1L;

   /**
    * The ID of the device.
    */
   public String deviceId;
   /**
    * The name of the device.
    */
   public String deviceName;
   /**
    * The datastore with a conflicting datastore URL.
    */
   public ManagedObjectReference datastore;
   /**
    * The name of the datastore with a conflicting datastore URL.
    */
   public String dsName;
   /**
    * The URL of the datastore with a conflicting datastore URL.
    */
   public String dsUrl;
   /**
    * The remote host of the datastore with a conflicting datastore URL.
    */
   public String remoteHost;
   /**
    * The remote path of the datastore with a conflicting datastore URL.
    */
   public String remotePath;
   /**
    * The other datastore with a conflicting datastore URL.
    */
   public ManagedObjectReference otherDatastore;
   /**
    * The name of the other datastore with a conflicting datastore URL.
    */
   public String otherDsName;
   /**
    * The URL of the other datastore with a conflicting datastore URL.
    */
   public String otherDsUrl;
   /**
    * The remote host of the other datastore with a conflicting datastore URL.
    */
   public String otherRemoteHost;
   /**
    * The remote path of the other datastore with a conflicting datastore URL.
    */
   public String otherRemotePath;

   // Leaves all twelve fields null, to be filled through setters or direct field writes.
   public SPNfsDsUrlConflictEvent() {
   }

   // Parameters follow the propertyOrder sequence; ten of them are Strings, so swapping two, such
   // as dsUrl and remotePath, still compiles and goes unnoticed.
   public SPNfsDsUrlConflictEvent(
      String deviceId,
      String deviceName,
      ManagedObjectReference datastore,
      String dsName,
      String dsUrl,
      String remoteHost,
      String remotePath,
      ManagedObjectReference otherDatastore,
      String otherDsName,
      String otherDsUrl,
      String otherRemoteHost,
      String otherRemotePath) {
      // Each argument is stored as given, null included; nothing here compares the two datastores
      // or their URLs.
      this.deviceId = deviceId;
      this.deviceName = deviceName;
      this.datastore = datastore;
      this.dsName = dsName;
      this.dsUrl = dsUrl;
      this.remoteHost = remoteHost;
      this.remotePath = remotePath;
      this.otherDatastore = otherDatastore;
      this.otherDsName = otherDsName;
      this.otherDsUrl = otherDsUrl;
      this.otherRemoteHost = otherRemoteHost;
      this.otherRemotePath = otherRemotePath;
   }

   @versionClass(version0.class)
   public String getDeviceId() {
      return this.deviceId;
   }

   @versionClass(version0.class)
   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   @versionClass(version0.class)
   public String getDeviceName() {
      return this.deviceName;
   }

   @versionClass(version0.class)
   public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
   }

   // Reads the first datastore's reference; the paired name, URL, host and path live in separate
   // fields and are not derived from it.
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore() {
      return this.datastore;
   }

   // Replacing the reference leaves dsName, dsUrl, remoteHost and remotePath untouched, so callers
   // must update those to keep the first set consistent.
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(ManagedObjectReference datastore) {
      this.datastore = datastore;
   }

   @versionClass(version0.class)
   public String getDsName() {
      return this.dsName;
   }

   @versionClass(version0.class)
   public void setDsName(String dsName) {
      this.dsName = dsName;
   }

   @versionClass(version0.class)
   public String getDsUrl() {
      return this.dsUrl;
   }

   @versionClass(version0.class)
   public void setDsUrl(String dsUrl) {
      this.dsUrl = dsUrl;
   }

   @versionClass(version0.class)
   public String getRemoteHost() {
      return this.remoteHost;
   }

   @versionClass(version0.class)
   public void setRemoteHost(String remoteHost) {
      this.remoteHost = remoteHost;
   }

   @versionClass(version0.class)
   public String getRemotePath() {
      return this.remotePath;
   }

   @versionClass(version0.class)
   public void setRemotePath(String remotePath) {
      this.remotePath = remotePath;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getOtherDatastore() {
      return this.otherDatastore;
   }

   // Same rule as setDatastore for the second set: otherDsName, otherDsUrl, otherRemoteHost and
   // otherRemotePath are not updated along with it.
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setOtherDatastore(ManagedObjectReference otherDatastore) {
      this.otherDatastore = otherDatastore;
   }

   @versionClass(version0.class)
   public String getOtherDsName() {
      return this.otherDsName;
   }

   @versionClass(version0.class)
   public void setOtherDsName(String otherDsName) {
      this.otherDsName = otherDsName;
   }

   @versionClass(version0.class)
   public String getOtherDsUrl() {
      return this.otherDsUrl;
   }

   @versionClass(version0.class)
   public void setOtherDsUrl(String otherDsUrl) {
      this.otherDsUrl = otherDsUrl;
   }

   @versionClass(version0.class)
   public String getOtherRemoteHost() {
      return this.otherRemoteHost;
   }

   @versionClass(version0.class)
   public void setOtherRemoteHost(String otherRemoteHost) {
      this.otherRemoteHost = otherRemoteHost;
   }

   @versionClass(version0.class)
   public String getOtherRemotePath() {
      return this.otherRemotePath;
   }

   @versionClass(version0.class)
   public void setOtherRemotePath(String otherRemotePath) {
      this.otherRemotePath = otherRemotePath;
   }

   public String toString() {
      // 560 is a starting capacity for twelve fields plus headers; the builder grows past it as
      // needed.
      StringBuilder objString = new StringBuilder(560);
      objString.append("(dr.eventEx.SPNfsDsUrlConflictEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null dynamic property array prints as null; an empty one prints as a bracket pair with
      // nothing inside.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(""+getDynamicProperty()[i], true));
            // Comma after every element except the last: with three elements, elements 0 and 1 get
            // commas and element 2 does not.
            if (i < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      // Every field line except the final one ends with a comma and newline; a field added at the
      // end must take over the bare closing newline.
      objString.append(",\n");
      objString.append("   ");
      objString.append("deviceId = ");
      // String fields are appended without null checks; StringBuilder writes a null String as
      // null.
      objString.append(getDeviceId());
      objString.append(",\n");
      objString.append("   ");
      objString.append("deviceName = ");
      objString.append(getDeviceName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastore = ");
      // Only the two references are null-checked, so a missing datastore prints as null instead of
      // going through StringUtil.indent.
      if (getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("dsName = ");
      objString.append(getDsName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dsUrl = ");
      objString.append(getDsUrl());
      objString.append(",\n");
      objString.append("   ");
      objString.append("remoteHost = ");
      objString.append(getRemoteHost());
      objString.append(",\n");
      objString.append("   ");
      objString.append("remotePath = ");
      objString.append(getRemotePath());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherDatastore = ");
      // Mirrors the datastore branch for the second datastore.
      if (getOtherDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getOtherDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherDsName = ");
      objString.append(getOtherDsName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherDsUrl = ");
      objString.append(getOtherDsUrl());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherRemoteHost = ");
      objString.append(getOtherRemoteHost());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherRemotePath = ");
      objString.append(getOtherRemotePath());
      // The last field ends with a bare newline, so the closing brace follows without a trailing
      // comma.
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
