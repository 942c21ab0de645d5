/*
 * Defines the lookup registration interface together with the data types its list call uses. A
 * caller wraps a ServiceType in a Filter, passes it to list, and gets back an array of Info
 * records. Each Info names a service with its ServiceType, version and node, and carries arrays of
 * Attribute pairs and Endpoint entries. Each Endpoint pairs a URI with an EndpointType and
 * sslTrust strings. Every data type is a mutable bean whose wsdlName gives its wire name.
 */
package com.vmware.vim.binding.lookup;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.wsdlName;
import java.net.URI;

@wsdlName("LookupServiceRegistration")
public interface ServiceRegistration extends ManagedObject {
   /**
    * Synchronous, unlike the Future-based calls of the site managers: the Info array is the return
    * value itself.
    */
   @wsdlName("List")
   Info[] list(@name("filterCriteria") Filter filterCriteria);

   /**
    * Free-form string pair; nothing here enforces unique keys within an Info's serviceAttributes
    * array.
    */
   @wsdlName("LookupServiceRegistrationAttribute")
   public static class Attribute extends DynamicDataImpl {
      private String key;
      private String value;

      public String getKey() {
         return key;
      }

      public void setKey(String key) {
         this.key = key;
      }

      public String getValue() {
         return value;
      }

      public void setValue(String value) {
         this.value = value;
      }
   }

   /**
    * Names the protocol and type of an Endpoint as plain strings, and no fixed set of values is
    * checked here.
    */
   @wsdlName("LookupServiceRegistrationEndpointType")
   public static class EndpointType extends DynamicDataImpl {
      private String protocol;
      private String type;

      public String getProtocol() {
         return protocol;
      }

      public void setProtocol(String protocol) {
         this.protocol = protocol;
      }

      public String getType() {
         return type;
      }

      public void setType(String type) {
         this.type = type;
      }
   }

   @wsdlName("LookupServiceRegistrationEndpoint")
   public static class Endpoint extends DynamicDataImpl {
      /**
       * Held as java.net.URI, so the value arrives already parsed; a malformed string fails where
       * the URI is built, not in this setter.
       */
      private URI url;
      private EndpointType endpointType;
      /**
       * The array is stored and returned as the same reference, so changes made to it after set
       * are seen by later get calls.
       */
      private String[] sslTrust;

      public URI getUrl() {
         return url;
      }

      public void setUrl(URI url) {
         this.url = url;
      }

      public EndpointType getEndpointType() {
         return endpointType;
      }

      public void setEndpointType(EndpointType endpointType) {
         this.endpointType = endpointType;
      }

      public String[] getSslTrust() {
         return sslTrust;
      }

      public void setSslTrust(String[] sslTrust) {
         this.sslTrust = sslTrust;
      }
   }

   /**
    * Product and type strings that identify a kind of service; used both inside Filter and inside
    * each Info.
    */
   @wsdlName("LookupServiceRegistrationServiceType")
   public static class ServiceType extends DynamicDataImpl {
      private String product;
      private String type;

      /**
       * Both strings stay null with this constructor until the setters fill them.
       */
      public ServiceType() {
      }

      public ServiceType(String product, String type) {
         this.product = product;
         this.type = type;
      }

      public String getProduct() {
         return product;
      }

      public void setProduct(String product) {
         this.product = product;
      }

      public String getType() {
         return type;
      }

      public void setType(String type) {
         this.type = type;
      }
   }

   /**
    * Carries a single criterion, a ServiceType, and no site or endpoint criteria.
    */
   @wsdlName("LookupServiceRegistrationFilter")
   public static class Filter extends DynamicDataImpl {
      private ServiceType serviceType;

      public ServiceType getServiceType() {
         return serviceType;
      }

      public void setServiceType(ServiceType serviceType) {
         this.serviceType = serviceType;
      }
   }

   /**
    * One registered service as returned by list; every field starts null and this class requires
    * none of them.
    */
   @wsdlName("LookupServiceRegistrationInfo")
   public static class Info extends DynamicDataImpl {
      private String serviceId;
      private String siteId;
      private String ownerId;
      private ServiceType serviceType;
      private String serviceVersion;
      private String serviceNameDefault;
      private String nodeId;
      /**
       * Like sslTrust, the setter keeps the caller's array itself rather than a copy.
       */
      private Attribute[] serviceAttributes;
      /**
       * Null when never set, so code that iterates it must check first.
       */
      private Endpoint[] serviceEndpoints;

      public String getServiceId() {
         return serviceId;
      }

      public void setServiceId(String serviceId) {
         this.serviceId = serviceId;
      }

      public String getSiteId() {
         return siteId;
      }

      public void setSiteId(String siteId) {
         this.siteId = siteId;
      }

      public String getOwnerId() {
         return ownerId;
      }

      public void setOwnerId(String ownerId) {
         this.ownerId = ownerId;
      }

      public ServiceType getServiceType() {
         return serviceType;
      }

      public void setServiceType(ServiceType serviceType) {
         this.serviceType = serviceType;
      }

      public String getServiceVersion() {
         return serviceVersion;
      }

      public void setServiceVersion(String serviceVersion) {
         this.serviceVersion = serviceVersion;
      }

      public String getServiceNameDefault() {
         return serviceNameDefault;
      }

      public void setServiceNameDefault(String serviceNameDefault) {
         this.serviceNameDefault = serviceNameDefault;
      }

      public String getNodeId() {
         return nodeId;
      }

      public void setNodeId(String nodeId) {
         this.nodeId = nodeId;
      }

      public Attribute[] getServiceAttributes() {
         return serviceAttributes;
      }

      public void setServiceAttributes(Attribute[] serviceAttributes) {
         this.serviceAttributes = serviceAttributes;
      }

      public Endpoint[] getServiceEndpoints() {
         return serviceEndpoints;
      }

      public void setServiceEndpoints(Endpoint[] serviceEndpoints) {
         this.serviceEndpoints = serviceEndpoints;
      }
   }
}
