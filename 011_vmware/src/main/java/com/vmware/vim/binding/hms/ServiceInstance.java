package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

import java.util.Calendar;

/**
 *
 * This managed object is the root object of the HMS inventory.
 */
@managed
@fullyQualifiedVmodlName("hms.ServiceInstance")
@internal
@versionClass(version7.class)
@wsdlName("HmsServiceInstance")
public interface ServiceInstance extends ManagedObject {
   /**
    *
    * The ServiceInstanceContent object
    */
   @readonly
   @versionClass(version7.class)
   @name("content")
   @privilege("System.Anonymous")
   void getContent(Future<ServiceInstanceContent> _returnval);

   /**
    *
    * Gets the description of this HMS.
    */
   @readonly
   @versionClass(version7.class)
   @name("description")
   @privilege("System.Anonymous")
   void getDescription(Future<HmsDescription> _returnval);

   /**
    *
    * Returns the current date and time as seen by this HMS.
    */
   @wsdlName("HmsServiceInstanceCurrentTime")
   @versionClass(version7.class)
   @internal
   @privilege("System.View")
   void currentTime(Future<Calendar> _returnval);
   /**
    *
    * Pings this HMS.
    */
   @wsdlName("HmsServiceInstancePing")
   @versionClass(version7.class)
   @internal
   @privilege("System.Anonymous")
   void ping(Future<Void> _returnval);
   /**
    *
    * The ServiceInstanceContent object.
    */
   @wsdlName("HmsServiceInstanceGetContentInternal")
   @versionClass(version7.class)
   @internal
   @privilege("System.Anonymous")
   void getContentInternal(Future<ServiceInstanceContent> _returnval);
   /**
    *
    * Gets the description of this HMS.
    */
   @wsdlName("HmsServiceInstanceGetDescriptionInternal")
   @versionClass(version7.class)
   @internal
   @privilege("System.Anonymous")
   void getDescriptionInternal(Future<HmsDescription> _returnval);
   /**
    *
    * Gets the group update statistics.
    */
   @wsdlName("HmsServiceInstanceGetGroupUpdateStats")
   @versionClass(version7.class)
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   void getGroupUpdateStats(Future<Group.UpdateStats> _returnval);

}
