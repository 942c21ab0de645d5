/*
 * Converts lookup-service registration records into LsppService objects and defines a node value
 * identified by id and site id. createService is the factory that LsppHelper uses. It copies the
 * record's fields and substitutes empty lists for missing attribute and endpoint arrays. When the
 * LsppService constructor rejects the data, it returns null instead of throwing. LsppNode
 * instances compare and hash on id and site id only, never on the services they hold.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.HashUtils;
import com.vmware.srm.client.utils.StringUtils;
import com.vmware.vim.binding.lookup.ServiceRegistration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LsppNode {
   private static final Logger LOGGER = LoggerFactory.getLogger(LsppNode.class);
   private final String _id;
   private final String _siteId;

   /**
    * A null info throws; an info whose required fields are missing is logged and yields null,
    * which the listing callers filter out.
    */
   static LsppService createService(ServiceRegistration.Info info) {
      if (info == null) {
         throw new IllegalArgumentException("info");
      } else {
         String id = info.getServiceId();
         String serviceVersion = info.getServiceVersion();
         String serviceNameDefault = info.getServiceNameDefault();
         String siteId = info.getSiteId();
         String nodeId = info.getNodeId();
         String ownerId = info.getOwnerId();
         ServiceRegistration.ServiceType serviceType = info.getServiceType();
         // A missing service type is replaced by an empty one, so reading product and type does
         // not fail here; if they come back null, the LsppService constructor rejects the record.
         serviceType = serviceType == null ? new ServiceRegistration.ServiceType() : serviceType;
         String product = serviceType.getProduct();
         String type = serviceType.getType();
         ServiceRegistration.Attribute[] attrs = info.getServiceAttributes();
         ServiceRegistration.Endpoint[] eps = info.getServiceEndpoints();

         try {
            // Arrays.asList only wraps the arrays; the LsppService constructor copies their
            // contents into its own map and set.
            return new LsppService(id, serviceVersion, serviceNameDefault, nodeId, siteId, ownerId, product, type, attrs == null ? Collections.emptyList() : Arrays.asList(attrs), eps == null ? Collections.emptyList() : Arrays.asList(eps));
         } catch (IllegalArgumentException iae) {
            LOGGER.error("Failed to create LsppService from " + info, iae);
            return null;
         }
      }
   }

   /**
    * Only the keys are exposed, as a read-only view through getServices.
    */
   private final Map<LsppService, LsppService> _services = new HashMap();
   /**
    * Computed on first use; id and site id are final, so the cached value stays valid.
    */
   private transient Integer _hashCode;

   /**
    * Both values are required because equals and hashCode are built from them.
    */
   private LsppNode(String id, String siteId) {
      if (id == null) {
         throw new IllegalArgumentException("id");
      } else if (siteId == null) {
         throw new IllegalArgumentException("siteId");
      } else {
         this._id = id;
         this._siteId = siteId;
      }
   }

   public String getId() {
      return this._id;
   }

   public String getSiteId() {
      return this._siteId;
   }

   public Set<LsppService> getServices() {
      // The view shows later changes to the map but rejects writes.
      return Collections.unmodifiableSet(this._services.keySet());
   }

   public int hashCode() {
      if (this._hashCode == null) {
         this._hashCode = HashUtils.getHashCode(new Object[]{this._id, this._siteId});
      }

      return this._hashCode;
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof LsppNode)) {
         return false;
      } else {
         LsppNode other = (LsppNode)obj;
         return HashUtils.areEqual(this._id, other._id) && HashUtils.areEqual(this._siteId, other._siteId);
      }
   }

   public String toString() {
      Map<String, Object> members = new HashMap();
      members.put("_id", this._id);
      members.put("_siteId", this._siteId);
      members.put("_services", this._services.keySet());
      return StringUtils.getToStringValue("LsppNode", members);
   }
}
