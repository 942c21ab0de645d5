package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiDigest;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

/**
 * La clase Firmado se encarga de crear y extraer el contenido de un firmado.<br>
 */
public class Firmado {
    /**
     * Caché de digests.
     */
    private Hashtable cache = null;

    /**
     * Contenido.
     */
    protected byte[] contenido = null;

    /**
     * Información del contenido.
     */
    private ContentInfo contentInfo = null;

    /**
     * SignedData.
     */
    private SignedData signedData = null;

    /**
     * Delegado de encriptación-desencriptación de firmas.
     */
    protected DelegadoDeFirmas delegado = null;

    /**
     * Constructor default.
     */
    public Firmado(){
        delegado = new FirmaRSA();
        cache = new Hashtable();
    }

    /**
     * Constructor que especifica el delegado de encriptación y desencriptación de firmas.
     * @param delegado Delegado de encriptación-desencriptación de firmas.
     */
    public Firmado(DelegadoDeFirmas delegado){
        this.delegado = delegado;
        cache = new Hashtable();
    }

    /**
     * Genera un firmado PKCS#7/CMS.
     * @param certificados Arreglo de los certificados de los firmantes.
     * @param privKeys Arreglo de las llaves privadas correspondientes a los certificados.
     * El orden debe ser el mismo que se utilizó para certificados.
     * @param algsDiggest Arreglo de los identificadores de algoritmos de digest usados.
     * @param inputStream Bloque de bytes al que se le van a aplicar el firmado; bloque de bytes
     * que representa la información estructurada del firmado.
     * @param outputStream Bloque de bytes obtenido tras aplicarle el firmado al bloque de bytes dado.
     * @throws IOException Si ocurre algún error al procesar el flujo de información de entrada o salida.
     * @throws SgiCriptoException Si ocurre algún error durante el proceso.
     */
    public boolean generaFirmado(SgiCertificado[] certificados, SgiLlavePrivada[] privKeys,
                                 int[] algsDiggest, InputStream inputStream, OutputStream outputStream)
    throws IOException, SgiCriptoException {
        contenido = null;

        //Obtenemos los DER Sequences de algoritmos de digest.
        ASN1EncodableVector asnAlgoritmos = Util.algoritmos(algsDiggest);

        //Obtenemos los Der Sequences de certificados.
        ASN1EncodableVector asnCertificados = Util.certificados(certificados);

        //Obtenemos la lista de SignedInfo
        ASN1EncodableVector asnSignerInfos = getSignerInfos(asnCertificados, privKeys, asnAlgoritmos, inputStream);

        //Obtenemos el SignerData.
        signedData = getSignedData(asnAlgoritmos, asnSignerInfos, asnCertificados, inputStream);

        //Creamos la estructura id-ContentInfo
        ContentInfo contentInfo = new ContentInfo(PKCSObjectIdentifiers.signedData, signedData);

        //Escribimos en el flujo de salida.
        outputStream.write(contentInfo.getDEREncoded());

        return true;
    }

    /**
     * Obtiene un objeto <code>SignerData</code> a partir de un arreglo de <code>SignerInfo</code>.
     * @param asnAlgoritmos Lista de DER Sequences de algoritmos de digest.
     * @param asnSignerInfos Lista de DER Sequences de SignerInfo.
     * @param asnCertificados Lista de DER Sequences de certificados.
     * @param inputStream Contenido a firmar.
     * @return El objeto signedData.
     * @throws IOException Si ocurre algún error al procesar el flujo de información de entrada o salida.
     */
    public SignedData getSignedData (ASN1EncodableVector asnAlgoritmos, ASN1EncodableVector asnSignerInfos,
                             ASN1EncodableVector asnCertificados, InputStream inputStream) throws IOException {
        //Leemos el contenido.
        byte[] datos = leerContenido(inputStream);

        DERInteger version = new DERInteger(1);
        DERSet signesInfs = new DERSet(asnAlgoritmos);

        //Creamos el contentInfo
        contentInfo = new ContentInfo(PKCSObjectIdentifiers.data, new DEROctetString(datos));

        //Creamos la lista de certificados.
        DERSet certificados = new DERSet(asnCertificados);

        //Creamos el objeto SignerInfo
        DERSet signInfos = new DERSet(asnSignerInfos);

        //Creamos el objeto signed data.
        return new SignedData(version, signesInfs, contentInfo, certificados, null, signInfos);
    }

