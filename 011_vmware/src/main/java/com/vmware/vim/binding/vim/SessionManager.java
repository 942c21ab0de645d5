package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version3;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.MethodName;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.secret;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The SessionManager keeps track of user sessions: they can be created,
 * cloned, listed and terminated, and the message of the day can be set or
 * retrieved.
 */
@fullyQualifiedVmodlName("vim.SessionManager")
@managed
@versionClass(version1.class)
@wsdlName("SessionManager")
public interface SessionManager extends ManagedObject {
   /**
    * Returns the list of current session objects.
    */
   @readonly
   @name("sessionList")
   @privilege("Sessions.TerminateSession")
   @versionClass(version1.class)
   @optional
   @map
   void getSessionList(@optional Future<UserSession[]> result);

   /**
    * Returns current session object, or null if not logged in.
    */
   @readonly
   @name("currentSession")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @optional
   void getCurrentSession(@optional Future<UserSession> result);

   /**
    * The message of the day. It can be overwritten by
    * {@link #updateMessage(String, Future)}.
    */
   @readonly
   @name("message")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   void getMessage(@optional Future<String> result);

   /**
    * Returns the default locale of the server.
    *
    * @see SessionManager#getSupportedLocaleList(Future)
    * @see SessionManager#getMessageLocaleList(Future)
    * @see SessionManager#setLocale(String, Future)
    */
   @readonly
   @name("defaultLocale")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   void getDefaultLocale(Future<String> result);

   /**
    * Returns the list of locales that setLocale accepts.
    *
    * @see #setLocale(String, Future)
    */
   @readonly
   @name("messageLocaleList")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @optional
   @map
   void getMessageLocaleList(@optional Future<String[]> result);

   /**
    * Returns the list of locales supported for user sessions.
    *
    * @see #setLocale(String, Future)
    * @see #getDefaultLocale(Future)
    * @see #getMessageLocaleList(Future)
    */
   @readonly
   @name("supportedLocaleList")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @optional
   @map
   void getSupportedLocaleList(@optional Future<String[]> result);

   /**
    * Acquires an opaque ticket that can be passed to cloneSession.
    *
    * @see #cloneSession(String, Future)
    */
   @versionClass(version3.class)
   @wsdlName("AcquireCloneTicket")
   @privilege("System.View")
   void acquireCloneTicket(@secret Future<String> result);

   /**
    * Acquires a ticket for the service described by the given specification.
    */
   @versionClass(version7.class)
   @wsdlName("AcquireGenericServiceTicket")
   @privilege("System.Anonymous")
   void acquireGenericServiceTicket(
      @name("spec")
      @versionClass(version7.class)
      SessionManager.ServiceRequestSpec serviceRequestSpec,
      Future<SessionManager.GenericServiceTicket> result
   );

   /**
    * Acquires a session ticket for the specified service.
    *
    * @param serviceKey The key of the service the ticket is for.
    */
   @versionClass(version5.class)
   @wsdlName("AcquireSessionTicket")
   @privilege("System.Anonymous")
   @internal
   @faults({"NotFound", "TooManyTickets", "NoHost", "NotSupportedHost", "InvalidLogin"})
   @Deprecated
   void acquireSessionTicket(
      @name("serviceKey")
      @versionClass(version5.class)
      @optional
      String serviceKey,
      @secret Future<String> result
   );

   /**
    * Clones the session that a ticket obtained from acquireCloneTicket
    * refers to.
    *
    * @param clonedTicket The ticket of the session to be cloned.
    * @see #acquireCloneTicket(Future)
    */
   @versionClass(version3.class)
   @wsdlName("CloneSession")
   @privilege("System.Anonymous")
   @faults("InvalidLogin")
   void cloneSession(
      @name("cloneTicket")
      @versionClass(version3.class)
      @secret String clonedTicket,
      Future<UserSession> result
   );

