/*
 * Paints a syntax diagram for every production of a Gramatica on an AWT Canvas. Each production is
 * a char array with its name at index 0 and symbols from index 4, where '/' separates alternatives
 * drawn on separate rows. Nonterminals (uppercase letters or 's') are drawn as green squares and
 * all other symbols as purple circles, joined by lines. The drawing position lives in the fields
 * cordx, cordy, xlin and ylin, which paint advances and resets at the end so every repaint starts
 * at the same origin. Tamanos and Ajuste widen the row before each production is drawn, and
 * PintaNomDiagrama must be called first for each production because it sets the g2D field that the
 * other painters use.
 */
package grammar;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

public class Prueba_Diagrama extends Canvas
{
    /**
     * Horizontal centre of the current symbol; each shape spans cordx-20 to cordx+20.
     */
    private int cordx = 38;
    private int cordy = 50;
    private int tamano = 40;
    Gramatica obj = null;
    Vector aux;
    private int anchoPanel = 470;
    /**
     * Start x of the next connecting line: 38+37 = 75, the literal that paint resets it to.
     */
    private int xlin = cordx + 37;
    private int limderecho = 470;
    private int limizquierdo = cordx + 37;
    private int ylin = 50;

    /**
     * The same object as the Graphics passed to paint, cast once, so a stroke set on it also
     * applies to lines drawn through g.
     */
    Graphics2D g2D = null;

    public Prueba_Diagrama( Gramatica gramatica )
    {
        obj = gramatica;
        // Vector.clone is shallow, so the diagram draws the productions present now while sharing
        // their char arrays.
        aux = (Vector) obj.composicionbackus.clone();
        setSize( 800, 2000 );
        setBackground( Color.WHITE );
    }

    public void paint( Graphics g )
    {
        g.setFont( new Font( "Arial", Font.BOLD, 20 ) );

        // Counts the symbols of the current alternative since the last '/'.
        int cantidad = 0;
        for( int i = 0; i < aux.size(); i++ )
        {
            int num = 0;
            // Sets anchoPanel and limderecho from the longest alternative before any spacing is
            // computed.
            Tamanos( i );

            char[] r = (char[]) aux.elementAt( i );

            //Imprimir el nombre
            PintaNomDiagrama( g, r[0] );

            // w marks the start of the alternative being drawn, and q scans ahead to the next '/'.
            int w = 4;
            int q = 4;

            //aqui se realiza la comparacion para saber cuando es un caracter y cuando un simbolo especial
            for( q = 4; q < r.length; q++ )
            {

                //detectar si es un or
                if( r[q] == '/' )
                {

                    //se obtiene la separacion entre los elementos de esta parte
                    num = ( anchoPanel / ( cantidad + 1 ) );
                    // Example: with anchoPanel 470 and 3 symbols, num = 117, so the centres land
                    // at 155, 272 and 389.
                    boolean cont = true;
                    for( ; w < q; w++ )
                    {
                        //pintando elementos
                        cordx += num;
                        // The first symbol's lead-in line starts 20 px further right than the
                        // following ones.
                        if( cont )
                        {
                            xlin += 20;
                            PintaLinea( g );
                            cont = false;
                        }
                        else
                            PintaLinea( g );

                        //Identifica si es no terminal o terminal
                        if( ( r[w] >= 'A' && r[w] <= 'Z' ) || r[w] == 's' )
                            PintaNoterminal( g, r[w] );
                        else
                            PintaTerminal( g, r[w] );
                        PintaLinea( g );
                        xlin = cordx + 20;
                    }
                    // Closes the row up to the right limit and draws the arcs that link it to the
                    // next row.
                    PintaLineaFinal( g );
                    Arcos90( g );
                    Arcos180( g );

                    // w = q + 1 skips the '/' itself.
                    w = q + 1;
                    // The next alternative row is 10+40 = 50 px lower.
                    cordy += 10 + tamano;
                    cordx = 38;
                    cantidad = 0;
                    xlin = 75;
                }
                else
                    cantidad++;
            }

            // Draws the last alternative, or the only one, with q now equal to r.length.
            num = ( anchoPanel / ( cantidad + 1 ) );
            boolean cont = true;
            for( ; w < q; w++ )
            {
                //pintando elementos
                cordx += num;
                if( cont )
                {
                    xlin += 20;
                    PintaLinea( g );
                    cont = false;
                }
                else
                    PintaLinea( g );

                //Identifica si es no terminal o terminal
                if( ( r[w] >= 'A' && r[w] <= 'Z' ) || r[w] == 's' )
                    PintaNoterminal( g, r[w] );
                else
                    PintaTerminal( g, r[w] );

                xlin = cordx + 20;
            }
            // Also draws the end arrow and, if the production had alternatives, the vertical
            // joins.
            PintaLineasHori( g );
            // The next production starts 70 px lower, and ylin records where its first row begins.
            cordy += 30 + tamano;
            ylin = cordy;
            cordx = 38;
            cantidad = 0;
            xlin = 75;
        }
        // Restores the starting position so the next call to paint draws in the same place.
        cordx = 38;
        cordy = 50;
        xlin = 75;
        ylin = 50;
    }