    /**
     * Obtiene un encriptado del resumen del contenido de un firmado.
     * @param inputStream Contenido del cual se extrae el resumen para hacer el encriptado.
     * @param digestAlgId Objeto <code>DigestAlgorithm</code> con el algoritmo de resumen.
     * @param destino Llave privada del usuario que va a cifrar el resumen.
     * @return Byte[] con el resumen cifrado del contenido.
     * @throws java.io.IOException Si ocurre algún error al procesar el flujo de información de entrada.
     * @throws SgiCriptoException Si ocurre algún error durante el proceso.
     */
    public byte[] getEncryptedDigest(InputStream inputStream, AlgorithmIdentifier digestAlgId,
                                     SgiLlavePrivada destino) throws  IOException, SgiCriptoException {
        //Leemos el inputStream
        byte[] contenido = leerContenido(inputStream);

        //Obtenemos el digest.
        byte[] digest = getDigest(contenido, digestAlgId);

        return this.delegado.getFirmaCifrada(digest, digestAlgId, destino);
    }

    /**
     * Lee el contenido especificado por el objeto <code>InputStream</code>.
     * @param inputStream Flujo de lectura del firmado.
     * @return Un byte[] conteniendo el flujo de información.
     * @throws IOException Si ocurre algún error al procesar el flujo de información de entrada.
     */
    protected final byte[] leerContenido(InputStream inputStream) throws  IOException {
        if(contenido == null){
            contenido = inputStream.readAllBytes();
        }

        return contenido;
    }

    /**
     * Obtiene el resumen del contenido a firmar de acuerdo al algoritmo especificado.
     * @param contenido El contenido a firmar.
     * @param algDigest Instancia de <code>AlgorithmIdentifier</code> indicando el algoritmo
     * a usar para crear el resumen.
     * @return Un byte[] con el resumen del contenido dado.
     * @throws SgiCriptoException Si ocurre algún error durante el proceso.
     */
    public byte[] getDigest(byte[] contenido, AlgorithmIdentifier algDigest) throws SgiCriptoException {

        //Generamos el digest
        SgiDigest digest = new SgiDigest();
        byte[] digestv;
        Object[] hv;

        //Verificamos si ya fue calculado.
        if((hv = (Object[])cache.get(algDigest)) == null || !Arrays.equals((byte[])hv[0], contenido)){
            digest = new SgiDigest();
            digestv = digest.genDigest(SgiDigest.getAlgoritmoId(algDigest), contenido, contenido.length);
            cache.put(algDigest, new Object[]{contenido.clone(), digestv.clone()});
        }else {
            digestv = ((byte[])hv[1]).clone();
        }
        return digestv;
    }

    /**
     * Verifica un firmado a partir del contenido, el resumen firmado y el certificado del firmante.
     * @param contenido El contenido al cual se le hizo el resumen.
     * @param algDigest El algoritmo de resumen empleado.
     * @param digestCifrado El resumen cifrado con la llave privada del firmante.
     * @param destino Certificado del firmante.
     * @return True si el firmado es válido; false en caso contrario.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     */
    public boolean verifica(byte[] contenido, AlgorithmIdentifier algDigest, byte[] digestCifrado,
                            X509CertificateStructure destino) throws IOException, SgiCriptoException{
        //Obtenemos el certificado.
        SgiCertificado cert = SgiCertificado.getInstance();
        cert.inicia(SgiCertificado.TC_UTF8, new ByteArrayInputStream(destino.getDEREncoded()));

        //Desencriptamos y comparamos.
        return Arrays.equals(delegado.getFirmaPlana(digestCifrado, cert), getDigest(contenido, algDigest));
    }

    /**
     * Inicia el firmado desde una estructura <code>ASN.1</code>.
     * @param asn Instancia de <code>DEREncodable</code> con la representación <code>ASN.1</code> del firmado.
     * @return True si el firmado fue iniciado exitosamente.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     */
    public boolean inicia(DEREncodable asn) throws IOException, SgiCriptoException {
        //Creamos el objeto sigend data.
        signedData = new SignedData((ASN1Sequence)asn);

        return true;
    }

