/*
 * Draws and edits syntax diagrams of a grammar on an AWT canvas and keeps a Gramatica in step with
 * them. Every figure is an ObjetoGrafico held in objetosgraficos in drawing order, and its tipo
 * picks the shape: 1 diagram start, 2 terminal circle, 3 non-terminal square, 4 row break, 5
 * diagram end. The builders agregarDiagrama, CreaFigura, NuevaLinea and FinDiagrama place a figure
 * at the cursor fields, advance those cursors in 60-pixel steps and rebuild the grammar through
 * Conversion. agregarDiagrama and CreaFigura also refresh the panel through UpdateDefinicion.
 * Clicks in mode 6 select figures and the Delete key removes them, shifting later figures, closing
 * vertical gaps and narrowing the widths in max, which paint reads through the shared counter
 * indice.
 */
package grammar;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTextField;

/**
 * Acts as its own mouse and key listener; the constructor registers it, so clicks drive selection
 * and typed keys drive deletion.
 */
public class PintaDiagrama extends Canvas implements MouseListener, KeyListener {

    
    /**
     * Checks each start, row-break and end figure before it is added.
     */
    LexerDiagrama lexer = new LexerDiagrama();
    /**
     * Grammar rebuilt after each edit; Conversion and UpdateDefinicion replace it with the object
     * they return.
     */
    Gramatica obj = null;
    ObjetoGrafico ogra = null; 
  
    /**
     * Order matters: each diagram is a start followed by its nodes, row breaks and end, and
     * hit-testing, deletion and width lookup all walk the list in that order.
     */
    Vector objetosgraficos = new Vector(); //Vector con todos los objetos graficos
    Graphics2D g2D = null;
    /**
     * Side length in pixels of the square and circle drawn for each node.
     */
    int tamaño = 40;
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * Becomes true once a diagram start has been accepted; until then mouseEntered never shows the
     * hand cursor.
     */
    boolean activado = false;
    /**
     * Current editing mode: 0 makes the next captured symbol start a diagram, 1 and 2 make it a
     * node of tipo 2 or 3, 6 turns clicks into selection; NuevaLinea and FinDiagrama set 4 and 5.
     */
    int controlfigura = 0; 
    
    /**
     * Position of the next diagram start; inilimy moves down 60 with each row break and each end.
     */
    int inilimx = 30;
    int inilimy = 50;
    int fininicio = 60;
    /**
     * xlim and ylim are the top-left corner of the next node: xlim starts each row at 100 and
     * grows by 60 per node, ylim moves down 60 per row.
     */
    int xlim = 100;
    int ylim = 25;
    /**
     * Symbol text for the next figure, set by VentanaCaptura or setSimbolo and recased by
     * agregarDiagrama and CreaFigura.
     */
    String simbolo = "";
    /**
     * Coordinates handed to the next row-break or end figure. x1salto runs 2 pixels left of xlim
     * (98 against 100) and advances with it, so an end figure sits just before the next free node
     * slot.
     */
    int xsalto = 62;
    int x1salto = 98;
    int ysalto = 65;
    int y1salto = 45;
    /**
     * Set when a start is drawn and cleared by the next row break drawn, so only the first break
     * of each diagram gets the shorter connectors.
     */
    boolean ControlLineas = false;
    int limovalo = 100;
    
    /**
     * ContadorObjetos counts nodes in the current row and MayorNumeroObjetos the most any row of
     * the current diagram has held; AjustarTamaños compares them to widen max.
     */
    int ContadorObjetos = 0;
    int MayorNumeroObjetos = 0;
    /**
     * Right edge x of each diagram, indexed by indice. paint resets indice to 0 and PintaFin
     * advances it once per end object, so the Nth end object reads max[N]. It starts with room for
     * 10 diagrams and agregarDiagrama makes room for each further one.
     */
    int[] max = new int[10];
    /**
     * verificarFigura and Eliminacion reuse indice as their own diagram counter, so its value
     * depends on which of them or paint ran last.
     */
    int indice = 0;
    
    
    /**
     * Corners of the grey selection rectangle drawn in mode 6; all zero means nothing is shown.
     */
    int selectx1 = 0;
    int selecty1 = 0;
    int selectx2 = 0;
    int selecty2 = 0;
    
    /**
     * True while no diagram is open: FinDiagrama sets it and agregarDiagrama clears it.
     */
    boolean flag = true;
    
    /**
     * Panel whose fields and list UpdateDefinicion fills.
     */
    Panel_Diagrama principal;
    
    
    /**
     * Fixed 1280 by 1280 white canvas.
     */
    public PintaDiagrama(Gramatica oc, Panel_Diagrama pa) {
        obj = oc;
        principal = pa;
        setSize(1280, 1280);
        setBackground(Color.WHITE);
        addMouseListener(this);
        addKeyListener(this);        
    }

