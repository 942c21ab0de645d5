/*
 * Reads the pixel width and height of the default screen's default configuration once, in the
 * constructor, and keeps them in fields that the two getters return. Later display changes are not
 * picked up.
 */
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class CResolucion
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CResolucion.java";
  int ResHor, ResVert;

  public CResolucion()
  {
    jbInit();
  }

  private void jbInit()
  {
    GraphicsEnvironment GraphEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Throws HeadlessException when no display is available, so constructing this class needs a
    // screen.
    GraphicsDevice GraphDev  = GraphEnv.getDefaultScreenDevice();
    GraphicsConfiguration GraphConf = GraphDev.getDefaultConfiguration();
    Rectangle Rect      = GraphConf.getBounds();

    ResHor = ( int ) Rect.width;
    ResVert = ( int ) Rect.height;
  }

  public int getResHor()
  {
    return( ResHor );
  }

  public int getResVert()
  {
    return( ResVert );
  }

}
