package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.version.version15;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.KeyValue;
import com.vmware.vim.binding.vmodl.KeyAnyValue;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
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

import java.util.Calendar;

@fullyQualifiedVmodlName("dr.LicenseManager")
@managed
@versionClass(version0.class)
@wsdlName("DrLicenseManager")
public interface LicenseManager extends ManagedObject {

   /**
    * Cost units for a license. LicenseInfo.costUnit is a plain String rather than this enum, so
    * the compiler does not tie the two together. Match that field against a constant's name(), and
    * keep the constant names unchanged, because renaming one changes the string it corresponds to.
    */
   @versionClass(version0.class)
   @wsdlName("DrCostUnit")
   public enum CostUnit {
      /**
       * Indicates the cost unit is per host.
       */
      host,

      /**
       * Indicates the cost unit is per core.
       */
      cpuCore,

      /**
       * Indicates the cost unit is per package.
       */
      cpuPackage,

      /**
       * Indicates the cost unit is per server.
       */
      server,

      /**
       * Indicates the cost unit is per virtual machine.
       */
      vm,

      /**
       * Indicates the license is not split into any cost unit.
       */
      unknown
   };

   /**
    * This read-only property indicates whether array replication is available
    * for the installed license key.
    */
   @readonly
   @name("arrayReplicationAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isArrayReplicationAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether the Planned Migration feature
    * is available for the installed license key.
    */
   @readonly
   @name("plannedMigrationAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isPlannedMigrationAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether vMotion for Planned Migration
    * is available for the installed license key.
    */
   @readonly
   @name("plannedMigrationVmotionAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isPlannedMigrationVmotionAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether a policy based workflow is
    * available for the installed license key.
    */
   @readonly
   @name("policyBasedDrAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isPolicyBasedDrAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * A read-only attribute that indicates whether Priority Groups are available
    * for the installed license key.
    */
   @readonly
   @name("priorityGroupAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isPriorityGroupAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether Reprotect is available for a
    * given license.
    */
   @readonly
   @name("reprotectAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isReprotectAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether storage based Protection Groups
    * are available for a given license.
    */
   @readonly
   @name("storageBasedProtectionGroupsAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isStorageBasedProtectionGroupsAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether stretched storage is available
    * for a given license.
    */
   @readonly
   @name("stretchedStorageAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isStretchedStorageAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether the vSphere Replication feature
    * is available for a given license.
    */
   @readonly
   @name("vReplicationAvailable")
   @privilege("System.View")
   @versionClass(version0.class)
   public void isVReplicationAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * This read-only property indicates whether the vVol replication feature is
    * available for a given license.
    */
   @readonly
   @name("vvolReplicationAvailable")
   @privilege("System.View")
   @versionClass(version15.class)
   public void isVvolReplicationAvailable(
                                    Future<Boolean> _completion
                                    );

   /**
    * Forces a synchronization.
    * 
    * @param _completion the <code>Future</code> instance to set the return value
    *            for this method.
    * <p>
    * Required privileges:
    * System.View
    * </p>
    */
   @wsdlName("ForceSync")
   @privilege("System.View")
   @versionClass(version0.class)
   public void forceSync(
                                    Future<Void> _completion
                                    );

   /**
    * Removes historical state of SRM usage.
    * 
    * @param _completion the <code>Future</code> instance to set the return value
    *            for this method.
    * <p>
    * Required privileges:
    * Global.Licenses
    * </p>
    */
   @wsdlName("RemoveHistoricalState")
   @privilege("Global.Licenses")
   @versionClass(version0.class)
   public void removeHistoricalState(
                                    Future<Void> _completion
                                    );

   @versionClass(version0.class)
   @wsdlName("DrLicenseInfo")
   @data
   @propertyOrder({"licenseKey", "editionKey", "displayName", "total", "used", "costUnit", "productName", "productVersion", "expiryDays", "expiryDate", "addonFeatures", "limits"})
   public static class LicenseInfo extends DynamicDataImpl {
      // Keep at 1L. Changing it makes previously serialized instances fail to deserialize with
      // InvalidClassException.
      private static final long serialVersionUID = 1L;

      /**
       * The key of the current license.
       */
      public String licenseKey;

      /**
       * The key of the edition matching the current license.
       */
      public String editionKey;

      /**
       * The display name of the license.
       */
      public String displayName;

      /**
       * The total number of licenses.
       */
      public int total;

      /**
       * The number of used licenses.
       */
      public int used;

      /**
       * Cost unit by which the product is licensed.
       */
      public String costUnit;

      /**
       * Product name of the SRM software which this license is for.
       */
      public String productName;

      /**
       * Product version of SRM software this license is for.
       */
      public String productVersion;

      /**
       * If the LicenseKey has expiration note how many days until expiration. If
       * there is no expiration, do not report this attribute.
       */
      public Integer expiryDays;

      /**
       * If the LicenseKey has expiration note on what date the expiration will
       * occur. If there is no expiration, do not report this attribute.
       */
      public Calendar expiryDate;

      /**
       * List of add-ons associated with the license.
       */
      public KeyValue[] addonFeatures;

      /**
       * Limits specific to Edition and/or Add-on.
       */
      public KeyAnyValue[] limits;

      // Leaves every field at its Java default: null for references and 0 for total and used.
      // Callers fill it through the setters or the public fields.
      public LicenseInfo() {
      }

      // Parameters follow the @propertyOrder sequence. The arrays and the Calendar are stored as
      // given, not copied, so later changes the caller makes to them show through this object.
      public LicenseInfo(String licenseKey, String editionKey,
                         String displayName, int total, int used, String costUnit,
                         String productName, String productVersion,
                         Integer expiryDays, Calendar expiryDate,
                         KeyValue[] addonFeatures, KeyAnyValue[] limits) {
         this.licenseKey = licenseKey;
         this.editionKey = editionKey;
         this.displayName = displayName;
         // Nothing here checks that used stays within total or that either value is non-negative.
         this.total = total;
         this.used = used;
         this.costUnit = costUnit;
         this.productName = productName;
         this.productVersion = productVersion;
         // expiryDays and expiryDate are set independently and nothing keeps them consistent. Pass
         // null for both when the key does not expire.
         this.expiryDays = expiryDays;
         this.expiryDate = expiryDate;
         this.addonFeatures = addonFeatures;
         this.limits = limits;
      }

      /**
       * The key of the current license.
       */
      @versionClass(version0.class)
      public String getLicenseKey() { return this.licenseKey; }

      /**
       * The key of the current license.
       */
      @versionClass(version0.class)
      public void setLicenseKey(String licenseKey) { this.licenseKey=licenseKey; }

      /**
       * The key of the edition matching the current license.
       */
      @versionClass(version0.class)
      public String getEditionKey() { return this.editionKey; }

      /**
       * The key of the edition matching the current license.
       */
      @versionClass(version0.class)
      public void setEditionKey(String editionKey) { this.editionKey=editionKey; }

      /**
       * The display name of the license.
       */
      @versionClass(version0.class)
      public String getDisplayName() { return this.displayName; }

      /**
       * The display name of the license.
       */
      @versionClass(version0.class)
      public void setDisplayName(String displayName) { this.displayName=displayName; }

      /**
       * The total number of licenses.
       */
      @versionClass(version0.class)
      public int getTotal() { return this.total; }

      /**
       * The total number of licenses.
       */
      @versionClass(version0.class)
      public void setTotal(int total) { this.total=total; }

      /**
       * The number of used licenses.
       */
      @versionClass(version0.class)
      public int getUsed() { return this.used; }

      /**
       * The number of used licenses.
       */
      @versionClass(version0.class)
      public void setUsed(int used) { this.used=used; }

      /**
       * Cost unit by which the product is licensed.
       */
      @versionClass(version0.class)
      public String getCostUnit() { return this.costUnit; }

      /**
       * Cost unit by which the product is licensed.
       */
      @versionClass(version0.class)
      public void setCostUnit(String costUnit) { this.costUnit=costUnit; }

      /**
       * Product name of the SRM software which this license is for.
       */
      @versionClass(version0.class)
      public String getProductName() { return this.productName; }

      /**
       * Product name of the SRM software which this license is for.
       */
      @versionClass(version0.class)
      public void setProductName(String productName) { this.productName=productName; }

      /**
       * Product version of SRM software this license is for.
       */
      @versionClass(version0.class)
      public String getProductVersion() { return this.productVersion; }

      /**
       * Product version of SRM software this license is for.
       */
      @versionClass(version0.class)
      public void setProductVersion(String productVersion) { this.productVersion=productVersion; }

      /**
       * If the LicenseKey has expiration note how many days until expiration. If
       * there is no expiration, do not report this attribute.
       */
      @optional
      @versionClass(version0.class)
      public Integer getExpiryDays() { return this.expiryDays; }

      /**
       * If the LicenseKey has expiration note how many days until expiration. If
       * there is no expiration, do not report this attribute.
       */
      @optional
      @versionClass(version0.class)
      public void setExpiryDays(Integer expiryDays) { this.expiryDays=expiryDays; }

      /**
       * If the LicenseKey has expiration note on what date the expiration will
       * occur. If there is no expiration, do not report this attribute.
       */
      @optional
      @versionClass(version0.class)
      public Calendar getExpiryDate() { return this.expiryDate; }

      /**
       * If the LicenseKey has expiration note on what date the expiration will
       * occur. If there is no expiration, do not report this attribute.
       */
      @optional
      @versionClass(version0.class)
      public void setExpiryDate(Calendar expiryDate) { this.expiryDate=expiryDate; }

      /**
       * List of add-ons associated with the license.
       */
      @map
      @optional
      @versionClass(version0.class)
      public KeyValue[] getAddonFeatures() { return this.addonFeatures; }

      /**
       * List of add-ons associated with the license.
       */
      @map
      @optional
      @versionClass(version0.class)
      public void setAddonFeatures(KeyValue[] addonFeatures) { this.addonFeatures=addonFeatures; }

      /**
       * Limits specific to Edition and/or Add-on.
       */
      @map
      @optional
      @versionClass(version0.class)
      public KeyAnyValue[] getLimits() { return this.limits; }

      /**
       * Limits specific to Edition and/or Add-on.
       */
      @map
      @optional
      @versionClass(version0.class)
      public void setLimits(KeyAnyValue[] limits) { this.limits=limits; }

      // Multi-line dump with one property per line, each indented by three spaces. dynamicType and
      // dynamicProperty come first, then the fields in @propertyOrder order. 560 is only the
      // StringBuilder's starting capacity; longer output just grows the buffer.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(560);
         objString.append("(dr.LicenseInfo) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints as null, and an empty one as an opening line followed by a bare ].
         // With two elements, the first gets a trailing comma and the second none.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length ; ++i) {
               objString.append("      ");
               // Concatenating with "" turns a null element into the text null instead of
               // throwing.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("licenseKey = ");
         objString.append(this.getLicenseKey());
         objString.append(",\n");

         objString.append("   ");
         objString.append("editionKey = ");
         objString.append(this.getEditionKey());
         objString.append(",\n");

         objString.append("   ");
         objString.append("displayName = ");
         objString.append(this.getDisplayName());
         objString.append(",\n");

         objString.append("   ");
         objString.append("total = ");
         objString.append(this.getTotal());
         objString.append(",\n");

         objString.append("   ");
         objString.append("used = ");
         objString.append(this.getUsed());
         objString.append(",\n");

         objString.append("   ");
         objString.append("costUnit = ");
         objString.append(this.getCostUnit());
         objString.append(",\n");

         objString.append("   ");
         objString.append("productName = ");
         objString.append(this.getProductName());
         objString.append(",\n");

         objString.append("   ");
         objString.append("productVersion = ");
         objString.append(this.getProductVersion());
         objString.append(",\n");

         objString.append("   ");
         objString.append("expiryDays = ");
         // Null when the key does not expire; StringBuilder prints that as null.
         objString.append(this.getExpiryDays());
         objString.append(",\n");

         objString.append("   ");
         objString.append("expiryDate = ");
         // Uses Calendar.toString, which dumps the calendar's internal fields rather than a
         // formatted date.
         objString.append(this.getExpiryDate());
         objString.append(",\n");

         objString.append("   ");
         objString.append("addonFeatures = ");
         // Same null, empty and comma handling as dynamicProperty above.
         if (this.getAddonFeatures() == null) {
            objString.append("null");
         } else {
            objString.append("(vim.KeyValue) [\n");
            for (int i = 0; i < this.getAddonFeatures().length ; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getAddonFeatures()[i], true));
               if (i < this.getAddonFeatures().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("limits = ");
         if (this.getLimits() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.KeyAnyValue) [\n");
            for (int i = 0; i < this.getLimits().length ; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getLimits()[i], true));
               if (i < this.getLimits().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // limits is the last property, so it ends without a comma before the closing brace. A
         // property added after it needs ",\n" appended here first.
         objString.append("\n}");
         return objString.toString();
      }
   }

   @versionClass(version0.class)
   @wsdlName("DrLicenseAssignment")
   @data
   @propertyOrder({"assetId", "displayName", "usage", "productName", "productVersion", "assignedKey", "inUseFeatures", "priorLicensed", "protectedVms"})
   public static class LicenseAssignment extends DynamicDataImpl {
      // Same serialization rule as LicenseInfo: keep at 1L.
      private static final long serialVersionUID = 1L;

      /**
       * Identifier of this asset.
       */
      public String assetId;

      /**
       * A friendly name for this asset
       */
      public String displayName;

      /**
       * Usage count of this asset.
       */
      public int usage;

      /**
       * Product name of this asset.
       */
      public String productName;

      /**
       * Product version of this asset.
       */
      public String productVersion;

      /**
       * Information about the license key assigned to this asset.
       */
      public LicenseInfo assignedKey;

      /**
       * Features in use on this asset.
       */
      public String[] inUseFeatures;

      /**
       * Whether this asset was licensed before.
       */
      public boolean priorLicensed;

      /**
       * A list of protected VMs as key-value pairs.
       */
      public KeyValue[] protectedVms;

      // Fields start at Java defaults: null references, 0 for usage and false for priorLicensed.
      public LicenseAssignment() {
      }

      // Parameters follow @propertyOrder. The nested LicenseInfo and the arrays are stored by
      // reference, not copied, so the caller's later edits show through.
      public LicenseAssignment(String assetId, String displayName, int usage,
                               String productName, String productVersion,
                               LicenseInfo assignedKey, String[] inUseFeatures,
                               boolean priorLicensed, KeyValue[] protectedVms) {
         this.assetId = assetId;
         this.displayName = displayName;
         this.usage = usage;
         this.productName = productName;
         this.productVersion = productVersion;
         this.assignedKey = assignedKey;
         this.inUseFeatures = inUseFeatures;
         this.priorLicensed = priorLicensed;
         this.protectedVms = protectedVms;
      }

      /**
       * Identifier of this asset.
       */
      @versionClass(version0.class)
      public String getAssetId() { return this.assetId; }

      /**
       * Identifier of this asset.
       */
      @versionClass(version0.class)
      public void setAssetId(String assetId) { this.assetId=assetId; }

      /**
       * A friendly name for this asset
       */
      @versionClass(version0.class)
      public String getDisplayName() { return this.displayName; }

      /**
       * A friendly name for this asset
       */
      @versionClass(version0.class)
      public void setDisplayName(String displayName) { this.displayName=displayName; }

      /**
       * Usage count of this asset.
       */
      @versionClass(version0.class)
      public int getUsage() { return this.usage; }

      /**
       * Usage count of this asset.
       */
      @versionClass(version0.class)
      public void setUsage(int usage) { this.usage=usage; }

      /**
       * Product name of this asset.
       */
      @versionClass(version0.class)
      public String getProductName() { return this.productName; }

      /**
       * Product name of this asset.
       */
      @versionClass(version0.class)
      public void setProductName(String productName) { this.productName=productName; }

      /**
       * Product version of this asset.
       */
      @versionClass(version0.class)
      public String getProductVersion() { return this.productVersion; }

      /**
       * Product version of this asset.
       */
      @versionClass(version0.class)
      public void setProductVersion(String productVersion) { this.productVersion=productVersion; }

      /**
       * Information about the license key assigned to this asset.
       */
      @optional
      @versionClass(version0.class)
      public LicenseInfo getAssignedKey() { return this.assignedKey; }

      /**
       * Information about the license key assigned to this asset.
       */
      @optional
      @versionClass(version0.class)
      public void setAssignedKey(LicenseInfo assignedKey) { this.assignedKey=assignedKey; }

      /**
       * Features in use on this asset.
       */
      @map
      @optional
      @versionClass(version0.class)
      public String[] getInUseFeatures() { return this.inUseFeatures; }

      /**
       * Features in use on this asset.
       */
      @map
      @optional
      @versionClass(version0.class)
      public void setInUseFeatures(String[] inUseFeatures) { this.inUseFeatures=inUseFeatures; }

      /**
       * Whether this asset was licensed before.
       */
      @versionClass(version0.class)
      public boolean isPriorLicensed() { return this.priorLicensed; }

      /**
       * Whether this asset was licensed before.
       */
      @versionClass(version0.class)
      public void setPriorLicensed(boolean priorLicensed) { this.priorLicensed=priorLicensed; }

      /**
       * A list of protected VMs as key-value pairs.
       */
      @map
      @optional
      @versionClass(version0.class)
      public KeyValue[] getProtectedVms() { return this.protectedVms; }

      /**
       * A list of protected VMs as key-value pairs.
       */
      @map
      @optional
      @versionClass(version0.class)
      public void setProtectedVms(KeyValue[] protectedVms) { this.protectedVms=protectedVms; }

      // Same layout and null handling as LicenseInfo.toString. 440 is only the initial capacity.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(440);
         objString.append("(dr.LicenseAssignment) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length ; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("assetId = ");
         objString.append(this.getAssetId());
         objString.append(",\n");

         objString.append("   ");
         objString.append("displayName = ");
         objString.append(this.getDisplayName());
         objString.append(",\n");

         objString.append("   ");
         objString.append("usage = ");
         objString.append(this.getUsage());
         objString.append(",\n");

         objString.append("   ");
         objString.append("productName = ");
         objString.append(this.getProductName());
         objString.append(",\n");

         objString.append("   ");
         objString.append("productVersion = ");
         objString.append(this.getProductVersion());
         objString.append(",\n");

         objString.append("   ");
         objString.append("assignedKey = ");
         if (this.getAssignedKey() == null) {
            objString.append("null");
         } else {
            // Embeds the nested LicenseInfo's own multi-line dump, braces included, in place of a
            // single value.
            objString.append(StringUtil.indent(""+this.getAssignedKey(),false));
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("inUseFeatures = ");
         if (this.getInUseFeatures() == null) {
            objString.append("null");
         } else {
            objString.append("(STRING) [\n");
            for (int i = 0; i < this.getInUseFeatures().length ; ++i) {
               objString.append("      ");
               // Strings are appended directly, without the indent step used for object arrays. A
               // null entry prints as null.
               objString.append(this.getInUseFeatures()[i]);
               if (i < this.getInUseFeatures().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("priorLicensed = ");
         objString.append(this.isPriorLicensed());
         objString.append(",\n");

         objString.append("   ");
         objString.append("protectedVms = ");
         if (this.getProtectedVms() == null) {
            objString.append("null");
         } else {
            objString.append("(vim.KeyValue) [\n");
            for (int i = 0; i < this.getProtectedVms().length ; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getProtectedVms()[i], true));
               if (i < this.getProtectedVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    * Read-only property named asset on the wire, delivered through the Future. Like the feature
    * flags, it needs System.View.
    */
   @readonly
   @name("asset")
   @privilege("System.View")
   @versionClass(version0.class)
   public void getAsset(Future<LicenseAssignment> _completion);
}
