/*
 * Runs a Turing machine on an input string and animates its accepting run on a canvas. The
 * constructor copies the transitions as fixed-layout strings, pads the input with a '#' blank on
 * each side, and calls Verifica at once, storing the answer in res. Verifica locates state e0 and
 * starts evaluaCadena, a depth-first search. On success, that search leaves the transitions of the
 * accepting path in procEval in execution order. Painting replays procEval through pintaProceso,
 * but only when res is true and permisoEjecuta has been set; the flag is cleared after one replay.
 */
package grammar;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JOptionPane;

public class EvaluaCadenaMT extends Canvas implements Runnable {
    
    /**
     * Set by the caller to request one animated replay; update resets it to false.
     */
    public boolean permisoEjecuta = false;
    /**
     * Transitions of the accepting path, first applied first; filled only when evaluaCadena
     * succeeds.
     */
    private Vector procEval;
    MaquinaTuring maquinita;
    /**
     * Each entry is read by position: chars 2-3 current state, 5 read symbol, 9-10 next state, 12
     * written symbol, 14 move ('I' left, 'D' right). For example, f(e0,a)=(e1,b,D) fits these
     * offsets.
     */
    private String[] trans;
    private String cadenaevaluadora;
    public boolean restringe = false;
    /**
     * Off-screen image recreated on every update; all drawing goes through miCG and is then copied
     * to the screen in one drawImage.
     */
    Image dobleBuffer;
    Graphics miCG;
    /**
     * Result of the search run in the constructor; painting does nothing unless it is true.
     */
    public boolean res;
        