    /**
     * Appends with no check; the builders in this class call lexer.ingresar first.
     */
    public void setObjetosGraficos(ObjetoGrafico r) {
        objetosgraficos.addElement(r);
    }

    
    /**
     * indice is reset so that each end object drawn, in list order, reads the width of its own
     * diagram.
     */
    public void paint(Graphics g) {
        indice = 0;
        g.setFont(new Font("Arial", Font.BOLD, 20));
        // The whole canvas is cleared, since update does not clear it.
        g.clearRect(0, 0, getWidth(), getHeight());
        
        // In selection mode the grey area is filled first, so the figures are drawn over it.
        if (controlfigura == 6) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(selectx1, selecty1, selectx2 - selectx1, selecty2 - selecty1);
            g.setColor(Color.black);
        }

        // Kept in a field because the node painters set stroke widths through g2D rather than
        // through their own Graphics argument.
        g2D = (Graphics2D)g;
        
        for (int i = 0; i < objetosgraficos.size(); i++) {
            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(i);
            Pinta(g, og);
        }
    }
    
    /**
     * Replaces the Canvas default, which clears before painting; agregarDiagrama, FinDiagrama and
     * NuevaLinea call it directly with getGraphics() to redraw at once.
     */
    public void update(Graphics g) {
        paint(g);
    }
    
    /**
     * Dispatches on tipo; any other value draws nothing.
     */
    private void Pinta(Graphics f, ObjetoGrafico obg){
        ObjetoGrafico grafico = obg;
        switch (grafico.tipo) {
            case 1:
                PintaEstadoInicial(grafico, f);
                break;
            case 2:
                PintaTerminal(grafico, f);
                break;
            case 3:
                PintaNoTerminal(grafico, f);
                break;
            case 4:
                PintaNewLinea(grafico, f);
                break;
            case 5:
                PintaFin(grafico, f);
                break;
        }
    }
    
    /**
     * Draws the start symbol with a short lead-out line to its right, and sets ControlLineas for
     * the next row break.
     */
    private void PintaEstadoInicial(ObjetoGrafico grafico, Graphics g) {
        
        ControlLineas = true;
        g2D = (Graphics2D)g;
        g2D.setStroke(new BasicStroke(1.5f));
        g.drawString(grafico.simbolo + "", grafico.cordx, grafico.cordy);
        g.drawLine(grafico.cordx + 15, grafico.cordy - 5, grafico.cordx + 50, grafico.cordy - 5);
    }
    
    public void setGrafico(ObjetoGrafico q){
        ogra = q;
    }
    
    /**
     * Draws a green 40-pixel square with its symbol inside and a 16-pixel incoming line that ends
     * 4 pixels left of the square at mid height (cordy + 20); the stroke is 3 for the outline and
     * back to 1.5 afterwards.
     */
    private void PintaNoTerminal(ObjetoGrafico grafico, Graphics g) {
        
        g.setColor(new Color(17, 138, 48));
        g2D.setStroke(new BasicStroke(3f));
        g.drawRect(grafico.cordx, grafico.cordy, tamaño, tamaño);
        g.setColor(Color.black);
        g2D.setStroke(new BasicStroke(1.5f));
        g.drawString(grafico.simbolo + "", grafico.cordx + 13, grafico.cordy + 27);
        g.drawLine(grafico.cordx - 4, grafico.cordy + 20, grafico.cordx - 20, grafico.cordy + 20);
    }

    /**
     * Same layout as PintaNoTerminal with a purple circle instead of a square.
     */
    private void PintaTerminal(ObjetoGrafico grafico, Graphics g) {
        
        g.setColor(new Color(141, 53, 200));
        g2D.setStroke(new BasicStroke(3f));
        g.drawOval(grafico.cordx, grafico.cordy, tamaño , tamaño);
        g.setColor(Color.black);
        g2D.setStroke(new BasicStroke(1.5f));
        g.drawString(grafico.simbolo + "", grafico.cordx + 13, grafico.cordy + 27);
        g.drawLine(grafico.cordx - 4, grafico.cordy + 20, grafico.cordx - 20, grafico.cordy + 20);
    }

    /**
     * Draws the link that carries a diagram to its next row: a quarter arc and a downward line at
     * the diagram's right edge max[indice], a quarter arc and a line at the row start cajax1, and
     * a horizontal run between them. For the first break after a start the left line begins 20
     * rather than 35 above cajay1 and the right line begins 20 below cajay2 rather than at it.
     */
    private void PintaNewLinea(ObjetoGrafico grafico, Graphics g) {
        int inx = 35, iny = 0;
        
        if(ControlLineas){
            inx = 20;
            iny = 20;
        }
        g2D.setStroke(new BasicStroke(1.5f));
        g.drawArc(max[indice] - 35, grafico.cajay2, 40, 40, 0, 90);
        g.drawArc(grafico.cajax1, grafico.cajay1, 40, 40, 180, 90);
        g.drawLine(max[indice] + 5, grafico.cajay2 + iny, max[indice] + 5, grafico.cajay2 + 60);
        g.drawLine(grafico.cajax1, grafico.cajay1 - inx, grafico.cajax1, grafico.cajay1 + 24);
        ControlLineas = false;
        
        
        // Horizontal run along cajay2 from 15 left of the box end out to 15 left of the diagram
        // edge.
        g.drawLine(grafico.cajax2-15, grafico.cajay2, max[indice] - 15, grafico.cajay2);
    }
    
    /**
     * Extends the end line to 40 past the diagram width max[indice] and caps it with an arrow.
     * Advancing indice here moves the next diagram onto its own max slot; e.g. with max holding
     * 220 then 340, the first end line stops at 260 and the second at 380.
     */
    private void PintaFin(ObjetoGrafico grafico, Graphics g) {
        g.drawLine(grafico.cordx - 18, grafico.cordy, max[indice] + 40, grafico.cordy);
        Flecha(g, max[indice] + 40, grafico.cordy);
        indice++;
    }
    
    /**
     * Draws a 4-pixel triangle pointing right with its base on x.
     */
    private void Flecha(Graphics g, int x, int y) {
        
        g2D.setStroke(new BasicStroke(1.5f));
        g.drawLine(x, y - 4, x, y + 4);
        g.drawLine(x, y - 4, x + 4, y);
        g.drawLine(x + 4, y, x, y + 4);
    }

    /**
     * A null cursor makes the component use its parent's cursor, so the hand appears only once a
     * diagram exists and mode 6 is on.
     */
    public void mouseEntered(MouseEvent e) {
         Cursor c = null;
        if (activado) {
            if (controlfigura == 6) {
                c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            }
        }
        setCursor(c);
    }

    public void mouseExited(MouseEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Clicks act only in selection mode; modes 1 and 2 take no action here.
     */
    public void mouseClicked(MouseEvent e) {
        if (controlfigura == 1 || controlfigura == 2) {

        } else {
            if (controlfigura == 6) {
                verificarFigura(e.getX(), e.getY());
            }
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    
    public void setSimbolo(String t) {
        simbolo = t;
    }
    
     /**
      * Records the diagram width when the current row becomes its longest. CreaFigura calls it
      * before and after counting a node: for the first node of a diagram the first call sees 0 < 0
      * and does nothing, the count becomes 1 and xlim 160, and the second call stores max[indice]
      * = 160. After a paint, indice equals the number of end objects drawn, which is the index of
      * the diagram being built.
      */
     private void AjustarTamaños() {
        if (MayorNumeroObjetos < ContadorObjetos) {
            MayorNumeroObjetos = ContadorObjetos;
            max[indice] = xlim;
        }
    }
     
    
     
    /**
     * Hit-tests a click against every figure's box. A node hit sets the grey rectangle to its box;
     * a start hit covers the whole diagram, from 30 above its box to 60 past max[indice] and down
     * contar(indice) rows of 66 pixels. Each figure not hit is unselected, and each missed end
     * object advances indice so the next diagram's start reads its own width and row count.
     */
    private void verificarFigura(int xf, int yf) {
        indice = 0;
        for (int h = 0; h < objetosgraficos.size(); h++) {

            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(h);
            
            if (xf >= og.cajax1 && xf <= og.cajax2 && yf >= og.cajay1 && yf <= og.cajay2) {
                if (og.tipo == 3 || og.tipo == 2) {
                    this.selectx1 = og.cajax1;
                    this.selecty1 = og.cajay1;
                    this.selectx2 = og.cajax2;
                    this.selecty2 = og.cajay2;
                    og.seleccion = true;
                    repaint();
                    objetosgraficos.insertElementAt(og, h);
                    objetosgraficos.removeElementAt(h + 1);
                }

                if (og.tipo == 1) {
                    this.selectx1 = og.cajax1;
                    this.selecty1 = og.cajay1 - 30;
                    this.selectx2 = max[indice] + 60;
                    
                    
                    // e.g. a start whose cajay1 is 50, in a diagram of two rows, gives a bottom
                    // edge of 2 * 66 + 15 = 147.
                    this.selecty2 = contar(indice) * 66 + (og.cajay1 - 35);
                    og.seleccion = true;
                    repaint();
                    objetosgraficos.insertElementAt(og, h);
                    objetosgraficos.removeElementAt(h + 1);

                }
               
           
            }else{
                if(og.tipo == 5){
                    indice++;
                }
                og.seleccion = false;
                objetosgraficos.insertElementAt(og, h);
                objetosgraficos.removeElementAt(h + 1);
            }
        }
    }
    
     /**
      * Returns the row count of diagram d: one plus the row breaks, matched by their "/" symbol,
      * met while the number of end objects passed equals d. An end passed before any such break
      * resets the count to 1; e.g. for d = 1 with one break in diagram 0 and two in diagram 1, the
      * first end resets to 1, conInterno becomes 1, and the two later breaks give 3.
      */
     private int contar(int d){
        
        int conInterno = 0, contador = 1;
        boolean wi = false;
        
        for (int h = 0; h < objetosgraficos.size(); h++) {
            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(h);
            if(conInterno == d && og.simbolo.equals("/")){
                contador++;
                wi = true;
            }else{
                if(og.tipo == 5){
                    if(!wi){
                        contador = 1;
                    }
                }
                if(og.tipo == 5){
                    conInterno++;
                }
            }
        }
        return contador;
     } 
    
    
    public void keyPressed(KeyEvent evento) {
        
    }

    public void keyReleased(KeyEvent evento) {
       
    }

    /**
     * Deletion runs on the Delete key's character, U+007F; every other key is ignored.
     */
    public void keyTyped(KeyEvent evento) {
        if (evento.getKeyChar() == '\u007F') {
            Eliminacion();
        }
    }
    
  
    /**
     * Removes each selected figure and repairs the layout around it. indice starts at -1 and rises
     * at each start, so it names the diagram the walk is in, and kon2 is the index of the last
     * diagram. The figures after (ogad) and before (ogat) decide through type what goes: 0 only
     * the figure, 4 end, node and start, 5 node and the row break before it, 6 only the node after
     * moving the end left, 7 the node and the row break after it.
     */
    private void Eliminacion() {
        int type = 0, kon2 = 0;
        boolean error = false;
        indice = -1;
        
        kon2 = CuentaDiagramas();
        
        for (int h = 0; h < objetosgraficos.size(); h++) {
            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(h);
            
            if(og.tipo == 1){
                indice++;
            }
            
            if (og.seleccion) {


                // Deleting a start first empties its diagram. r--, r++ leaves r at h + 1, so each
                // pass removes the figure just after the start until the next start slides into
                // that slot; moverMax then drops this diagram's width so later diagrams keep
                // theirs. When the diagram is the last one the loop ends as the list runs out and
                // max is left as it is.
                if (og.tipo == 1) {
                           
                    for (int r = h + 1; r < objetosgraficos.size(); r--, r++) {
                        ObjetoGrafico oi = (ObjetoGrafico) objetosgraficos.elementAt(r);
                        if (oi.tipo == 1) {
                            moverMax(indice);
                             break;
                        }
                         objetosgraficos.removeElementAt(r);
                       
                    }
                }

                // Vector.elementAt throws ArrayIndexOutOfBoundsException when the figure is first
                // or last in the list; the catch covers that, including removing the last node of
                // the diagram still being built.
                try {
                    ObjetoGrafico ogad = (ObjetoGrafico) objetosgraficos.elementAt(h + 1);
                    ObjetoGrafico ogat = (ObjetoGrafico) objetosgraficos.elementAt(h - 1);

                    // The next figure is a node: every figure after this one in the same row
                    // slides 60 left so the gap closes.
                    if (ogad.tipo == 2 || ogad.tipo == 3) { //Analisis para una cadena de terminales.
                        boolean filaActual = true;
                        for (int r = h + 1; r < objetosgraficos.size(); r++) {
                            ObjetoGrafico oi = (ObjetoGrafico) objetosgraficos.elementAt(r);

                            if (oi.tipo == 2 || oi.tipo == 3) { //AJustamos todas las coordenadas de los objetos siguientes a la posicion actual
                                oi.cordx -= 60;
                                oi.CalculaCajaMinima();
                            }

                            // A row break ends the shift and shows the deleted node was not on the
                            // diagram's last row.
                            if (oi.tipo == 4) {
                                oi.cajax2 -= 60;
                                filaActual = false;
                                break;
                            }

                            // The end object moves with the row but its box is not recomputed; the
                            // walk stops at the next start.
                            if (oi.tipo == 5) {
                               oi.cordx -= 60;
                            }

                            if(oi.tipo == 1){
                                break;
                            } 
                        }
                        
                        System.out.println(indice + " " + kon2);
                        if (!flag) {
                            // The insertion cursor moves back only when the deleted node is in the
                            // last row of the last diagram and that diagram is still open (flag
                            // false).
                            if (indice == (kon2) && filaActual) {
                                this.xlim -= 60;
                                this.x1salto -= 60;
                            }
                        }
                        // type sin valor para que solo se borre o retire el objeto de la lista
                        
                        
                        
                        
                    } else { // Borrar un objeto de tipo FIn de linea o una linea para enlazar los diagramas
                        // The node is last in its row. If a break or start precedes it, it was
                        // alone there, so the row goes: every figure from h + 2 through the
                        // diagram's end moves up 60 and type 7 removes the node and the break
                        // after it. Otherwise only that break's box shortens by 60.
                        if (ogad.tipo == 4) {                           
                            if(ogat.tipo == 4 || ogat.tipo == 1){                              
                                for(int r = h + 2; r < objetosgraficos.size(); r++){
                                    ObjetoGrafico oii = (ObjetoGrafico) objetosgraficos.elementAt(r);
                                    
                                    if(oii.tipo != 5){
                                        oii.cordy -= 60;
                                        oii.CalculaCajaMinima();
                                    }else{
                                        oii.cordy -= 60;
                                        oii.CalculaCajaMinima();
                                        break;
                                    }
                                    
                                }                     
                                type = 7;                             
                            }else{
                                ogad.cajax2 -= 60;
                            }
                        }
                         
                        if(ogad.tipo == 5){ // borrar uan Linea de fina de un diagrama
                            
                            // The node is the diagram's last. After its start it is the only node,
                            // so type 4 removes the whole diagram. After a row break it is alone
                            // on the last row: type 5 removes it and the break, and the end moves
                            // up a row and right to follow the previous row, e.g. a previous row
                            // of 3 nodes moves it (3 - 1) * 60 = 120, from 158 to 278. Otherwise
                            // type 6 moves the end 60 left.
                            if( ogat.tipo == 1 || ogat.tipo == 4){
                                if(ogat.tipo == 1){
                                    type = 4;                                                        
                                    ogad.cordy -= 60;
                                    ogad.cordx += (NumeroNodosAnteriores(h-1) -1) * 60; 
                                    
                                }else{
                                    type = 5;
                                    ogad.cordy -= 60;
                                    ogad.cordx += (NumeroNodosAnteriores(h-1) -1) * 60; 
                                }
                            }else{
                                type = 6;
                                ogad.cordx -= 60;
                                ogad.CalculaCajaMinima();
                            }
                            
                           
                        }
                    }                   
                    
                } catch (Exception e) {
                    // type is still 0 when elementAt fails, so the figure is removed alone; only a
                    // node moves the cursor back.
                    error = true;
                    
                    if (og.tipo == 2 || og.tipo == 3) {
                        this.xlim -= 60;
                        this.x1salto -= 60;
                    }
                    System.out.println("Entro a la excepsion");
                }
                
                
                // Removals go from the highest index down so the lower indices stay valid; e.g.
                // type 4 removes the end at h + 1, the node at h, then the start at h - 1.
                switch (type) {
                    case 0:
                        objetosgraficos.removeElementAt(h);
                        break;
                    case 4:
                        objetosgraficos.removeElementAt(h + 1);
                        objetosgraficos.removeElementAt(h);
                        objetosgraficos.removeElementAt(h - 1);
                        // The whole diagram is gone, so later widths shift down one slot.
                        moverMax(indice);
                        break;
                    case 5:
                        objetosgraficos.removeElementAt(h);
                        objetosgraficos.removeElementAt(h - 1);
                        break;
                    case 6:
                        objetosgraficos.removeElementAt(h);
                        break;
                    
                    case 7:
                        objetosgraficos.removeElementAt(h + 1);
                        objetosgraficos.removeElementAt(h);
                        break;
                }

                // The grammar is rebuilt only after all layout repairs, from the list as it now
                // stands.
                VerificarDistanciaEntreDiagramas();
                QuitarSeleccion();
                contarMayorNumeroNodos(indice);

                Conversion conv = new Conversion();
                conv.setGramatica(obj);
                conv.setObjetosGraficos(objetosgraficos);
                conv.Convertir();
                obj = conv.getGramatica();                            
                UpdateDefinicion(); 
                repaint();               
            }
        }  
    }
    
    /**
     * Collapses the grey rectangle to nothing.
     */
    private void QuitarSeleccion() {
        this.selectx1 = 0;
        this.selecty1 = 0;
        this.selectx2 = 0;
        this.selecty2 = 0;
    }
    
    /**
     * Counts the nodes directly before index u, walking back until a figure that is not a node;
     * index 0 is never examined. Called with a row break's index it gives the length of the
     * previous row.
     */
    private int NumeroNodosAnteriores(int u){
        int t = 0;
        for(int f = u - 1; f > 0; f--){
            ObjetoGrafico aux = (ObjetoGrafico) objetosgraficos.elementAt(f);  
            if(aux.tipo == 2 || aux.tipo == 3){
                t++;
            }else{
                break;
            }
        }     
        return t;
    }
    
    /**
     * Recomputes a diagram's width as 100 + 60 per node of its longest row closed by a row break
     * or end, and only ever narrows max[indice]; e.g. rows of 2 and 1 nodes give 220, the xlim
     * reached after two nodes. A row not yet closed is not counted. Eliminacion passes indice
     * itself, so the slot written is the one counted.
     */
    private void contarMayorNumeroNodos(int ind) {

        int conInterno = -1, contador = 0, may = 100, mayor = 0;

        for (int h = 0; h < objetosgraficos.size(); h++) {

            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(h);

            if (og.tipo == 1) {
                conInterno++;
            }

            if (ind == conInterno) {
                if (og.tipo == 2 || og.tipo == 3) {
                    contador++;
                }
                if (og.tipo == 4 || og.tipo == 5) {

                    if (mayor < contador) {
                        mayor = contador;
                    }
                    contador = 0;
                }

            }
        }

        may += (mayor) * 60;

        if (may < max[indice]) {
            max[indice] = may;
        }
    }

    /**
     * Pulls diagrams up when more than 60 pixels separate one diagram's end from the next start.
     * finfig begins at 49 so the first diagram is measured from the top. The shift is the gap,
     * less 60 for any diagram but the first, and applies to every figure from that start on; row
     * breaks move only their boxes. e.g. an end at 110 and a next start at 290 give 180 - 60 =
     * 120, bringing the start to 170.
     */
    private void VerificarDistanciaEntreDiagramas() {
        int inifig = 0;
        int finfig = 49;
        int decremento = 60;
        int contador = -1;
        boolean ban = false;

        for (int h = 0; h < objetosgraficos.size(); h++) {
            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(h);
            if (og.tipo == 1) {              
                inifig = og.cordy;
                contador++;
                
                if (inifig - finfig > 60) {

                    decremento = inifig - finfig;
                    if (contador != 0) {
                        decremento -= 60;
                    }
                    ban = true;
                    System.out.println(inifig + " " + finfig + " " + decremento);
                    for (int w = h; w < objetosgraficos.size(); w++) {

                        ObjetoGrafico ogg = (ObjetoGrafico) objetosgraficos.elementAt(w);

                        if (ogg.tipo != 4) {

                            ogg.cordy -= decremento;
                            ogg.CalculaCajaMinima();

                        } else {
                            ogg.cajay1 -= decremento;
                            ogg.cajay2 -= decremento;
                        }

                    }
                }
            } else {

                if (og.tipo == 5) {
                   finfig = og.cordy;                 
                }
            }
        }
        
        
        // The insertion cursors follow by the last shift found, so the next figure lands under the
        // moved diagrams.
        if(ban) {          
            this.inilimy -= decremento;
            this.ylim -= decremento;
            this.y1salto -= decremento;
            this.ysalto -= decremento;
        }
    }

    /**
     * Drops max[ind] by shifting later slots one place left; the last slot keeps its old value.
     */
    private void moverMax(int ind) {
        for (int i = ind; i < max.length - 1; i++) {
            max[i] = max[i + 1];
        }
    }

    /**
     * Returns the index of the last diagram: the count of starts minus one, so -1 for an empty
     * list.
     */
    private int CuentaDiagramas() {
        int kon = -1;
        
        for (int i = 0; i < objetosgraficos.size(); i++) {
            ObjetoGrafico og = (ObjetoGrafico) objetosgraficos.elementAt(i);
            if (og.tipo == 1) {
                kon++;
            }
        }
        return kon;
    }
    
    /**
     * Start symbols are upper-cased except "s". Only a start the lexer accepts opens a diagram: it
     * resets the row counters and marks a diagram as open with flag false.
     */
    public void agregarDiagrama(){
        if(!simbolo.equals("s")){
            simbolo = simbolo.toUpperCase();
        } 
        ObjetoGrafico og = new ObjetoGrafico(inilimx, inilimy, 1, simbolo);
        if(lexer.ingresar(og, objetosgraficos)){
            activado = true;
            setObjetosGraficos(og);
            // Cada diagrama tiene su ancho en max; se agranda cuando no cabe otro
            if (CuentaDiagramas() >= max.length) {
                // e.g. when the 11th start makes CuentaDiagramas return 10 while max holds 10
                // slots, max grows to 20.
                max = Arrays.copyOf(max, max.length + 10);
            }
            update(getGraphics());
            MayorNumeroObjetos = 0;
            ContadorObjetos = 0;
            flag = false;
            
            Conversion conv = new Conversion();
            conv.setGramatica(obj);
            conv.setObjetosGraficos(objetosgraficos);
            conv.Convertir();
            obj = conv.getGramatica();
            
            UpdateDefinicion();                            
        }
        
    }
    
    /**
     * Closes the open diagram with an end figure at the x1salto, y1salto cursor, then moves every
     * cursor to a fresh row 60 lower, resets x, sets flag to true and the mode to 5.
     */
    public void FinDiagrama(){
        ObjetoGrafico og = new ObjetoGrafico(x1salto, y1salto, 5, "#");
        if(lexer.ingresar(og, objetosgraficos)){
            
            // Mode 0 during the redraw means the grey selection fill is skipped in it.
            controlfigura = 0;
            inilimy += 60;
            setObjetosGraficos(og);
            update(getGraphics());
            ylim += 60;
            xlim = 100;
            x1salto = 98;
            y1salto += 60;
            ysalto += 60;
            flag = true;
            controlfigura = 5; 
            
            Conversion conv = new Conversion();
            conv.setGramatica(obj);
            conv.setObjetosGraficos(objetosgraficos);
            conv.Convertir();
            obj = conv.getGramatica(); 
        }       
    }
    
    /**
     * Adds a row break built from the salto cursors, then starts a row 60 lower at x 100 with an
     * empty node count. MayorNumeroObjetos is left alone, so a later row widens max only once it
     * outgrows the longest earlier row.
     */
    public void NuevaLinea(){
        ObjetoGrafico og = new ObjetoGrafico(4, "/", xsalto, ysalto, x1salto, y1salto);        
        if(lexer.ingresar(og, objetosgraficos)){            
            ContadorObjetos = 0;
            inilimy += 60;
            ylim += 60;
            xlim = 100;
            x1salto = 98;
            y1salto += 60;
            ysalto += 60;
            setObjetosGraficos(og);
            update(getGraphics()); 
            controlfigura = 4;
            
            Conversion conv = new Conversion();
            conv.setGramatica(obj);
            conv.setObjetosGraficos(objetosgraficos);
            conv.Convertir();
            obj = conv.getGramatica();
        }       
    }
    
    /**
     * Adds a node at the xlim, ylim cursor with tipo controlfigura + 1: mode 1 gives a lower-cased
     * terminal (tipo 2), any other mode an upper-cased figure. Both x cursors then advance by 60.
     */
    public void CreaFigura(){
        if(controlfigura == 1){
            simbolo = simbolo.toLowerCase();
        }else{
            simbolo = simbolo.toUpperCase();
        }
        ObjetoGrafico og = new ObjetoGrafico(xlim, ylim, controlfigura + 1, simbolo);
        // Unlike the other builders, this adds the node without lexer.ingresar.
        objetosgraficos.addElement(og);
        AjustarTamaños();
        ContadorObjetos++;
        xlim += 60;
        x1salto += 60;
        AjustarTamaños();
       
        Conversion conv = new Conversion();
        conv.setGramatica(obj);
        conv.setObjetosGraficos(objetosgraficos);
        conv.Convertir();
        obj = conv.getGramatica();
        UpdateDefinicion();
    }
    
    /**
     * Opens a borderless 35 by 25 window with one text field at screen position xlim + 200, ylim +
     * 200 to read the next symbol. Enter stores the text in simbolo and adds a diagram in mode 0
     * or a node in any other mode; Escape closes the window.
     */
    public void VentanaCaptura(){
    
        final JFrame cuadro = new JFrame("Simbolo Figura");
        final JTextField captura = new JTextField();
        
        cuadro.setUndecorated(true);
        cuadro.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        captura.setText("");    
        cuadro.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        cuadro.add(captura);
    
        cuadro.setPreferredSize(new Dimension(35, 25));    
        cuadro.setBounds(this.xlim + 200,this.ylim + 200,35,25);
        cuadro.setAlwaysOnTop(true);
        cuadro.setVisible(true);
        cuadro.requestFocus();     
        
        cuadro.addWindowListener(new WindowListener(){
            public void windowOpened(WindowEvent arg0) {
            
            }
            public void windowClosed(WindowEvent arg0) {
            
            }

            public void windowClosing(WindowEvent arg0) {
            
            }

            public void windowIconified(WindowEvent arg0) {
            
            }

            public void windowDeiconified(WindowEvent arg0) {
            
            }
            public void windowActivated(WindowEvent arg0) {
            
            }

            public void windowDeactivated(WindowEvent arg0) {
            
            }
        });
        
        cuadro.addWindowFocusListener(new WindowFocusListener() {

            public void windowGainedFocus(WindowEvent e) {                
                captura.requestFocus();
                captura.setSelectionStart(0);
                captura.setSelectionEnd(captura.getText().length());
            }

            // Losing focus asks for it back, keeping the window in front until it is closed.
            public void windowLostFocus(WindowEvent e) {
                cuadro.requestFocus();
            }
        });
        
        captura.addKeyListener(new KeyListener(){

            // Allows only letters and digits, and only one of them unless the current text is
            // selected, in which case the key replaces it.
            public void keyTyped(KeyEvent evt) {
                char keyCode = evt.getKeyChar();     
                if(Character.isLetter(keyCode) || Character.isDigit(keyCode)){
                    if(captura.getText().length() >= 1 && captura.getSelectionStart() == captura.getSelectionEnd()){
                        evt.consume();
                    }    
                }else{
                    evt.consume();
                }              
            }

            // Reselecting everything after each key lets the next key replace the symbol.
            public void keyReleased(KeyEvent evt) {   
                captura.requestFocus();
                captura.setSelectionStart(0);
                captura.setSelectionEnd(captura.getText().length());
            }

            public void keyPressed(KeyEvent evt) {
                char keyCode = evt.getKeyChar();
                
                if (keyCode == KeyEvent.VK_ESCAPE) {
                    cuadro.dispose();
                } else {
                    if (keyCode == KeyEvent.VK_ENTER) {
                        // simbolo must be set before agregarDiagrama or CreaFigura, which both
                        // read it.
                        simbolo = captura.getText();
                        if(controlfigura == 0){
                            agregarDiagrama(); 
                        }else{                                
                            CreaFigura();      
                        }      
                        repaint();
                        cuadro.dispose();                       
                    }
                
                }
                
            }  
        });
    }
    
    /**
     * Re-derives non-terminals, terminals, start symbol and type from the grammar and shows them
     * on the panel. Type 'L' disables the automaton option and clears the regular mark, 'R'
     * enables and sets them, any other type leaves both unchanged. Each symbol array is shown
     * comma-joined, e.g. a, b and c as "a,b,c".
     */
    public void UpdateDefinicion(){
        LEXERBackus lex = new LEXERBackus(obj);
        lex.DetNoTerminales();
        lex.DetTerminales();
        lex.DetEdoInicial1();
        char tip = lex.DetTipo();
        if(tip == 'L'){
            principal.automa_diagrama.setEnabled(false);
            principal.regular_diagrama.setSelected(false);
        }
        if(tip == 'R'){
           principal.automa_diagrama.setEnabled(true);
           principal.regular_diagrama.setSelected(true); 
        }
        
        // obj becomes the analysed object, so the fields below read its derived arrays.
        obj = lex.getObjeto();
        
        String aux = "";  
        for(int x = 0; x < obj.alfabeto.length;x++){
            aux = aux + obj.alfabeto[x];
            if( x < obj.alfabeto.length - 1){
                aux = aux + ",";
            }                
        }
        principal.text_alfa.setText(aux);
        aux = "";  
        for(int x = 0; x < obj.noterminales.length;x++){
            aux = aux + obj.noterminales[x];
            if( x < obj.noterminales.length - 1){
                aux = aux + ",";
            }                
        }
        principal.text_noter.setText(aux);
        aux = "";  
        for(int x = 0; x < obj.terminales.length;x++){
            aux = aux + obj.terminales[x];
            if( x < obj.terminales.length - 1){
                aux = aux + ",";
            }                
        }
        principal.text_ter.setText(aux);
        principal.text_ini.setText(obj.edoinicial);
        
        // The list shows the Backus compositions when back_diagrama is selected; each char[] entry
        // is joined into one string.
        if(principal.back_diagrama.isSelected()){
            
            principal.modelo.removeAllElements();
            principal.composiciones.removeAll();
            principal.composiciones.setModel(principal.modelo);
            for(int x = 0; x < obj.composicionbackus.size(); x++){
                aux = "";
                char[] car = (char[])obj.composicionbackus.elementAt(x);
                for(int xx = 0; xx < car.length; xx++){
                    aux += car[xx] + "";               
                }
                principal.modelo.addElement(aux);
            }
            
        }
        // With grama_diagrama selected the productions come from the Backus_Gram conversion; if
        // both options are selected, this fill replaces the first.
        if(principal.grama_diagrama.isSelected()){
            
            Backus_Gram oback = new Backus_Gram(obj);
            oback.Conversion();
            obj = oback.getObjeto();
            
            principal.modelo.removeAllElements();
            principal.composiciones.removeAll();
            principal.composiciones.setModel(principal.modelo);
            for(int x = 0; x < obj.composicionegram.size(); x++){
                aux = "";
                char[] car = (char[])obj.composicionegram.elementAt(x);
                for(int xx = 0; xx < car.length; xx++){
                    aux += car[xx] + "";               
                }
                principal.modelo.addElement(aux);
            }
        }
        
    }
  
}
