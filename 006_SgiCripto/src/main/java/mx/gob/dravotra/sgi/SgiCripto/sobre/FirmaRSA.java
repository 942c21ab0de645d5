package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mx.gob.dravotra.sgi.SgiCripto.CCifrado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCripto;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

/**
 * Implementación del delegado de firmas con el algoritmo <abbr title=
 * "Rivest-Shamir-Adelman">RSA</abbr>.
 */
public class FirmaRSA implements DelegadoDeFirmas {

    /**
     * Desencripta una firma <code>RSA</code> para poder acceder al contenido.
     * @param firma Firma en modo plano.
     * @param origen Certificado del firmante.
     * @return El contenido original.
     * @throws java.io.IOException Si hay algún error al procesar el flujo de información.
     * @throws SgiCriptoException Si ocurre un error al cifrar o descifrar.
     */
    public byte[] getFirmaPlana(byte[] firma, SgiCertificado origen) throws IOException, SgiCriptoException {
        CCifrado cipher = SgiCripto.inicia(origen, null);
        ByteArrayInputStream bin = new ByteArrayInputStream(firma);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        cipher.descifra(bin, bout);

        DigestInfo digestInfo = new DigestInfo(ASN1Sequence.getInstance(ASN1Object.fromByteArray(bout.toByteArray())));

        return digestInfo.getDigest();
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

        CCifrado cipher = SgiCripto.inicia(null, destino);
        DigestInfo summary = new DigestInfo(algDigest, digest);
        byte[] contenido = summary.getDEREncoded();
        ByteArrayInputStream bin = new ByteArrayInputStream(contenido);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        cipher.cifra(bin, bout);

        return bout.toByteArray();
    }
}
