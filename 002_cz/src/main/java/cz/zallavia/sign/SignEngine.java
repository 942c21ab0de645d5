/*
 * Collects signing keys from one source chosen by a TokenAccessMethod and returns them as
 * SignatureTokenAndKey entries, each pairing a key with the connection that produced it.
 * getsignatureTokenAndKeys dispatches to one helper per source. Each helper builds a
 * SignatureTokenConnection and hands it to loadSmartCardCertificateList, which appends only keys
 * whose certificate DSS id is not already in the list. PKCS#11 scanning runs on a single worker
 * thread that is given the caller's request locale. getSignatureTokenAndKey runs the same
 * collection and then narrows the result to the one entry matching a certificate id.
 */
package cz.zallavia.sign;

import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.token.MacOSSignatureToken;
import cz.zallavia.sign.token.RemotePrivateKeyEntry;
import cz.zallavia.sign.token.RemoteRemsigToken;
import cz.zallavia.sign.token.RemoteSecusignToken;
import cz.zallavia.sign.token.RemoteSefiraToken;
import cz.zallavia.sign.token.SignatureTokenAndKey;
import cz.zallavia.sign.token.SmartCardToken;
import cz.zallavia.sign.utils.SignUtils;
import cz.zallavia.sign.utils.StringUtils;

