/*
 * Wraps one X.509 certificate parsed from DER with BouncyCastle and exposes its fields, extensions
 * and a rough classification. inicia must be called first: it parses the stream through cargaCert,
 * keeps a DER re-encoding for raw ASN.1 walks, caches the public key and the requested text
 * encoding, then sets iniciado; almost every getter throws code 1000 until then. Name attributes
 * are found by walking the encoded TBSCertificate, while extensions come from getExtensionValue
 * and are unwrapped by hand. getType combines basic constraints, key usage and Netscape
 * certificate type into FIEL, SELLO or DESCONOCIDO.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.provider.X509CertificateObject;

public class SgiCertificado{

	/**
	 * Results of getType; DESCONOCIDO is also what it returns whenever a required extension is
	 * missing.
	 */
	public static final int FIEL = 1;
	public static final int SELLO = 2;
	public static final int DESCONOCIDO = 3;
	/**
	 * Accepted values for the codificacion given to inicia; getEmisor() and getTitular() reject
	 * any other value with code 116.
	 */
	public static final int TC_UTF8  = 1;
	public static final int TC_ASCII = 0;
	/**
	 * Ordered by KeyUsage bit position as defined for X.509, so getKeyUsageExt can index it by the
	 * position in getKeyUsage().
	 */
	private final static String[] NOMBRES_USO_CLAVE = {
		"digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment", "keyAgreement", "keyCertSign",
		"cRLSign", "encipherOnly", "decipherOnly"};
	/**
	 * Ordered to match the Netscape certificate type bits from the most significant (mask 0x80)
	 * down, as getNetscapeTypeCert reads them.
	 */
	private final static String[] NOMBRES_USO_NETSCAPE = {"SSLClient", "SSLServer", "S/MIME", "Object Signing",
		"Reserved", "SSL CA", "S/MIME CA", "Object Signing CA"};

	private boolean iniciado;
	private PublicKey llavePublica;
	private int codificacion;
	/**
	 * DER encoding of the loaded certificate; obtenerValorAtributo re-parses it on every lookup.
	 */
	private byte[] certificadoCodificado;
	private X509CertificateObject certificado;
	private X509CertificateStructure estructuraX509;

	public SgiCertificado(){
		this.iniciado = false;
		this.llavePublica = null;
		this.codificacion = -1;
		this.certificadoCodificado = null;
		this.certificado = null;
		this.estructuraX509 = null;
	}

	public static SgiCertificado getInstance(){
		return new SgiCertificado();
	}

	/**
	 * tipoCodificacion is stored unchecked, so an unsupported value only fails later in
	 * getEmisor() or getTitular(). The caller's stream is closed after a successful load, and
	 * iniciado becomes true only once every step has passed.
	 */
	public void inicia(int tipoCodificacion, InputStream certificado)throws SgiCriptoException{

		try {
			this.cargaCert(certificado);
			if(this.certificado == null)
				throw new SgiCriptoException("Error al cargar el certificado.", 106);
			this.certificadoCodificado = this.certificado.getEncoded();
			certificado.close();
			this.llavePublica = this.certificado.getPublicKey();
			this.codificacion = tipoCodificacion;
			this.iniciado = true;
		}catch(CertificateEncodingException ce) {
			throw new SgiCriptoException("Error al cargar el certificado." + ce.getMessage(), 106);
		}catch(IOException ioe) {
			throw new SgiCriptoException("Error al leer del InputStream ", 115);
		}
	}

	public String getNumSerie()throws SgiCriptoException{
		BigInteger num_serie;
		byte[] bytes;

		if(this.iniciado){
			num_serie = certificado.getSerialNumber();
			// The String is built from the serial's two's-complement bytes decoded with the
			// platform default charset, not from its decimal or hex digits.
			bytes = num_serie.toByteArray();
			return(new String(bytes));
		}else
		throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}

	public String getVigenciaInicial()throws SgiCriptoException{
		DateFormat dateFormat;
		Date vigencia_inicial;

		if(this.iniciado){
			vigencia_inicial = this.certificado.getNotBefore();
			// Two-digit year, month, day, hour, minute and second in UTC followed by Z, the same
			// layout as ASN.1 UTCTime.
			dateFormat = new SimpleDateFormat("yyMMddHHmmss");
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			return(dateFormat.format(vigencia_inicial) + "Z");
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}

	public String getVigenciaFinal()throws SgiCriptoException{
		DateFormat dateFormat;
		Date vigencia_final;

		if(this.iniciado){
			vigencia_final = this.certificado.getNotAfter();
			dateFormat = new SimpleDateFormat("yyMMddHHmmss");
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			return(dateFormat.format(vigencia_final) + "Z");
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	
	public String getTipo()throws SgiCriptoException{
		if(this.iniciado)
			return(certificado.getType());
		else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	
	/**
	 * Maps a numeric id to an attribute OID and looks it up in the name at position nivel of the
	 * TBSCertificate; ids outside the listed cases throw 112. Some ids share an OID, so 1 and 31,
	 * and 2 and 32, return the same value, and a missing attribute gives null.
	 */
	private String obtenerIdentificador(int nivel, int id)throws SgiCriptoException{ 
		String[] OIDS = null;
		
		if(this.iniciado){
			switch(id){
			case 0:
				OIDS = new String[]{"1.2.840.113549.1.9.2", "*"};
				break;
			case 1:
				OIDS = new String[]{"2.5.4.45", "*"};
				break;
			case 2:
				OIDS = new String[]{"2.5.4.5", "*"};
				break;
			case 20://OID Común CN
				OIDS = new String[]{"2.5.4.3", "CN"};
				break;
			case 21:
				OIDS = new String[]{"2.5.4.3", "*"};
				break;
			case 23://OID Organización.
				OIDS = new String[]{"2.5.4.10", "O"};
				break;
			case 24://OID Área o departamento.
				OIDS = new String[]{"2.5.4.11", "OU"};
				break;
			case 25://OID Correo electrónico.
				OIDS = new String[]{"1.2.840.113549.1.9.1", "*"};
				break;
			case 26://OID Dirección.
				OIDS = new String[]{"2.5.4.9", "*"};
				break;
			case 27://OID Código postal.
				OIDS = new String[]{"2.5.4.17", "*"};
				break;
			case 28://OID País.
				OIDS = new String[]{"2.5.4.6", "C"};
				break;
			case 29://OID Estado.
				OIDS = new String[]{"2.5.4.8", "ST"};
				break;
			case 30://OID L Localidad
				OIDS = new String[]{"2.5.4.7", "L"};
				break;
			case 31:
				OIDS = new String[]{"2.5.4.45", "*"};
				break;
			case 32:
				OIDS = new String[]{"2.5.4.5", "*"};
				break;
			default:
				throw new SgiCriptoException("Identificador de Emisor no soportado." , 112);
			}
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado" , 1000);

		return(obtenerValorAtributo(nivel, OIDS[0]));
	}
	
	/**
	 * Unlike getTitular(int), answers null rather than throwing when not initiated. Index 3
	 * selects the issuer name in a TBSCertificate whose explicit version field is present.
	 */
	public String getEmisor(int id)throws SgiCriptoException{
		if(this.iniciado)
			return obtenerIdentificador(3, id);
		else
			return null;
	}

	/**
	 * Index 5 selects the subject name, after the version, serial, signature algorithm, issuer and
	 * validity fields.
	 */
	public String getTitular(int id) throws SgiCriptoException {
		return this.obtenerIdentificador(5, id);
	}
	
	public String getEmisor() throws SgiCriptoException {
		if (this.iniciado) {
			if (this.codificacion == SgiCertificado.TC_UTF8){
				return(this.certificado.getIssuerDN().getName().toString());
			}else if(this.codificacion == SgiCertificado.TC_ASCII){
				return(this.certificado.getIssuerDN().getName().toString());
			}else
				throw new SgiCriptoException("Codificacion no soportada.", 116);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	

	public String getTitular()throws SgiCriptoException{
		if(this.iniciado){
			if(this.codificacion == SgiCertificado.TC_UTF8)
				return(this.certificado.getSubjectDN().getName().toString());
			else if(this.codificacion == SgiCertificado.TC_ASCII)
				return(this.certificado.getSubjectDN().getName().toString());
			else
				throw new SgiCriptoException("Codificacion no soportada.", 116);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	
	public boolean getBasicConstraints()throws SgiCriptoException{
		int constraints;
		boolean isCA = false;
		
		if(this.iniciado){
			// The JDK returns -1 for a certificate that is not a CA and the path length limit
			// otherwise, so any other value means CA.
			constraints = this.certificado.getBasicConstraints();
			if(constraints != -1)
				isCA = true;
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
		return isCA;
	}
	
	/**
	 * Maps an index 0 to 8 to an extension OID and returns the value still wrapped in the outer
	 * DER OCTET STRING. It never returns null: an absent extension throws 104, which makes getType
	 * fall back to DESCONOCIDO.
	 */
	public byte[] getExtension(int valor)throws SgiCriptoException{
		String OID = null;
		byte[] extensionB;
		
		if(this.iniciado){
			switch (valor) {
			case 0:
				OID = X509Extensions.SubjectKeyIdentifier.getId();
				break;

			case 1:
				OID = X509Extensions.AuthorityKeyIdentifier.getId();
				break;
				
			case 2:
				OID = X509Extensions.SubjectAlternativeName.getId();
				break;
				
			case 3:
				OID = X509Extensions.CRLDistributionPoints.getId();
				break;
				
			case 4:
				OID = X509Extensions.CertificatePolicies.getId();
				break;
				
			case 5:
				OID = X509Extensions.KeyUsage.getId();
				break;
				
			case 6:
				OID = X509Extensions.BasicConstraints.getId();
				break;
				
			case 7:
				OID = X509Extensions.ExtendedKeyUsage.getId();
				break;
			
			case 8:
				OID = "2.16.840.1.113730.1.1";//NetscapeCertType
				break;
				
			default:
				throw new SgiCriptoException("Identificador de Extension no soportado." , 112);
			}
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
		if(OID == null)
			throw new SgiCriptoException("No se obtuvo el identificador.", 104);
		
		if((extensionB = certificado.getExtensionValue(OID)) != null)
			return extensionB;
		else
			throw new SgiCriptoException("No se obtuvo la extension.[ " + OID + " ]", 104);
	}
	
	public byte[] getSubjectKeyIdentifier()throws SgiCriptoException{
		DEROctetString asD;
		SubjectKeyIdentifier skiO;
		byte[] asB;
		byte[] asD_;
		byte[] value;

		if(this.iniciado){
			if((asB = this.certificado.getExtensionValue("2.5.29.14")) != null){
				try{
					asD = (DEROctetString)(new ASN1InputStream(new ByteArrayInputStream(asB))).readObject();
					skiO = new SubjectKeyIdentifier(asD);
					asD_ = skiO.getKeyIdentifier();
					// The parsed octets are the inner OCTET STRING encoding with tag and length;
					// skipping two bytes strips them, so 22 bytes starting 04 14 give the 20-byte
					// identifier. This holds only while the length fits in one byte.
					value = new byte[asD_.length - 2];
					System.arraycopy(asD_, 2, value, 0, asD_.length - 2);
					return value;
				}catch(IOException ioe){
					throw new SgiCriptoException("No se pudo obtener el SubjectKeyIdentifier.", 104);
				}
			}else
				throw new SgiCriptoException("El certificado no cuenta con SubjectKeyIdentifier.", 104);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
	}
	
	/**
	 * Parses the extension at the given OID as an AuthorityKeyIdentifier; the OID must name a
	 * value with that structure or the casts fail.
	 */
	public byte[] getAuthorityKeyIdentifier(String oid)throws SgiCriptoException{
		DEROctetString asD;
		ASN1InputStream extValue;
		byte[] asB;
		byte[] value;
		AuthorityKeyIdentifier akiFromCert;
		ASN1OctetString extOctets;
	    
		if(this.iniciado){
			try{
				asB = this.certificado.getExtensionValue(oid);
				if(asB == null)
					throw new SgiCriptoException("El certificado no cuenta con AuthorityKeyIdentifier.", 104);
				asD = (DEROctetString)(new ASN1InputStream(new ByteArrayInputStream(asB))).readObject();
				extOctets = asD;
				extValue = new ASN1InputStream(new ByteArrayInputStream(extOctets.getOctets()));
				// The outer OCTET STRING from getExtensionValue is unwrapped first, then its
				// contents are parsed as the AuthorityKeyIdentifier SEQUENCE.
				akiFromCert = new AuthorityKeyIdentifier((DERSequence)extValue.readObject());
				// BouncyCastle gives null here when the optional keyIdentifier field is absent, so
				// the result can be null.
				value = akiFromCert.getKeyIdentifier();
			}catch(IOException ioe){
				throw new SgiCriptoException("No se obtuvo el AuthorityKeyIdentifier.", 104);
			}
		    return(value);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
	}

	public byte[] getAuthorityKeyIdentifier()throws SgiCriptoException{
		DEROctetString asD;
		ASN1InputStream extValue;
		byte[] asB;
		byte[] value;
		AuthorityKeyIdentifier akiFromCert;
		ASN1OctetString extOctets;
	    
		if(this.iniciado){
			try{
				asB = this.certificado.getExtensionValue("2.5.29.35");
				if(asB == null)
					throw new SgiCriptoException("El certificado no cuenta con AuthorityKeyIdentifier.", 104);
				asD = (DEROctetString)(new ASN1InputStream(new ByteArrayInputStream(asB))).readObject();
				extOctets = asD;
				extValue = new ASN1InputStream(new ByteArrayInputStream(extOctets.getOctets()));
				akiFromCert = new AuthorityKeyIdentifier((DERSequence)extValue.readObject());
				value = akiFromCert.getKeyIdentifier();
			}catch(IOException ioe){
				throw new SgiCriptoException("No se obtuvo el AuthorityKeyIdentifier.", 104);
			}
		    return(value);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
	}
	

	public List getKeyUsageExt()throws SgiCriptoException{
		int i;
		List list;
		String nombreUso;
		boolean[] valoresBool;
		
		if(this.iniciado){			
			valoresBool = certificado.getKeyUsage();
			
			if(valoresBool != null){
				nombreUso = null;
				list = new ArrayList();
				
				for(i=0; i < valoresBool.length; i++){
					if(valoresBool[i]){
						// Each true position becomes the name at the same index; a KeyUsage with
						// digitalSignature and keyCertSign set yields those two names in bit
						// order.
						nombreUso = NOMBRES_USO_CLAVE[i];
						
						list.add(nombreUso);
					}
				}
			}else
				throw new SgiCriptoException("No se obtuvo la extension KeyUsage.", 104);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
		
		return list;
	} 
	
	public int getVersion()throws SgiCriptoException{
		if(this.iniciado)
			return(this.certificado.getVersion());
		else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}

	public PublicKey getLlave()throws SgiCriptoException{
		if((this.iniciado) && (this.llavePublica != null))
			return(this.llavePublica);
		else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	
	public List getNetscapeTypeCert()throws SgiCriptoException{
		int i;
		byte[] extension;
		boolean[] valoresBool;
		List list;
		String nombreUso;
		
		if(this.iniciado){
			extension = this.getExtension(8);
			valoresBool = new boolean[8];
			// The bytes are the outer OCTET STRING header, then the BIT STRING tag, length and
			// unused-bit count, so index 5 is the first content byte. A content byte 0xA0 sets
			// positions 0 and 2, giving SSLClient and S/MIME.
			valoresBool[0] = (extension[5] & 0x80) == 0x80; 
			valoresBool[1] = (extension[5] & 0x40) == 0x40;
			valoresBool[2] = (extension[5] & 0x20) == 0x20; 
			valoresBool[3] = (extension[5] & 0x10) == 0x10;
			valoresBool[4] = (extension[5] & 0x08) == 0x08; 
			valoresBool[5] = (extension[5] & 0x04) == 0x04;
			valoresBool[6] = (extension[5] & 0x02) == 0x02; 
			valoresBool[7] = (extension[5] & 0x01) == 0x01; 
			nombreUso = null;
			list = new ArrayList();
			
			for(i=0; i < valoresBool.length; i++){
				if(valoresBool[i]){
					nombreUso = NOMBRES_USO_NETSCAPE[i];
					
					list.add(nombreUso);
				}
			}
			
			return list;
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado.", 1000);
	}
	
	/**
	 * Requires an RSA key; any other key type fails the cast with ClassCastException.
	 */
	public RSAPublicKey getRSAPublicKey()throws SgiCriptoException{
		if(this.iniciado)
			return((RSAPublicKey)getLlave());
		else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado", 1000);
	}

	public boolean correspondeciaConLlavePrivada(SgiLlavePrivada llavePrivada)throws SgiCriptoException{
		RSAPublicKey rsaPub;
		boolean correspondencia = false;
		
		if(this.iniciado){
			if(llavePrivada != null){
				rsaPub = getRSAPublicKey();
					// The pair matches when both keys share the same RSA modulus; exponents are
					// not compared.
					if(rsaPub.getModulus().compareTo(llavePrivada.getRSAPrivateKey().getModulus()) == 0)
						correspondencia = true;
			}else
				throw new SgiCriptoException("Objeto SgiLlavePrivada no iniciado.", -4);
		}else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado", 1000);
		
		return correspondencia;
	}
	
	public int getType()throws SgiCriptoException{
		boolean isCA;
		List usoClave;
		List usoNet;
		int retorno = SgiCertificado.DESCONOCIDO;

		if (!this.iniciado) 
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado", 1000);
		
		try{
			isCA = getBasicConstraints();

			// Requires a non-CA certificate carrying SubjectKeyIdentifier, KeyUsage,
			// BasicConstraints and AuthorityKeyIdentifier; a missing one throws inside the try and
			// the result stays DESCONOCIDO. digitalSignature plus nonRepudiation gives SELLO, or
			// FIEL when dataEncipherment and keyAgreement are also set.
			if (!isCA && getSubjectKeyIdentifier() != null && getExtension(5) != null
					&& getExtension(6) != null && getAuthorityKeyIdentifier() != null
					&& (usoClave = getKeyUsageExt()) != null){
				if (usoClave.contains(SgiCertificado.NOMBRES_USO_CLAVE[0])&& usoClave.contains(SgiCertificado.NOMBRES_USO_CLAVE[1])){
					if (usoClave.contains(SgiCertificado.NOMBRES_USO_CLAVE[3])&& usoClave.contains(SgiCertificado.NOMBRES_USO_CLAVE[4]))
						retorno = SgiCertificado.FIEL;
					else
						retorno = SgiCertificado.SELLO;
				}

				// A missing Netscape type extension throws here, but retorno already holds the
				// key-usage result and the catch keeps it; SSLClient plus S/MIME forces FIEL even
				// without the key-usage pattern.
				usoNet = getNetscapeTypeCert();
				
				if (usoNet != null && usoNet.contains(SgiCertificado.NOMBRES_USO_NETSCAPE[0])&& usoNet.contains(SgiCertificado.NOMBRES_USO_NETSCAPE[2]))
					retorno = SgiCertificado.FIEL;
			}
		}catch(SgiCriptoException ce){
			//No se almacena el error.
		}
		
		return retorno;
	} 

	/**
	 * Creates or overwrites the file and writes the first tamArreglo bytes; any failure, including
	 * a size beyond the array, is reported as 3001, and try-with-resources closes the file.
	 */
	public static void guardar(String rutaArchivo, byte[] arreglo, int tamArreglo)throws SgiCriptoException{
		try(FileOutputStream archivo = new FileOutputStream(rutaArchivo)){
			archivo.write(arreglo, 0, tamArreglo);
		}catch(Exception e){
			throw new SgiCriptoException("Error al escribir la salida. " + e.getMessage(), 3001);
		}
	}

	public void cargaCert(InputStream certificado)throws SgiCriptoException {
		ASN1InputStream dis;
		
		try{
			dis = new ASN1InputStream(certificado);
	    	// Reads one ASN.1 object, so only the first certificate in the stream is parsed; any
	    	// failure is wrapped as code 1000. Sets certificado and estructuraX509 but not
	    	// iniciado.
	    	this.estructuraX509 = X509CertificateStructure.getInstance(dis.readObject());
	    	this.certificado = new X509CertificateObject(this.estructuraX509);
		}catch(Exception ex) {
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado. " + ex.getMessage(), 1000);
	    }
	}
	
	private String obtenerValorAtributo(int nivel, String OID) {
		ASN1InputStream nstream;
		ASN1Sequence asD;
		ASN1Sequence atrs;
		DERObject dob;
		
		try {
			// Walks Certificate, then its first element, the TBSCertificate, then the Name at
			// index nivel, a SEQUENCE of SETs of type and value pairs; the first pair whose OID
			// string matches returns its value through toString.
			nstream = new ASN1InputStream(this.certificadoCodificado);
		    dob = nstream.readObject();
		    asD = ASN1Sequence.getInstance(dob);
		    asD = (ASN1Sequence)asD.getObjectAt(0);
		    atrs = (ASN1Sequence)asD.getObjectAt(nivel);
		    for(int i = 0; i < atrs.size(); i++){
		      ASN1Set atr = (DERSet)atrs.getObjectAt(i);
		      for(int j=0; j < atr.size(); j++){
		        ASN1Sequence at = (ASN1Sequence)atr.getObjectAt(j);
		        String type = at.getObjectAt(0).toString();
		        if(type.compareTo(OID) == 0)
		          return at.getObjectAt(1).toString();
		      }
		    }
		} catch (IOException e) {
			// A read error is printed and the lookup falls through to null, the same result as a
			// missing attribute.
			e.printStackTrace();
		}
	  
	  return null;
	}

	/**
	 * Returns the stored structure itself, as parsed by cargaCert.
	 */
	public X509CertificateStructure getX509Certificate()throws SgiCriptoException{
		if(this.iniciado)
			return this.estructuraX509;
		else
			throw new SgiCriptoException("Objeto SgiCertificado no iniciado", 1000);
	}
}
