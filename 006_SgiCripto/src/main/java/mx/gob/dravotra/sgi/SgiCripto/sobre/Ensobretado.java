package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import mx.gob.dravotra.sgi.SgiCripto.AlgSimetrico;
import mx.gob.dravotra.sgi.SgiCripto.CCifrado;
import mx.gob.dravotra.sgi.SgiCripto.CCifradoSimetrico;
import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCripto;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

/**
 * La clase Ensobretado se encarga de crear, manipular un ensobretado y extraer el contenido de un ensobretado.
 */
public class Ensobretado {
    /**
     * Bandera de inicio.
     */
    private boolean iniciado = false;

    /**
     * Información del contenido.
     */
    private EncryptedContentInfo contentInfo = null;

    /**
     * Información de los destinatarios.
     */
    private DERSet recipients = null;

    /**
     * Algoritmo de cifrado.
     */
    private int algoritmo;

    /**
     * Inicia el ensobretado desde una estructura <code>ASN1Encodeable</code>.
     * @param asn Objeto con el contenido ASN.1 del ensobretado.
     * @return True si el objeto fue iniciado exitosamente.
     * @throws SgiCriptoException Si ocurre algún error al determinar el algoritmo.
     */
    public boolean inicia(DEREncodable asn) throws SgiCriptoException {
        //Obtenemos el ENVELOPED DATA.
        EnvelopedData envData =  new EnvelopedData((ASN1Sequence) asn);

        //Obtenemos el ENCRYPTED CONTENT INFO.
        contentInfo = envData.getEncryptedContentInfo();

        //Obtenemos los RECIPIENT INFO
        recipients = (DERSet) envData.getRecipientInfos();

        //Determinamos el algoritmo empleado.
        algoritmo = obtenerAlgoritmo(contentInfo);

        iniciado = true;

        return true;
    }

    /**
     * Obtiene el contenido del ensobretado descifrandolo usando la llave privada del destinatario.
     * @param dstatario Es el certificado del destinatario.
     * @param llave Llave privada del destinatario.
     * @param outputStream Contenido del ensobretado.
     * @throws SgiCriptoException Si el sobre no fue iniciado o el certificado no está entre los destinatarios.
     * @throws IOException Si ocurre algún problema durante la escritura en el outputStream de salida.
     */
    public void procesa(X509CertificateStructure dstatario, SgiLlavePrivada llave, OutputStream outputStream)
    throws SgiCriptoException, IOException {

        if(!iniciado) {
            throw new SgiCriptoException("Sobre no iniciado.", 2001);
        }

        //Obtenemos los valores del RECIPIENT INFO necesarios para desencriptar la llave simétrica
        Key llaveSim = getLlaveSimetrica(dstatario, llave, getRecipientsInfo(), null);

        //Obtenemos el contenido
        byte[] contenido = getContent(llaveSim, contentInfo);

        outputStream.write(contenido);
    }

    /**
     * Genera un ensobretado PKCS#7 a partir de un contenido.
     * @param destinatarios Es un arreglo de los certificados X.509 de los destinatarios del sobre.
     * Todos los destinatarios deben utilizar el mismo algoritmo de cifrado.
     * @param algEnc Identificador del Algoritmo de cifrado usado por todos los destinatarios.
     * @param contenido El contenido a ensobretar.
     * @param outputStream El contenido del ensobretado PKCS#7.
     * @throws SgiCriptoException Error si alguno de los parámetros es nulo, inválido o erroneo.
     */
    public void generaEnsobretado(SgiCertificado[] destinatarios, int algEnc, InputStream contenido,
                                  OutputStream outputStream) throws SgiCriptoException {

        //Creamos la llave simetrica.
        Key llaveSim = generaLlaveSimetrica(algEnc);

        //Creamos el ENCRYPTED CONTENT INFO
        DERSequence dEncContent = getEncryptedContentInfo(contenido, llaveSim, algEnc);

        //Creamos el ENVELOPED DATA.
        DERSequence envelopedData = getEnvelopedData(getRecipientsInfo(destinatarios, algEnc, llaveSim), dEncContent);

        //Creamos el id-envelopedData
        DEREncodableVector idEnvData;
        idEnvData = new ASN1EncodableVector();
        idEnvData.add(PKCSObjectIdentifiers.envelopedData);
        idEnvData.add(new DERTaggedObject(true, 0, envelopedData));
        ASN1Encodable wrapper = new DERSequence(idEnvData);

        try{
            outputStream.write(wrapper.getDEREncoded());
            outputStream.close();
        }catch(IOException ioe){
            throw new SgiCriptoException("Error al escribir en la salida. " +ioe.getMessage(),
                    2003);
        }
    }