    protected EvaluaCadenaMT( String cadena, MaquinaTuring maq ) {
        maquinita = maq;
        procEval = new Vector();
	
        // Copia la lista de transiciones de la maquina de turing
        int numTrans = maq.funciontransicion.size();
        trans = new String[numTrans];
        for( int ind = 0; ind < numTrans; ind++ ) {
            trans[ind] = new String( (char[]) maq.funciontransicion.get( ind ) );
        } 
        // The head starts at index 1, on the first input symbol; an empty input gives "##" with
        // the head on a blank.
        cadenaevaluadora = "#" + cadena + "#";
        // The search runs before the canvas is shown, so a missing e0 dialog appears during
        // construction.
        res = Verifica();
        setSize( 700, 800 );
        setBackground( Color.WHITE );
    } 
    
    
    public void paint( Graphics g ) {
        update( g );
    }
    
    
    /**
     * Draws nothing unless res and permisoEjecuta are both true.
     */
    public void update( Graphics g ) {
        Dimension dim;
        //Buffer
        dim = getSize();
        dobleBuffer = createImage( dim.width, dim.height );
        miCG = dobleBuffer.getGraphics(); 
        Graphics2D g2D = (Graphics2D)miCG;
        if( res ) {
            if( permisoEjecuta ) {
                pintaProceso( g, dim, g2D );
                permisoEjecuta = false;
            }
        }
    }
    
    
    /**
     * Cells are 40 pixels wide, with the first box at x 66; the cell at posCadena is drawn purple
     * and the rest blue.
     */
    public void pintaCadena( Graphics g, String cadena, int posCadena ) {
        int posX = 80;

        miCG.setFont( new Font( "Arial", Font.BOLD, 20 ) );
        for( int ind = 0; ind < cadena.length(); ind++ ) {
            miCG.setColor( Color.BLACK );
            miCG.drawRect( posX - 14, 77, 40, 30 );
            if( ind == posCadena )
                miCG.setColor( new Color( 141, 53, 200 ) );
            else    
                miCG.setColor( Color.BLUE );
            miCG.drawString( cadena.substring( ind, ind + 1 ), posX, 100 );
            posX += 40;
        }
        g.drawImage( dobleBuffer, 0, 0, this );
    }
        
        
    /**
     * Replays procEval on a copy of the padded input, redrawing the tape, head arrow and state for
     * each step. It sleeps 700 ms per step on the thread that called update.
     */
    public void pintaProceso( Graphics g, Dimension d, Graphics2D h2D ) {
        int posCabeza = 1;
        int cabezaX = 115;
        String cadena = cadenaevaluadora;
        String edoSig = "";
        
        for( int ind = 0; ind < procEval.size(); ind++ ) {
            String transActual = procEval.get( ind ).toString();
            // The label shows the state before the step is applied.
            String edoAct = transActual.substring( 2, 4 );
            String valAct = transActual.substring( 5, 6 );
            
            miCG.clearRect( 0, 0, d.width, d.height );
            
            pintaCadena( g, cadena, posCabeza );
            
            h2D.setStroke( new BasicStroke( 2 ) );
            miCG.setColor( new Color( 17, 138, 48 ) );    
            miCG.drawLine( cabezaX + 14, 117, cabezaX + 14, 127 );
            miCG.drawLine( cabezaX + 10, 122, cabezaX + 14, 117 );
            miCG.drawLine( cabezaX + 14, 117, cabezaX + 18, 122 );
                        
            h2D.setStroke( new BasicStroke( 1 ) );
            miCG.setColor( Color.RED );
            miCG.drawString( edoAct, cabezaX, 150 );
            
            g.drawImage( dobleBuffer, 0, 0, this );
            
            try {
                Thread.sleep( 700 );
            } catch( InterruptedException ex ) { }
            String cabezaApuntaVal = cadena.substring( posCabeza, posCabeza + 1 );
            
            // The recorded transitions came from matching steps on the same starting tape, so each
            // one is applied here.
            if( valAct.equals( cabezaApuntaVal ) ) {
                String valNew = transActual.substring( 12, 13 );
							
		// Coloca el valor nuevo en la cadena
		cadena = cadena.substring( 0, posCabeza ) + valNew + cadena.substring( posCabeza + 1 );
							
		// Determina mover hacia izq o der
		String mov = transActual.substring( 14, 15 );
                edoSig = transActual.substring( 9, 11 );
							
							
                if( mov.equals( "I" ) ) {
                    posCabeza--;
                    cabezaX -= 40;
                } else {
                    if( mov.equals( "D" ) ) {
                        posCabeza++;
                        cabezaX += 40;
                    }
                }
                // Prepending a blank shifts every cell one place right, so adding 40 back puts the
                // arrow under the new leftmost cell.
                if( posCabeza < 0 ) { cadena = "#" + cadena; posCabeza = 0; cabezaX += 40; }
                if( posCabeza == cadena.length() ) cadena = cadena + "#";
            }
        }
        
        // The final frame shows the state reached by the last transition; edoSig is empty if
        // procEval is empty.
        miCG.clearRect( 0, 0, d.width, d.height );
        
        pintaCadena( g, cadena, posCabeza );
            
        h2D.setStroke( new BasicStroke( 2 ) );
        miCG.setColor( new Color( 17, 138, 48 ) );    
        miCG.drawLine( cabezaX + 14, 117, cabezaX + 14, 127 );
        miCG.drawLine( cabezaX + 10, 122, cabezaX + 14, 117 );
        miCG.drawLine( cabezaX + 14, 117, cabezaX + 18, 122 );
                        
        h2D.setStroke( new BasicStroke( 1 ) );
    	miCG.setColor( Color.RED );
    	miCG.drawString( edoSig, cabezaX, 150 );    
        g.drawImage( dobleBuffer, 0, 0, this );
    }
        
        
    /**
     * Returns true only if a transition from e0 exists and evaluaCadena accepts; a machine that
     * never halts ends in a caught StackOverflowError and false.
     */
    public boolean Verifica() {
        boolean retorno = false, hayEdoIni = false;
        String edoAct = "";
	
        for( int ind = 0; ind < trans.length; ind++ ) {
            String transActual = trans[ind];
            edoAct = transActual.substring( 2, 4 );
			
            // Obtiene el estado inicial
            if( edoAct.equals( "e0" ) ) {
                hayEdoIni = true;
		break;
            }
	}
		
        if( hayEdoIni ) {
            // Se puede evaluar la cadena; una maquina que no se detiene no la acepta
            try {
                retorno = evaluaCadena( edoAct, cadenaevaluadora, 1 );
            } catch( StackOverflowError error ) {
                retorno = false;
            }
        } else {
            // Error, no hay EdoIni
            JOptionPane.showMessageDialog(
        	this,
                "No existe un estado inicial 'e0' para realizar la evaluación",
                "Mensaje de Error",
                JOptionPane.ERROR_MESSAGE
            );
        }

        return retorno;
    }
   
   
    /**
     * Accepts when a state with no outgoing transitions equals the acceptance state. Transitions
     * are tried in order and the first accepting path is kept; a machine that loops forever
     * recurses until the stack overflows, and Verifica then rejects the string.
     */
    public boolean evaluaCadena( String edoAct, String cadena, int posCabeza ) {
        boolean retorno = false, continuar = true;

        // La cinta crece con un blanco '#' cuando la cabeza sale por un extremo
        if( posCabeza < 0 ) { cadena = "#" + cadena; posCabeza = 0; }
        // Moving right off the end appends a blank so the substring below always finds a cell.
        if( posCabeza == cadena.length() ) cadena = cadena + "#";

	// Obtiene el valor de la posición a la que apunta la cabeza
	String cabezaApuntaVal = cadena.substring( posCabeza, posCabeza+1 );
            
	// Determina las posibles transiciones desde el estado actual
	Vector transEdoAct = determinaTransiciones( edoAct );
        
	// A state with transitions but none matching the read symbol also returns false, even if it is
	// the acceptance state.
	if( transEdoAct.size() == 0 ) {
            continuar = false;
	    if( maquinita.edoaceptacion.equals( edoAct ) ) retorno = true;
        }
        
        if( continuar ) {
            for( int ind = 0; ind < transEdoAct.size(); ind++ ) {
                // Each alternative starts from the unchanged tape, since the write goes into this
                // per-iteration copy.
                String cadEval = cadena;
                String transActual = transEdoAct.get( ind ).toString();
                String valAct = transActual.substring( 5, 6 );
		// Compara si el valor actual de la cinta coincide con el valor actual apuntado por la cabeza (valAct)
                if( valAct.equals( cabezaApuntaVal ) ) {
                    String valNew = transActual.substring( 12, 13 );
		
                    // Coloca el valor nuevo en la cadena
                    cadEval = cadEval.substring( 0, posCabeza ) + valNew + cadEval.substring( posCabeza + 1 );
                            
                    // Obtiene el edo siguiente
	    	    String edoSig = transActual.substring( 9, 11 );
		
                    // Determina mover hacia izq o der
                    String mov = transActual.substring( 14, 15 );
			
                    // Llamada recursiva
                    if( mov.equals( "I" ) ) retorno = evaluaCadena( edoSig, cadEval, posCabeza - 1 );
                    else if( mov.equals( "D" ) ) retorno = evaluaCadena( edoSig, cadEval, posCabeza + 1 );
                    
                    if( retorno ) {
                        // Prepending while the recursion unwinds leaves procEval in execution
                        // order.
                        procEval.add( 0, transActual );
                        return retorno;
                    }
                }
            }
        }
        
	return retorno;
    }
        
        
    /**
     * Transitions come back in declaration order, which is the order evaluaCadena tries them.
     */
    public Vector determinaTransiciones( String estado ) {
        Vector transicionesPosibles = new Vector();

	for( int ind = 0; ind < trans.length; ind++ ) {
            String tran = trans[ind];
            String edo = tran.substring( 2, 4 );
            if( edo.equals( estado ) ) transicionesPosibles.add( tran );
	}

	return transicionesPosibles;
    }
    
    
    /**
     * Empty, so running this as a thread does nothing.
     */
    public void run() {
    }
    
}
