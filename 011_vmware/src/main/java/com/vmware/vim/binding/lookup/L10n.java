/*
 * Declares the lookup.L10n managed object with the GetLocale and SetLocale operations and two
 * read-only properties, defaultLocale and supportedLocales. Each is declared twice: once as a
 * method that returns its value directly, and once as an overload that delivers the value through
 * a Future. Only the Future overloads carry the version, the System.Anonymous privilege and, for
 * properties, the readonly marking. The direct forms carry only the wire or property name.
 */
package com.vmware.vim.binding.lookup;

import com.vmware.vim.binding.lookup.version.version1;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@fullyQualifiedVmodlName("lookup.L10n")
@managed
@versionClass(version1.class)
@wsdlName("LookupL10n")
public interface L10n extends ManagedObject {
   
   @wsdlName("GetLocale")
   String getLocale();
   
   @versionClass(version1.class)
   @wsdlName("GetLocale")
   @privilege("System.Anonymous")
   void getLocale(Future<String> future);
   
   /**
    * Returns a String, just as getLocale does. The overload below passes the same locale argument
    * and adds a Future for that result.
    */
   @wsdlName("SetLocale")
   String setLocale(
      String locale);
   
   @versionClass(version1.class)
   @wsdlName("SetLocale")
   @privilege("System.Anonymous")
   void setLocale(
      @name("locale") @versionClass(version1.class) String locale,
      Future<String> future);
   
   @name("defaultLocale")
   String getDefaultLocale();
   
   @readonly
   @name("defaultLocale")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   void getDefaultLocale(Future<String> future);
   
   @name("supportedLocales")
   String[] getSupportedLocales();
   
   /**
    * Unlike the other overloads, this array-valued property is also marked with the map
    * annotation.
    */
   @readonly
   @name("supportedLocales")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @map
   void getSupportedLocales(Future<String[]> future);
}
