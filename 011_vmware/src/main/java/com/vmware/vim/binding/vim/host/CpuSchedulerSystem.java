/*
 * Declares the remote interface for switching hyper-threading on or off on a host and for reading
 * its state, plus the HyperThreadScheduleInfo data object that carries that state. The enable and
 * disable operations need the Host.Config.HyperThreading privilege and report only completion
 * through a Future<Void>. Reading hyperthreadInfo declares no privilege here and may yield
 * nothing, since both the property and its Future are marked @optional.
 */
package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.ExtensibleManagedObject;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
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
 * Managed object binding for the host's processor scheduler configuration.
 */
@fullyQualifiedVmodlName("vim.host.CpuSchedulerSystem")
@managed
@versionClass(version1.class)
@wsdlName("HostCpuSchedulerSystem")
public interface CpuSchedulerSystem extends ExtensibleManagedObject {

   /**
    * Reads the <code>hyperthreadInfo</code> property.
    */
   @readonly
   @name("hyperthreadInfo")
   @versionClass(version1.class)
   @optional
   void getHyperthreadInfo(@optional Future<HyperThreadScheduleInfo> result);

   /**
    * Takes no arguments and declares no faults; completion is the only result delivered.
    */
   @versionClass(version1.class)
   @wsdlName("DisableHyperThreading")
   @privilege("Host.Config.HyperThreading")
   void disableHyperThreading(Future<Void> result);

   /**
    * Mirrors disableHyperThreading, with the same privilege and signature.
    */
   @versionClass(version1.class)
   @wsdlName("EnableHyperThreading")
   @privilege("Host.Config.HyperThreading")
   void enableHyperThreading(Future<Void> result);

   /**
    * Hyper-threading availability, activity and configuration state.
    */
   @versionClass(version1.class)
   @wsdlName("HostHyperThreadScheduleInfo")
   @data
   @propertyOrder({"available", "active", "config"})
   public static class HyperThreadScheduleInfo extends DynamicDataImpl {

      // All three flags are primitive booleans, so a new instance reports false for each rather
      // than null.
      private static final long serialVersionUID = 1L;
      public boolean available;
      public boolean active;
      public boolean config;

      public HyperThreadScheduleInfo() {
      }

      // Sets all three flags at once, in declaration order.
      public HyperThreadScheduleInfo(
              boolean available,
              boolean active,
              boolean config) 
          {
         this.available = available;
         this.active = active;
         this.config = config;
      }

      @versionClass(version1.class)
      public boolean isAvailable() {
         return this.available;
      }

      @versionClass(version1.class)
      public void setAvailable(boolean available) {
         this.available = available;
      }

      @versionClass(version1.class)
      public boolean isActive() {
         return this.active;
      }

      @versionClass(version1.class)
      public void setActive(boolean active) {
         this.active = active;
      }

      @versionClass(version1.class)
      public boolean isConfig() {
         return this.config;
      }

      @versionClass(version1.class)
      public void setConfig(boolean config) {
         this.config = config;
      }

      // Uses the same layout as the other data dumps: dynamicType, then the dynamic properties,
      // then available, active and config.
      @Override
      public String toString() {
         // 200 is just the builder's starting capacity.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(vim.host.HyperThreadScheduleInfo) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as null; an empty array prints an empty bracket pair.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
             objString.append("(vmodl.DynamicProperty) [\n");
             for (int i=0; i<getDynamicProperty().length; i++) {
                 objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                 // Adds a comma after every entry but the last, so three properties produce two
                 // commas.
                 if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                 }
                 objString.append("\n");
             }

             objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("available = ").append(isAvailable()).append(",\n");
         objString.append("   ").append("active = ").append(isActive()).append(",\n");
         // Booleans print as true or false, and this final line carries no trailing comma.
         objString.append("   ").append("config = ").append(isConfig()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }

}