    public void PintaNoterminal( Graphics g, char nom )
    {
        g.setColor( new Color( 17, 138, 48 ) );
        g2D.setStroke( new BasicStroke( 3.0f ) ); //Establece ancho de la linea
        g.drawRect( cordx - 20, cordy, tamano, tamano );
        g.setColor( Color.black );
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawString( nom + "", cordx - 7, cordy + 27 );
    }

    public void PintaLinea( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawLine( xlin, cordy + 20, cordx - 20, cordy + 20 );
    }

    public void PintaTerminal( Graphics g, char nom )
    {
        g.setColor( new Color( 141, 53, 200 ) );
        g2D.setStroke( new BasicStroke( 3.0f ) );
        g.drawOval( cordx - 20, cordy, tamano, tamano );
        g.setColor( Color.black );
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawString( nom + "", cordx - 7, cordy + 27 );
    }

    public void PintaNomDiagrama( Graphics g, char nom )
    {
        g2D = (Graphics2D) g; //Obtenemos el objeto Graphics2D
        g2D.setStroke( new BasicStroke( 1.5f ) ); //Establece ancho de la linea
        g.drawString( nom + "", cordx - 12, cordy + 25 );
        g.drawLine( cordx + 15, cordy + 20, limizquierdo + 20, cordy + 20 );
    }

    public void PintaLineaFinal( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawLine( xlin, cordy + 20, limderecho - 20, cordy + 20 );
    }

    public void PintaLineasHori( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        // ylin differs from cordy only when a '/' moved cordy down. For example, with two
        // alternatives ylin is 50 and cordy is 100.
        if( ylin != cordy )
        {
            g.drawLine( limizquierdo, ylin + 20, limizquierdo, cordy );
            g.drawLine( limderecho, ylin + 40, limderecho, cordy + 20 );
        }
        g.drawLine( xlin, cordy + 20, limderecho + 15, cordy + 20 );
        Flecha( g );
    }

    public void Arcos90( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawArc( limderecho - 40, cordy + 20, 40, 40, 0, 90 );
    }

    public void Arcos180( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawArc( limizquierdo, cordy + 30, 40, 40, 180, 90 );
    }

    public void Flecha( Graphics g )
    {
        g2D.setStroke( new BasicStroke( 1.5f ) );
        g.drawLine( limderecho + 15, cordy + 16, limderecho + 15, cordy + 23 );
        g.drawLine( limderecho + 15, cordy + 16, limderecho + 19, cordy + 20 );
        g.drawLine( limderecho + 19, cordy + 20, limderecho + 15, cordy + 23 );
    }

    /**
     * Example: 7 symbols give res = 2, so anchoPanel = 470 + 150 = 620.
     */
    private void Ajuste( int can )
    {
        if( can > 5 )
        {
            int res = can - 5;
            // Each production gets its own width from 470; one of at most 5 symbols resets it to
            // 470.
            anchoPanel = 470 + ( res * 75 );
            limderecho = anchoPanel;
        }
        else
        {
            anchoPanel = 470;
            limderecho = 470;
        }
    }

    //Hallar la parte con más caracteres de la composicion
    private void Tamanos( int indice )
    {
        // Example: symbols "ab/cde" give counts 2 then 3, so may is 3 and Ajuste(3) keeps the
        // width at 470.
        int can = 0;
        int may = 0;
        char[] r = (char[]) aux.elementAt( indice );
        for( int q = 4; q < r.length; q++ )
            if( r[q] == '/' )
            {
                if( may < can )
                {
                    may = can;
                }
                can = 0;
            }
            else
                can++;
        // The last alternative has no closing '/', so its count is compared here after the loop.
        if( may < can )
        {
            may = can;
            can = 0;
        }
        Ajuste( may );
    }
}
