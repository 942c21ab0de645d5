package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Managed object interface: every operation returns void and delivers its outcome through the
 * trailing Future argument. Members carry versionClass tags: version2 for the core register, find,
 * update and unregister calls, version5 for setCertificate, version7 for the extension data calls
 * and version8 for IP allocation usage.
 */
@wsdlName("ExtensionManager")
@versionClass(version2.class)
@managed
@fullyQualifiedVmodlName("vim.ExtensionManager")
public interface ExtensionManager extends ManagedObject {


    /**
     * Amount of extension data owned by an extension: the number of keys
     * and the total size.
     *
     */
    @wsdlName("ExtensionManagerExtensionDataUsage")
    @versionClass(version7.class)
    @internal
    @data
    @propertyOrder({ "extensionKey", "numKeys", "size" })
    public static class ExtensionDataUsage extends DynamicDataImpl {

        // The fields are public and also reachable through accessors. toString reads them through
        // the getters, so a subclass overriding a getter changes what toString prints.
        public String extensionKey;

        // The count is a long, unlike IpAllocationUsage.numAddresses, which is an int.
        public long numKeys;

        public long size;

        // The no-arg constructor leaves extensionKey null and both counts 0, so toString prints
        // "extensionKey = null".
        public ExtensionDataUsage() {
        }

        // Values are stored as given. Nothing rejects a null key or negative counts.
        public ExtensionDataUsage(String extensionKey,
                                  long numKeys,
                                  long size) {
            this.extensionKey = extensionKey;
            this.numKeys = numKeys;
            this.size = size;
        }

        // Every accessor carries the same version7 tag as the class itself.
        @versionClass(version7.class)
        public String getExtensionKey() {
            return this.extensionKey;
        }

        @versionClass(version7.class)
        public void setExtensionKey(String extensionKey) {
            this.extensionKey = extensionKey;
        }

        @versionClass(version7.class)
        public long getNumKeys() {
            return this.numKeys;
        }

        @versionClass(version7.class)
        public void setNumKeys(long numKeys) {
            this.numKeys = numKeys;
        }

        @versionClass(version7.class)
        public long getSize() {
            return this.size;
        }

        @versionClass(version7.class)
        public void setSize(long size) {
            this.size = size;
        }

        // Changing this value makes previously serialized instances fail to deserialize into this
        // class.
        private static final long serialVersionUID = 1L;

        /**
         * Standard toString
         */
        @Override
        public String toString() {
            // 200 is only the starting capacity. The builder grows past it when the dynamic
            // property list is long.
            StringBuilder objString = new StringBuilder(200);
                objString.append("(vim.ExtensionDataUsage) {\n");
                objString.append("   "); objString.append("dynamicType = "); objString.append(getDynamicType()); objString.append(",\n");
                objString.append("   "); objString.append("dynamicProperty = ");
                 // A null array prints the literal null, while an empty array prints an opening
                 // "[" line and then "   ]". The two cases therefore stay distinguishable in the
                 // output.
                 if(getDynamicProperty() == null) {
                    objString.append("null");
                 } else {
                     objString.append("(vmodl.DynamicProperty) [\n");
                 for (int i=0; i<getDynamicProperty().length; i++){
                     // Concatenating with "" turns each element into a string, and a null element
                     // becomes "null" instead of throwing.
                     objString.append("      "); objString.append(StringUtil.indent(getDynamicProperty()[i] + "", true));
                     // A comma goes only between elements. With three elements, commas follow
                     // indices 0 and 1 but not 2.
                     if (i < getDynamicProperty().length - 1)  objString.append(",");
                     objString.append("\n");
                 }
                 objString.append("   "); objString.append("]");
                 }
                 // This comma always follows dynamicProperty because more fields come after it.
                 objString.append(",\n");
                // The fields print in the same order as the propertyOrder annotation:
                // extensionKey, numKeys, size.
                objString.append("   "); objString.append("extensionKey = "); objString.append(getExtensionKey()); objString.append(",\n");
                objString.append("   "); objString.append("numKeys = "); objString.append(getNumKeys()); objString.append(",\n");
                // size is the last field, so it ends with a bare newline and no comma before the
                // closing brace.
                objString.append("   "); objString.append("size = "); objString.append(getSize()); objString.append("\n");
                objString.append("}");
            return objString.toString();
        }


    } // class ExtensionDataUsage


    /**
     * Number of IP addresses allocated to an extension.
     *
     */
    @wsdlName("ExtensionManagerIpAllocationUsage")
    @versionClass(version8.class)
    @data
    @propertyOrder({ "extensionKey", "numAddresses" })
    public static class IpAllocationUsage extends DynamicDataImpl {