    /**
     * Permite a los usuarios verificar la firma de usuario de un firmado.
     * @param signerInfo Información del firmante a verificar.
     * @return true si la firma se verifica con éxito. false en caso contrario.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     */
    protected final boolean verificaSignerInfo(byte[] contenido, X509CertificateStructure destino,
                                                 SignerInfo signerInfo) throws IOException, SgiCriptoException {
        AlgorithmIdentifier algDigest;
        byte[] digestCifrado;
        ASN1Encodable atributosAsn;

        //Obtenemos el digestAlgorithm.
        algDigest = signerInfo.getDigestAlgorithm();
        digestCifrado = signerInfo.getEncryptedDigest().getOctets();
        atributosAsn = signerInfo.getAuthenticatedAttributes();

        //Verificamos la firma.
        if(atributosAsn == null) //No hay atributos, usamos el contenido del EncapsulatedContentInfo.
            return verifica(contenido, algDigest, digestCifrado, destino);
        else //Usamos los atributos autenticados y cotejamos el resumen del contenido.
            return verifica(atributosAsn.getDEREncoded(), algDigest, digestCifrado, destino)
                    && resumenCoincide(contenido, algDigest, atributosAsn);
    }

    /**
     * Compara el atributo messageDigest de los atributos autenticados con el resumen del contenido.
     * @param contenido El contenido firmado.
     * @param algDigest El algoritmo de resumen empleado.
     * @param atributosAsn Los atributos autenticados.
     * @return true si el atributo messageDigest coincide con el resumen del contenido.
     * @throws SgiCriptoException Si ocurre algún error al calcular el resumen.
     */
    private static boolean resumenCoincide(byte[] contenido, AlgorithmIdentifier algDigest,
                                           ASN1Encodable atributosAsn) throws SgiCriptoException {
        ASN1Set atributos = ASN1Set.getInstance(atributosAsn);
        for(int k=0; k<atributos.size(); k++){
            ASN1Sequence atributo = ASN1Sequence.getInstance(atributos.getObjectAt(k));
            if(PKCSObjectIdentifiers.pkcs_9_at_messageDigest.equals(atributo.getObjectAt(0))){
                ASN1Set valores = ASN1Set.getInstance(atributo.getObjectAt(1));
                if(valores.size() != 1)
                    return false;
                byte[] esperado = ASN1OctetString.getInstance(valores.getObjectAt(0)).getOctets();
                byte[] calculado = new SgiDigest().genDigest(SgiDigest.getAlgoritmoId(algDigest),
                        contenido, contenido.length);
                return Arrays.equals(esperado, calculado);
            }
        }
        return false;
    }

    /**
     * Toma un firmado y obtiene su contenido.
     * @param outputStream El contenido del firmado.
     * @param destino El certificado del usuario, si es null se toma el primero de la lista de certificados.
     * @return true si se obtuvo el contenido exitosamente; false en caso contrario.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     */
    public boolean procesa(OutputStream outputStream, X509CertificateStructure destino)
    throws IOException, SgiCriptoException {
        //Verificamos el tipo del contenido.
        contentInfo = signedData.getContentInfo();
        if(contentInfo.getContentType().equals(CMSObjectIdentifiers.data)){
            //Obtenemos el certivicado correcto.
            X509CertificateStructure cert;
            if(destino != null)
                cert = destino;
            else{
                X509CertificateStructure[] cs;
                if((cs = extraerCertificados(null)).length > 0)
                    cert = extraerCertificados(null)[0];
                else
                    throw new SgiCriptoException("El sobre no contiene certificados.",
                            6000);
            }

            //Obtenemos el content info.
            contenido = ((ASN1OctetString) contentInfo.getContent()).getOctets();

            //Obtenemos el Signer Info.
            ASN1Set signerInfs = signedData.getSignerInfos();
            SignerInfo[] signerInfos = convierteSignerInfos(signerInfs);

            //Creamos un IssuerAndSerialNumber.
            IssuerAndSerialNumber issAndNSerial = new IssuerAndSerialNumber(cert.getIssuer(),
                    cert.getSerialNumber()
            );
            for(int i=0; i<signerInfos.length; i++){
                if(signerInfos[i].getIssuerAndSerialNumber().equals(issAndNSerial)){
                    if(verificaSignerInfo(contenido, cert, signerInfos[i])){
                        outputStream.write(contenido);
                        return true;
                    }else{
                        return false;
                    }
                }
            }

            return false;
        }else
            return false;
    }


