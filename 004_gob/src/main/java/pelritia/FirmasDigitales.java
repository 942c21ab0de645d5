package pelritia;

/**
 * Base of the application's digital-signature classes; pelritia.ext.FirmasDigitales extends it.
 */
public class FirmasDigitales
{
}
