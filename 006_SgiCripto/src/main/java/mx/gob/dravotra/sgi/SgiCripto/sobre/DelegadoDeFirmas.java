package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.IOException;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Delegado que cifra un resumen para formar la firma y la descifra para verificarla.
 */
public interface DelegadoDeFirmas {

    byte[] getFirmaPlana(byte[] firma, SgiCertificado origen) throws IOException, SgiCriptoException;

    byte[] getFirmaCifrada(byte[] digest, AlgorithmIdentifier algDigest, SgiLlavePrivada destino)
    throws IOException, SgiCriptoException;
}
