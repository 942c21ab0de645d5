/*
 * A checked exception that carries an integer error code next to its message; the one-argument
 * constructor uses an empty message.
 */
package gob.sat.sgi;

import org.bouncycastle.asn1.DERObject;

public class SgiLibException extends Exception
{
	private int error;
	
	public SgiLibException(int error, String msg)
	{
		super(msg);
		this.error = error;
		if (alterna)
		{
			DERObject.a = !DERObject.a;
		}
	}
	
	public static boolean alterna = false;
	
	public SgiLibException(int error)
	{
		this(error, "");
	}

	public int getError()
	{
		return error;
	}

	public void setError(int error)
	{
		this.error = error;
	}
}
