package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.IOException;
import java.security.Key;

import mx.gob.dravotra.sgi.SgiCripto.AlgSimetrico;
import mx.gob.dravotra.sgi.SgiCripto.CCifradoSimetrico;
import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Implementación del delegado de firmas que utiliza el algoritmo <abbr title=
 * "Rivest-Shamir-Adelman">RSA</abbr> y prepara un cifrador simétrico.
 * <p>
 * El algoritmo simétrico se establece mediante el método setParametros.
 * </p>
 * @see #setParametros(Key, EncryptedContentInfo)
 */
public class FirmaSimetrica extends FirmaRSA {
    /**
     * Cifrador simétrico.
     */
    private CCifradoSimetrico cifrador = null;

    /**
     * Desencripta una firma <code>RSA</code> para poder acceder al contenido.
     * @param firma Firma en modo plano.
     * @param origen Certificado del firmante.
     * @return El contenido original.
     * @throws java.io.IOException Si hay algún error al procesar el flujo de información.
     * @throws SgiCriptoException Si ocurre un error al cifrar o descifrar.
     */
    public byte[] getFirmaPlana(byte[] firma, SgiCertificado origen) throws IOException, SgiCriptoException {
        return super.getFirmaPlana(firma, origen);
    }

    /**
     * Crea una firma utilizando una llave privada.
     * @param digest El resumen creado desde el contenido.
     * @param algDigest El algoritmo empleado para la creación del resumen.
     * @param destino La llave privada para realizar el cifrado.
     * @return La firma cifrada en <code>RSA</code>.
     * @throws java.io.IOException Si hay algún error al procesar el flujo de información.
     * @throws SgiCriptoException Si ocurre un error al cifrar o descifrar.
     */
    public byte[] getFirmaCifrada(byte[] digest, AlgorithmIdentifier algDigest, SgiLlavePrivada destino)
    throws IOException, SgiCriptoException {
        return super.getFirmaCifrada(digest, algDigest, destino);
    }

    /**
     * Establece los parámetros requeridos para poder desencriptar una firma utilizando el algoritmo simétrico.
     * @param key Llave simétrica a usar para desencriptar el resumen.
     * @param contentInfo El objeto con el algoritmo y sus parámetros.
     * @throws SgiCriptoException Si el algoritmo no es el correcto.
     */
    public void setParametros(Key key, EncryptedContentInfo contentInfo) throws SgiCriptoException {

        ASN1OctetString aso;
        AlgorithmIdentifier algEnc;
        int algoritmo;

        //Obtenemos el algoritmo de encripcion.
        algEnc = contentInfo.getContentEncryptionAlgorithm();
        aso = (DEROctetString)algEnc.getParameters().getDERObject();

        //Obtenemos el algoritmo.
        algoritmo = AlgSimetrico.getAlgoritmoId(algEnc);

        //Obtenemos el IV.
        aso.getOctets();

        cifrador = new CCifradoSimetrico();
        cifrador.iniciaPk7(algoritmo);
    }
}
