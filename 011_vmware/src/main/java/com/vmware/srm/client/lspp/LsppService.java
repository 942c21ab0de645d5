/*
 * Holds one lookup-service registration, built through the package-private constructor that
 * LsppNode.createService calls. The constructor throws IllegalArgumentException when a required
 * field is missing, and it defaults a missing node id to "". It copies attributes into a
 * key-to-value map and converts endpoints one by one, dropping any that fail. Getters expose both
 * collections as read-only views. Equality and hashing use id, node, site, owner and endpoints, so
 * registrations differing only in version, name, product, type or attributes count as equal.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.HashUtils;
import com.vmware.srm.client.utils.StringUtils;
import com.vmware.vim.binding.lookup.ServiceRegistration;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LsppService {
   private static final Logger LOGGER = LoggerFactory.getLogger(LsppService.class);
   private final String _id;
   private final String _serviceVersion;
   private final String _serviceNameDefault;
   private final String _siteId;
   private final String _nodeId;
   private final String _ownerId;
   private final String _product;
   private final String _type;
   /**
    * Classification from product and type through Types.LsppType.get.
    */
   private final Types.LsppType _serviceType;
   private final Set<LsppServiceEndpoint> _endpoints;
   private final Map<String, String> _attributeValueByKey;
   /**
    * Cached on the first hashCode call; the fields it is built from are not reassigned after
    * construction.
    */
   private Integer _hashCode;

   /**
    * Converts one endpoint; an IllegalArgumentException from LsppServiceEndpoint is logged and
    * becomes null, so only that endpoint is dropped.
    */
   private static LsppServiceEndpoint createEndpoint(LsppService service, ServiceRegistration.Endpoint endpoint) {
      if (service == null) {
         throw new IllegalArgumentException("service");
      } else if (endpoint == null) {
         throw new IllegalArgumentException("endpoint");
      } else {
         try {
            return new LsppServiceEndpoint(endpoint.getEndpointType().getType(), endpoint.getEndpointType().getProtocol(), endpoint.getUrl(), endpoint.getSslTrust());
         } catch (IllegalArgumentException iae) {
            LOGGER.error("Failed to create LsppServiceEndpoint from endpoint " + endpoint, iae);
            return null;
         }
      }
   }

   /**
    * The checks run in a fixed order, so when several fields are missing, the exception names the
    * first one: site id, then id, version, owner, product and type.
    */
   LsppService(String id, String serviceVersion, String serviceNameDefault, String nodeId, String siteId, String ownerId, String product, String type, Collection<ServiceRegistration.Attribute> attributes, Collection<ServiceRegistration.Endpoint> endpoints) {
      if (siteId == null) {
         throw new IllegalArgumentException("siteId");
      } else if (id == null) {
         throw new IllegalArgumentException("id");
      } else if (serviceVersion == null) {
         throw new IllegalArgumentException("serviceVersion");
      } else if (ownerId == null) {
         throw new IllegalArgumentException("ownerId");
      } else if (product == null) {
         throw new IllegalArgumentException("product");
      } else if (type == null) {
         throw new IllegalArgumentException("type");
      } else {
         if (nodeId == null) {
            // An empty node id keeps getNodeId non-null for the comparisons in
            // LsppHelper.getSpbmForVc and getIsForVc.
            nodeId = "";
         }

         this._id = id;
         this._serviceVersion = serviceVersion;
         this._serviceNameDefault = serviceNameDefault;
         this._nodeId = nodeId;
         this._siteId = siteId;
         this._ownerId = ownerId;
         this._product = product;
         this._type = type;
         this._serviceType = Types.LsppType.get(new ServiceRegistration.ServiceType(product, type));
         if (attributes != null && !attributes.isEmpty()) {
            this._attributeValueByKey = new HashMap(attributes.size());
            Iterator attributeIterator = attributes.iterator();

            while(attributeIterator.hasNext()) {
               ServiceRegistration.Attribute attr = (ServiceRegistration.Attribute)attributeIterator.next();
               // For duplicate keys, the last attribute's value wins.
               this._attributeValueByKey.put(attr.getKey(), attr.getValue());
            }
         } else {
            this._attributeValueByKey = Collections.emptyMap();
         }

         if (endpoints != null && !endpoints.isEmpty()) {
            this._endpoints = new HashSet(endpoints.size());
            Iterator endpointIterator = endpoints.iterator();

            while(endpointIterator.hasNext()) {
               ServiceRegistration.Endpoint ep = (ServiceRegistration.Endpoint)endpointIterator.next();
               // The service is passed while still under construction; createEndpoint only checks
               // it for null.
               LsppServiceEndpoint lsppEndpoint = createEndpoint(this, ep);
               if (lsppEndpoint != null) {
                  this._endpoints.add(lsppEndpoint);
               }
            }
         } else {
            this._endpoints = Collections.emptySet();
         }

      }
   }

   public String getId() {
      return this._id;
   }

   public String getServiceVersion() {
      return this._serviceVersion;
   }

   public String getServiceNameDefault() {
      return this._serviceNameDefault;
   }

   public String getOwnerId() {
      return this._ownerId;
   }

   public String getNodeId() {
      return this._nodeId;
   }

   public String getSiteId() {
      return this._siteId;
   }

   public String getProduct() {
      return this._product;
   }

   public String getType() {
      return this._type;
   }

   public Types.LsppType getServiceType() {
      return this._serviceType;
   }

   public Set<LsppServiceEndpoint> getEndpoints() {
      return Collections.unmodifiableSet(this._endpoints);
   }

   public Map<String, String> getAttributes() {
      return Collections.unmodifiableMap(this._attributeValueByKey);
   }

   public int hashCode() {
      if (this._hashCode == null) {
         // Version, name, product, type and attributes are left out, matching equals.
         this._hashCode = HashUtils.getHashCode(new Object[]{this._id, this._nodeId, this._siteId, this._ownerId, this._endpoints});
      }

      return this._hashCode;
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof LsppService)) {
         return false;
      } else {
         LsppService other = (LsppService)obj;
         // Stricter than LsppConsistencyWatcher.Key, which matches services by id alone.
         return HashUtils.areEqual(this._id, other._id) && HashUtils.areEqual(this._nodeId, other._nodeId) && HashUtils.areEqual(this._siteId, other._siteId) && HashUtils.areEqual(this._ownerId, other._ownerId) && HashUtils.areEqual(this._endpoints, other._endpoints);
      }
   }

   public String toString() {
      Map<String, Object> members = new HashMap();
      members.put("_id", this._id);
      members.put("_serviceVersion", this._serviceVersion);
      members.put("_serviceNameDefault", this._serviceNameDefault);
      members.put("_siteId", this._siteId);
      members.put("_nodeId", this._nodeId);
      members.put("_ownerId", this._ownerId);
      members.put("_product", this._product);
      members.put("_type", this._type);
      members.put("_attributes", this._attributeValueByKey);
      members.put("_endpoints", this._endpoints);
      return StringUtils.getToStringValue("LsppService", members);
   }
}
