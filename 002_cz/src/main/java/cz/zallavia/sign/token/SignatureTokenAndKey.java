/*
 * Holds a signing token connection together with the key entry selected on it, plus a signing date
 * that callers set and read. getAccessMethod classifies the connection by its runtime class.
 * getJSONMinimal describes the selected key as a small JSON object. close closes the connection
 * and then drops both references.
 */
package cz.zallavia.sign.token;

import cz.zallavia.sign.utils.SignUtils;

import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.MSCAPISignatureToken;
import eu.europa.esig.dss.token.Pkcs12SignatureToken;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;

import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureTokenAndKey {
    private static final Logger LOG = LoggerFactory.getLogger(SignatureTokenAndKey.class);

    /**
     * Both start null; close sets them back to null, after which getAccessMethod returns null.
     */
    private SignatureTokenConnection tokenConnection = null;
    private DSSPrivateKeyEntry privateKeyEntry = null;
    
    private Date signDate;
    
    public enum TokenAccessMethod{
        TOKEN,
        KEYSTORE,
        FILE,
        SEFIRA,
        SECUSIGN602,
        REMSIG
    }

    public SignatureTokenAndKey(SignatureTokenConnection conn, DSSPrivateKeyEntry pk) {
        tokenConnection = conn;
        privateKeyEntry = pk;
        
        LOG.debug(SignatureTokenAndKey.class.getName());
    }
    
    /**
     * The checks run in order and the first matching type wins; both the Windows and macOS
     * keystore tokens map to KEYSTORE. A null connection or any unlisted connection type returns
     * null.
     */
    public TokenAccessMethod getAccessMethod(){
        if(tokenConnection == null){
            return null;
        } else
        if(tokenConnection instanceof SmartCardToken){
            return TokenAccessMethod.TOKEN;
        } else
        if(tokenConnection instanceof MSCAPISignatureToken){
            return TokenAccessMethod.KEYSTORE;
        }else
        if(tokenConnection instanceof MacOSSignatureToken){
            return TokenAccessMethod.KEYSTORE;
        }else
        if(tokenConnection instanceof Pkcs12SignatureToken){
            return TokenAccessMethod.FILE;
        }else
        if(tokenConnection instanceof RemoteSefiraToken){
            return TokenAccessMethod.SEFIRA;
        }else
        if(tokenConnection instanceof RemoteSecusignToken){
            return TokenAccessMethod.SECUSIGN602;
        }else
        if(tokenConnection instanceof RemoteRemsigToken){
            return TokenAccessMethod.REMSIG;
        }else{
            return null;
        }
    }

    /**
     * A second call does nothing, because the connection is already null.
     */
    public void close() {
        if (tokenConnection != null) {
            privateKeyEntry = null;
            tokenConnection.close();
            tokenConnection = null;
        }
    }

    public SignatureTokenConnection getSignatureTokenConnection() {
        return tokenConnection;
    }

    public DSSPrivateKeyEntry getDSSPrivateKeyEntry() {
        return privateKeyEntry;
    }

    public Date getSignDate() {
        return signDate;
    }
    
    public void setSignDate(Date date) {
        signDate = date;
    }

    /**
     * Needs a selected key entry, so it must run before close(). The certificate's DSS id and
     * certB64 are always written. Remote entries add the key name, and smart-card entries add
     * their PIN flags.
     */
    public JsonObject getJSONMinimal() {        
        DSSPrivateKeyEntry pke = getDSSPrivateKeyEntry();
        CertificateToken ct = pke.getCertificate();
        
        X509Certificate cert = ct.getCertificate();
        String certB64="";
        try {
            // An encoding failure is swallowed and certB64 keeps its initial value, so the object
            // is still built.
            certB64 = new String(SignUtils.base64Encode(cert.getEncoded()),"UTF-8");
        } catch (UnsupportedEncodingException | CertificateEncodingException ex) {
			// intentionally left blank
        }
        
        JsonObjectBuilder builder = Json.createObjectBuilder()
            .add("certID", ct.getDSSIdAsString())
            .add("certB64", certB64);
        
        if(pke instanceof RemotePrivateKeyEntry){
            final RemotePrivateKeyEntry rEntry = (RemotePrivateKeyEntry)pke;
            builder.add("name", rEntry.getCertificateID());
        } else
        if(pke instanceof SmartCardPrivateKeyEntry){            
            final SmartCardPrivateKeyEntry scEntry = (SmartCardPrivateKeyEntry)pke;
            // A null flag leaves its field out rather than writing false.
            if(scEntry.isPinRequired() != null){
                builder.add("pinRequired",scEntry.isPinRequired());
            }
            if(scEntry.isQPinRequired() != null){
                 builder.add("qpinRequired",scEntry.isQPinRequired());
            }
        } 
        
        JsonObject value = builder.build();
        
        return value;
    }

}