    /**
     * Obtiene una estructura <code>ASN.1</code> con la información de los destinatarios del ensobretado.
     * @param destinatarios Es un arreglo de los certificados X.509 de los destinarios del sobre.
     * Todos los destinatarios deben utilizar el mismo algoritmo de cifrado.
     * @param algEnc Identificador del algoritmo de cifrado usado por todos los destinatarios. Véase "Algoritmos Simétricos".
     * @param llaveSim Llave simetrica de cifrado del contenido.
     * @return Una estructura <code>ASN.1</code> con la información de los destinatarios.
     * @throws SgiCriptoException Si alguno de los parámetros es <code>nulo</code>, inválido o erroneo.
     */
    public ASN1EncodableVector getRecipientsInfo(SgiCertificado[] destinatarios, int algEnc, Key llaveSim)
    throws SgiCriptoException{
        //Creamos la lista de los RECIPIENT INFO.
        ASN1EncodableVector asnRecipients = new ASN1EncodableVector();

        //Obtenemos los DerSequence de los certificados.
        DEREncodableVector asnDestinatarios = Util.certificados(destinatarios);

        //Construimos el AlgAsmIdentifier (RSA).
        AlgorithmIdentifier algAsym = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, null);

        //Transformamos la llave en un flujo de bytes.
        ByteArrayInputStream bino = new ByteArrayInputStream(llaveSim.getEncoded());

        //Generamos los RECIPIENT INFO.
        for(int i=0; i<destinatarios.length; i++){
            //Reiniciamos el flujo de la llave para cada destinatario.
            bino.reset();

            //Ciframos la llave simetrica.
            CCifrado cipher = SgiCripto.inicia(destinatarios[i], null);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            cipher.cifra(bino, bout);

            //Creamos el ENCRYPTED KEY.
            X509CertificateStructure dstatario = (X509CertificateStructure)asnDestinatarios.get(i);
            DEROctetString encryptedKey = new DEROctetString(bout.toByteArray());

            //Obtenemos el isserAndSerialNumber.
            IssuerAndSerialNumber issandser = new IssuerAndSerialNumber(dstatario.getIssuer(), dstatario.getSerialNumber().getValue());
            RecipientIdentifier rIdentifier = new RecipientIdentifier(issandser);

            //Generamos el keyTransRecipientInfo.
            KeyTransRecipientInfo ktrinfo = new KeyTransRecipientInfo(rIdentifier, algAsym, encryptedKey);

            //Generamos el recipientInfo.
            RecipientInfo rInfo = new RecipientInfo(ktrinfo);

            //Adicionamos el RECIPIENT INFO
            asnRecipients.add(rInfo);
        }

