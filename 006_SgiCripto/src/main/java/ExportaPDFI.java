import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class ExportaPDFI 
{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : ExportaPDFI.java";
	
/**
 * Call order: setImagen, then configPagPDF (needs plantilla), then abrirArchPdf (sets cb), then
 * pegaImgFondo or escribePDF, then cierraDocPdf.
 */
private Document document = null;
private PdfWriter writer = null;

private PdfContentByte cb = null;

/**
 * Stays null until setTipoLetra is called.
 */
private Font f = null;
private Phrase p1 = null;
private Image img = null;
private Image plantilla = null;

private Rectangle pageSize = null;

/**
 * Holds the last error. Methods return false and set this instead of throwing.
 */
private String Mensaje = new String();

private Vector v_plantillas = new Vector();
private Hashtable ht_IdPlants = new Hashtable();

// Constructor vacio
ExportaPDFI()
{} 

/**
 * Este m&eacute;todo configura el tama&ntilde;o de la p&aacute;gina del documento PDF
 * @return True si se termina de configurar
 */
public boolean configPagPDF()
{
  boolean result=false;
  
  try
  {
	  pageSize=new Rectangle(plantilla.width(),plantilla.height());

	  // Zero margins let the background image fill the whole page.
	  document = new Document(pageSize,0,0,0,0);
      result=true;
  }
  
  catch(Exception e)
  {
    Mensaje="Error al configurar toma\u00f1o de la hoja";
  }

  return result;  
}



/**
  Prepara la hoja pdf para agregar texto o im&aacute;genes*/
  public boolean abrirArchPdf(String nombreArch)
  {
  	boolean result=false;
  	
  	try
    {
		// The writer must be bound before open, and cb is only available after open.
		writer=PdfWriter.getInstance(document,new FileOutputStream(nombreArch));
    document.open();
    
    cb=writer.getDirectContent();
    result=true;    
	}
	catch(DocumentException de)
	{
		Mensaje="Error al tratar de abir documento PDF ";
	}
	catch(IOException ioe)
	{
		Mensaje="Error al tratar de escribir archivo PDF ";
	}
  
    return result;
  }

/**
* M&eacute;todo para obtener la imagen ya sea de fondo o logo
* @param url Ubicaci&oacute;n de la im&aacute;gen
* @return True solo si la imagen se carg&oacute; por primera vez
*/
public boolean setImagen(URL url, int width, int height, int rx,int ry)
{
	// False means either a cache hit or a failed load; check Mensaje to tell them apart.
	boolean result = false;
  int posImg=-1;

	// Si la imagen no ha sido cargada se carga; si ya lo fue se extrae del vector
  if(getIdPlantilla(url)==-1)
  {
	  try
	  {
	     img=null; 	   	
	     img=Image.getInstance(url);

       img.setAbsolutePosition(rx,ry);
       
       // The natural size is kept only when both values are non-positive. Otherwise both are
       // applied as given.
       if(width<=0 && height<=0)
  	      img.scaleAbsolute(img.width(),img.height());
       else
        img.scaleAbsolute(width,height);

       plantilla=null;
       plantilla=Image.getInstance(img);

       posImg=insertaPlantEnVec(plantilla);
       insertaUrlPlant(url,posImg);

       result=true;
   	 }
   	
   	catch(Exception e)
   	{
   	  Mensaje="Error al cargar imagen de fondo";   	  
   	}   	
  }  
  else
  {  
    // On a cache hit, the size and position arguments are ignored and the first load's image is
    // reused.
    posImg=getIdPlantilla(url);
    plantilla=null;
    plantilla=getImgPlantilla(posImg);
  }
   
	return result;
}


public boolean pegaImgFondo()
{
  boolean result=false;
    
  try
  {
    
    document.add(plantilla);
    result=true;
  }
  
  catch (Exception e)
  {
    Mensaje="Error al pegar imagen de fondo";        
  }
   
  return result;
}

public boolean escribePDF(String texto,int x, int y)
{
    boolean result=false;
        
    try
    {
    p1 = new Phrase(texto,f);
    ColumnText.showTextAligned(cb,-1,p1,x,y,0);
  	
  	result=true;
    }
    
    catch(Exception e)
    {
        Mensaje="Error al escribir texto en archivo PDF";
    }
  return result;
}

public boolean escribePDF(String texto, Propiedades propiedades)
{
    int x = propiedades.getX();
    // Converts the design's top-down y into the PDF's bottom-up y.
    int y = nuevaY(propiedades.getY());
    int tipoComp=propiedades.getComponente();
    int anchoComp=propiedades.getAncho();
    int altoComp=propiedades.getAlto();
    int alineacion=propiedades.getAlineacion();
 
    // Bottom edge of the component in PDF coordinates; text-area lines are written only while y
    // stays at or above it.
    int y_limite= nuevaY(propiedades.getY()+propiedades.getAlto());
 	
    boolean result = false;
    int maxCars = 0;
    String txtLinea = null;
    ArrayList arrLineas = new ArrayList();

    try
    {
    	switch(tipoComp)
    	{
    		case 1: //Componente texto normal
    		{
    		maxCars = maxCarPerm(anchoComp);//obtenemos maximos caracteres permitidos
    			    	    	
    	    	if(texto.length() > maxCars)//si es mayor el texto que los caracteres posibles
    		    {
    	    	   // Alignment 4 keeps the last maxCars characters; any other alignment keeps the
    	    	   // first ones.
    	    	   if(alineacion==4) //Si se alinea a la derecha
    		       {
    		           texto = texto.substring(texto.length()-maxCars,texto.length()); //truncamos la cadena
    		       }
    	    	   else
    		       { 
    	    	    texto = texto.substring(0,maxCars); //truncamos la cadena    		    	    
    	    	   }
    		    }
    	    	
    	    	if(alineacion==4)//si se alinea a la derecha
    	    	{
    	    		// Leaves a 3-unit inset from the right edge, matching the left inset below.
    	    		x = alineaDerX(texto.length(),x,anchoComp) - 3;
    	    	}         	
    	    	else if(alineacion==0)//si se centra
    			{
    				x=centraX(texto.length(),x,anchoComp);
    			}
    	    	else
    	    	{
    	    	    x = x + 3;    		    	
    	    	}
    	    	escribePDF(texto,x, centraY(y, altoComp));//colocamos el texto en el pdf
    		}
    		break;
    				
    		case 2: //Componente texto fiscal
        
    		
    		maxCars = maxCarPerm(anchoComp);

        	if(texto.length() > maxCars)//si es mayor el texto al área que le corresponde
        	{        		
        		if(texto.length()>100)//si el texto es muy grande ajustamos mas el substring
        		{
        			// Only texts over 100 characters are cut, and then to maxCars+10, so they can
        			// still overrun the area. Shorter overflowing texts are just drawn in the
        			// smaller font.
        			texto = texto.substring(0,maxCars+10);
        		}
        			
    		    setTipoLetra(1,11); //establecemos letra:Courier, tamaño:11
                    
    		}
        	if(texto.length() > 30) //si el texto supera los 30 caracteres
        	{
            setTipoLetra(1,11);
        	}
    	        		    	    	
    	    escribePDF(texto,x + 3, centraY(y, altoComp));
    	    // Restores 14 as the default size for later calls.
    	    setTipoLetra(1,14); //establecemos letra:Courier, tamaño:14
    		
    		break;    		
    		
    		case 3: //para los areas de texto(comentarios)
    		
            maxCars = maxCarPerm(anchoComp);
            char []arr_aux=null;   
            arr_aux=new char[maxCars];
            char []txtArea=null;
            txtArea=new char[texto.length()];
            txtArea=texto.toCharArray(); //cadena en arreglo simple
            txtLinea="";
            int i=0;
            
    		/******     	    		
    		insertamos el texto en un arreglo de linea a linea, dependiendo
    		de su ancho asignado en el area de texto.
            *******/
            setTipoLetra(1,13); //establecemos letra:Courier, tamaño:13
            
    		for(int j=0; j<txtArea.length; j++)//recorremos el arreglo de caracteres
    		{
    			if(txtArea[j]=='\n')//si hay salto de linea
    			{
    				// A newline becomes a space, not a line break.
    				arr_aux[i]=' ';//ponemos espacios
    				i=i+1;
    			}
    			else
    			{    				
    				// The last character flushes the partial line. trim drops the unused cells,
    				// whether they hold spaces or '\0'.
    				if(j==txtArea.length-1)//si es el ultimo caracter
    				{
    					arr_aux[i]=txtArea[j];//anexamos al parrafo
    					txtLinea=new String(arr_aux);
    					arrLineas.add(txtLinea.trim());	                        
                    	i=0;
    					break;//se sale del ciclo    					
    				}
    				/***************
    				El caracter en la posición "i" es igual al arreglo de caracteres
    				en la posición actual.**/ 
    				arr_aux[i]=txtArea[j];
    				i=i+1;
    			}    			
      		  
                if(i!=0) 
                {
                   // Flushes when i+4 is a multiple of maxCars, so each line holds maxCars-4
                   // characters. For example, a width of 140 gives maxCars 16 and 12-character
                   // lines.
                   if( ((i+4)%maxCars) == 0)//si ya alcanzó el máximo de caracteres
    			   {
    			       /***
    			       Obtenemos el string a partir del arreglo de caracteres**/
    			       txtLinea=new String(arr_aux);
    			       arrLineas.add(txtLinea.trim());	//lo añadimos al final de la lista
    	                    		                    
    			       txtLinea="";
    			       i=0;//regresamos a 0
    	                   	
                         for(int l=0;l<arr_aux.length;l++)//limpiamos el arreglo
                         {
                            arr_aux[l]=' '; 
                         }                        
                       }				
                }                
    		}//for
            if(i!=0)//si quedó una linea parcial
            {
               txtLinea=new String(arr_aux);
               arrLineas.add(txtLinea.trim());
               i=0;
            }

            /******************************************************
            verificamos que se pueda imprimir 
            todas las líneas en la hoja según su tamaño 
    	     *******************************************************/ 
    	     int k=0;    	    	     
    	    // Lines start at the component's top y, 12 units apart. Lines that would fall below
    	    // y_limite are dropped.
    	    while(k< arrLineas.size())//recorremos el vector
    		{    	    	    		
    		  if(y>=y_limite)   		    
    		  {
              escribePDF((String) arrLineas.get(k),x + 3, y);
              y=y-12; //decrementamos pixeles
              k++;    		    		   	    		
    		  }
              else
              {
              break;//nos salimos del ciclo
              }               
            }
            setTipoLetra(1,14);
            break;
    	}
    	
    	result = true;
    }
    catch(Exception e)
    {
        Mensaje="Error al dar formato al texto para archivo PDF";
    }
    return result;
   
}//metodo

/**
 * Treats one character as 70/8 = 8.75 units, using integer division. For example, 140 units gives
 * 16 characters, and widths under 9 give 0.
 */
public int maxCarPerm(int pix)
{
    int i_cars=0;
    
    /**la máxima cantidad posible de caracteres es su
    ancho asignado en pixeles multiplicado por 8, y
    al producto lo divide sobre 70**/
    i_cars=((pix*8)/70);
    return i_cars;
}

/**
 * Inverse of maxCarPerm: 16 characters gives 140 units.
 */
public int equivalePix(int longCars)
{
    int i_px=0;
    
    i_px=(70*longCars)/8;
    return i_px;
}

public boolean setTipoLetra(int tipo,int tamano)
{
  boolean result=false;
  
  try
  {
    // Siempre se usa la familia COURIER (0); solo cambia el tamaño
    f = new Font(0,tamano);
    result = true;
  }
  
  catch(Exception e)
  {
  	Mensaje="Error al configurar tipo de letra";
  }
  
  return result;
}


//Cierra el documento pdf para poder imprimir
public boolean cierraDocPdf()
{
  boolean result=false;
    
  try
  {
    document.close();  
    result=true;
  }
  catch(Exception e)
  {
    Mensaje="Error al cerrar documento PDF";    
  }
  
  return result;
}

/**
  Sirve para agregar una hoja más al pdf*/
public boolean nuevaPagPdf()
{
	boolean result=false;
	
	try
	{	   
        // The new page takes the size of the current plantilla, so call setImagen for the next
        // background before this.
        pageSize=new Rectangle(plantilla.width(),plantilla.height());
        
		document.setPageSize(pageSize);

		document.newPage();
		
		result=true;
	}
	catch(DocumentException de)
	{
		Mensaje="Error al tratar de agregar hoja en documento PDF ";
	}
	return result;
}

/**
  Manda una hoja en blanco al pdf*/
public boolean pagEnBlanco()
{
	boolean result=false;
	try
	{
    document.add(Chunk.NEXTPAGE);
    
    result=true;
	}
	catch(DocumentException de)
	{
		Mensaje="Error al tratar de agregar hoja en BLANCO al documento PDF ";
	}
	
	return result;
}

public int nuevaY(int y)
{
	
	int max = (int) plantilla.height();//obtenemos las dimensiones de la hoja repecto al diseno
	    
	// The extra 10 shifts everything down. For example, height 792 and y 100 give 682.
	y = max - y - 10;
    
	return y;
}

public int alineaDerX(int longTexto,int x_orig,int anchoComp)
{
  int x_aux=x_orig;
    
  x_aux=x_aux+anchoComp;//Empezamos escribiendo a partir del extremo derecho
  
  //obtenemos la equivalencia en pixeles del tamaño del texto aprox.
  int long_pixeles=equivalePix(longTexto); 
  
  //recorremos el punto donde comenzara a dibujar para que quede el fin del texto en 
  //extremo derecho del componente
  x_aux=x_aux-long_pixeles;
  
  return x_aux;
}

public String getMensaje()
{
  return Mensaje;	
}

public void insertaUrlPlant(URL url,int id)
{
   	  // The id is the image's index in v_plantillas. Entries are never removed, so ids stay valid.
   	  ht_IdPlants.put(url,new Integer(id));	
}

public int getIdPlantilla(URL url)
{
   int id=-1;
   Integer n=(Integer)ht_IdPlants.get(url);
   
   	 if(n!=null)
   	 {
   	     id=n.intValue();
   	 }
   	 else
   	 	id =-1;
   	
   	return id;
}

public int insertaPlantEnVec(Image imgTpl)
{
  int posicion=0;
  
  v_plantillas.add(imgTpl);
  posicion=v_plantillas.size()-1;
  
 return posicion;
}

public  Image getImgPlantilla(int pos)
{
  Image imgPlantilla=(Image)v_plantillas.get(pos);

  return imgPlantilla;
}


/**
 * For example, width 140 and 8 characters (70 units) give x + 35. Text wider than the component
 * gives a negative shift, so it starts left of x.
 */
public int centraX(int longTexto, int x_orig,int anchoComp)
{
   /**obtenemos la equivalencia en pixeles del tamaño del texto aprox.
   centramos en x (punto origen, es decir, el punto en donde empezará el componente (parte izquierda)) **/
   int long_pixeles=equivalePix(longTexto);
	//obtenemos el sobrante para ambos lados...
   int sobrante= (anchoComp - long_pixeles);
	//Ajuste para cada extremo
   int ajuste= (sobrante/2);
	//punto x en donde se dibujará el texto	
   int x_aux= x_orig + ajuste;
   return x_aux;
}

/**
 * Assumes a text height of 12. For example, altoComp 20 moves y down by 4.
 */
public int centraY(int y_orig,int altoComp)
{
	//obtenemos el sobrante respecto a una altura de texto de 12
   int sobrante= (altoComp - 12);
	//Ajuste para cada extremo
   int ajuste= (sobrante/2);
	//punto y en donde se dibujará el texto	
   int y_aux= y_orig - ajuste;
   return y_aux;
}

}//Fin de ExportaPDFI.java
