/*
 * Validates an end-entity certificate against one trusted root and a list of intermediate CA
 * certificates with the BouncyCastle PKIX validator. inicia must run first: it parses the root and
 * every intermediate stream into X.509 objects and sets the flag that valida checks. valida tries
 * the intermediates one at a time, building a path of target and intermediate anchored at the
 * root, and stops at the first path that validates.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.bouncycastle.jce.cert.CertPath;
import org.bouncycastle.jce.cert.CertPathValidator;
import org.bouncycastle.jce.cert.CertPathValidatorException;
import org.bouncycastle.jce.cert.CertStore;
import org.bouncycastle.jce.cert.CertificateFactory;
import org.bouncycastle.jce.cert.CollectionCertStoreParameters;
import org.bouncycastle.jce.cert.PKIXParameters;
import org.bouncycastle.jce.cert.TrustAnchor;

public class SgiCadCert{
	
	/**
	 * Becomes true only at the end of inicia, once the root and every intermediate have parsed;
	 * valida throws 1000 until then.
	 */
	private boolean iniciado;
	private CertPathValidator validador;
	private List certificadosCA;
	private X509Certificate certificadoRaiz;
	/**
	 * Raw bytes of the last certificate given to valida, kept so it can be re-parsed for each
	 * intermediate tried.
	 */
	private byte[] bytesCertificado;
	
	public SgiCadCert(){
		this.validador = null;
		this.certificadosCA = null;
		this.iniciado = false;
		this.certificadoRaiz = null;
		this.bytesCertificado = null;
	}
	
	/**
	 * Parses one certificate with the BC provider; parse failures map to code 701 and a missing
	 * provider to 707.
	 */
	private static X509Certificate cargaCertificado(InputStream certificado)throws SgiCriptoException {
		CertificateFactory fabrica;
		X509Certificate certificado_X509;
		
		try{
		    fabrica=CertificateFactory.getInstance("X.509", "BC");
		    certificado_X509=(X509Certificate)fabrica.generateCertificate(certificado);
		}catch(CertificateException ce){
			throw new SgiCriptoException("Error al generar X509." + ce.getMessage(), 701);
		}catch(NoSuchProviderException nsp){
			throw new SgiCriptoException("El proveedor no esta cargado." + nsp.getMessage(), 707);
		}
		
		return certificado_X509;
	}
	
	/**
	 * Each element of intermedios must be an InputStream. An exception from any stream propagates
	 * before iniciado is set; calling inicia again replaces the root and the intermediates.
	 */
	public void inicia(InputStream raiz, List intermedios)throws SgiCriptoException{
		
		int i;
		int intermediosLen;
		InputStream intermedio;
		X509Certificate certX509;
		
		if(this.bytesCertificado != null)
			this.bytesCertificado = null;
		
		//Cargar certificado raiz.
		this.certificadoRaiz = cargaCertificado(raiz);
		
	    intermediosLen=intermedios.size();
	    this.certificadosCA = new ArrayList();
	    
	    if(!this.certificadosCA.isEmpty())
	    	this.certificadosCA.clear();

		for(i=0; i < intermediosLen; i++){
			intermedio = (InputStream)intermedios.get(i);
			certX509 = cargaCertificado(intermedio);
			this.certificadosCA.add(certX509);
		}

		this.iniciado = true;
	}
	
	public boolean valida(InputStream certificado)throws SgiCriptoException{
		
		int intermediosLen;
		int i;
		CertificateFactory fabrica;
		CertPath ruta;
		Set anclas;
		PKIXParameters parametros;
		CertStore certStore;
		List cadena;
		List lista;
		boolean cadEstValida;
		
		if(!this.iniciado)
			throw new SgiCriptoException("Objeto SgiCadCert no iniciado.", 1000);
		
		cadEstValida = false;
		
		//Asignar el certificado a una variable global.
		try{
			// The stream is read once; the bytes are re-parsed for every attempt because a
			// consumed stream cannot be read again.
			this.bytesCertificado = certificado.readAllBytes();
		}catch(IOException ge){
			throw new SgiCriptoException("Error al leer el certificado a validar. " + ge.getMessage(), 701);
		}

		cadena = new ArrayList();
    	intermediosLen = this.certificadosCA.size();
    
    	// With no intermediates the loop never runs and false is returned. Validator errors are
    	// swallowed so the next intermediate is tried, while a parse error from cargaCertificado
    	// propagates as SgiCriptoException.
    	for(i=0; i < intermediosLen; i++){
			try{
				
				if(!cadena.isEmpty())
					cadena.clear();

				if(cadEstValida)
					break;
				
		    	cadena.add(this.certificadoRaiz);
		    	cadena.add(this.certificadosCA.get(i));
		    	cadena.add(cargaCertificado(new ByteArrayInputStream(this.bytesCertificado)));
		    	
		    	// The store lets the validator find root, intermediate and target; the path itself
		    	// holds the target first and then its intermediate, with the root supplied only as
		    	// the trust anchor.
		    	certStore = CertStore.getInstance("Collection", new CollectionCertStoreParameters(cadena), "BC");
			    fabrica = CertificateFactory.getInstance("X.509", "BC");
			    lista = new ArrayList();
			   
			   //Generar el camino del certificado a validar.       
			    lista.add(cadena.get(cadena.size() - 1));
				lista.add(this.certificadosCA.get(i));
			    ruta = fabrica.generateCertPath(lista);
			    anclas = Collections.singleton(new TrustAnchor(this.certificadoRaiz, null));
				this.validador = CertPathValidator.getInstance("PKIX", "BC");
			    parametros = new PKIXParameters(anclas);

			    parametros.addCertStore(certStore);
		    	parametros.setDate(new Date());
		    	// The path is checked at the current time and no revocation lookup is made.
		    	parametros.setRevocationEnabled(false);
				this.validador.validate(ruta, parametros);
				cadEstValida = true;
			    
			}catch(CertPathValidatorException cpv){
			    if(i==intermediosLen)
			    	break;
			}catch(InvalidAlgorithmParameterException iap){
				if(i==intermediosLen)
			    	break;	
			}catch(NoSuchAlgorithmException nsa){
				if(i==intermediosLen)
			    	break;
			}catch(NoSuchProviderException nsp){
				if(i==intermediosLen)
			    	break;	
			}catch(CertificateException ce){
				if(i==intermediosLen)
			    	break;	
			}
		}

    	return cadEstValida;
    }
}