        // Same key field as in ExtensionDataUsage. toString reads it through getExtensionKey.
        public String extensionKey;

        // An int, so the count is limited to Integer.MAX_VALUE, unlike the long counts in
        // ExtensionDataUsage.
        public int numAddresses;

        // The no-arg constructor leaves extensionKey null and numAddresses 0.
        public IpAllocationUsage() {
        }

        // Values are stored as given. Nothing rejects a null key or a negative count.
        public IpAllocationUsage(String extensionKey,
                                 int numAddresses) {
            this.extensionKey = extensionKey;
            this.numAddresses = numAddresses;
        }

        // The accessors carry the class's version8 tag rather than version7.
        @versionClass(version8.class)
        public String getExtensionKey() {
            return this.extensionKey;
        }

        @versionClass(version8.class)
        public void setExtensionKey(String extensionKey) {
            this.extensionKey = extensionKey;
        }

        @versionClass(version8.class)
        public int getNumAddresses() {
            return this.numAddresses;
        }

        @versionClass(version8.class)
        public void setNumAddresses(int numAddresses) {
            this.numAddresses = numAddresses;
        }

        // Changing this value makes previously serialized instances fail to deserialize into this
        // class.
        private static final long serialVersionUID = 1L;

        /**
         * Standard toString
         */
        @Override
        public String toString() {
            // 160 is only the starting capacity. The builder grows past it as needed.
            StringBuilder objString = new StringBuilder(160);
                objString.append("(vim.IpAllocationUsage) {\n");
                objString.append("   "); objString.append("dynamicType = "); objString.append(getDynamicType()); objString.append(",\n");
                objString.append("   "); objString.append("dynamicProperty = ");
                 // Null and empty dynamic property arrays print differently: "null" versus an
                 // empty bracketed list.
                 if(getDynamicProperty() == null) {
                    objString.append("null");
                 } else {
                     objString.append("(vmodl.DynamicProperty) [\n");
                 for (int i=0; i<getDynamicProperty().length; i++){
                     objString.append("      "); objString.append(StringUtil.indent(getDynamicProperty()[i] + "", true));
                     // A comma goes only between elements, never after the last one.
                     if (i < getDynamicProperty().length - 1)  objString.append(",");
                     objString.append("\n");
                 }
                 objString.append("   "); objString.append("]");
                 }
                 objString.append(",\n");
                objString.append("   "); objString.append("extensionKey = "); objString.append(getExtensionKey()); objString.append(",\n");
                // numAddresses is the last field in propertyOrder, so no comma follows it.
                objString.append("   "); objString.append("numAddresses = "); objString.append(getNumAddresses()); objString.append("\n");
                objString.append("}");
            return objString.toString();
        }


    } // class IpAllocationUsage


    /**
     * List of installed extensions.
     *
     */
    @readonly
    @name("extensionList")
    @privilege("System.View")
    @versionClass(version2.class)
    @map
    @optional
    void getExtensionList(
                         @optional
                         Future<Extension[]> result);

    /**
     * Clears entries with specified keys.
     *
     *
     * @param keys List of keys which should be removed.
     *
     */
    @wsdlName("ClearExtensionData")
    @versionClass(version7.class)
    @internal
    @privilege("dynamic")
    void clearExtensionData(
                         @name("keys")
                         @versionClass(version7.class)
                         @optional
                         @map
                         String[] keys,
                         Future<Void> result);


    /**
     * Find an extension by extensionKey.
     *
     *
     * @param extensionKey ID of the extension to be queried.
     *
     */
    @wsdlName("FindExtension")
    @versionClass(version2.class)
    @privilege("System.View")
    void findExtension(
                         @name("extensionKey")
                         @versionClass(version2.class)
                         String extensionKey,
                         @optional
                         Future<Extension> result);


    /**
     * Gets the public key used to certify an extension.
     * <b>Deprecated</b>. Please see {@link ExtensionManager#setCertificate}
     * to update an extension certificate.
     *
     *
     * @param result Receives the public key of the extension, pem-encoded.
     */
    @wsdlName("GetPublicKey")
    @versionClass(version2.class)
    @privilege("System.View")
    @Deprecated
    void getPublicKey(
                         Future<String> result);

    /**
     * Query for a map of given keys from extension data entries.
     *
     *
     * @param keys List of keys which should be retrieved.
     *
     * @param result Receives the key values.
     */
    @wsdlName("QueryExtensionData")
    @versionClass(version7.class)
    @internal
    @privilege("dynamic")
    @map
    void
    queryExtensionData(
                         @name("keys")
                         @versionClass(version7.class)
                         @optional
                         @map
                         String[] keys,
                         @optional
                         @map
                         Future<KeyValue[]> result);