import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.MSCAPISignatureToken;
import eu.europa.esig.dss.token.Pkcs12SignatureToken;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignEngine {
  
  private static final Logger LOG = LoggerFactory.getLogger(SignEngine.class);
    
  /**
   * Opens PKCS#11 libraries on a worker thread and blocks until the scan ends. A null or empty
   * devicePath means every configured library that resolves to a full path is tried in order;
   * otherwise only devicePath is opened. A DSSException from any library stops the whole scan. Any
   * other exception is logged, and the next library is tried. Keys are appended to the caller's
   * list from the worker. The caller reads them only after get returns.
   */
  private static void getsignatureTokenAndKeysFromToken(List <SignatureTokenAndKey> signatureTokenAndKeys, String devicePath, final String devicePassword, final String tokenQPin) throws Exception{
    // The locale is read on the calling thread and set again inside the task, so code running in
    // the worker sees the same request locale.
    Locale requestLocale = RequestI18n.getCurrentLocale();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Future<String> futureDocument = executor.submit(() -> {
      RequestI18n.setCurrentLocale(requestLocale);
      try {
        if (devicePath == null || "".equals(devicePath) ){
          List <String> dllList = SignUtils.getDllList();
          // A null or empty configuration ends the task with no keys added and no error.
          if (dllList == null || dllList.isEmpty()) {
            return "finished";
          }
          // The LinkedHashSet keeps the configured order and drops repeated full paths. Two
          // entries that resolve to the same library are therefore opened only once.
          Set <String> dllsFullPath = new LinkedHashSet<>();
          for (String dll : dllList) {
            String dllFullPath = SignUtils.getLibraryFullPath(dll);
            if (dllFullPath != null) {
              dllsFullPath.add(dllFullPath);
            }
          }
          for (String dll : dllsFullPath) {
            try {
              SignatureTokenConnection tokenSCConnection = new SmartCardToken(dll, devicePassword, tokenQPin);
              loadSmartCardCertificateList(tokenSCConnection, signatureTokenAndKeys);
            } catch (DSSException e1) {
              // A DSSException escaping the task reaches the caller through futureDocument.get as
              // an ExecutionException. getsignatureTokenAndKeys then logs it and rethrows it.
              throw e1;
            } catch (Exception e1) {
              //neco chybi? nebo chyba
              LOG.warn(e1.getLocalizedMessage());
            }
          }  
        } else {
          try {
            SignatureTokenConnection tokenSCConnection = new SmartCardToken(devicePath, devicePassword, tokenQPin);
            loadSmartCardCertificateList(tokenSCConnection, signatureTokenAndKeys);
          } catch (DSSException e1) {
              throw e1;
          } catch (Exception e1) {
            //neco chybi? nebo chyba
            LOG.warn(e1.getLocalizedMessage());
          }  
        }
        return "finished";
      } finally {
        // Clearing in finally keeps the locale from staying on the worker thread, whether the task
        // returns or throws.
        RequestI18n.clearCurrentLocale();
      }
    });
    try {
      // Waits with no timeout. If the wait is interrupted, the scan is cancelled and the exception
      // is rethrown.
      futureDocument.get();
    } catch (InterruptedException e) {
      LOG.warn("getsignatureTokenAndKeysFromToken", e);
      // cancel(true) interrupts the worker before the InterruptedException goes back to the
      // caller.
      futureDocument.cancel(true);
      throw e;
    } finally {
      executor.shutdown();                    // Disable new tasks from being submitted
      try {
        // Wait a while for existing tasks to terminate
        if (!executor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
            executor.shutdownNow();        // Cancel currently executing tasks
        }
      } catch (InterruptedException ie) {
          // (Re-)Cancel if current thread also interrupted
          executor.shutdownNow();
      }
      System.gc();
    }
  }
  
  /**
   * Only the Windows certificate store (MSCAPI) and the macOS store are supported. On any other
   * system the method returns and leaves the list unchanged. The checks use lowercase text, so
   * they match only if SignUtils.OS holds a lowercased name.
   */
  private static void getsignatureTokenAndKeysFromKeystore(List <SignatureTokenAndKey> signatureTokenAndKeys) throws Exception{
    SignatureTokenConnection tokenKsConnection;
    if (SignUtils.OS.contains("windows")) {
      tokenKsConnection = new MSCAPISignatureToken();
    } else if (SignUtils.OS.contains("mac os")){
      tokenKsConnection = new MacOSSignatureToken();
    } else {
      return;
    }
    loadSmartCardCertificateList(tokenKsConnection, signatureTokenAndKeys);
  }
  
  private static void getsignatureTokenAndKeysFromFile(List <SignatureTokenAndKey> signatureTokenAndKeys, String devicePath, final String devicePassword) throws Exception{
    // Opens a PKCS#12 file at devicePath. StringUtils.toCharArray converts the password to the
    // char array that KeyStore.PasswordProtection needs.
    SignatureTokenConnection stc = new Pkcs12SignatureToken(devicePath, new KeyStore.PasswordProtection(StringUtils.toCharArray(devicePassword)));
    loadSmartCardCertificateList(stc, signatureTokenAndKeys);
  }
  
  private static void getsignatureTokenAndKeysFromSefira(List <SignatureTokenAndKey> signatureTokenAndKeys, final String devicePath, String deviceUsername, final String devicePassword) throws Exception{
    SignatureTokenConnection stc = new RemoteSefiraToken(devicePath, deviceUsername, devicePassword);
    loadSmartCardCertificateList(stc, signatureTokenAndKeys);
  }
  
  private static void getsignatureTokenAndKeysFromSecusign(List <SignatureTokenAndKey> signatureTokenAndKeys, final String devicePath, String deviceUsername, final String devicePassword, final String tokenQPin) throws Exception{
    SignatureTokenConnection stc = new RemoteSecusignToken(devicePath, deviceUsername, devicePassword, tokenQPin);
    loadSmartCardCertificateList(stc, signatureTokenAndKeys);
  }
  
  private static void getsignatureTokenAndKeysFromRemsig(List <SignatureTokenAndKey> signatureTokenAndKeys, final String devicePath, String deviceUsername, final String devicePassword) throws Exception{
    SignatureTokenConnection stc = new RemoteRemsigToken(devicePath, deviceUsername, devicePassword);
    loadSmartCardCertificateList(stc, signatureTokenAndKeys);
  }
  
    /**
     * Each call starts from an empty list, so duplicates are removed only within one source scan.
     * A null access method makes the switch throw a NullPointerException. That exception, like any
     * failure from a helper, is logged here and rethrown unchanged.
     */
    public static List <SignatureTokenAndKey> getsignatureTokenAndKeys(SignatureTokenAndKey.TokenAccessMethod pkcs11AccessMethod, String devicePath, String deviceUsername, String devicePassword, String tokenQPin) throws Exception {
      List <SignatureTokenAndKey> signatureTokenAndKeys = new ArrayList<>();
      try {
        switch (pkcs11AccessMethod) {
          case TOKEN: getsignatureTokenAndKeysFromToken(signatureTokenAndKeys, devicePath, devicePassword, tokenQPin); break;
          case KEYSTORE: getsignatureTokenAndKeysFromKeystore(signatureTokenAndKeys); break;
          case FILE: getsignatureTokenAndKeysFromFile(signatureTokenAndKeys, devicePath, devicePassword); break;
          case SEFIRA: getsignatureTokenAndKeysFromSefira(signatureTokenAndKeys, devicePath, deviceUsername, devicePassword); break;
          case SECUSIGN602: getsignatureTokenAndKeysFromSecusign(signatureTokenAndKeys, devicePath, deviceUsername, devicePassword, tokenQPin); break;
          case REMSIG: getsignatureTokenAndKeysFromRemsig(signatureTokenAndKeys, devicePath, deviceUsername, devicePassword); break;
          default: throw new Exception("Unsuported access method " + pkcs11AccessMethod.toString());
        }
      } catch (Exception ex) {
        LOG.warn("Can't get signature from device", ex);
        throw ex;
      }
      return signatureTokenAndKeys;
    }
    
    /**
     * Adds nothing when the connection or its key list is null. For example, if the list already
     * holds a key with id A and the token returns keys A and B, only B is added. It stays bound to
     * this tokenConnection, while A keeps its first connection.
     */
    private static void loadSmartCardCertificateList(SignatureTokenConnection tokenConnection, List <SignatureTokenAndKey> signatureTokenAndKeys) throws Exception{
        if (tokenConnection != null) {
          List<DSSPrivateKeyEntry> keys = tokenConnection.getKeys();
          if (keys != null) {
            // Pre-collect existing certIDs for dedup
            Set<String> existingIds = new HashSet<>();
            // An existing entry whose id cannot be read is left out of the set, so a matching new
            // key may be added a second time.
            for (SignatureTokenAndKey stk : signatureTokenAndKeys) {
              try {
                existingIds.add(stk.getDSSPrivateKeyEntry().getCertificate().getDSSIdAsString());
              } catch (Exception ex) {
                LOG.debug("loadSmartCardCertificateList: unable to read existing key id");
              }
            }
            for (DSSPrivateKeyEntry privateKey : keys) {
              try {
                String dssId = privateKey.getCertificate().getDSSIdAsString();
                // Set.add returns false for an id already seen, which skips duplicates within this
                // token as well as across earlier entries.
                if (existingIds.add(dssId)) {
                  signatureTokenAndKeys.add(new SignatureTokenAndKey(tokenConnection, privateKey));
                  LOG.info("{} - {}", dssId, SignUtils.getCertificateText(privateKey.getCertificate().getCertificate()));
                }
              } catch (Exception ex) {
                // A key whose certificate or id cannot be read is logged and skipped; the rest of
                // the keys are still processed.
                LOG.warn("loadSmartCardCertificateList: {}", ex.getMessage());
              }
            }
          }
        }
    }    

    /**
     * Devices are opened and all keys are collected even when certID is null or blank, but that
     * case always returns an empty list. A match returns an immutable one-element list holding the
     * first matching entry. No match returns an empty ArrayList.
     */
    public static List <SignatureTokenAndKey> getSignatureTokenAndKey(SignatureTokenAndKey.TokenAccessMethod tam, String devicePath, String deviceUsername, String devicePassword, String certID, String tokenQPin) throws Exception{
        if (tam == null) {
          throw new Exception("Unsuported access method null");
        }
        
        List <SignatureTokenAndKey> signatureTokenAndKeys = getsignatureTokenAndKeys(tam, devicePath, deviceUsername, devicePassword, tokenQPin);
        
        if (certID != null && !certID.isBlank()) {
            for (SignatureTokenAndKey tokenAndKey : signatureTokenAndKeys) {
                DSSPrivateKeyEntry dssPrivateKeyEntry = tokenAndKey.getDSSPrivateKeyEntry();
                String pkId = tokenAndKey.getDSSPrivateKeyEntry().getCertificate().getDSSIdAsString();
                // For remote keys the comparison uses getCertificateID instead of the DSS id
                // computed above.
                if (dssPrivateKeyEntry instanceof RemotePrivateKeyEntry) {
                    pkId = ((RemotePrivateKeyEntry)dssPrivateKeyEntry).getCertificateID();
                }
                if (certID.equals(pkId)) {
                    return List.of(tokenAndKey);
                }
            }
            return new ArrayList <>();
        } else {
            return new ArrayList <>();
        }
    }    
}