   /**
    * Impersonates the given user.
    *
    * @param userName The name of the user to impersonate.
    * @param locale The user's locale.
    */
   @versionClass(version2.class)
   @wsdlName("ImpersonateUser")
   @privilege("Sessions.ImpersonateUser")
   @faults({"InvalidLogin", "InvalidLocale"})
   void impersonateUser(
      @name("userName")
      @versionClass(version2.class)
      String userName,
      @name("locale")
      @versionClass(version2.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Begins an authenticated session with a user name and password.
    */
   @versionClass(version1.class)
   @wsdlName("Login")
   @privilege("System.Anonymous")
   @faults({"InvalidLogin", "InvalidLocale"})
   void login(
      @name("userName")
      @versionClass(version1.class)
      String userName,
      @name("password")
      @versionClass(version1.class)
      @secret String password,
      @name("locale")
      @versionClass(version1.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Acquires a local ticket for the given user.
    */
   @versionClass(version1.class)
   @wsdlName("AcquireLocalTicket")
   @privilege("System.Anonymous")
   @faults("InvalidLogin")
   void acquireLocalTicket(
      @name("userName")
      @versionClass(version1.class)
      String userName,
      Future<SessionManager.LocalTicket> result
   );

   /**
    * Logs in using the SSL certificate thumbprint of the client.
    */
   @versionClass(version5.class)
   @wsdlName("LoginBySSLThumbprint")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin", "NoClientCertificate", "UserNotFound", "InvalidLocale", "NotSupported"})
   void loginBySSLThumbprint(
      @name("locale")
      @versionClass(version5.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Logs in an extension user by the client certificate.
    *
    * @param extensionKey The key of the extension with which the user logs in.
    * @deprecated use {@link #loginByToken(String, Future)}
    */
   @versionClass(version5.class)
   @wsdlName("LoginExtensionByCertificate")
   @privilege("System.Anonymous")
   @faults({"InvalidLogin", "InvalidLocale", "NoClientCertificate"})
   @Deprecated
   void loginExtensionByCertificate(
      @name("extensionKey")
      @versionClass(version5.class)
      String extensionKey,
      @name("locale")
      @versionClass(version5.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Logs in an extension user by the subject name of the client certificate.
    *
    * @param extensionKey The key of the extension with which the user logs in.
    * @deprecated use {@link #loginByToken(String, Future)}
    */
   @versionClass(version2.class)
   @wsdlName("LoginExtensionBySubjectName")
   @privilege("System.Anonymous")
   @faults({"InvalidLogin", "InvalidLocale", "NotFound", "NoClientCertificate", "NoSubjectName"})
   @Deprecated
   void loginExtensionBySubjectName(
      @name("extensionKey")
      @versionClass(version2.class)
      String extensionKey,
      @name("locale")
      @versionClass(version2.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Logs out the current user.
    */
   @versionClass(version1.class)
   @wsdlName("Logout")
   @privilege("System.View")
   void logout(Future<Void> result);

   /**
    * Checks whether a session ID of the given user is still active.
    */
   @versionClass(version2.class)
   @wsdlName("SessionIsActive")
   @privilege("Sessions.ValidateSession")
   void sessionIsActive(
      @name("sessionID")
      @versionClass(version2.class)
      String sessionID,
      @name("userName")
      @versionClass(version2.class)
      String userName,
      Future<Boolean> result
   );

   /**
    * Sets the locale of the current session.
    *
    * @see #getMessageLocaleList(Future)
    */
   @versionClass(version1.class)
   @wsdlName("SetLocale")
   @privilege("System.View")
   @faults("InvalidLocale")
   void setLocale(
      @name("locale")
      @versionClass(version1.class)
      String locale,
      Future<Void> result
   );

   /**
    * Terminates the sessions with the given keys.
    *
    * @see #getSessionList(Future)
    */
   @versionClass(version1.class)
   @wsdlName("TerminateSession")
   @privilege("Sessions.TerminateSession")
   @faults("NotFound")
   void terminate(
      @name("sessionId")
      @versionClass(version1.class)
      @map
      String[] sessionId,
      Future<Void> result
   );

   /**
    * Sets the message of the day.
    *
    * @see #getMessage(Future)
    */
   @versionClass(version1.class)
   @wsdlName("UpdateServiceMessage")
   @privilege("Sessions.GlobalMessage")
   void updateMessage(
      @name("message")
      @versionClass(version1.class)
      String message,
      Future<Void> result
   );

   /**
    * Begins a session for a user authenticated by a token.
    */
   @versionClass(version8.class)
   @wsdlName("LoginByToken")
   @privilege("System.Anonymous")
   @faults({"InvalidLogin", "InvalidLocale"})
   void loginByToken(
      @name("locale")
      @versionClass(version8.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Begins a session authenticated by an SSPI token.
    */
   @versionClass(version2.class)
   @wsdlName("LoginBySSPI")
   @privilege("System.Anonymous")
   @faults({"SSPIChallenge", "InvalidLogin", "InvalidLocale"})
   void loginBySSPI(
      @name("base64Token")
      @versionClass(version2.class)
      String base64Token,
      @name("locale")
      @versionClass(version2.class)
      @optional
      String locale,
      Future<UserSession> result
   );

   /**
    * Begins a session from session ticket data.
    *
    * @see #acquireSessionTicket(String, Future)
    */
   @versionClass(version5.class)
   @wsdlName("LoginBySessionTicket")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidTicket", "UserNotFound", "NotSupported"})
   @Deprecated
   void loginBySessionTicket(
      @name("ticketData")
      @versionClass(version5.class)
      @secret String ticketData,
      Future<UserSession> result
   );

   /**
    * Base type of the specifications passed to acquireGenericServiceTicket.
    */
   @versionClass(version7.class)
   @wsdlName("SessionManagerServiceRequestSpec")
   @data
   public static class ServiceRequestSpec extends DynamicDataImpl {
      /**
       * Changing this value would stop instances serialized with the current value from
       * deserializing.
       */
      private static final long serialVersionUID = 1L;

      /**
       * Holds no state beyond the inherited dynamic type and dynamic properties.
       */
      public ServiceRequestSpec() {
      }

      @Override
      public String toString() {
         // This type has no fields of its own, so it prints only the dynamic type and properties.
         // Each subclass repeats this part in its own override and then adds its fields, so a
         // change to this layout has to be made in every override too.
         StringBuilder objString = new StringBuilder(80);
         objString.append("(vim.ServiceRequestSpec) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         // A null dynamic type prints as the text null, since StringBuilder appends a null String
         // that way.
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null dynamic property array prints as null. An empty array prints as an opening
         // bracket, a newline and the closing bracket with nothing between.
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");

            for(int i = 0; i < this.getDynamicProperty().length; ++i) {
               objString.append("      ");
               // A comma is added after every element but the last, and every element ends with a
               // newline.
               objString.append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if(i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }

               objString.append("\n");
            }

            objString.append("   ");
            objString.append("]");
         }

         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * A generic ticket returned by acquireGenericServiceTicket.
    *
    * @see SessionManager#acquireGenericServiceTicket(SessionManager.ServiceRequestSpec, Future)
    */
   @versionClass(version7.class)
   @wsdlName("SessionManagerGenericServiceTicket")
   @data
   @propertyOrder({"id", "hostName", "sslThumbprint", "ticketType"})
   public static class GenericServiceTicket extends DynamicDataImpl {
      // Keep fixed, since a different value makes previously serialized tickets fail to
      // deserialize.
      private static final long serialVersionUID = 1L;
      /**
       * The ticket ID.
       */
      public String id;
      /**
       * The name of the host on which the ticket was issued.
       */
      public String hostName;
      /**
       * The SSL thumbprint of the host on which the ticket was issued.
       */
      public String sslThumbprint;
      /**
       * The kind of the ticket.
       */
      public String ticketType;

      // Leaves every field null; they are filled through the setters or by direct field access.
      public GenericServiceTicket() {
      }

      // Stores the arguments as given without any check, so null is accepted for every field,
      // including id.
      public GenericServiceTicket(
         String id,
         String hostName,
         String sslThumbprint,
         String ticketType
      ) {
         this.id = id;
         this.hostName = hostName;
         this.sslThumbprint = sslThumbprint;
         this.ticketType = ticketType;
      }

      /**
       * @return The ticket ID.
       */
      @secret
      @versionClass(version7.class)
      public String getId() {
         return id;
      }

      // Marked secret like the getter, so both accessors of the ticket id carry the same marking
      // and neither exposes it differently from the other.
      @secret
      @versionClass(version7.class)
      public void setId(String id) {
         this.id = id;
      }

      /**
       * @return The name of the host on which the ticket was issued.
       */
      @optional
      @versionClass(version8.class)
      public String getHostName() {
         return hostName;
      }

      // hostName and sslThumbprint are optional and tied to a later version class than the ticket
      // type itself, so callers must expect null for both.
      @optional
      @versionClass(version8.class)
      public void setHostName(String hostName) {
         this.hostName = hostName;
      }

      /**
       * @return The SSL thumbprint of the host on which the ticket was issued.
       */
      @optional
      @versionClass(version8.class)
      public String getSslThumbprint() {
         return sslThumbprint;
      }

      @optional
      @versionClass(version8.class)
      public void setSslThumbprint(String sslThumbprint) {
         this.sslThumbprint = sslThumbprint;
      }

      /**
       * @return The kind of the ticket.
       */
      @optional
      @versionClass(v7_0_2_0.class)
      public String getTicketType() {
         return ticketType;
      }

      // ticketType is a plain String, so it can hold text outside the TicketType constants. It is
      // optional and tied to v7_0_2_0, a different version class from the rest of the ticket, so
      // null has to be handled.
      @optional
      @versionClass(v7_0_2_0.class)
      public void setTicketType(String ticketType) {
         this.ticketType = ticketType;
      }

      @Override
      public String toString() {
         // 240 is only the initial capacity of the builder. It grows as needed, so longer output
         // is never cut off.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(vim.GenericServiceTicket) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");

            for(int i = 0; i < this.getDynamicProperty().length; ++i) {
               objString.append("      ");
               // Appending "" turns a null array element into the text null instead of failing, so
               // one null property does not break the whole string.
               objString.append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               // A comma follows every element but the last, and a newline follows each. With
               // three dynamic properties the commas come after the first two.
               if(i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }

               objString.append("\n");
            }

            objString.append("   ");
            objString.append("]");
         }

         objString.append(",\n");
         objString.append("   ");
         objString.append("id = ");
         // Checking for null first keeps an absent id distinguishable from a present one without
         // revealing the value of a present one.
         if(this.getId() == null) {
            objString.append("null");
         } else {
            // The id is marked secret, so only its presence is shown: a set id prints as "(not
            // shown)" and an unset one as null. Keep this masking if fields are added or the
            // format changes, since toString output can end up in logs.
            objString.append("(not shown)");
         }

         objString.append(",\n");
         objString.append("   ");
         objString.append("hostName = ");
         // hostName, sslThumbprint and ticketType are printed as they are, unlike id, and a null
         // one prints as null.
         objString.append(this.getHostName());
         objString.append(",\n");
         objString.append("   ");
         objString.append("sslThumbprint = ");
         objString.append(this.getSslThumbprint());
         objString.append(",\n");
         objString.append("   ");
         objString.append("ticketType = ");
         objString.append(this.getTicketType());
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }

      /**
       * Possible values of the ticketType property.
       */
      @versionClass(v7_0_2_0.class)
      @wsdlName("SessionManagerGenericServiceTicketTicketType")
      public static enum TicketType {
         /**
          * Ticket on the HTTP NFC service.
          */
         HttpNfcServiceTicket,

         /**
          * Ticket on a host service.
          */
         HostServiceTicket,

         /**
          * Ticket on a vCenter service.
          */
         VcServiceTicket,
      }
   }

   /**
    * Specification for requesting a ticket for an HTTP service.
    *
    * @see ServiceRequestSpec
    */
   @versionClass(version7.class)
   @wsdlName("SessionManagerHttpServiceRequestSpec")
   @data
   @propertyOrder({"method", "url"})
   public static class HttpServiceRequestSpec extends SessionManager.ServiceRequestSpec {
      private static final long serialVersionUID = 1L;
      /**
       * The HTTP verb used for requesting the service.
       */
      public String method;
      /**
       * The service URL.
       */
      public String url;

      // Leaves method and url null.
      public HttpServiceRequestSpec() {
      }

      // Neither argument is checked. Of the two fields, only url lacks the optional marking.
      public HttpServiceRequestSpec(String method, String url) {
         this.method = method;
         this.url = url;
      }

      /**
       * @return The HTTP verb used for requesting the service.
       */
      @optional
      @versionClass(version7.class)
      public String getMethod() {
         return method;
      }

      // method is optional and a String, so it is not limited to the Method constants, and leaving
      // it null matches its marking.
      @optional
      @versionClass(version7.class)
      public void setMethod(String method) {
         this.method = method;
      }

      /**
       * @return The service URL.
       */
      @versionClass(version7.class)
      public String getUrl() {
         return url;
      }

      // Unlike method, url is not marked optional, so a spec is expected to carry it.
      @versionClass(version7.class)
      public void setUrl(String url) {
         this.url = url;
      }

      @Override
      public String toString() {
         // Initial capacity only; the builder grows past it when the text is longer.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.HttpServiceRequestSpec) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");

            for(int i = 0; i < this.getDynamicProperty().length; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if(i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }

               objString.append("\n");
            }

            objString.append("   ");
            objString.append("]");
         }

         objString.append(",\n");
         objString.append("   ");
         objString.append("method = ");
         objString.append(this.getMethod());
         objString.append(",\n");
         objString.append("   ");
         objString.append("url = ");
         objString.append(this.getUrl());
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }

      /**
       * Possible values of the method property.
       */
      @versionClass(version7.class)
      @wsdlName("SessionManagerHttpServiceRequestSpecMethod")
      public static enum Method {
         /**
          * The verb constants each carry an http prefix. Nothing here converts between them and
          * the String method field, so any mapping happens elsewhere.
          */
         httpOptions,
         httpGet,
         httpHead,
         httpPost,
         httpPut,
         httpDelete,
         httpTrace,
         httpConnect,
      }
   }

   /**
    * A ticket for local login: the user name and the path of the file that
    * holds the password.
    *
    * @see SessionManager#acquireLocalTicket(String, Future)
    */
   @versionClass(version1.class)
   @wsdlName("SessionManagerLocalTicket")
   @data
   @propertyOrder(
      {"userName", "passwordFilePath"}
   )
   public static class LocalTicket extends DynamicDataImpl {
      // Keep fixed so that serialized instances remain readable.
      private static final long serialVersionUID = 1L;
      /**
       * User name.
       */
      public String userName;
      /**
       * Path to the file containing the password.
       */
      public String passwordFilePath;

      public LocalTicket() {
      }

      // Neither field is marked optional, and the constructor does not check either for null.
      public LocalTicket(String userName, String passwordFilePath) {
         this.userName = userName;
         this.passwordFilePath = passwordFilePath;
      }

      /**
       * @return User name.
       */
      @versionClass(version1.class)
      public String getUserName() {
         return userName;
      }

      @versionClass(version1.class)
      public void setUserName(String userName) {
         this.userName = userName;
      }

      /**
       * @return Path to the file containing the password.
       */
      @versionClass(version1.class)
      public String getPasswordFilePath() {
         return passwordFilePath;
      }

      @versionClass(version1.class)
      public void setPasswordFilePath(String passwordFilePath) {
         this.passwordFilePath = passwordFilePath;
      }

      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.LocalTicket) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");

            for(int i = 0; i < this.getDynamicProperty().length; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if(i < this.getDynamicProperty().length - 1) {
                  // Produces the same text as the other toString methods: a comma and newline
                  // between elements, only a newline after the last.
                  objString.append(",");
                  objString.append("\n");
               } else {
                  objString.append("\n");
               }
            }

            objString.append("   ");
            objString.append("]");
         }

         objString.append(",\n");
         objString.append("   ");
         objString.append("userName = ");
         objString.append(this.getUserName());
         objString.append(",\n");
         objString.append("   ");
         objString.append("passwordFilePath = ");
         // Only the path of the password file is printed, never the file's contents.
         objString.append(this.getPasswordFilePath());
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * Specification for requesting a ticket for a VMOMI service method.
    *
    * @see ServiceRequestSpec
    */
   @versionClass(version8.class)
   @wsdlName("SessionManagerVmomiServiceRequestSpec")
   @data
   @propertyOrder("method")
   public static class VmomiServiceRequestSpec extends SessionManager.ServiceRequestSpec {
      private static final long serialVersionUID = 1L;
      /**
       * The method the ticket is requested for.
       */
      public MethodName method;

      /**
       * Leaves method null even though method is not marked optional.
       */
      public VmomiServiceRequestSpec() {
      }

      /**
       * Unlike HttpServiceRequestSpec, the method here is typed as MethodName rather than a
       * String.
       */
      public VmomiServiceRequestSpec(MethodName method) {
         this.method = method;
      }

      /**
       * @return The method the ticket is requested for.
       */
      @versionClass(version8.class)
      public MethodName getMethod() {
         return method;
      }

      /**
       * Not marked optional, so a spec of this kind should carry a method.
       */
      @versionClass(version8.class)
      public void setMethod(MethodName method) {
         this.method = method;
      }

      @Override
      public String toString() {
         // Initial capacity only; a longer result makes the builder grow.
         StringBuilder objString = new StringBuilder(120);
         objString.append("(vim.VmomiServiceRequestSpec) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");

            for(int i = 0; i < this.getDynamicProperty().length; ++i) {
               objString.append("      ");
               objString.append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if(i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }

               objString.append("\n");
            }

            objString.append("   ");
            objString.append("]");
         }

         objString.append(",\n");
         objString.append("   ");
         objString.append("method = ");
         // The method is appended through its own string form, and a null method prints as null.
         objString.append(this.getMethod());
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }
}
