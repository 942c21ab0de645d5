package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.vim.ExtensibleManagedObject;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The firewall system configures firewall rulesets and the default policy.
 * 
 */
@fullyQualifiedVmodlName("vim.host.FirewallSystem")
@managed
@versionClass(version1.class)
@wsdlName("HostFirewallSystem")
public interface FirewallSystem extends ExtensibleManagedObject {

   /**
    * Detailed firewall and rule set information.
    * 
    */
   @readonly
   @name("firewallInfo")
   @versionClass(version1.class)
   @optional
   public void getFirewallInfo(@optional Future<FirewallInfo> _result);

   ///////////////////////////////////////////
   // Operations
   //

   /**
    * Refresh firewall.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("RefreshFirewall")
   @privilege("Host.Config.NetService")
   public void refresh(
      Future<Void> _this);

   /**
    * Disable ruleset.
    * 
    * @param id Ruleset identifier.
    * 
    * @throws NotFound Thrown if the requested ruleset cannot be found.
    * 
    * @throws HostConfigFault This fault is a catch-all for miscellaneous host configuration problems.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("DisableRuleset")
   @privilege("Host.Config.NetService")
   @faults({"NotFound", "HostConfigFault"})
   public void disableRuleset(
      @name("id") @versionClass(version1.class) String id,
      Future<Void> _this);

   /**
    * Enable ruleset.
    * 
    * @param id Ruleset identifier.
    * 
    * @throws NotFound Thrown if the requested ruleset cannot be found.
    * 
    * @throws HostConfigFault This fault is a catch-all for miscellaneous host configuration problems.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("EnableRuleset")
   @privilege("Host.Config.NetService")
   @faults({"NotFound", "HostConfigFault"})
   public void enableRuleset(
      @name("id") @versionClass(version1.class) String id,
      Future<Void> _this);

   /**
    * Update default policy.
    * 
    * @param defaultPolicy DefaultPolicy update block.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("UpdateDefaultPolicy")
   @privilege("Host.Config.NetService")
   public void updateDefaultPolicy(
      @name("defaultPolicy") @versionClass(version1.class) FirewallInfo.DefaultPolicy defaultPolicy,
      Future<Void> _this);

   /**
    * Update ruleset.
    * 
    * Update the ruleset with the given identifier from spec.
    * 
    * @param id Ruleset identifier.
    * @param spec RulesetSpec update block.
    * 
    * @throws NotFound Thrown if the requested ruleset cannot be found.
    * 
    * @throws HostConfigFault This fault is a catch-all for miscellaneous host configuration problems.
    * 
    */
   @versionClass(version7.class)
   @wsdlName("UpdateRuleset")
   @privilege("Host.Config.NetService")
   @faults({"NotFound", "HostConfigFault"})
   public void updateRuleset(
      @name("id") @versionClass(version7.class) String id,
      @name("spec") @versionClass(version7.class) Ruleset.RulesetSpec spec,
      Future<Void> _this);

}
