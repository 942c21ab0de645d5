/*
 * Parses a PKCS#7 ContentInfo (signed, enveloped, or signed-and-enveloped) and later processes it,
 * or generates a new one of those kinds. inicia reads one DER sequence, picks the handler from the
 * content type, lets that handler parse the content, and records the handler and the kind in tipo.
 * procesa requires a successful inicia and routes certificates, converted to
 * X509CertificateStructure through Util, plus the private key and output stream to the recorded
 * handler. genera does not use the object's state; it builds a fresh handler for the requested
 * kind.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mx.gob.dravotra.sgi.SgiCripto.sobre.Ensobretado;
import mx.gob.dravotra.sgi.SgiCripto.sobre.Firmado;
import mx.gob.dravotra.sgi.SgiCripto.sobre.FirmadoyEnsobretado;
import mx.gob.dravotra.sgi.SgiCripto.sobre.Util;

import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class SgiSobre{

	// Tipos procesamientos
	public static final int TPKCS7_Firmado=1;
	/**
	 * These codes serve both as the value stored in tipo and as the tipo argument that selects the
	 * kind of structure genera builds.
	 */
	public static final int TPKCS7_Ensobretado=2;
	public static final int TPKCS7_FirmadoYEnsobretado=3;
        
	// estado de la clase
	private boolean iniciado=false; // indica el estado del objeto SgiSobre
	/**
	 * Stays 0 until inicia recognizes a content type. procesa only switches on it after the
	 * iniciado check, so 0 never reaches the switch.
	 */
	private int tipo=0; // indica el tipo de sobre cargado

	// objetos PKCS7
	private Firmado firmado=null;
	private Ensobretado ensobretado=null;
	private FirmadoyEnsobretado firmadoYEnsobretado=null;

 // ================================================= M E T O D O S   P U B L I C O S  

 // metodo inicia
 
	public boolean inicia(InputStream in) throws SgiCriptoException {
                        ASN1Sequence sp;
		try{
			// obtiene el primer objeto de la secuencia
			ASN1InputStream derInput = new ASN1InputStream(in);
                        DERObject obj = derInput.readObject();
			// Only IOException from reading is mapped to code 4000 below; other exceptions raised
			// by the ASN.1 parsing propagate as they are.
			sp = ASN1Sequence.getInstance(obj);
		ContentInfo pkcs = new ContentInfo(sp);
		if(pkcs.getContentType().equals(PKCSObjectIdentifiers.signedData)){
			Firmado nuevoFirmado	= new Firmado();
			// procesa el firmado
			nuevoFirmado.inicia(pkcs.getContent());
			// The handler is stored only after its own inicia returns. Handlers of other kinds
			// from earlier calls are not cleared, but tipo decides which one procesa uses.
			this.firmado = nuevoFirmado;
			this.tipo = TPKCS7_Firmado;
		}else if(pkcs.getContentType().equals(PKCSObjectIdentifiers.envelopedData)){
			Ensobretado nuevoEnsobretado = new Ensobretado();
			// procesa ensobretado
			nuevoEnsobretado.inicia(pkcs.getContent());
			this.ensobretado = nuevoEnsobretado;
			this.tipo = TPKCS7_Ensobretado;
		}else if(pkcs.getContentType().equals(PKCSObjectIdentifiers.signedAndEnvelopedData)){
			FirmadoyEnsobretado nuevoFirmadoYEnsobretado = new FirmadoyEnsobretado();
			// procesa firmado y ensobretado
			nuevoFirmadoYEnsobretado.inicia(pkcs.getContent());
			this.firmadoYEnsobretado = nuevoFirmadoYEnsobretado;
			this.tipo = TPKCS7_FirmadoYEnsobretado;
		}else{
                    throw new SgiCriptoException("Tipo de Sobre desconocido." , 4001);
		}
		// Set only after a recognized type was parsed, so the method returns true whenever it
		// returns normally.
		iniciado=true;
		}catch(IOException e) {
			throw new SgiCriptoException("Error al leer la estructura del Sobre." ,4000);
		}
		return iniciado;
	}

	/**
	 * certSobre and certDestinatario are each converted to a single X509CertificateStructure
	 * through Util.certificados, taking element 0. Which ones are used depends on the kind loaded
	 * by inicia.
	 */
	public void procesa(SgiCertificado 	certSobre
						, SgiCertificado	certDestinatario
						, SgiLlavePrivada	Llave
                                                , OutputStream sfd
						) throws SgiCriptoException {
		// Valida la inicializacion de la clase
		if(!iniciado){
			throw new SgiCriptoException("Sobre no se ha iniciado." , 4002);
		}
		X509CertificateStructure xcs = null;
		DEREncodableVector ks = null;
		X509CertificateStructure cAux= null;
                try{
                    // invoca el metodo con sfd	
                    switch(tipo){
                            case TPKCS7_Firmado:
                                    // For signed data, the certificate is optional; without it the
                                    // handler receives null.
                                    if(certSobre!=null){
                                        ks = Util.certificados(new SgiCertificado[]{certSobre});
                                        xcs = (X509CertificateStructure)ks.get(0);
                                    }
                                    firmado.procesa(sfd, xcs);
                                    break;
                            case TPKCS7_Ensobretado:
                                    // For enveloped data, certSobre is converted without a null
                                    // check and passed with the private key.
                                    ks = Util.certificados(new SgiCertificado[]{certSobre});
                                    xcs = (X509CertificateStructure)ks.get(0);
                                    ensobretado.procesa(xcs,Llave, sfd);
                                    break;
                            case TPKCS7_FirmadoYEnsobretado:
                                    cAux=null;
                                    // If both certificates are given, both are passed. If only the
                                    // recipient is given, the first is null. If only certSobre is
                                    // given, neither is converted and both arrive as null.
                                    if(certSobre!=null && certDestinatario !=null){
                                        ks = Util.certificados(new SgiCertificado[]{certSobre});
                                        xcs = (X509CertificateStructure)ks.get(0);
                                        ks = Util.certificados(new SgiCertificado[]{certDestinatario});
                                        cAux = (X509CertificateStructure)ks.get(0);
                                    }else if(certDestinatario != null){
                                        ks = Util.certificados(new SgiCertificado[]{certDestinatario});
                                        cAux = (X509CertificateStructure)ks.get(0);
                                    }
                                    firmadoYEnsobretado.procesa(sfd, xcs,cAux,Llave);
                                    break;
                    }
                }catch(IOException e){
                    // Only IOException is mapped here, with the same code 4002 used for the
                    // not-initialized case.
                    throw new SgiCriptoException("Sobre no procesado." , 4002);
                }
	}

    public void genera(SgiCertificado[] 	certificadorC
						, SgiLlavePrivada[]   llaveIC
                                                , InputStream sfd
                                                , int tipo
                                                , OutputStream sfd2
                                                , int nAlgoritmo
                                                , SgiCertificado[] certificadoC) throws SgiCriptoException {
	
                        // The per-signer algorithm array takes its length from the signer
                        // certificates, or from the recipient certificates when there are none.
                        // With both arrays null it is empty.
                        int numAlgoritmos=0;
                        if(certificadorC!=null){
                            numAlgoritmos=certificadorC.length;
                        }else if(certificadoC!=null){
                            numAlgoritmos=certificadoC.length;
                        }
                        int[] nAlgoritmos   = new int[numAlgoritmos];
                        for(int i = 0; i < numAlgoritmos; i++) {
                            // Every entry gets the same code 9; for example, two signer
                            // certificates give {9, 9}. nAlgoritmo, the single value for the
                            // enveloping step, is passed separately.
                            nAlgoritmos[i] = 9;
                        }
                        try{
                            // invoca el metodo con fd	
                            switch(tipo){
                                case TPKCS7_Firmado:
                                        Firmado generaFirmado	= new Firmado();
                                        // procesa el firmado
                                        generaFirmado.generaFirmado(certificadorC, llaveIC, nAlgoritmos, sfd, sfd2);
                                        break;
                                case TPKCS7_Ensobretado:
                                        Ensobretado generaEnsobretado = new Ensobretado();
                                        generaEnsobretado.generaEnsobretado(certificadoC, nAlgoritmo, sfd, sfd2);
                                        break;
                                case TPKCS7_FirmadoYEnsobretado:
                                        FirmadoyEnsobretado generaFirmadoYEnsobretado = new FirmadoyEnsobretado();
                                        // procesa firmado y ensobretado
                                        generaFirmadoYEnsobretado.generaFirmadoyEnsobretado(certificadoC, certificadorC, llaveIC, nAlgoritmo, sfd, nAlgoritmos, sfd2);
                                        break;
                            }
                        }catch(IOException e){
                            // Only IOException is wrapped, as code 4002 with its message appended.
                            throw new SgiCriptoException("Sobre no generado. "+e.getMessage() , 4002);
                        }
	}

}