    /**
     * Query for the list of extension data keys.
     *
     *
     * @param result Receives the list of keys.
     */
    @wsdlName("QueryExtensionDataKeys")
    @versionClass(version7.class)
    @internal
    @privilege("dynamic")
    @map
    void queryExtensionDataKeys(
                         @optional
                         @map
                         Future<String[]> result);


    /**
     * Retrieves the amount of data owned by extensions.
     *
     *
     * @param extensionKeys List of extension keys to fetch usage statistics for.
     *
     */
    @wsdlName("QueryExtensionDataUsage")
    @versionClass(version7.class)
    @internal
    @privilege("System.View")
    @list
    void queryExtensionDataUsage(
                         @name("extensionKeys")
                         @versionClass(version7.class)
                         @optional
                         @map
                         String[] extensionKeys,
                         @optional
                         @list
                         Future<ExtensionDataUsage[]> result);

    /**
     * Retrieves the amount of IP allocations used by extensions.
     *
     *
     * @param extensionKeys List of extension keys to fetch usage statistics for.
     *
     */
    @wsdlName("QueryExtensionIpAllocationUsage")
    @versionClass(version8.class)
    @privilege("System.View")
    @list
    void queryExtensionIpAllocationUsage(
                         @name("extensionKeys")
                         @versionClass(version8.class)
                         @optional
                         @map
                         String[] extensionKeys,
                         @optional
                         @list
                         Future<IpAllocationUsage[]> result);

    /**
     * Query managed entity(s) that an extension has registered to manage.
     *
     *
     * @param extensionKey key of the extension to be queried.
     *
     * @param result Receives the managed entity objects.
     */
    @wsdlName("QueryManagedBy")
    @versionClass(version7.class)
    @privilege("System.View")
    @map
    void
    queryManagedBy(
                         @name("extensionKey")
                         @versionClass(version7.class)
                         String extensionKey,
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
                         @map
                         Future<ManagedObjectReference[]> result);


    /**
     * Registers an extension.
     *
     *
     * @param extension The extension to be registered.
     *
     */
    @wsdlName("RegisterExtension")
    @versionClass(version2.class)
    @privilege("Extension.Register")
    void registerExtension(
                         @name("extension")
                         @versionClass(version2.class)
                         Extension extension,
                         Future<Void> result);


    /**
     * Sets an extension's client certificate.
     *
     *
     * @param extensionKey The extension's key.
     *
     */
    @wsdlName("SetExtensionCertificate")
    @versionClass(version5.class)
    @faults({ "NotFound", "NoClientCertificate" })
    @privilege("Extension.Update")
    void
    setCertificate(
                         @name("extensionKey")
                         @versionClass(version5.class)
                         String extensionKey,
                         @name("certificatePem")
                         @versionClass(version5.class)
                         @optional
                         String certificatePem,
                         Future<Void> result);


    /**
     * Sets the public key used to certify an extension.
     * <b>Deprecated</b>. Please see {@link ExtensionManager#setCertificate}
     * to update an extension certificate.
     *
     *
     * @param extensionKey key of the extension that's being updated.
     * @param publicKey    The new public key for the extension, pem-encoded.
     *
     */
    @wsdlName("SetPublicKey")
    @versionClass(version2.class)
    @privilege("Extension.Update")
    @Deprecated
    void setPublicKey(
                         @name("extensionKey")
                         @versionClass(version2.class)
                         String extensionKey,
                         @name("publicKey")
                         @versionClass(version2.class)
                         String publicKey,
                         Future<Void> result);


    /**
     * Unregisters an extension.
     *
     *
     * @param extensionKey Key of the extension to be unregistered.
     *
     */
    @wsdlName("UnregisterExtension")
    @versionClass(version2.class)
    @faults("NotFound")
    @privilege("Extension.Unregister")
    void
    unregisterExtension(
                         @name("extensionKey")
                         @versionClass(version2.class)
                         String extensionKey,
                         Future<Void> result);


    /**
     * Updates an extension.
     *
     *
     * @param extension The extension to be updated.
     *
     */
    @wsdlName("UpdateExtension")
    @versionClass(version2.class)
    @faults("NotFound")
    @privilege("Extension.Update")
    void
    updateExtension(
                         @name("extension")
                         @versionClass(version2.class)
                         Extension extension,
                         Future<Void> result);


    /**
     * Update extension data.
     *
     *
     * @param data Map of keys to their respective values as they should
     *             be updated into the extension data.
     *
     */
    @wsdlName("UpdateExtensionData")
    @versionClass(version7.class)
    @internal
    @privilege("dynamic")
    void
    updateExtensionData(
                         @name("data")
                         @versionClass(version7.class)
                         @map
                         KeyValue[] data,
                         Future<Void> result);


}