    /**
     * Extrae el certificado del firmado.
     * @param crtsASN Arreglo de certificados en formatO <code>ASN.1</code>.
     * @return Instancia de <code>X509CertificateStructure</code> conteniendo los certificados del firmado.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     */
    public X509CertificateStructure [] extraerCertificados(ASN1Set crtsASN) throws IOException, SgiCriptoException{
        DERSequence certASN;
        ASN1Set certificados = null;
        X509CertificateStructure[] certs = null;

        if(this.signedData != null){
            certificados = signedData.getCertificates();
        }else if(crtsASN != null){
            certificados = crtsASN;
        }

        int leidos = 0;
        try{
            certs = new X509CertificateStructure[certificados.size()];
            for(int j=0; j<certs.length; j++){
                certASN = (DERSequence)certificados.getObjectAt(j);
                certs[j] = new X509CertificateStructure(certASN);
                leidos++;
            }
        }catch(NullPointerException npe){
            certs = new X509CertificateStructure[0];
        }catch(Throwable t){
            // Only the certificates read before the first element that is not one are returned.
            X509CertificateStructure[] certsLeidos = new X509CertificateStructure[leidos];
            System.arraycopy(certs, 0, certsLeidos, 0, leidos);
            certs = certsLeidos;
        }
        return certs;
    }

    /**
     * Convierte un array de <code>SignerInfo's</code> en formato <code>ASN.1</code> a un
     * array nativo de <code>SignerInfo's</code>.
     * @param asnSignerInfos Conjunto de <code>SignerInfo's</code> ASN.
     * @return El conjunto de SignerInfo's.
     * @see org.bouncycastle.asn1.pkcs.SignerInfo
     */
    protected static SignerInfo[] convierteSignerInfos(ASN1Set asnSignerInfos){
        //Convertimos cada SignerInfo.
        SignerInfo[] signersInfos = new SignerInfo[asnSignerInfos.size()];
        for(int i=0; i<signersInfos.length; i++){
            SignerInfo signerInfo = new SignerInfo((DERSequence)asnSignerInfos.getObjectAt(i));
            signersInfos[i] = signerInfo;
        }

        return signersInfos;
    }

    /**
     * Obtiene la información del firmante.
     * @param destino Certificado del firmante.
     * @param firmante Llave privada del firmante.
     * @param digestAlgId Algoritmo de resumen usado.
     * @param inputStream Contenido a firmar.
     * @return Objeto <code>SignerInfo</code> con la información del firmante.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     * @see org.bouncycastle.asn1.pkcs.SignerInfo
     */
    public SignerInfo getSignerInfo(X509CertificateStructure destino,
                             SgiLlavePrivada firmante, AlgorithmIdentifier digestAlgId,
                             InputStream inputStream) throws IOException, SgiCriptoException {

        //Creamos el identificador de versión
        DERInteger version = new DERInteger(1);

        //Creamos el identificador del firmante.
        IssuerAndSerialNumber signerIdentifier = new IssuerAndSerialNumber(destino.getIssuer(), destino.getSerialNumber());

        //Creamos la información del firmante.
        AlgorithmIdentifier aId = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, null);
        byte[] firma = getEncryptedDigest(inputStream, digestAlgId, firmante);
        DEROctetString encryptedDigest = new DEROctetString(firma);
        SignerInfo signerInfo = new SignerInfo(version, signerIdentifier, digestAlgId, null,
                aId, encryptedDigest, null);

        return signerInfo;
    }

    /**
     * Obtiene los SignerInfo's de los firmantes.
     * @param certificados Lista de certificados de los firmantes.
     * @param firmantes Lista de las llaves privadas de los firmantes.
     * @param algoritmos Lista de los algoritmos empleados en el resumen.
     * @param inputSream Contenido a firmar.
     * @return Una estructura <code>ASN.1</code> con el conjunto de SignerInfo's; null si los parámetros
     * no son consistentes.
     * @throws IOException Si hay algún problema al procesar la información del usuario.
     * @throws SgiCriptoException Si los parámetros son nulos o inválidos.
     * @see org.bouncycastle.asn1.pkcs.SignerInfo
     */
    public ASN1EncodableVector getSignerInfos(ASN1EncodableVector certificados, SgiLlavePrivada[] firmantes,
                                        ASN1EncodableVector algoritmos, InputStream inputSream)
    throws IOException, SgiCriptoException {
        X509CertificateStructure cert;
        AlgorithmIdentifier algDigest;
        SignerInfo signerInfo;

        //Verificamos que los parámetros sean consistentes.
        if(firmantes.length <= 0 || certificados.size() != firmantes.length){
            return null;
        }

        //Generamos
        ASN1EncodableVector signerInfos = new ASN1EncodableVector();

        //Creamos la información de cada firmante.
        for(int i=0; i<firmantes.length; i++){
            cert = (X509CertificateStructure)certificados.get(i);
            algDigest = (AlgorithmIdentifier)algoritmos.get(i);
            signerInfo = getSignerInfo(cert, firmantes[i], algDigest, inputSream);

            //Agregamos el objeto al conjunto.
            signerInfos.add(signerInfo);
        }

        return signerInfos;
    }
}
