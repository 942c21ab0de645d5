/*
 * Declares the remote HMS session manager. Callers read the sessions, currentSession,
 * supportedLocaleList and defaultLocale properties, or invoke login, logout, health-check,
 * terminate and locale operations. Every method is void and delivers its outcome, including any
 * declared fault, through the Future argument. Property getters are identified by @name and
 * operations by @wsdlName. Each member carries a @privilege string, and most failing operations
 * list their faults in @faults. The nested UserSessionPage is the data object that carries one
 * page of sessions for getUserSessionPage.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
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

@fullyQualifiedVmodlName("hms.SessionManager")
@managed
@internal
@versionClass(version7.class)
@wsdlName("HmsSessionManager")
public interface SessionManager extends ManagedObject {

   /**
    * Returns the list of existing user sessions.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>HmsSession.com.vmware.vcHms.Session.Terminate</dd>
    * </dl>
    *
    * @param result
    *         results that contain the following elements:
    *         <ul>
    *         <li>{@code Array<UserSession>} List of current user sessions.</li>
    *         </ul>
    */
   @readonly
   @name("sessions")
   @privilege("HmsSession.com.vmware.vcHms.Session.Terminate")
   @versionClass(version7.class)
   @optional
   @map
   void getSessions(@optional
                    Future<UserSession[]> result);

   @readonly
   @name("currentSession")
   @privilege("System.Anonymous")
   @versionClass(version7.class)
   @optional
   void getCurrentSession(@optional
                          Future<UserSession> result);

   @readonly
   @name("supportedLocaleList")
   @privilege("System.Anonymous")
   @versionClass(version7.class)
   @optional
   @map
   void getSupportedLocaleList(@optional
                               Future<String[]> result);

   @readonly
   @name("defaultLocale")
   @privilege("System.Anonymous")
   @versionClass(version7.class)
   void getDefaultLocale(Future<String> result);

   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerGetSessionsInternal")
   @privilege("HmsSession.com.vmware.vcHms.Session.Terminate")
   @internal
   @map
   void getSessionsInternal(@optional @map
                            Future<UserSession[]> result);

   /**
    * Get the paged list of existing user sessions.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>HmsSession.com.vmware.vcHms.Session.Terminate</dd>
    * </dl>
    *
    * @param start
    *         The index position from which records start.
    * @param count
    *         The requested number of records to return.
    * @param result
    *         The page of user sessions.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerGetUserSessionPage")
   @privilege("HmsSession.com.vmware.vcHms.Session.Terminate")
   @internal
   void getUserSessionPage(@name("start")
   @versionClass(version7.class) int start, @name("count")
   @versionClass(version7.class) int count, Future<UserSessionPage> result);

   /**
    * This is the operation counterpart of the currentSession property, keeping its
    * System.Anonymous privilege and single-session result.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerGetCurrentSessionInternal")
   @privilege("System.Anonymous")
   @internal
   void getCurrentSessionInternal(@optional Future<UserSession> result);

   /**
    * Logs on to the HMS service.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>System.Anonymous</dd>
    * </dl>
    *
    * @param peer
    *         The peer server the token in peerToken was issued by.
    * @param peerToken
    *         Identity token used when peer is non-null.
    * @param locale
    *         The locale to use for the session.
    * @param result
    *         The exception contains the following possible faults:
    *         <ul>
    *         <li>InvalidLogin</li>
    *         <li>HmsFaultAlreadyLoggedIn</li>
    *         <li>HmsFaultCannotVerifyCredentialsFault</li>
    *         </ul>
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLogin")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn",
            "HmsFaultCannotVerifyCredentialsFault"})
   void login(@name("peer") @versionClass(version7.class) @optional
   @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer") ManagedObjectReference peer, @name("peerToken")
         @versionClass(version7.class) @optional String peerToken, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerCheckCurrentSessionHealth")
   @privilege("System.View")
   @internal
   void checkCurrentSessionHealth(Future<Void> result);

   /**
    * Login using VC session ID.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>System.Anonymous</dd>
    * </dl>
    *
    * @param vcSessionId
    * @param username
    * @param locale
    *         The locale to use for the session.
    * @param result
    *         The exception contains the following possible faults:
    *         <ul>
    *         <li>InvalidLogin</li>
    *         <li>HmsFaultAlreadyLoggedIn</li>
    *         <li>HmsFaultCannotVerifyCredentialsFault</li>
    *         </ul>
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginByVcSessionId")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn",
            "HmsFaultCannotVerifyCredentialsFault"})
   @Deprecated
   void loginByVcSessionId(@name("vcSessionId")
   @versionClass(version7.class) String vcSessionId, @name("username")
   @versionClass(version7.class) String username, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginByToken")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn",
            "HmsFaultCannotVerifyCredentialsFault"})
   @Deprecated
   void loginByToken(@name("delegatedToken")
   @versionClass(version7.class) @optional String delegatedToken, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   /**
    * Logs in a site.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>System.Anonymous</dd>
    * </dl>
    *
    * @param locale
    *         The locale to use for the session.
    * @param peerUuid
    *         The UUID of the peer.
    * @param result
    *         The exception contains the following possible faults:
    *         <ul>
    *         <li>InvalidLogin</li>
    *         <li>HmsFaultAlreadyLoggedIn</li>
    *         </ul>
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginSite")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn"})
   void loginSite(@name("locale") @versionClass(version7.class) @optional String locale, @name("peerUuid")
   @versionClass(version7.class) @optional String peerUuid, Future<UserSession> result);

   /**
    * This checks a session ID together with a user name and declares only InvalidLogin. Its WSDL
    * name lacks the HmsSessionManager prefix every other operation here uses. It requires
    * System.View rather than System.Anonymous.
    */
   @versionClass(version7.class)
   @wsdlName("RemoteCheckSession")
   @privilege("System.View")
   @internal
   @faults({"InvalidLogin"})
   void remoteCheckSession(@name("sessionId")
   @versionClass(version7.class) String sessionId, @name("username")
   @versionClass(version7.class) String username, Future<Void> result);

   /**
    * Logs in to an HMS server using a VC session ID and user name.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>System.View</dd>
    * </dl>
    * <p>
    * The exception contains the following possible faults:
    * <ul>
    * <li>InvalidLogin</li>
    * <li>HmsFaultAlreadyLoggedIn</li>
    * <li>HmsFaultCannotVerifyCredentialsFault</li>
    * </ul>
    *
    * @param locale
    *         The locale to use for the session.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginHmsServer")
   @privilege("System.View")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn",
            "HmsFaultCannotVerifyCredentialsFault"})
   @Deprecated
   void loginHmsServerByVcSessionId(@name("site")
   @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
   ManagedObjectReference site, @name("userName")
   @versionClass(version7.class) String userName, @name("vcSessionId")
   @versionClass(version7.class) String vcSessionId, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   /**
    * This is the token counterpart of the deprecated loginHmsServerByVcSessionId, with the same
    * HmsServer site type and System.View privilege. The token is required, and
    * HmsFaultCannotVerifyCredentialsFault is absent from its fault list.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginHmsServerByToken")
   @privilege("System.View")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultAlreadyLoggedIn"})
   void loginHmsServerByToken(@name("site")
   @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
   ManagedObjectReference site, @name("delegatedToken")
   @versionClass(version7.class) String delegatedToken, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   /**
    * This is deprecated. It takes the same HmsServer site reference as the two server-login calls
    * and completes with no value and no declared faults.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLogoutHmsServer")
   @privilege("System.View")
   @internal
   @Deprecated
   void logoutHmsServer(@name("site")
   @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
   ManagedObjectReference site, Future<Void> result);

   /**
    * The Java name differs from its WSDL name, which lacks the "remote" part. Unlike loginByToken,
    * the token is required here, and HmsFaultAlreadyLoggedIn is not declared.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLoginPeerByToken")
   @privilege("System.Anonymous")
   @internal
   @faults({"InvalidLogin",
            "HmsFaultCannotVerifyCredentialsFault"})
   void remoteLoginPeerByToken(@name("delegatedToken")
   @versionClass(version7.class) String delegatedToken, @name("locale")
   @versionClass(version7.class) @optional String locale, Future<UserSession> result);

   /**
    * Debugging call.
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>System.Anonymous</dd>
    * </dl>
    *
    * @param strings
    *         List of Strings which can be interpreted in any way according to requirement of the debugging
    * @param objects
    *         List of objects which can be interpreted in any way according to requirement of the debugging
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerDebug")
   @privilege("System.Anonymous")
   @internal
   @map
   @faults("NotAuthenticated")
   void debug(@name("strings")
   @versionClass(version7.class) @optional @map String[] strings, @name("objects")
   @versionClass(version7.class) @optional @list Object[] objects, @map
   Future<String[]> result);

   /**
    * It takes no argument naming a session, unlike terminate, which receives session IDs. It
    * requires System.View.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerLogout")
   @privilege("System.View")
   @internal
   void logout(Future<Void> result);

   /**
    * Terminates particular session(s).
    * <p>
    * <b>Required Privileges:</b><p>
    * <dl>
    *   <dd>HmsSession.com.vmware.vcHms.Session.Terminate</dd>
    * </dl>
    *
    * @param sessionId
    *         The session(s) to terminate.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerTerminate")
   @privilege("HmsSession.com.vmware.vcHms.Session.Terminate")
   @internal
   void terminate(@name("sessionId")
   @versionClass(version7.class) @map
   String[] sessionId, Future<Void> result);

   /**
    * Sets the locale of the current session.
    */
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerSetLocale")
   @privilege("System.View")
   @internal
   void setLocale(@name("locale")
   @versionClass(version7.class) String locale, Future<Void> result);

   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerGetSupportedLocaleListInternal")
   @privilege("System.Anonymous")
   @internal
   @map
   void getSupportedLocaleListInternal(@optional @map
                                       Future<String[]> result);

   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerGetDefaultLocaleInternal")
   @privilege("System.Anonymous")
   @internal
   void getDefaultLocaleInternal(Future<String> result);

   /**
    * Data object that is returned as a paged result from
    * {@link SessionManager#getUserSessionPage(int, int, Future)}
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsSessionManagerUserSessionPage")
   @data
   @propertyOrder({"sessions"})
   public class UserSessionPage extends CollectionPage {
      // A fixed value keeps Java serialization of pages compatible as long as the field layout
      // does not change.
      private static final long     serialVersionUID = 1L;

      // This holds the sessions on this page. It is public, so it can be read or replaced directly
      // as well as through the accessors, and it may be null.
      public com.vmware.vim.binding.hms.UserSession[] sessions;

      // This leaves sessions null. The paging counters come from CollectionPage's own no-argument
      // constructor.
      public UserSessionPage() {
      }

      // startPosition, requestedCount and totalCount are handed to CollectionPage, while the
      // sessions array is kept here. For example, (20, 10, 57, arr) describes a page asked to
      // start at 20 with up to 10 of 57 sessions.
      public UserSessionPage(int startPosition, int requestedCount, int totalCount, UserSession[] sessions) {
         super(startPosition, requestedCount, totalCount);
         // The array is stored by reference, not copied, so later changes to the caller's array
         // show up in this page.
         this.sessions = sessions;
      }

      @map
      @optional
      @versionClass(version7.class)
      public UserSession[] getSessions() {
         // This returns the stored array itself, not a copy.
         return this.sessions;
      }

      @map
      @optional
      @versionClass(version7.class)
      public void setSessions(UserSession[] sessions) {
         // This replaces the array reference; null is accepted and later printed as "null".
         this.sessions = sessions;
      }

      // This builds a brace-wrapped, multi-line dump. The order is dynamicType, dynamicProperty,
      // the three CollectionPage counters read through their getters, and then sessions.
      @Override
      public String toString() {
         // The 240-character capacity is only a starting size, and the builder grows past it for
         // long session lists.
         StringBuilder objString = new StringBuilder(60 * 4);
         objString.append("(hms.UserSessionPage) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints as the word null rather than as empty brackets.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating with "" turns a null element into the text "null" instead of
               // throwing.
               objString.append(StringUtil.indent(((getDynamicProperty()[i]) + ""), true));
               // A comma follows every element except the last. With three elements, commas follow
               // indices 0 and 1 only.
               if (i < ((getDynamicProperty().length) - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("startPosition = ");
         objString.append(getStartPosition());
         objString.append(",\n");
         objString.append("   ");
         objString.append("requestedCount = ");
         objString.append(getRequestedCount());
         objString.append(",\n");
         objString.append("   ");
         objString.append("totalCount = ");
         objString.append(getTotalCount());
         objString.append(",\n");
         objString.append("   ");
         objString.append("sessions = ");
         // The sessions array is rendered the same way as dynamicProperty: null prints as null,
         // otherwise each element goes on its own indented line.
         if (getSessions() == null) {
            objString.append("null");
         } else {
            objString.append("(hms.UserSession) [\n");
            for (int i = 0; i < getSessions().length; i++) {
               objString.append("      ");
               // A null session element prints as "null", since it is concatenated with "" before
               // indenting.
               objString.append(StringUtil.indent(((getSessions()[i]) + ""), true));
               if (i < ((getSessions().length) - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // No trailing comma comes before the closing brace, because sessions is the last field
         // printed.
         objString.append("\n}");
         return objString.toString();
      }
   }

}
