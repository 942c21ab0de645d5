/*
 * Keeps its own file position and a read buffer of 64 records over a RandomAccessFile; a read
 * inside the buffered range is copied from memory, otherwise the buffer is refilled from the
 * position, and writes or length changes empty it and go to disk. Every real access seeks the
 * underlying file to the position first, since the superclass pointer is not kept in step.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Archivo de acceso directo con un búfer de lectura del tamaño de varios registros.
 * Toda escritura o cambio de longitud vacía el búfer, así que lo leído es siempre lo del disco.
 */
public class Braf extends RandomAccessFile {

	private final byte[] buffer;
	/**
	 * File offset of buffer[0]; largoBuffer counts its valid bytes, 0 meaning empty.
	 */
	private long inicioBuffer = 0;
	private int largoBuffer = 0;
	private long posicion = 0;

	public Braf(File archivo, String modo, int longitudRegistro) throws FileNotFoundException {
		super(archivo, modo);
		buffer = new byte[Math.max(1, longitudRegistro) * 64];
	}

	public long getFilePointer() {
		return posicion;
	}

	public void seek(long pos) throws IOException {
		posicion = pos;
	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) == 1 ? (b[0] & 0xff) : -1;
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		// Refills unless all len bytes lie in the buffer: with 640 bytes buffered from 0, a
		// 10-byte read at 635 reloads from 635.
		if (posicion < inicioBuffer || posicion + len > inicioBuffer + largoBuffer) {
			// Requests longer than the buffer bypass it and leave it as it was.
			if (len > buffer.length) {
				super.seek(posicion);
				int n = super.read(b, off, len);
				if (n > 0)
					posicion += n;
				return n;
			}
			super.seek(posicion);
			inicioBuffer = posicion;
			largoBuffer = Math.max(0, super.read(buffer, 0, buffer.length));
		}
		int n = (int) Math.min(len, inicioBuffer + largoBuffer - posicion);
		if (n <= 0)
			return -1;
		System.arraycopy(buffer, (int) (posicion - inicioBuffer), b, off, n);
		posicion += n;
		return n;
	}

	public void write(int b) throws IOException {
		write(new byte[] {(byte) b}, 0, 1);
	}

	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		largoBuffer = 0;
		super.seek(posicion);
		super.write(b, off, len);
		posicion += len;
	}

	public void setLength(long nuevaLongitud) throws IOException {
		largoBuffer = 0;
		super.setLength(nuevaLongitud);
		if (posicion > nuevaLongitud)
			posicion = nuevaLongitud;
	}
}
