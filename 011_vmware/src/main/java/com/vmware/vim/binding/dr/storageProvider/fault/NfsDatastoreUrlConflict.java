/*
 * Describes a protection issue in which two datastores clash. It holds a device id and name, then
 * two mirrored sets of a datastore reference, dsName, dsUrl, a remote host and a remote path: one
 * set unprefixed and the other prefixed "other". All twelve properties are independent mutable
 * fields, set either by the full constructor in @propertyOrder sequence or one at a time through
 * setters. toString prints the fault cause and messages reached through inherited getters, then
 * the twelve properties in the same order, with the two sets side by side for comparison. Nothing
 * in the class compares the two sets or requires them to differ.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultNfsDatastoreUrlConflict")
@propertyOrder({
    "deviceId",
    "deviceName",
    "datastore",
    "dsName",
    "dsUrl",
    "remoteHost",
    "remotePath",
    "otherDatastore",
    "otherDsName",
    "otherDsUrl",
    "otherRemoteHost",
    "otherRemotePath"
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.NfsDatastoreUrlConflict")
public class NfsDatastoreUrlConflict extends ProtectionIssue {
    /**
     * Serializable object version number
     */
    private static final long serialVersionUID = 1L;
    // The device fields come first and describe a single device; the class holds no second device
    // to match them.
    @versionClass(version0.class)
    private java.lang.String deviceId;
    @versionClass(version0.class)
    private java.lang.String deviceName;
    // The first datastore of the pair. The annotation says Datastore, but any
    // ManagedObjectReference can be stored.
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    private ManagedObjectReference datastore;
    @versionClass(version0.class)
    private java.lang.String dsName;
    // dsUrl, remoteHost and remotePath are separate strings, and nothing derives one from another
    // or keeps them consistent.
    @versionClass(version0.class)
    private java.lang.String dsUrl;
    @versionClass(version0.class)
    private java.lang.String remoteHost;
    @versionClass(version0.class)
    private java.lang.String remotePath;
    // The second datastore of the pair. Its four companion fields below mirror the first set one
    // for one.
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    private ManagedObjectReference otherDatastore;
    @versionClass(version0.class)
    private java.lang.String otherDsName;
    // Compared with dsUrl only by whoever reads the fault; this class never checks the two for
    // equality.
    @versionClass(version0.class)
    private java.lang.String otherDsUrl;
    @versionClass(version0.class)
    private java.lang.String otherRemoteHost;
    @versionClass(version0.class)
    private java.lang.String otherRemotePath;
    // All twelve properties start null. ProtectionIssue's no-argument constructor runs implicitly
    // first.
    public NfsDatastoreUrlConflict() {
    }
    // Twelve parameters in @propertyOrder order. Eleven of them share types in long runs of
    // strings, so a misordered call, such as dsUrl passed where remoteHost belongs, compiles
    // without warning.
    public NfsDatastoreUrlConflict(java.lang.String deviceId, java.lang.String deviceName, ManagedObjectReference datastore, java.lang.String dsName, java.lang.String dsUrl, java.lang.String remoteHost, java.lang.String remotePath, ManagedObjectReference otherDatastore, java.lang.String otherDsName, java.lang.String otherDsUrl, java.lang.String otherRemoteHost, java.lang.String otherRemotePath) {
        // No explicit super call is made, so Java runs ProtectionIssue's no-argument constructor
        // before these assignments.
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
    public java.lang.String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId the deviceId to set 
     */
    @versionClass(version0.class)
    public void setDeviceId(java.lang.String deviceId) {
        this.deviceId = deviceId;
    }

    @versionClass(version0.class)
    public java.lang.String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName the deviceName to set 
     */
    @versionClass(version0.class)
    public void setDeviceName(java.lang.String deviceName) {
        this.deviceName = deviceName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    /**
     * @param datastore the datastore to set 
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setDatastore(ManagedObjectReference datastore) {
        // Stores the reference as given, null included.
        this.datastore = datastore;
    }

    @versionClass(version0.class)
    public java.lang.String getDsName() {
        return dsName;
    }

    /**
     * @param dsName the dsName to set 
     */
    @versionClass(version0.class)
    public void setDsName(java.lang.String dsName) {
        this.dsName = dsName;
    }

    @versionClass(version0.class)
    public java.lang.String getDsUrl() {
        return dsUrl;
    }

    /**
     * @param dsUrl the dsUrl to set 
     */
    @versionClass(version0.class)
    public void setDsUrl(java.lang.String dsUrl) {
        // Any string, including null or empty, is accepted without parsing.
        this.dsUrl = dsUrl;
    }

    @versionClass(version0.class)
    public java.lang.String getRemoteHost() {
        return remoteHost;
    }

    /**
     * @param remoteHost the remoteHost to set 
     */
    @versionClass(version0.class)
    public void setRemoteHost(java.lang.String remoteHost) {
        this.remoteHost = remoteHost;
    }

    @versionClass(version0.class)
    public java.lang.String getRemotePath() {
        return remotePath;
    }

    /**
     * @param remotePath the remotePath to set 
     */
    @versionClass(version0.class)
    public void setRemotePath(java.lang.String remotePath) {
        this.remotePath = remotePath;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public ManagedObjectReference getOtherDatastore() {
        return otherDatastore;
    }

    /**
     * @param otherDatastore the otherDatastore to set 
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setOtherDatastore(ManagedObjectReference otherDatastore) {
        // Set independently of datastore, so one side may be filled while the other stays null.
        this.otherDatastore = otherDatastore;
    }

    @versionClass(version0.class)
    public java.lang.String getOtherDsName() {
        return otherDsName;
    }

    /**
     * @param otherDsName the otherDsName to set 
     */
    @versionClass(version0.class)
    public void setOtherDsName(java.lang.String otherDsName) {
        this.otherDsName = otherDsName;
    }

    @versionClass(version0.class)
    public java.lang.String getOtherDsUrl() {
        return otherDsUrl;
    }

    /**
     * @param otherDsUrl the otherDsUrl to set 
     */
    @versionClass(version0.class)
    public void setOtherDsUrl(java.lang.String otherDsUrl) {
        // Like setDsUrl, this does no parsing or comparison against the first set.
        this.otherDsUrl = otherDsUrl;
    }

    @versionClass(version0.class)
    public java.lang.String getOtherRemoteHost() {
        return otherRemoteHost;
    }

    /**
     * @param otherRemoteHost the otherRemoteHost to set 
     */
    @versionClass(version0.class)
    public void setOtherRemoteHost(java.lang.String otherRemoteHost) {
        this.otherRemoteHost = otherRemoteHost;
    }

    @versionClass(version0.class)
    public java.lang.String getOtherRemotePath() {
        return otherRemotePath;
    }

    /**
     * @param otherRemotePath the otherRemotePath to set 
     */
    @versionClass(version0.class)
    public void setOtherRemotePath(java.lang.String otherRemotePath) {
        // Last setter of the mirrored set; each of the twelve properties can be changed alone.
        this.otherRemotePath = otherRemotePath;
    }

    @Override
    public java.lang.String toString() {
        // Initial capacity 560 suits the longer block of twelve properties; the builder grows past
        // it if the values are long.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(560);
        objString.append("(dr.storageProvider.fault.NfsDatastoreUrlConflict) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause prints "null". Otherwise its text goes through StringUtil.indent with
        // false.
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
            // Prints one message per line with commas between them and none after the last. An
            // empty array prints only "(vmodl.LocalizableMessage) [" and "   ]".
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent(""  + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        objString.append(",\n");
        // String properties are appended directly; StringBuilder writes "null" for a null String.
        objString.append("   ").append("deviceId = ");
        objString.append(getDeviceId());
        objString.append(",\n");
        objString.append("   ").append("deviceName = ");
        objString.append(getDeviceName());
        objString.append(",\n");
        objString.append("   ").append("datastore = ");
        // Reference-typed properties get explicit null checks and, when set, go through
        // StringUtil.indent with false.
        if (getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("dsName = ");
        objString.append(getDsName());
        objString.append(",\n");
        objString.append("   ").append("dsUrl = ");
        objString.append(getDsUrl());
        objString.append(",\n");
        objString.append("   ").append("remoteHost = ");
        objString.append(getRemoteHost());
        objString.append(",\n");
        objString.append("   ").append("remotePath = ");
        objString.append(getRemotePath());
        objString.append(",\n");
        // The second set starts here, in the same field order as the first, so the two print as
        // parallel runs.
        objString.append("   ").append("otherDatastore = ");
        if (getOtherDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getOtherDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("otherDsName = ");
        objString.append(getOtherDsName());
        objString.append(",\n");
        objString.append("   ").append("otherDsUrl = ");
        objString.append(getOtherDsUrl());
        objString.append(",\n");
        objString.append("   ").append("otherRemoteHost = ");
        objString.append(getOtherRemoteHost());
        objString.append(",\n");
        objString.append("   ").append("otherRemotePath = ");
        objString.append(getOtherRemotePath());
        // otherRemotePath is the last property, so the block closes with a newline and brace and
        // no trailing comma.
        objString.append("\n}");
        return objString.toString();
    }
}