        return asnRecipients;
    }

    /**
     * Obtiene la información del contenido (cifrado o no) como una estructura <code>ASN.1</code>.
     * @param contenido InputStream El contenido a ensobretar.
     * @param key Llave simetrica de cifrado del contenido.
     * @param algEnc Algoritmo con el que se desea cifrar.
     * @return La información del contenido (cifrado o no) como una estructura <code>ASN.1</code>.
     * @throws SgiCriptoException Error si alguno de los parámetros es nulo, inválido o erroneo.
     */
    public DERSequence getEncryptedContentInfo(InputStream contenido, Key key, int algEnc) throws SgiCriptoException {
        //Ciframos el contenido usando PKCS#7.
        CCifradoSimetrico cipher = new CCifradoSimetrico();
        cipher.iniciaPk7(algEnc);
        byte[] ciphertext, texto;
        AlgorithmIdentifier algEncCont;

        //Ciframos el contenido.
        try{
            texto = contenido.readAllBytes();
            ciphertext = cipher.cifrarPk7(key, texto);
            texto = cipher.getPk7IV();

            //Obtenemos el CONTENT ENCRYPTION ALGORITHM
            algEncCont = new AlgorithmIdentifier(AlgSimetrico.getAlgoritmoObjId(algEnc), new DEROctetString(texto));
        }catch(IOException ioe){
            throw new SgiCriptoException("Sobre no iniciado.", 2004);
        }

        //Obtenemos el ENCRYPTED CONTENT INFO.
        return getEncryptedContentInfo(algEncCont, ciphertext);
    }

    /**
     * Obtiene la información del contenido (cifrado o no) como una estructura <code>ASN.1</code>.
     * @param algCifrado Algoritmo de cifrado empleado.
     * @param contenido Contenido en modo binario, cifrado o no.
     * @return La información del contenido (cifrado o no) como una estructura <code>ASN.1</code>.
     */
    public DERSequence getEncryptedContentInfo(AlgorithmIdentifier algCifrado, byte[] contenido){
        DEREncodableVector asnContentInfo;

        //Creamos un ENCRYPTEDCONTENTINFO.
        asnContentInfo = new ASN1EncodableVector();
        asnContentInfo.add(PKCSObjectIdentifiers.data);
        asnContentInfo.add(algCifrado);
        asnContentInfo.add(new DERTaggedObject(false,0, new DEROctetString(contenido)));

        return new DERSequence(asnContentInfo);
    }

    /**
     * Obtiene el objeto ENVELOPED DATA como una estructura <code>ASN.1</code>.
     * @param asnRecipientsInfo El objeto recipientsInfo.
     * @param asnContentInfo El objeto ENCRYPTED CONTENT INFO.
     * @return El objeto ENVELOPED DATA como una estructura <code>ASN.1</code>.
     */
    public DERSequence getEnvelopedData(ASN1EncodableVector asnRecipientsInfo, DERSequence asnContentInfo){
        DEREncodableVector alEnvData;

        //Creamos la estructura id-envelpedData
        alEnvData = new ASN1EncodableVector();

        //Adicionamos la versión.
        alEnvData.add(new DERInteger(0));

        //Adicionamos la lista de RECIPIENT INFO.
        alEnvData.add(new DERSet(asnRecipientsInfo));

        //Adicionamos el ENCRYPTED CONTENT INFO.
        alEnvData.add(asnContentInfo);

        return new DERSequence(alEnvData);
    }

    /**
     * Genera la llave simétrica para cifrar el ensobretado.
     * @param algEnc Algoritmo con el que se desea cifrar.
     * @return La llave simétrica generada.
     */
    public Key generaLlaveSimetrica(int algEnc) throws SgiCriptoException{
        //Generamos un llave simetrica random.
        SecretKey llaveSim;
        KeyGenerator gen;
        String[] valores;

        try{
            valores = AlgSimetrico.getAlgoritmo(algEnc);
            gen = KeyGenerator.getInstance(valores[0]);
            gen.init(Integer.parseInt(valores[2]));
            llaveSim = gen.generateKey();
        }catch(NoSuchAlgorithmException nsae){
            throw new SgiCriptoException("Algoritmo no encontrado. "+ nsae.getMessage(),
                    2005);
        }
        return llaveSim;
    }

    /**
     * Obtiene la llave simétrica para descifrar el ensobretado.
     * @param certificado Certificado del destinatario.
     * @param privKey Llave privada del destinatario.
     * @param recipientsInfo Lista de RECIPIENT INFO obtenido del objeto ENVELOPEDATA.
     * @param contentEncryptedInfo Información del contenido cifrado.
     * @return La llave simétrica para descifrar el ensobretado.
     */
    public Key getLlaveSimetrica(X509CertificateStructure certificado, SgiLlavePrivada privKey,
                                 ASN1EncodableVector recipientsInfo, EncryptedContentInfo contentEncryptedInfo)
    throws SgiCriptoException {
        ASN1OctetString encryptedKey = null;
        RecipientInfo rInfo;
        ASN1Sequence asnRecipientInfo;
        IssuerAndSerialNumber recipient;

        //Obtenemos el IssuerAndSerialNumber
        recipient = new IssuerAndSerialNumber(certificado.getIssuer(), certificado.getSerialNumber().getValue());

        //Cotejamos que el certificado esté en la lista.
        for(int i=0; i<recipientsInfo.size(); i++) {
            //Obtenemos el RECIPIENT INFO.
            rInfo = (RecipientInfo)recipientsInfo.get(i);
            asnRecipientInfo = ASN1Sequence.getInstance(rInfo.toASN1Object());

            //Obtenemos el sequence del IssuerAndSerialNumber;
            IssuerAndSerialNumber destinatario = new IssuerAndSerialNumber((ASN1Sequence)asnRecipientInfo.getObjectAt(1));

            //Verificamos que sea el destinatario.
            if(Util.verifUser(recipient, destinatario)){
                //Obtenemos el ENCRYPTED KEY.
                encryptedKey = (DEROctetString)asnRecipientInfo.getObjectAt(3);
                break;
            }
        }

        //Verificamos que se obuvo la llave encriptada.
        if(encryptedKey == null){
            throw new SgiCriptoException("El certificado dado no se encuentra entre los destinatarios.",
                    2007);
        }

        //Desencriptamos la llave simétrica.
        CCifrado cipher = SgiCripto.inicia(null, privKey);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        cipher.descifra(encryptedKey.getOctetStream(), bout);

        //Obtenemos el algoritmo empleado en la encapsulación
        //Si es cifrado determinamos el algoritmo.
        if(contentEncryptedInfo != null){
            algoritmo = obtenerAlgoritmo(contentEncryptedInfo);
        }
        //Reconstruimos la clave simétrica.
        SecretKey llaveSim = new SecretKeySpec(bout.toByteArray(), AlgSimetrico.getAlgoritmo(algoritmo)[0]);

        return llaveSim;
    }

    /**
     * Extrae el contenido cifrado del objeto <code>EncryptedContentInfo</code> como un <code>byte []</code>.
     * @param key Llave simétrica utilizada para cifrar el contenido.
     * @param contentInfo Objeto <code>EncryptedContentInfo</code>.
     * @return El contenido descifrado como un byte [].
     * @throws SgiCriptoException Error en caso de que el algoritmo no se encuentre.
     */
    public byte[] getContent(Key key, EncryptedContentInfo contentInfo) throws SgiCriptoException {
        byte[] content, parms = null;
        ASN1OctetString aso;
        AlgorithmIdentifier algEnc;
        int algoritmo;

        //Obtenemos el algoritmo de encripcion.
        algEnc = contentInfo.getContentEncryptionAlgorithm();
        aso = (DEROctetString)algEnc.getParameters().getDERObject();

        //Obtenemos el algoritmo.
        algoritmo = AlgSimetrico.getAlgoritmoId(algEnc);

        //Obtenemos los parametros
        parms = aso.getOctets();

        //Desencriptamos el contenido
        CCifradoSimetrico cipher = new CCifradoSimetrico();
        cipher.iniciaPk7(algoritmo);
        content = cipher.descifrarPk7(key, parms, contentInfo.getEncryptedContent().getOctets());

        return content;
    }

    /**
     * Obtiene la información de los destinatarios.
     * @return Instancia de <code>ASN1EncodableVector</code> conteniendo la información de los destinatarios.
     */
    public ASN1EncodableVector getRecipientsInfo(){
        //Obtenemos los RECIPIENT INFO.
        ASN1EncodableVector recipInfo = new ASN1EncodableVector();
        DEREncodable elem;
        for(int i=0; i<this.recipients.size(); i++){
            elem = recipients.getObjectAt(i);
            recipInfo.add(new RecipientInfo(elem.getDERObject()));
        }

        return recipInfo;
    }

    /**
     * Obtiene el algoritmo utilizado por el contenido.
     * @param contentInfo Objeto <code>EncryptedContentInfo</code>.
     * @return El algoritmo utilizado por el contenido.
     */
    private static int obtenerAlgoritmo(EncryptedContentInfo contentInfo) throws SgiCriptoException{
        AlgorithmIdentifier algEnc;

        //Obtenemos el algoritmo de encripcion.
        algEnc = contentInfo.getContentEncryptionAlgorithm();
        algEnc.getParameters().getDERObject();

        //Obtenemos el algoritmo.
        return AlgSimetrico.getAlgoritmoId(algEnc);
    }
}
