/*
 * Holds the details of a fault about two datastores that share a volume id but are mounted at
 * different paths. It keeps two path-and-host pairs, mountPath with host and anotherMountPath with
 * anotherHost, on top of the datastore reference and name held by CannotProtectDatastore. Values
 * arrive either all at once through the six-argument constructor, or one at a time through the
 * setters after the no-argument constructor, which leaves every field null. No code here checks
 * that the two paths or the two hosts actually differ. toString reads every value back through the
 * getters, so it shows whatever was last stored.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault indicating that there are two Datastores with the same volume id but
 * different host mount paths.
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInconsistentDatastoreHostMount")
@propertyOrder( { "mountPath", "host", "anotherMountPath",
                 "anotherHost" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.InconsistentDatastoreHostMount")
public class InconsistentDatastoreHostMount extends CannotProtectDatastore {

   /**
    * Default constructor
    */
   public InconsistentDatastoreHostMount() {
   }

   /**
    * Fully qualified constructor
    *
    * @param datastore - see {@link #getDatastore()}
    * @param dsName - see {@link #getDsName()}
    * @param mountPath - see {@link #getMountPath()}
    * @param host - see {@link #getHost()}
    * @param anotherMountPath - see {@link #getAnotherMountPath()}
    * @param anotherHost - see {@link #getAnotherHost()}
    */
   public InconsistentDatastoreHostMount(
         final ManagedObjectReference datastore,
         final String dsName,
         final String mountPath,
         final ManagedObjectReference host,
         final String anotherMountPath,
         final ManagedObjectReference anotherHost) {
      // The datastore reference and its name go to CannotProtectDatastore rather than being stored
      // here, and toString later reads them back through getDatastore and getDsName.
      super(datastore, dsName);
      // The arguments are stored exactly as given, nulls included. The order is path, host, path,
      // host, so each path must stay next to the host it belongs to when callers pass them in.
      this.mountPath = mountPath;
      this.host = host;
      this.anotherMountPath = anotherMountPath;
      this.anotherHost = anotherHost;
   }

   /**
    * Mount path of a filesystem.
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getMountPath() {
      return this.mountPath;
   }

   /**
    * Mount path of a filesystem.
    *
    * @param mountPath - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setMountPath(String mountPath) {
      this.mountPath = mountPath;
   }

   /**
    * Host that mounts the filesystem of the datastore with
    * {@link #mountPath host mount path}.
    *
    * @return ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getHost() {
      // The managedObjectType annotation tags this as a HostSystem reference, but nothing here
      // checks what the stored reference actually points to.
      return this.host;
   }

   /**
    * Host that mounts the filesystem of the datastore with
    * {@link #mountPath host mount path}.
    *
    * @param host - ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setHost(ManagedObjectReference host) {
      this.host = host;
   }

   /**
    * Another mount path for a filesystem of a Datastore with the same id
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getAnotherMountPath() {
      return this.anotherMountPath;
   }

   /**
    * Another mount path for a filesystem of a Datastore with the same id
    *
    * @param anotherMountPath - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setAnotherMountPath(String anotherMountPath) {
      this.anotherMountPath = anotherMountPath;
   }

   /**
    * Host for {@link #anotherMountPath}.
    *
    * @return ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getAnotherHost() {
      return this.anotherHost;
   }

   /**
    * Host for {@link #anotherMountPath}.
    *
    * @param anotherHost - ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setAnotherHost(ManagedObjectReference anotherHost) {
      this.anotherHost = anotherHost;
   }

   // Builds a multi-line dump that starts with a header naming the vmodl type, followed by one
   // indented name = value line per property. The inherited faultCause and faultMessage come
   // first, then datastore and dsName, then the four properties of this class in their
   // propertyOrder sequence.
   @Override
   public String toString() {
       // 320 is only the starting capacity; StringBuilder grows when the text is longer, so this
       // number affects allocation but never the output.
       final StringBuilder objString = new StringBuilder(320);
       objString.append("(dr.storageProvider.fault.InconsistentDatastoreHostMount) {\n");
       // A null cause prints the literal text null. Otherwise the cause is turned into text by
       // string concatenation, which calls its toString, and that text goes through
       // StringUtil.indent.
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       // A null message array prints null. An empty array prints the opening bracket line, then
       // the three-space-indented closing bracket with nothing between them.
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ")
                        .append(StringUtil.indent(getFaultMessage()[i]+"", true));
               // A comma follows every element except the last: with three messages, indices 0 and
               // 1 get one and index 2 does not.
               if ((i < getFaultMessage().length - 1)) {
                   objString.append(",");
               }
               objString.append("\n");
           }
           objString.append("   ").append("]");
       }
       objString.append(",\n");
       objString.append("   ").append("datastore = ")
                .append(getDatastore() == null ? "null" : StringUtil.indent(getDatastore()+"", false))
                .append(",\n");
       objString.append("   ").append("dsName = ")
                .append(getDsName())
                .append(",\n");
       // String values are appended without a null check, because StringBuilder writes a null
       // String as the text null. The reference fields are checked first so that null never goes
       // through StringUtil.indent.
       objString.append("   ").append("mountPath = ")
                .append(getMountPath())
                .append(",\n");
       objString.append("   ").append("host = ")
                .append(getHost() == null ? "null" : StringUtil.indent(getHost()+"", false))
                .append(",\n");
       objString.append("   ").append("anotherMountPath = ")
                .append(getAnotherMountPath())
                .append(",\n");
       // This last property ends with a newline and the closing brace instead of a comma, so
       // adding a property after it means moving this terminator.
       objString.append("   ").append("anotherHost = ")
                .append(getAnotherHost() == null ? "null" : StringUtil.indent(getAnotherHost()+"", false))
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

   /** Mount path of a filesystem. */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String mountPath;

   /** Host that mounts the filesystem of the datastore with {@link #mountPath host mount path}. */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private ManagedObjectReference host;

   /** Another mount path for a filesystem of a Datastore with the same id */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String anotherMountPath;

   /** Host for {@link #anotherMountPath}. */
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private ManagedObjectReference anotherHost;

}
