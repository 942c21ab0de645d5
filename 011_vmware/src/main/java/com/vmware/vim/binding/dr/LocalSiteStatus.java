/*
 * Declares a remote managed object for the local site whose read-only properties report resource
 * readings, clock skews and a health flag. No method returns a value: each hands its result back
 * by completing the Future passed in, so callers must wait on or listen to that Future. The nested
 * HealthyState data class bundles five integers that the healthyState property returns as one
 * object. Annotations bind each Java member to its VMODL and WSDL names and version, and for
 * properties the string in @name, not the Java method name, identifies what is read.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("dr.LocalSiteStatus")
@managed
@versionClass(version0.class)
@wsdlName("DrLocalSiteStatus")
public interface LocalSiteStatus extends ManagedObject {

   @versionClass(version0.class)
   @wsdlName("DrLocalSiteStatusHealthyState")
   @data
   @propertyOrder({"minDiskSpace", "maxCpuUsage", "minMemory", "maxClockSkew", "minCertRemainingTime"})
   public static class HealthyState extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      // All five fields are primitive ints with no @optional marker, so an instance never lacks
      // one. An unset field reads 0, not null, and nothing here checks ranges or units.
      public int minDiskSpace;

      public int maxCpuUsage;

      public int minMemory;

      public int maxClockSkew;

      public int minCertRemainingTime;

      // Leaves every field at 0; callers fill it through the setters.
      public HealthyState() {
      }

      // Assigns the five values in order with no validation, so swapped arguments of the same int
      // type compile silently.
      public HealthyState(int minDiskSpace, int maxCpuUsage, int minMemory,
                          int maxClockSkew, int minCertRemainingTime) {
         this.minDiskSpace = minDiskSpace;
         this.maxCpuUsage = maxCpuUsage;
         this.minMemory = minMemory;
         this.maxClockSkew = maxClockSkew;
         this.minCertRemainingTime = minCertRemainingTime;
      }

      @versionClass(version0.class)
      public int getMinDiskSpace() { return this.minDiskSpace; }

      @versionClass(version0.class)
      public void setMinDiskSpace(int minDiskSpace) { this.minDiskSpace=minDiskSpace; }

      @versionClass(version0.class)
      public int getMaxCpuUsage() { return this.maxCpuUsage; }

      @versionClass(version0.class)
      public void setMaxCpuUsage(int maxCpuUsage) { this.maxCpuUsage=maxCpuUsage; }

      @versionClass(version0.class)
      public int getMinMemory() { return this.minMemory; }

      @versionClass(version0.class)
      public void setMinMemory(int minMemory) { this.minMemory=minMemory; }

      @versionClass(version0.class)
      public int getMaxClockSkew() { return this.maxClockSkew; }

      @versionClass(version0.class)
      public void setMaxClockSkew(int maxClockSkew) { this.maxClockSkew=maxClockSkew; }

      @versionClass(version0.class)
      public int getMinCertRemainingTime() { return this.minCertRemainingTime; }

      @versionClass(version0.class)
      public void setMinCertRemainingTime(int minCertRemainingTime) { this.minCertRemainingTime=minCertRemainingTime; }

      @Override
      public String toString() {
         // The capacity of 280 is only a starting size; the builder grows if the text is longer.
         StringBuilder objString = new StringBuilder(280);
         objString.append("(dr.HealthyState) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null dynamicProperty array prints as null. Otherwise each entry goes on its own
         // indented line, with a comma after every entry but the last. For two entries, entry 0
         // gets a comma and entry 1 does not.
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
         objString.append("minDiskSpace = ");
         objString.append(this.getMinDiskSpace());
         objString.append(",\n");

         objString.append("   ");
         objString.append("maxCpuUsage = ");
         objString.append(this.getMaxCpuUsage());
         objString.append(",\n");

         objString.append("   ");
         objString.append("minMemory = ");
         objString.append(this.getMinMemory());
         objString.append(",\n");

         objString.append("   ");
         objString.append("maxClockSkew = ");
         objString.append(this.getMaxClockSkew());
         objString.append(",\n");

         objString.append("   ");
         objString.append("minCertRemainingTime = ");
         objString.append(this.getMinCertRemainingTime());
         // The last field closes the block with a newline and brace instead of a comma.
         objString.append("\n}");
         return objString.toString();
      }
   }

   @readonly
   @name("healthyState")
   @versionClass(version0.class)
   public void getHealthyState(Future<HealthyState> _completion);

   /**
    * Delivered as a boxed Long, a wider type than the int fields of HealthyState.
    */
   @readonly
   @name("freeDiskSpace")
   @versionClass(version0.class)
   public void getFreeDiskSpace(Future<Long> _completion);

   /**
    * Delivered as a boxed Integer through the Future.
    */
   @readonly
   @name("cpuUsage")
   @versionClass(version0.class)
   public void getCpuUsage(Future<Integer> _completion);

   @readonly
   @name("availableMemory")
   @versionClass(version0.class)
   public void getAvailableMemory(Future<Long> _completion);

   /**
    * SSO clock skew.
    */
   @readonly
   @name("ssoClockSkew")
   @versionClass(version0.class)
   public void getSsoClockSkew(Future<Integer> _completion);

   /**
    * VC clock skew.
    */
   @readonly
   @name("vcClockSkew")
   @versionClass(version0.class)
   public void getVcClockSkew(Future<Integer> _completion);

   /**
    * Reports overall health as a single Boolean, separately from the individual readings above.
    */
   @readonly
   @name("healthy")
   @versionClass(version0.class)
   public void isHealthy(Future<Boolean> _completion);
}
