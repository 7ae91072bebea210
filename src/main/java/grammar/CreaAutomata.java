/*
 * Interactive canvas for drawing a finite automaton and running strings through it. Mouse events
 * add states with a left click, link states with labelled arcs by dragging and releasing, and
 * select, move or edit states and values, all driven by the operacion mode; the Delete key removes
 * the selected state or value. Every edit rebuilds the automata model from the shared edo and arc
 * vectors. When a panel is attached, it also writes the alphabet, states, initial and accepting
 * states to that panel and marks the drawing as deterministic or not. All drawing goes through a
 * back buffer rebuilt on each update, with arcs painted first and states over them. evaluaCadena
 * searches for an accepting path by backtracking, stores it in resEval and sets evaluando, so the
 * next update animates that path step by step before the normal redraw.
 */
package grammar;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.geom.Arc2D;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;

public class CreaAutomata extends Canvas implements MouseListener, MouseMotionListener, KeyListener, Runnable{

    
    /**
     * Mode values stored in operacion. BLOQUEAR is set while a popup is open, so the mode-specific
     * branches of the mouse handlers are skipped, and defineCursor leaves the cursor as it is.
     */
    final int BLOQUEAR = -1;
    /**
     * Default mode set by both constructors: a left click places a new state.
     */
    final int PINTAEDOS = 0;
    /**
     * Arc mode: a left drag from one state, released over the same or another state, creates an
     * arc or adds a value to an existing one.
     */
    final int PINTARCOS = 1;
    /**
     * Selection mode: a left click selects a state or value, a right click opens an editor, and a
     * drag moves a state.
     */
    final int SELECCIONA = 2;
    // Variables utilizadas para el mínimo movimiento de los estados en X,Y
    final int MIN_X = 30;
    final int MIN_Y = 30;
    //Límites máximos de los estados dentro del Canvas(1024x700)
    final int MAX_X = 1004;
    /**
     * Together with MIN_X and MIN_Y these bound the range that dentroLimiteX and dentroLimiteY
     * accept; both ends are inclusive.
     */
    final int MAX_Y = 679;
    /**
     * Owning panel whose text fields, radio buttons and buttons reflect the automaton. It is null
     * when the no-argument constructor is used; then muestraCambios does nothing and right-click
     * editing is skipped.
     */
    Panel_Automata areaTrabajo;
    /**
     * Model rebuilt from edo and arc by actualizaAutomata. verificaAutomata reads this model, not
     * the vectors, so it must be refreshed after each edit before a string is evaluated.
     */
    final Automata automata;
    /**
     * Result of determinaCurva for the arc whose value is being typed: an index into arc to
     * extend, or -1, -2 or -3 for a new loop, a new arc whose reverse exists, or a plain new arc.
     */
    int valor;
    // Variable para indicar si se está evaluando un automata
    boolean evaluando = false;
    // Variable para indicar que se puede dibujar un arco en esta acción
    boolean permisoArco = false;
    /**
     * Back buffer recreated at every update at the canvas size. Every pinta method draws into
     * grafBuff, and the finished image is then copied to the screen graphics.
     */
    Image imgBuff;
    /**
     * Graphics of imgBuff. update casts this same object to Graphics2D, so setStroke calls on that
     * Graphics2D change the width of lines drawn through grafBuff.
     */
    Graphics grafBuff;
    /**
     * Accepting path built by procesoEvaluacion, with states, arcs and symbols interleaved;
     * pintaEval reads it.
     */
    Vector resEval;
    // Estados graficados en el Canvas
    Vector edo = new Vector();
    // Arcos graficados en el panel
    Vector arc = new Vector();
    // Arco temporal al recabar el valor del mismo
    Arco arco = null;
    //Estado temporal
    Estado estado = null;
    //Util cuando se establece un arco es el estado de salida
    Estado edoSal = null;
    //Contador de estados creados
    int contEsta2 = 0;
    //Identificador de estados para crear arcos
    int asignaId = 0;
    /**
     * Start of the rubber-band line drawn while an arc is dragged. A negative value, -30 here,
     * means no line, which pintaTodo checks before drawing.
     */
    int arcoIniX = -30;
    /**
     * Current end of the rubber-band line, which follows the pointer while dragging.
     */
    int arcoFinX;
    int arcoIniY = -30;
    int arcoFinY;
    //Coordenadas del estado en el canvas
    int posX = -30;
    /**
     * posX and posY at -30 mean no selection drag is in progress. mouseDragged picks the state to
     * move on the first event after this reset, and mouseReleased sets the reset.
     */
    int posY = -30;
    //Varios operaciones
    //-1: Bloquear 0: Pintar estados 1: Pintar arcos 2: Seleccionar
    int operacion;

  
    /**
     * Builds the canvas for a panel at 1024 by 700, the size the MAX_X and MAX_Y limits are based
     * on. It starts in state-placing mode and registers itself for its own mouse, motion and key
     * events.
     */
    public CreaAutomata(Panel_Automata inter) {
        areaTrabajo = inter;
        automata = new Automata();
        operacion = PINTAEDOS;
        setSize(1024,700);
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
    }

    /**
     * Same setup without a panel: areaTrabajo stays null, so the definition fields are not filled
     * and right-click editing does not run.
     */
    public CreaAutomata() { 
        automata = new Automata();
        operacion = PINTAEDOS;
        setSize(1024,700);
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
    }
    
     /**
      * Sends every paint through update, so both paths use the back buffer.
      */
     public void paint(Graphics g) {
        update(g);
    }

    public void update(Graphics g) {
        
        Dimension dim = getSize();
        // A new buffer of the current size is made on every call, so the image always matches the
        // canvas size.
        imgBuff = createImage(dim.width, dim.height);
        grafBuff = imgBuff.getGraphics();
        Graphics2D g2D = (Graphics2D) grafBuff;

        //Si se evalúa una cadena
        if(evaluando){
            pintaEval(dim, g, g2D);
            // evaluando is cleared after one animation so later repaints draw normally; pintaTodo
            // below then redraws the plain automaton over the last highlighted step.
            evaluando = false;
        }

        // Si existen nodos pintarlos, caso contrario solo mostrar el color de fondo
        pintaTodo(dim, g, g2D);
    }
    
    /**
     * Reads resEval in groups of three: state, arc, symbol, followed by the next state. The index
     * moves forward once inside the try block and once more in the loop header, so each pass takes
     * one arc, and the pass on a state entry fails the cast. The catch block draws the last state
     * with a thicker stroke as the final state.
     */
    public void pintaEval(Dimension d, Graphics g, Graphics2D h2D){
            // Each pass first redraws the plain automaton, so only the current step stays
            // highlighted.
            for(int ind=0; ind<resEval.size(); ind++){                
                pintaTodo(d, g, h2D);
                try{
                    //Pintamos arco evaluado
                    Arco rela = (Arco)resEval.get(ind);
                    ind++;
                    // The symbol that follows the arc; pintaArco highlights the arc value equal to
                    // it.
                    String value = resEval.get(ind).toString();
                    pintaArco(h2D, rela, 3, value);
                    //Pintamos estados involucrados en arco evaluado
                    Estado est = (Estado)resEval.get(ind-2);
                    if(est.selected){
                        pintaEstado(h2D, est, new Color(255,255,0), 3);
                    }else{
                        pintaEstado(h2D, est, Color.WHITE, 3);
                    }
                    //Obtenemos siguiente nodo evaluado
                    est = (Estado)resEval.get(ind+1);
                    if(est.selected){
                        pintaEstado(h2D, est, new Color(255,255,0), 3);
                    }else{
                        pintaEstado(h2D, est, Color.WHITE, 3);
                    }
                    // Shows this step at once instead of waiting for pintaTodo, then pauses 800 ms
                    // on the thread running update.
                    g.drawImage(imgBuff,0,0,this);
                    try{
                        Thread.sleep(800);
                    }catch(InterruptedException ex){}
                }
                catch(Exception e){ // Error se produce en cada estado del vector
                    // ind still points at the state here, because the increment inside the try
                    // block only happens after a successful cast. Only the trailing entry, the
                    // accepting state, is drawn; the others were drawn with their arcs.
                    if(ind < resEval.size() - 1)
                        continue;
                    // Stroke width 4 instead of 3 marks the state that ends the path. For an
                    // accepted empty string, resEval holds only this entry.
                    Estado est = (Estado)resEval.get(ind);
                    if(est.selected){
                        pintaEstado(h2D, est, new Color(255,255,0), 4);
                    }else{
                        pintaEstado(h2D, est, Color.WHITE, 4);
                    }
                    g.drawImage(imgBuff,0,0,this);
                    try{
                        Thread.sleep(500);
                    }catch(InterruptedException ex){}
                }
            }             
        }
    
    
     /**
      * Renders the whole drawing into the back buffer and copies it to g. With no states, the
      * background fill, arcs and states are all skipped; only the rubber-band line, if any, is
      * added.
      */
     public void pintaTodo(Dimension d, Graphics g, Graphics2D h2D){
        
        if(edo.size() > 0){
            grafBuff.setColor(getBackground());
            grafBuff.fillRect(0,0,d.width,d.height);
            grafBuff.setFont(new Font("Arial", Font.BOLD, 15));
            int ind;
            // Pintamos arcos en el estado
            for(ind=0; ind<arc.size(); ind++){
                Arco rela = (Arco) arc.get(ind);
                pintaArco(h2D, rela, 2,"");
            }
            // Del vector de estados encontrar cual esta seleccionado si es el caso
            int sel=-1;
            for (ind=0; ind < edo.size(); ind++){
                Estado est = (Estado) edo.get(ind);
                if(est.selected)
                    sel=ind;
                else
                    pintaEstado(h2D, est, Color.WHITE, 3);
            }
            // The selected state is painted last, in yellow, so it lies over any state it
            // overlaps.
            if(sel > -1)
                pintaEstado(h2D, (Estado) edo.get(sel), new Color(255,255,0), 3);
        }
       //Esta sección permite arrastrar el mouse por la pantalla, necesario para dibujar un arco
        if(arcoIniX >=0 && arcoIniY >=0){
            h2D.setStroke(new BasicStroke(2));
            grafBuff.setColor(new Color(17,138,48));
            grafBuff.drawLine(arcoIniX,arcoIniY,arcoFinX,arcoFinY);
        }
        // Copies the buffer to the screen even when nothing was drawn into it.
        g.drawImage(imgBuff,0,0,this);
    }
    
    /**
     * Adopts the given vectors as the drawing's states and arcs. They are held by reference, so
     * edits made here show up in the caller's vectors and the other way round. The model and panel
     * are not refreshed by this call.
     */
    public void recibe(Vector estados, Vector arcos) {
        edo = estados;
        arc = arcos;
    }
    //Metodo que dibuja un círculo que es el estado.
    public void pintaEstado(Graphics2D h2D, Estado edo, Color colorFondo, float grosor) {
        // posx and posy are the top-left corner of a 40 by 40 circle, so the centre is at posx+20,
        // posy+20, which is the point arcs attach to.
        h2D.setStroke(new BasicStroke(grosor));
        grafBuff.setColor(colorFondo);
        grafBuff.fillOval(edo.posx, edo.posy, 40, 40);
        // Accepting states get an inner ring set 5 px in from the edge.
        if(edo.fin){
            grafBuff.setColor(new Color(141,53,200));
            grafBuff.drawOval(edo.posx + 5, edo.posy + 5, 30, 30);
        }
        // Initial states get an orange arrow whose tip touches the circle's left edge at
        // mid-height, the point (posx, posy+20).
        if(edo.inicio){
            Polygon pol = new Polygon();
            pol.addPoint(edo.posx - 15, edo.posy + 15);
            pol.addPoint(edo.posx - 10, edo.posy + 15);
            pol.addPoint(edo.posx - 10, edo.posy + 10);
            pol.addPoint(edo.posx, edo.posy + 20);
            pol.addPoint(edo.posx - 10, edo.posy + 30);
            pol.addPoint(edo.posx - 10, edo.posy + 25);
            pol.addPoint(edo.posx - 15, edo.posy + 25);
            grafBuff.setColor(Color.ORANGE);
            grafBuff.fillPolygon(pol);
            h2D.setStroke(new BasicStroke(2));
            grafBuff.setColor(new Color(141,53,200));
            grafBuff.drawPolygon(pol);
        }
        // The outline is drawn after the fill and arrow with the requested width restored, so the
        // arrow's width-2 stroke does not carry over.
        h2D.setStroke(new BasicStroke(grosor));
        grafBuff.setColor(new Color(141,53,200));
        grafBuff.drawOval(edo.posx, edo.posy, 40, 40);
        h2D.setStroke(new BasicStroke(0.5f));
        grafBuff.setColor(Color.RED);
        // Two-character names start 4 px further left than other names.
        if(edo.nombre.length() == 2)
            grafBuff.drawString(edo.nombre, edo.posx + 10, edo.posy + 24);
        else
            grafBuff.drawString(edo.nombre, edo.posx + 14, edo.posy + 24);
    }
    
    /**
     * Chooses the shape of one arc. If curva is set, the arc is one of a pair of opposite arcs and
     * is drawn curved; opcionCurva MISMO means a loop; anything else is a straight line. grosor is
     * 2 for normal drawing and 3 when pintaEval highlights, and val names the value to mark.
     */
    public void pintaArco(Graphics2D h2D, Arco rela, float grosor, String val){
        // Colour and a width-2 stroke are set here for all three shapes; each shape then sets the
        // stroke to grosor for its main line.
        h2D.setStroke(new BasicStroke(2));
        grafBuff.setColor(new Color(17,138,48));
        if(rela.curva){
            pintaCurva(h2D, rela, val, grosor);
        }
        // 3: arco que sale y llega al mismo estado
        else if(rela.opcionCurva == rela.MISMO){
            pintaCurvita(h2D, rela, val, grosor);
        }
        else{
            pintaRecta(h2D, rela, val, grosor);
        }
    }
    
    /**
     * Draws a curved arc between two states that also have an arc the other way. getArco places a
     * circle through both state centres. The start angle is the direction from that circle's
     * centre to the source centre, and a fixed 37-degree sweep is drawn counter-clockwise from
     * there. An arrowhead is added at the destination, and the labels are laid along the sweep.
     */
    public void pintaCurva(Graphics2D h2D, Arco trans, String value, float grosor){
        // getEstadoPorId gives a position in edo; an id that is not found yields position 0.
        Estado nodoSal = (Estado)edo.get(getEstadoPorId(trans.idNodoSal));
        Estado nodoEnt = (Estado)edo.get(getEstadoPorId(trans.idNodoEnt));
        double angIni=0;
        int cuadrante = getCuadrante(nodoSal, nodoEnt);
        double pendiente = getPendiente(nodoSal, nodoEnt);
        double angulo = getAngulo(pendiente);
        double[] datosArco = getArco(nodoSal.posx+20, nodoSal.posy+20, nodoEnt.posx+20, nodoEnt.posy+20, angulo, cuadrante);
        Arc2D.Double arko = new Arc2D.Double();
        arko.setArcByCenter(datosArco[0], datosArco[1], datosArco[2], 0, 360, Arc2D.CHORD);
        double difX = Math.abs((nodoSal.posx + 20) - datosArco[0]);
        double difY = Math.abs((nodoSal.posy + 20) - datosArco[1]);
        // Quadrant of the source centre as seen from the circle centre, in screen terms: 1 is
        // right and above, 2 left and above, 3 left and below, 4 right and below.
        int cuadrantote = getCuadrante(nodoSal.posx + 20, nodoSal.posy + 20, (int)datosArco[0], (int)datosArco[1]);
        // Each branch turns the offsets into an angle measured counter-clockwise from the positive
        // x axis, as drawArc expects. Example: a source centre 30 px right of and 30 px above the
        // circle centre gives quadrant 1 and atan(1), which is 45 degrees.
        if(cuadrantote == 1){
            angIni = Math.toDegrees( Math.atan(difY/difX) );
            angIni = 0 + angIni;
        }
        else if(cuadrantote == 2){
            angIni = Math.toDegrees( Math.atan(difX/difY) );
            angIni = 90 + angIni;
        }
        else if(cuadrantote == 3){
            angIni = Math.toDegrees( Math.atan(difY/difX) );
            angIni = 180 + angIni;
        }
        else if(cuadrantote == 4){
            angIni = Math.toDegrees( Math.atan(difX/difY) );
            angIni = 270 + angIni;
        }
        h2D.setStroke(new BasicStroke(grosor));
        grafBuff.drawArc((int)arko.x, (int)arko.y, (int)arko.width, (int)arko.height, (int)angIni, 37);

        // Arrowhead at the destination centre, aimed with the slope angle and the quadrant of the
        // source relative to the destination.
        int[] puntos = getPuntosCurva((int)Math.abs(angulo), cuadrante, nodoEnt.posx + 20, nodoEnt.posy + 20);
        grafBuff.setColor(new Color(17,138,48));
        grafBuff.drawLine(puntos[0],puntos[1],puntos[2],puntos[3]);
        grafBuff.drawLine(puntos[0],puntos[1],puntos[4],puntos[5]);

        // Labels go along the same sweep, using this start angle and the circle-based quadrant.
        pintaValoresCurva(trans, datosArco[0], datosArco[1], datosArco[2], cuadrantote, angIni, value);
    }
    
    /**
     * Draws a loop on a state. The loop is a circle of radius 13 centred 20 px right of and 5 px
     * above the state's top-left corner, drawn from -45 degrees through 270 degrees; the gap at
     * its bottom falls inside the state. The arrowhead reuses getPuntosRecta with a fixed angle of
     * 78 and quadrant 1, shifted 4 px right and 1 px up. The labels are placed from the source,
     * which for a loop made by mouseReleased is the same state.
     */
    public void pintaCurvita(Graphics2D h2D, Arco trans, String value, float grosor){
        Estado nodoSal = (Estado)edo.get(getEstadoPorId(trans.idNodoSal));
        Estado nodoEnt = (Estado)edo.get(getEstadoPorId(trans.idNodoEnt));
        
        double centroX = nodoEnt.posx + 20;
        double centroY = nodoEnt.posy -5;

        Arc2D.Double arko = new Arc2D.Double();
        arko.setArcByCenter(centroX, centroY, 13, 0, 360, Arc2D.CHORD);

        h2D.setStroke(new BasicStroke(grosor));
        grafBuff.drawArc((int)arko.x, (int)arko.y, (int)arko.width, (int)arko.height, -45, 270);
        int[] puntos = getPuntosRecta(78, 1, nodoEnt.posx + 24, nodoEnt.posy + 24);
        grafBuff.setColor(new Color(17,138,48));
        grafBuff.drawLine(puntos[0] + 4,puntos[1] - 1,puntos[2] + 4,puntos[3] - 1);
        grafBuff.drawLine(puntos[0] + 4,puntos[1] - 1,puntos[4] + 4,puntos[5] - 1);
        pintaValoresMismoNodo(trans, nodoSal, value);
    }
    
    /**
     * Draws a straight line between the two state centres. It then adds an arrowhead at the
     * destination, aimed with the slope angle and the quadrant of the source relative to the
     * destination.
     */
    public void pintaRecta(Graphics2D h2D, Arco trans, String value, float grosor){
        Estado nodoSal = (Estado)edo.get(getEstadoPorId(trans.idNodoSal));
        Estado nodoEnt = (Estado)edo.get(getEstadoPorId(trans.idNodoEnt));
        int cuadrante = getCuadrante(nodoSal, nodoEnt);
        double pendiente = getPendiente(nodoSal, nodoEnt);
        double angulo = getAngulo(pendiente);        
        h2D.setStroke(new BasicStroke(grosor));
        grafBuff.drawLine(nodoSal.posx + 20,nodoSal.posy + 20,nodoEnt.posx + 20,nodoEnt.posy + 20);
        // Math.abs keeps the angle in 0 to 90 degrees; the quadrant supplies the signs.
        int[] puntos = getPuntosRecta((int)Math.abs(angulo), cuadrante, nodoEnt.posx + 20, nodoEnt.posy + 20);
        grafBuff.setColor(new Color(17,138,48));
        grafBuff.drawLine(puntos[0],puntos[1],puntos[2],puntos[3]);
        grafBuff.drawLine(puntos[0],puntos[1],puntos[4],puntos[5]);
        
        // The source is passed as the parameter nodEnt and the destination as nodSal, so
        // pintaValoresRecta measures label positions from the destination centre.
        pintaValoresRecta(trans, nodoSal, nodoEnt, cuadrante, angulo, value);
    }
    
    /**
     * Lays the arc's values at even angular steps along the 37-degree sweep, at the circle's
     * radius. Each label position is stored in its Valor so mouseClicked can hit-test it, which
     * means positions are only current after a paint. deltaAng comes from an integer division: 2
     * values give 37/3 = 12, so labels sit at angIni+12 and angIni+24 degrees.
     */
    public void pintaValoresCurva(Arco relac, double centroX, double centroY, double radio, int cuad, double angIni, String val){
        int numVals = relac.valores.size();
        double deltaAng = 0;
        deltaAng = 37/(numVals + 1);
        for(int x = 0; x < numVals; x++){
            int posx = (int)(radio * Math.cos(Math.toRadians(angIni + deltaAng * (x+1))));
            int posy = (int)(radio * Math.sin(Math.toRadians(angIni + deltaAng * (x+1))));
            // Every branch applies the same offsets. y is subtracted because the angle grows
            // upward while screen y grows downward, and the -5 and +5 shifts move the label's
            // corner off the point on the circle.
            if(cuad == 1){
                posx = (int)centroX + posx - 5;
                posy = (int)centroY - posy + 5;
            }
            else if(cuad == 2){
                posx = (int)centroX + posx - 5;
                posy = (int)centroY - posy + 5;
            }
            else if(cuad == 3){
                posx = (int)centroX + posx - 5;
                posy = (int)centroY - posy + 5;
            }
            else if(cuad == 4){
                posx = (int)centroX + posx - 5;
                posy = (int)centroY - posy + 5;
            }
            Valor var = (Valor)relac.valores.get(x);
            var.posx = posx;
            var.posy = posy;
            // Selected values are drawn cyan with blue text, the value matched during evaluation
            // black with white text, and all others white with black text. The 16 by 16 box spans
            // posy-12 to posy+4, the same area mouseClicked tests.
            if(var.selected){
                grafBuff.setColor(Color.CYAN);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLUE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else if(var.val.equals(val)){
                grafBuff.setColor(Color.BLACK);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.WHITE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else{
                grafBuff.setColor(Color.WHITE);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLACK);
                grafBuff.drawString(var.val, posx , posy);
            }
        }
    }
    
    /**
     * Stacks the loop's values above the state. cos 90 degrees truncates to 0 and sin to 1, so
     * each label sits 16 px above the previous one at x = posx+15. Example: a state with posy 100
     * puts the first label's baseline at 100-12-16+5 = 77 and the second at 61. Each position is
     * stored in its Valor for hit-testing.
     */
    public void pintaValoresMismoNodo(Arco relac, Estado nodSal, String val){
        int centrox = nodSal.posx + 20;
        int centroy = nodSal.posy - 12;
        int numVals = relac.valores.size();
        int deltaRadio = 16;

        for(int x = 0; x < numVals; x++){
            int posx = (int)(deltaRadio * (x+1) * Math.cos(Math.toRadians(90)));
            int posy = (int)(deltaRadio * (x+1) * Math.sin(Math.toRadians(90)));
            posx = centrox + posx - 5;
            posy = centroy - posy + 5;
            Valor var = (Valor)relac.valores.get(x);
            var.posx = posx;
            var.posy = posy;
            if(var.selected){
                grafBuff.setColor(Color.CYAN);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLUE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else if(var.val.equals(val)){
                grafBuff.setColor(Color.BLACK);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.WHITE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else{
                grafBuff.setColor(Color.WHITE);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLACK);
                grafBuff.drawString(var.val, posx , posy);
            }
        }
    }

    /**
     * Spreads the values evenly along the straight arc, measured from the centre of the state
     * passed as nodSal (the destination, as pintaRecta calls it) back toward the other state. The
     * spacing is the integer part of the centre distance divided by the number of values plus one:
     * 200 px and 3 values give 50, so labels sit 50, 100 and 150 px out. Each position is saved
     * into its Valor for hit-testing.
     */
    public void pintaValoresRecta(Arco relac, Estado nodEnt, Estado nodSal, int cuad, double angle, String val){

        int centrox = nodSal.posx + 20;
        int centroy = nodSal.posy + 20;
        int numVals = relac.valores.size();
        int deltaRadio = 0;
        double distancia = 0;
        distancia = Math.sqrt(Math.pow((nodSal.posy - nodEnt.posy), 2) + Math.pow((nodSal.posx - nodEnt.posx), 2));
        deltaRadio = (int)distancia / (numVals + 1);

        for(int x = 0; x < numVals; x++){
            int posx = (int)(deltaRadio * (x+1) * Math.cos(Math.toRadians(angle)));
            int posy = (int)(deltaRadio * (x+1) * Math.sin(Math.toRadians(angle)));
            
            // angle is signed here. Quadrants 1 and 4, where the source is to the right, step in
            // the +cos direction and rely on the sign of sin for up or down; quadrants 2 and 3
            // negate both steps. In every case y is flipped for the screen.
            if(cuad == 1){
                posx = centrox + posx - 5;
                posy = centroy - posy + 5;
            }
            else if(cuad == 2){
                posx = centrox - posx - 5;
                posy = centroy + posy + 5;
            }
            else if(cuad == 3){
                posx = centrox - posx - 5;
                posy = centroy + posy + 5;
            }
            else if(cuad == 4){
                posx = centrox + posx - 5;
                posy = centroy - posy + 5;
            }
            
            Valor var = (Valor)relac.valores.get(x);
            var.posx = posx;
            var.posy = posy;
            if(var.selected){
                grafBuff.setColor(Color.CYAN);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLUE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else if(var.val.equals(val)){
                grafBuff.setColor(Color.BLACK);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.WHITE);
                grafBuff.drawString(var.val, posx , posy);
            }
            else{
                grafBuff.setColor(Color.WHITE);
                grafBuff.fillRect(posx,posy-12,16,16);
                grafBuff.setColor(Color.BLACK);
                grafBuff.drawString(var.val, posx , posy);
            }
        }
    }
    //Para graficar los arcos en grados, se necesida la pendiente y así obtenemos la tanjente de ese ángulo.
    //GetPendiente recibe un objeto Estado origen y otro Estado destino y nos devuelve la pendiente.
    //m=(Y2-Y1)/(X2-X1)
    public double getPendiente(Estado edoSal, Estado edoEnt){
        // y values are negated so the slope has the usual y-up sense although screen y grows
        // downward. Example: a source at (100,200) and a destination at (200,100) give
        // (-200+100)/(100-200) = 1, which is 45 degrees. Equal posx with different posy divides by
        // zero in double arithmetic, giving an infinite slope that getAngulo turns into plus or
        // minus 90 degrees.
        double nume = (edoSal.posy * -1) - (edoEnt.posy * -1);
        double deno = edoSal.posx - edoEnt.posx;                    
        return (nume / deno);
    }
    
    /**
     * Same slope on plain coordinates, with Y negated the same way.
     */
    public double getPendiente(double X1, double Y1, double X2, double Y2){
        double nume = (Y1 * -1) - (Y2 * -1);
        double deno = X1 - X2;                    
        return (nume / deno);
    }

    /**
     * Arctangent in degrees, so results lie between -90 and 90; which side the direction points to
     * comes from getCuadrante.
     */
    public double getAngulo(double pendiente){
        return Math.toDegrees( Math.atan(pendiente) );
    }
    
    /**
     * Quadrant of the source relative to the destination on screen: 1 when the source is right of
     * or level with it and above or level, 4 when right and below, 2 when left and above or level,
     * 3 when left and below. Ties go to 1 or 2, so two states at the same spot give 1.
     */
    public int getCuadrante(Estado edoSal, Estado edoEnt){
        int cuadrante=0;
        if(edoSal.posx >= edoEnt.posx){
            if(edoSal.posy <= edoEnt.posy){
                cuadrante = 1;
            }
            else{
                cuadrante=4;
            }
        }
        else{
            if(edoSal.posy <= edoEnt.posy){
                cuadrante=2;
            }
            else{
                cuadrante=3;
            }
        }
        return cuadrante;
    }
    
    /**
     * Same rule on plain coordinates, placing the first point relative to the second.
     */
    public int getCuadrante(int nodoX, int nodoY, int centroX, int centroY){
        int cuadrante=0;
        if(nodoX >= centroX){
            if(nodoY <= centroY){
                cuadrante = 1;
            }
            else{
                cuadrante=4;
            }
        }
        else{
            if(nodoY <= centroY){
                cuadrante=2;
            }
            else{
                cuadrante=3;
            }
        }
        return cuadrante;
    }
    
    /**
     * Arrowhead points for a curved arc at the destination centre, returned as [tipX, tipY,
     * wing1X, wing1Y, wing2X, wing2Y]. The tip is 20 px out, on the state's circle, and the wings
     * are 30 px out. Their angles are offset by 16 degrees for the tip and by 5 and 26 degrees for
     * the wings; the offsets are subtracted for quadrants 2 and 4 and added for 1 and 3.
     */
    public int[] getPuntosCurva(int angulo, int cuadrante, int centrox, int centroy){
        int[] puntoRet = {0,0,0,0,0,0};
        int[] puntoAng = {0,0,0,0,0,0};
        if(cuadrante == 2 || cuadrante == 4){
            puntoAng[0] = (int)(20 * Math.cos(Math.toRadians( angulo - 16 )));
            puntoAng[1] = (int)(20 * Math.sin(Math.toRadians( angulo - 16 )));
            puntoAng[2] = (int)(30 * Math.cos(Math.toRadians( angulo - 5 )));
            puntoAng[3] = (int)(30 * Math.sin(Math.toRadians( angulo - 5 )));
            puntoAng[4] = (int)(30 * Math.cos(Math.toRadians( angulo - 26 )));
            puntoAng[5] = (int)(30 * Math.sin(Math.toRadians( angulo - 26 )));
        }
        else{
            puntoAng[0] = (int)(20 * Math.cos(Math.toRadians( angulo + 16 )));
            puntoAng[1] = (int)(20 * Math.sin(Math.toRadians( angulo + 16 )));
            puntoAng[2] = (int)(30 * Math.cos(Math.toRadians( angulo + 5 )));
            puntoAng[3] = (int)(30 * Math.sin(Math.toRadians( angulo + 5 )));
            puntoAng[4] = (int)(30 * Math.cos(Math.toRadians( angulo + 26 )));
            puntoAng[5] = (int)(30 * Math.sin(Math.toRadians( angulo + 26 )));
        }
        // Signs per quadrant: 1 is right and up, 2 left and up, 3 left and down, 4 right and down,
        // with screen y growing down; this is the side where the source lies.
        if(cuadrante == 1){
            puntoRet[0] = centrox + puntoAng[0];
            puntoRet[1] = centroy - puntoAng[1];
            puntoRet[2] = centrox + puntoAng[2];
            puntoRet[3] = centroy - puntoAng[3];
            puntoRet[4] = centrox + puntoAng[4];
            puntoRet[5] = centroy - puntoAng[5];
        }
        else if(cuadrante == 2){
            puntoRet[0] = centrox - puntoAng[0];
            puntoRet[1] = centroy - puntoAng[1];
            puntoRet[2] = centrox - puntoAng[2];
            puntoRet[3] = centroy - puntoAng[3];
            puntoRet[4] = centrox - puntoAng[4];
            puntoRet[5] = centroy - puntoAng[5];
        }
        else if(cuadrante == 3){
            puntoRet[0] = centrox - puntoAng[0];
            puntoRet[1] = centroy + puntoAng[1];
            puntoRet[2] = centrox - puntoAng[2];
            puntoRet[3] = centroy + puntoAng[3];
            puntoRet[4] = centrox - puntoAng[4];
            puntoRet[5] = centroy + puntoAng[5];
        }
        else if(cuadrante == 4){
            puntoRet[0] = centrox + puntoAng[0];
            puntoRet[1] = centroy + puntoAng[1];
            puntoRet[2] = centrox + puntoAng[2];
            puntoRet[3] = centroy + puntoAng[3];
            puntoRet[4] = centrox + puntoAng[4];
            puntoRet[5] = centroy + puntoAng[5];
        }
        return puntoRet;
    }

    /**
     * Arrowhead points for a straight arc, returned as [tipX, tipY, wing1X, wing1Y, wing2X,
     * wing2Y]. The tip lies 20 px from the destination centre and the wings 30 px out at 9 degrees
     * either side, toward the source. Example: angle 0, quadrant 1 and centre (120,120) give a tip
     * at (140,120) and wings at (149,124) and (149,116), since 30 times cos 9 degrees truncates to
     * 29 and 30 times sin 9 degrees to 4.
     */
    public int[] getPuntosRecta(int angulo, int cuadrante, int centrox, int centroy){
        int[] puntoRet = {0,0,0,0,0,0};
        int[] puntoAng = {0,0,0,0,0,0};
        puntoAng[0] = (int)(20 * Math.cos(Math.toRadians( angulo )));
        puntoAng[1] = (int)(20 * Math.sin(Math.toRadians( angulo )));
        puntoAng[2] = (int)(30 * Math.cos(Math.toRadians( angulo - 9 )));
        puntoAng[3] = (int)(30 * Math.sin(Math.toRadians( angulo - 9 )));
        puntoAng[4] = (int)(30 * Math.cos(Math.toRadians( angulo + 9 )));
        puntoAng[5] = (int)(30 * Math.sin(Math.toRadians( angulo + 9 )));
        if(cuadrante == 1){
            puntoRet[0] = centrox + puntoAng[0];
            puntoRet[1] = centroy - puntoAng[1];
            puntoRet[2] = centrox + puntoAng[2];
            puntoRet[3] = centroy - puntoAng[3];
            puntoRet[4] = centrox + puntoAng[4];
            puntoRet[5] = centroy - puntoAng[5];
        }
        else if(cuadrante == 2){
            puntoRet[0] = centrox - puntoAng[0];
            puntoRet[1] = centroy - puntoAng[1];
            puntoRet[2] = centrox - puntoAng[2];
            puntoRet[3] = centroy - puntoAng[3];
            puntoRet[4] = centrox - puntoAng[4];
            puntoRet[5] = centroy - puntoAng[5];
        }
        else if(cuadrante == 3){
            puntoRet[0] = centrox - puntoAng[0];
            puntoRet[1] = centroy + puntoAng[1];
            puntoRet[2] = centrox - puntoAng[2];
            puntoRet[3] = centroy + puntoAng[3];
            puntoRet[4] = centrox - puntoAng[4];
            puntoRet[5] = centroy + puntoAng[5];
        }
        else if(cuadrante == 4){
            puntoRet[0] = centrox + puntoAng[0];
            puntoRet[1] = centroy + puntoAng[1];
            puntoRet[2] = centrox + puntoAng[2];
            puntoRet[3] = centroy + puntoAng[3];
            puntoRet[4] = centrox + puntoAng[4];
            puntoRet[5] = centroy + puntoAng[5];
        }
        return puntoRet;
    }

    /**
     * Finds a circle through both points for a curved arc and returns {centreX, centreY, radius}.
     * From the midpoint it moves 1.5 times the point distance along a perpendicular to the line.
     * Swapping the cos and sin parts makes the offset perpendicular in screen coordinates, and
     * negating them for quadrants 2 and 3 puts the centre on the other side, so A to B and B to A
     * bow apart. Example: (100,100) to (300,100) in quadrant 2 at 0 degrees gives centre
     * (200,-200) and radius about 316.
     */
    public double[] getArco(int puntoX1, int puntoY1, int puntoX2, int puntoY2, double angulo, int cuadrante){
        double[] datos = {0,0,0};
        double auxRadio = Math.sqrt(Math.pow((puntoX1 - puntoX2),2) + Math.pow((puntoY1 - puntoY2),2)) * 1.5;
        double auxX = auxRadio * Math.cos(Math.toRadians( angulo ));
        double auxY = auxRadio * Math.sin(Math.toRadians( angulo ));
        // Midpoint coordinates, each built by adding half the absolute difference to the smaller
        // coordinate.
        double auxCentroX = Math.abs(puntoX1 - puntoX2);
        auxCentroX /= 2;
        auxCentroX = (puntoX1 < puntoX2) ? auxCentroX + puntoX1 : auxCentroX + puntoX2;
        double auxCentroY = Math.abs(puntoY1 - puntoY2);
        auxCentroY /= 2;
        auxCentroY = (puntoY1 < puntoY2) ? auxCentroY + puntoY1 : auxCentroY + puntoY2;
        if(cuadrante == 1){
            double aux = auxX;auxX = auxY;auxY = aux;
        }
        else if(cuadrante == 2){
            double aux = auxX;auxX = -auxY;auxY = -aux;
        }
        else if(cuadrante == 3){
            double aux = auxX;auxX = -auxY;auxY = -aux;
        }
        else if(cuadrante == 4){
            double aux = auxX;auxX = auxY;auxY = aux;
        }
        double centroX = auxCentroX + auxX;
        double centroY = auxCentroY + auxY;
        // The radius is measured to the first point. Because the centre lies on the perpendicular
        // bisector, the second point is the same distance away; the radius is the square root of
        // 2.5 times the point distance.
        double radio = Math.sqrt(Math.pow((puntoX1 - centroX),2) + Math.pow((puntoY1 - centroY),2));
        datos[0] = centroX;
        datos[1] = centroY;
        datos[2] = radio;
        return datos;
    }

    /**
     * Linear search for the position in edo of the state with this idNodo. Ids are kept apart from
     * positions because deleting a state shifts positions. When no state matches, the result is 0,
     * the first position.
     */
    public int getEstadoPorId(int Id_edo){
        int pos=0;
        for(int ind=0; ind<edo.size(); ind++){
            Estado est = (Estado)edo.get(ind);
            if(est.idNodo==Id_edo){
                pos = ind;
                break;
            }
        }
        return pos;
    }
    
    /**
     * Sets the mode only; the cursor changes on the next defineCursor call, made on mouse entry
     * and when a popup opens or closes.
     */
    public void setOperacion(int oper){
        operacion=oper;
    }

    /**
     * Clears the selection flag on every state and every arc value, then disables the panel's
     * delete button.
     */
    public void deseleccion(){
        for (int ind=0; ind < edo.size(); ind++){
            Estado est = (Estado)edo.get(ind);
            est.selected = false;
        }
        for(int rel=0; rel<arc.size(); rel++){
            Arco rela = (Arco)arc.get(rel);
            for(int ind=0; ind<rela.valores.size(); ind++){
                Valor value = (Valor)rela.valores.get(ind);
                value.selected = false;
            }
        }
        // Without a panel this call throws NullPointerException. The exception is caught and
        // areaTrabajo is set to null, which also happens if the panel's button itself is null.
        try{
            areaTrabajo.estado_elim.setEnabled(false);
        }catch(java.lang.NullPointerException ex){
            areaTrabajo = null;
        }
    }

    /**
     * Clears the initial flag on every state so that the state marked next is the only initial
     * one; the model is rebuilt on each pass.
     */
    public void quitaInicial(){
        for (int ind=0; ind < edo.size(); ind++){
            Estado est = (Estado)edo.get(ind);
            est.inicio=false;
            actualizaAutomata(false, true);
        }
    }
    
    /**
     * Classifies a new arc against the existing ones. It returns the index of an arc with the same
     * source and destination (the new value joins that arc), -1 for a loop with no such arc, -2
     * when the reverse arc exists, and -3 for a plain new arc. Example: with only A to B present,
     * B to A gives -2, A to B gives 0 and A to A gives -1.
     */
    public int determinaCurva(Arco arco){
        int retorno=-3;
        if(arc.size() > 0){
            int ind=0;
            for(ind=0; ind<arc.size(); ind++){
                Arco rela = (Arco)arc.get(ind);
                if(rela.idNodoEnt == arco.idNodoEnt && rela.idNodoSal == arco.idNodoSal){
                    retorno = ind;
                    break;
                }
            }
            // ind reaches arc.size() only when the first loop found no arc with the same ends.
            if(ind==arc.size()){
                if(arco.idNodoEnt == arco.idNodoSal){
                    retorno = -1;
                    return retorno;
                }
                for(ind=0; ind<arc.size(); ind++){
                    Arco rela = (Arco)arc.get(ind);
                    if(rela.idNodoEnt == arco.idNodoSal && rela.idNodoSal == arco.idNodoEnt){
                        retorno = -2;
                        return retorno;
                    }
                }
            }
        }
        else{
            if(arco.idNodoEnt == arco.idNodoSal){
                retorno = -1;
            }
        }
        return retorno;
    }
    
    /**
     * Marks every arc running opposite to the given one as curved with CURVA_1. The caller gives
     * the new arc CURVA_2, so the two directions stay distinct.
     */
    public void estableceCurva(Arco arco){
        if(arc.size() > 0){
            for(int ind=0; ind<arc.size(); ind++){
                Arco rela = (Arco)arc.get(ind);
                if(rela.idNodoEnt == arco.idNodoSal && rela.idNodoSal == arco.idNodoEnt){
                    rela.curva = true;
                    rela.opcionCurva = rela.CURVA_1;
                }
            }
        }
    }

    /**
     * Deletes the first selected state and every arc touching it, then renames the later states so
     * their names follow their positions. Returns false when no state is selected; the model is
     * rebuilt in either case.
     */
    public boolean borra_estado(){
        boolean retorno=false;
        int idEdo=0;
        int ind=0;
        for(ind=0; ind<edo.size(); ind++){
            estado = (Estado)edo.get(ind);
            if(estado.selected){
                idEdo = estado.idNodo;
                retorno = true;
                break;
            }
        }
        if(retorno){
            int cont = 0;
            // cont is stepped back after each removal so the arc that slides into that index is
            // checked too.
            for(cont=0; cont<arc.size(); cont++){
                arco = (Arco)arc.get(cont);
                if(arco.idNodoEnt == idEdo || arco.idNodoSal == idEdo){
                    arc.remove(arco);
                    cont--;
                }
            }
            int ind2 = ind;
            // Shifts each later state one place left and renames it to the first character of its
            // name plus its new index. idNodo does not change, so arcs still find their states.
            // Example: deleting position 1 of four states moves positions 2 and 3 to 1 and 2, with
            // names ending in 1 and 2.
            for(ind2 = ind; ind2<edo.size() - 1; ind2++){
                estado = (Estado)edo.get(ind2 + 1);
                estado.nombre = estado.nombre.substring(0, 1) + ind2;
                edo.add(ind2,estado);
                edo.remove(ind2+1);
            }
            // After the loop ind2 is the last position, which holds a leftover copy; it is removed
            // here. When the deleted state was last, the loop does not run and this removes it
            // directly.
            edo.remove(ind2);
            // contEsta2 follows the state count, so the next new state's name continues the
            // sequence. asignaId is not reduced, which keeps ids unique.
            contEsta2--;
        }
        actualizaAutomata(true, true);
        return retorno;
    }

    /**
     * Deletes the first selected value found on any arc. If that leaves the arc with no values,
     * the arc is removed and the reverse arc, if present, goes back to a straight arc. Only the
     * alphabet is rebuilt, since the states do not change.
     */
    public boolean borra_valor(){
        boolean retorno=false;
        for(int rel=0; rel<arc.size(); rel++){
            Arco rela = (Arco)arc.get(rel);
            int idNodoIni = rela.idNodoSal; 
            int idNodoFin = rela.idNodoEnt;
            for(int ind=0; ind<rela.valores.size(); ind++){
                Valor value = (Valor)rela.valores.get(ind);
                if(value.selected){
                    // Both loops stop right after this removal, so the indices shifted by it are
                    // never used again.
                    rela.valores.remove(ind);
                    if(rela.valores.size() == 0){
                        arc.remove(rel);
                        for(int rel2=0; rel2<arc.size(); rel2++){
                            Arco rela2 = (Arco)arc.get(rel2);
                            if(rela2.idNodoEnt == idNodoIni && rela2.idNodoSal == idNodoFin){
                                rela2.curva = false;
                                rela2.opcionCurva = rela2.NO_CURVA;
                            }
                        }
                    }
                    retorno=true;
                    break;
                }
            }
            if(retorno)
                break;
        }
        actualizaAutomata(true, false);
        return retorno;
    }

    /**
     * Rebuilds parts of the model from the drawing. The alphabet becomes each distinct value in
     * order of first appearance over arc; the state names, initial state and accepting states come
     * from edo. If several states are initial, the last one in edo wins. Ends by refreshing the
     * panel.
     */
    private void actualizaAutomata(boolean actualizaAlfabeto, boolean actualizaEstados){
        if(actualizaAlfabeto){
            automata.alfabeto.clear();
            for(int rel=0; rel<arc.size(); rel++){
                Arco rela = (Arco)arc.get(rel);
                for(int ind=0; ind<rela.valores.size(); ind++){
                    boolean agrega = true;
                    Valor value = (Valor)rela.valores.get(ind);
                    for(int alf=0; alf<automata.alfabeto.size(); alf++){
                        if(value.val.equals(automata.alfabeto.get(alf).toString())){
                            agrega=false;
                            break;
                        }
                    }
                    if(agrega){
                        automata.alfabeto.add(value.val);
                    }
                }
            }
        }
        if(actualizaEstados){
            automata.estados.clear();
            automata.edoinicial="";
            automata.edosaceptacion.clear();
            for(int est=0; est<edo.size(); est++){
                Estado state = (Estado)edo.get(est);
                automata.estados.add(state.nombre);
                if(state.inicio){
                    automata.edoinicial = state.nombre;
                }
                if(state.fin){
                    automata.edosaceptacion.add(state.nombre);
                }
            }
        }
        muestraCambios();
    }
    
    /**
     * Replaces the drawing with the deterministic automaton that AFD builds from the current
     * states and arcs. If that automaton has more than 9 states, the same cap mouseClicked puts on
     * new states, the drawing is kept and a message is shown instead.
     */
    public void convierteAFN(){
        AFD conversion = new AFD(edo, arc);
        if(conversion.Estados.size() > 9){
            JOptionPane.showMessageDialog(null,"Lamentablemente el n\u00famero de estados para el AFD equivalente\n"
            +"excede el l\u00edmite de 9 estados permitidos.\n\nNo se puede mostrar la conversi\u00f3n","Mensaje",JOptionPane.INFORMATION_MESSAGE);
        }
        else{
            edo = conversion.Estados;
            arc = conversion.Transiciones;
            actualizaAutomata(true,true);
            repaint();
        }
        // Runs in both cases; after a successful swap, actualizaAutomata has already called it
        // once.
        muestraCambios();
    }
       
    /**
     * Writes the model to the panel. The drawing is marked deterministic unless two different arcs
     * leave the same state with a common value, and conversion is enabled only when it is not. The
     * alphabet, states, accepting states and initial state fields are filled as comma-separated
     * lists.
     */
    private void muestraCambios(){
        // Las vistas de las otras pestanas no tienen panel donde mostrar la definicion
        if(areaTrabajo == null)
            return;
        String alfabeto = "";
        boolean esAFD = true;
        // Verificación si el autómata que se muestra es AFD o AFN
        for(int ind=0; ind < arc.size(); ind++){
            Arco arco1 = (Arco)arc.get(ind);
            for(int ind2=0; ind2 < arc.size(); ind2++){
                if(ind != ind2){
                    Arco arco2 = (Arco)arc.get(ind2);
                    if(arco1.idNodoSal == arco2.idNodoSal){
                        for(int v1=0; v1<arco1.valores.size(); v1++){
                            Valor val1 = (Valor)arco1.valores.get(v1);
                            for(int v2=0; v2<arco2.valores.size(); v2++){
                                Valor val2 = (Valor)arco2.valores.get(v2);
                                if(val1.val.equals(val2.val)){
                                    esAFD = false;
                                    break;
                                }
                            }
                            if(!esAFD)
                                break;
                        }
                    }
                }
                if(!esAFD)
                    break;
            }
            if(!esAFD)
                break;
        }

        // With no arcs, neither kind is selected, the radio group is cleared and conversion is
        // disabled.
        if(arc.size()>0){
            if(esAFD){
                areaTrabajo.afd.setSelected(true);
                areaTrabajo.afn.setSelected(false);
                areaTrabajo.conversion.setEnabled(false);
            }
            else{
                areaTrabajo.afn.setSelected(true);
                areaTrabajo.afd.setSelected(false);
                areaTrabajo.conversion.setEnabled(true);
            }
        }
        else{
            areaTrabajo.afd.setSelected(false);
            areaTrabajo.afn.setSelected(false);
            areaTrabajo.automs.clearSelection();
            areaTrabajo.conversion.setEnabled(false);
        }

        for(int ind=0; ind<automata.alfabeto.size(); ind++){
            alfabeto = alfabeto + automata.alfabeto.get(ind).toString();
            if(ind+1 < automata.alfabeto.size())
                alfabeto = alfabeto + ",";
        }
        areaTrabajo.text_alfa.setText(alfabeto);
        String estados = "";
        for(int ind=0; ind<automata.estados.size(); ind++){
            estados = estados + automata.estados.get(ind).toString();
            if(ind+1 < automata.estados.size())
                estados = estados + ",";
        }
        areaTrabajo.text_edos.setText(estados);
        estados = "";
        for(int ind=0; ind<automata.edosaceptacion.size(); ind++){
            estados = estados + automata.edosaceptacion.get(ind).toString();
            if(ind+1 < automata.edosaceptacion.size())
                estados = estados + ",";
        }
        areaTrabajo.text_fin.setText(estados);
        areaTrabajo.text_ini.setText(automata.edoinicial);
    }

    /**
     * Move cursor for selecting, crosshair for placing states, hand for drawing arcs; in BLOQUEAR
     * the cursor is left unchanged.
     */
    public void defineCursor(){
        if(operacion == SELECCIONA)
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        else if(operacion == PINTAEDOS)
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        else if(operacion == PINTARCOS)
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    
    //Procedimiento que verifica que el nodo esté dentro de los límites del Canvas
    //Tanto en X como en Y
    //Aseguramos al Estado
    public boolean dentroLimiteX(int posX){
        return ((posX >= MIN_X) && (posX <= MAX_X));
    }

    /**
     * Inclusive range check for y, from 30 to 679.
     */
    public boolean dentroLimiteY(int posY){
        return ((posY >= MIN_Y) && (posY <= MAX_Y));
    }
    
    //Esta función captura el clic del mouse según la variable operacion.
    //Si operacion es 0, colocamos un estado
    //Si operacion es 2, con el botón izquierdo selecciona un estado o un valor
    //y con el derecho permite modificar el tipo de estado o el valor
    public void mouseClicked(MouseEvent e){
    // Every click first clears the selection, so a click that hits nothing leaves nothing
    // selected.
    deseleccion();
    // The click becomes the state's centre. The +9 shift in the bounds check accepts clicks from x
    // 21 to 995 and y 21 to 670.
    if(operacion == PINTAEDOS && e.getButton() == MouseEvent.BUTTON1 && dentroLimiteX(e.getX() + 9) && dentroLimiteY(e.getY() + 9)){
        // At most 9 states, the same cap convierteAFN applies.
        if(edo.size() < 9){
            estado = new Estado();
            // idNodo comes from asignaId, which only grows, while the name suffix comes from
            // contEsta2, the current count. Names are therefore reused after deletions but ids are
            // not.
            estado.idNodo = asignaId;
            estado.posx = e.getX() -20;
            estado.posy = e.getY() -20;
            // The name from Estado gets the count appended; borra_estado later keeps only its
            // first character when renaming.
            estado.nombre = estado.nombre + contEsta2;
            edo.add(estado);
            contEsta2 ++;
            asignaId ++;
            actualizaAutomata(false, true);
            repaint();
        }
        else
            JOptionPane.showMessageDialog(null,"L\u00edmite de estados excedido, el m\u00e1ximo permitido son 9 estados.");
        }
    else if(operacion==SELECCIONA && e.getButton()==MouseEvent.BUTTON1){
        boolean seleccion=false;
        // Subtracting 20 from the click and testing against posx plus or minus 20 means the click
        // must lie inside the state's 40 by 40 bounding square.
        int clicX = (e.getX()-20);
        int clicY = (e.getY()-20);
        deseleccion();
        for (int ind=0; ind < edo.size(); ind++){
            estado = (Estado) edo.get(ind);
            if((estado.posx-20 <= clicX) && (estado.posy-20 <= clicY) && (estado.posx+20 >= clicX) && (estado.posy+20 >= clicY)){
                if(areaTrabajo != null){
                    areaTrabajo.estado_elim.setEnabled(true);
                }
                estado.selected = true;
                seleccion = true;
                break;
            }
        }
        // With no state hit, the raw click is tested against each value's label box, whose
        // position was stored during the last paint.
        if(!seleccion){
            clicX += 20;
            clicY += 20;
            for(int rel=0; rel<arc.size(); rel++){
                Arco rela = (Arco)arc.get(rel);
                for(int ind=0; ind<rela.valores.size(); ind++){
                    Valor value = (Valor)rela.valores.get(ind);
                    if((value.posx <= clicX) && (value.posy-12 <= clicY) && (value.posx+16 >= clicX) && (value.posy+4 >= clicY)){
                        if(areaTrabajo != null){
                            areaTrabajo.estado_elim.setEnabled(true);
                        }
                        value.selected = true;
                        seleccion = true;
                        break;
                    }
                }
                if(seleccion){
                    break;
                }
            }
        }
        repaint();
    }
    else if(operacion==SELECCIONA && e.getButton()==MouseEvent.BUTTON3 && areaTrabajo != null){
        boolean seleccion=false;
        int clicX = (e.getX() - 20);
        int clicY = (e.getY() - 20);
        deseleccion();
        for(int ind=0; ind<edo.size(); ind++){
            estado = (Estado) edo.get(ind);
            if((estado.posx-20 <= clicX) && (estado.posy-20 <= clicY) && (estado.posx+20 >= clicX) && (estado.posy+20 >= clicY)){
                // The mode is saved and set to BLOQUEAR so the mode-specific mouse branches are
                // skipped while the popup is open; windowClosed restores the saved mode.
                final int aux = operacion;
                operacion = BLOQUEAR;
                seleccion=true;
                JFrame cuadro = new JFrame("Tipo de Estado");
                cuadro.setLayout(new BorderLayout());
                final Checkbox inicio = new Checkbox("Estado Inicial");
                final Checkbox fin = new Checkbox("Estado de Aceptaci\u00f3n");
                // Undecorated, always-on-top frame placed over the state in screen coordinates,
                // with its checkboxes preset from the state's flags.
                cuadro.setUndecorated(true);
                cuadro.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
                // Closing the popup only disposes it, which fires windowClosed.
                cuadro.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                if(estado.inicio)
                    inicio.setState(true);
                if(estado.fin)
                    fin.setState(true);
                cuadro.add(inicio,BorderLayout.NORTH);
                cuadro.add(fin,BorderLayout.SOUTH);
                cuadro.setPreferredSize(new Dimension(140,50));
                cuadro.setBounds(estado.posx + this.getLocationOnScreen().x,estado.posy + this.getLocationOnScreen().y,140,50);
                cuadro.setAlwaysOnTop(true);
                cuadro.setVisible(true);
                cuadro.requestFocus();
                cuadro.addWindowListener(new WindowListener(){
                    public void windowOpened(WindowEvent arg0) {
                       setOperacion(BLOQUEAR);
                       defineCursor();
                    }
                    public void windowClosed(WindowEvent arg0) {
                        setOperacion(aux);
                       defineCursor();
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
                    // Focus stays in the popup: losing it requests it back, and gaining it moves
                    // it to the first checkbox.
                    cuadro.addWindowFocusListener(new WindowFocusListener(){
                   public void windowGainedFocus(WindowEvent e){
                    inicio.requestFocus();
                       }
                   public void windowLostFocus(WindowEvent e){
                    cuadro.requestFocus();
                       }
                   });
                   // Escape closes without changes; Enter applies both checkboxes, then closes and
                   // repaints. The keys are compared by the character getKeyChar returns.
                   inicio.addKeyListener(new KeyListener(){
                     public void keyTyped(KeyEvent evt){
                    }
                    public void keyReleased(KeyEvent evt){
                    }
                   public void keyPressed(KeyEvent evt){
                       final char keyCode = evt.getKeyChar();
                       if(keyCode == KeyEvent.VK_ESCAPE)
                        cuadro.dispose();
                    else if(keyCode == KeyEvent.VK_ENTER){
                        // Marking a state initial first clears the flag on all states, which keeps
                        // a single initial state.
                        if(inicio.getState()){
                            quitaInicial();
                            estado.inicio=true;
                    }
                    else
                       estado.inicio=false;
                        if(fin.getState())
                            estado.fin=true;
                        else
                            estado.fin=false;
                        cuadro.dispose();
                        // Only state flags change, so the alphabet is not rebuilt.
                        actualizaAutomata(false,true);
                        repaint();
                    }
                 }
                });
                // Same handling on the second checkbox, so Enter and Escape work whichever
                // checkbox has focus.
                fin.addKeyListener(new KeyListener(){
                    public void keyTyped(KeyEvent evt){
                    }
                   public void keyReleased(KeyEvent evt){
                    }
                    public void keyPressed(KeyEvent evt){
                        final char keyCode = evt.getKeyChar();
                        if(keyCode == KeyEvent.VK_ESCAPE)
                            cuadro.dispose();
                        else if(keyCode == KeyEvent.VK_ENTER){
                            if(inicio.getState()){
                            quitaInicial();
                            estado.inicio=true;
                            }
                        else
                            estado.inicio=false;
                            if(fin.getState())
                                estado.fin=true;
                            else
                                estado.fin=false;
                            cuadro.dispose();
                            actualizaAutomata(false,true);
                            repaint();
                        }
                    }
                });
                break;
                    }
                }
        // No state under the right click: look for a value label instead and open an editor for
        // it.
        if(!seleccion){
            clicX += 20;
            clicY += 20;
            for(int rel=0; rel<arc.size(); rel++){
                Arco rela = (Arco)arc.get(rel);
                for(int ind=0; ind<rela.valores.size(); ind++){
                    // indsel keeps this value's index so the duplicate check below skips the value
                    // itself.
                    int indsel = ind;
                    final Valor value = (Valor)rela.valores.get(ind);
                    if((value.posx <= clicX) && (value.posy-12 <= clicY) && (value.posx+16 >= clicX) && (value.posy+4 >= clicY)){
                        final int aux = operacion;
                        operacion = BLOQUEAR;
                        value.selected = true;
                        repaint();
                        seleccion = true;
                        JFrame cuadro = new JFrame("Modificar Valor");
                        final JTextField captura = new JTextField();
                        cuadro.setUndecorated(true);
                        cuadro.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
                        captura.setText(value.val);
                        cuadro.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        cuadro.add(captura);
                        cuadro.setPreferredSize(new Dimension(35,25));
                        cuadro.setBounds(value.posx + this.getLocationOnScreen().x,value.posy + this.getLocationOnScreen().y-35,35,25);
                        cuadro.setAlwaysOnTop(true);
                        cuadro.setVisible(true);
                        cuadro.requestFocus();
                        cuadro.addWindowListener(new WindowListener(){
                           public void windowOpened(WindowEvent arg0) {
                               setOperacion(BLOQUEAR);
                               defineCursor();
                            }
                           public void windowClosed(WindowEvent arg0) {
                               setOperacion(aux);
                               defineCursor();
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
                        cuadro.addWindowFocusListener(new WindowFocusListener(){
                           public void windowGainedFocus(WindowEvent e){
                                captura.requestFocus();
                                captura.setSelectionStart(0);
                                captura.setSelectionEnd(captura.getText().length());
                           }
                            public void windowLostFocus(WindowEvent e){
                                cuadro.requestFocus();
                            }
                        });
                        // Only letters and digits are accepted, and at most one character unless
                        // text is selected, so each value is a single symbol, matching
                        // procesoEvaluacion, which reads one character at a time.
                        captura.addKeyListener(new KeyListener(){
                            public void keyTyped(KeyEvent evt){
                                char keyCode = evt.getKeyChar();
                                if(!Character.isLetter(keyCode) && !Character.isDigit(keyCode))
                                    evt.consume();
                                else if(captura.getText().length() >= 1 && captura.getSelectionStart() == captura.getSelectionEnd()){
                                    evt.consume();
                                }
                            }
                            // Reselecting all text after each key lets the next key replace the
                            // symbol.
                            public void keyReleased(KeyEvent evt){
                                captura.requestFocus();
                                captura.setSelectionStart(0);
                                captura.setSelectionEnd(captura.getText().length());
                            }
                            public void keyPressed(KeyEvent evt){
                                final char keyCode = evt.getKeyChar();
                                if(keyCode == KeyEvent.VK_ESCAPE){
                                    // Escape leaves the value unchanged but re-enables the delete
                                    // button, since the value is still selected.
                                    areaTrabajo.estado_elim.setEnabled(true);
                                    cuadro.dispose();
                                }
                                else if(keyCode == KeyEvent.VK_ENTER){
                                    // The edit is dropped if another value on the same arc already
                                    // has this text or the text is empty; the popup closes either
                                    // way.
                                    String val = captura.getText();
                                    boolean modifica = true;
                                    for (int x=0; x < rela.valores.size(); x++){
                                        if(x!=indsel){
                                            Valor value = (Valor)rela.valores.get(x);
                                            if(value.val.equals(val)){
                                                modifica = false;
                                                break;
                                            }
                                        }
                                    }
                                    if(modifica && !val.equals("")){
                                        value.val = val;
                                        actualizaAutomata(true, false);
                                        repaint();
                                    }
                                    areaTrabajo.estado_elim.setEnabled(true);
                                    cuadro.dispose();
                                }
                            }
                        });
                        break;
                        }
                    }
                    if(seleccion)
                        break;
                }
            }
        }

    }
    //Si se presiona el botón izquierdo se permite dibujar un arco
    public void mousePressed(MouseEvent e){
        // Only a left press arms arc drawing; mouseReleased and mouseDragged check this flag.
        if(e.getButton() == MouseEvent.BUTTON1){
            permisoArco = true;
        }
    }
    // Al soltar el botón sobre un estado mientras se pintan arcos, se solicita el valor del arco
    public void mouseReleased(MouseEvent e){
        if(operacion == PINTARCOS && permisoArco){
            for(int ind=0; ind<edo.size(); ind++){
                estado = (Estado)edo.get(ind);
                // Same bounding-square test as clicks: the release point must lie inside the
                // state's 40 by 40 square.
                if((estado.posx-20 <= e.getX()-20) && (estado.posy-20 <= e.getY()-20) && (estado.posx+20 >= e.getX()-20) && (estado.posy+20 >= e.getY()-20)){
                    final int aux = operacion;
                    operacion = BLOQUEAR;
                    arcoFinX = estado.posx + 20;
                    arcoFinY = estado.posy + 20;
                    // If the drag did not start on a state, the arc both leaves and enters the
                    // release state, which makes a loop.
                    if(edoSal == null)
                        edoSal = estado;
                    arco = new Arco();
                    arco.idNodoSal = edoSal.idNodo;
                    arco.idNodoEnt = estado.idNodo;
                    // Classified before the popup opens; the Enter handler acts on this stored
                    // result.
                    valor=determinaCurva(arco);
                    JFrame cuadro = new JFrame("Valor de Arco");
                    final JTextField captura = new JTextField();
                    cuadro.setUndecorated(true);
                    cuadro.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
                    captura.setText("");
                    cuadro.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    cuadro.add(captura);
                    cuadro.setPreferredSize(new Dimension(35,25));
                    // Popup for the arc's value, placed at the target state; input is filtered to
                    // one letter or digit as in the value editor.
                    cuadro.setBounds(estado.posx + this.getLocationOnScreen().x,estado.posy + this.getLocationOnScreen().y,35,25);
                    cuadro.setAlwaysOnTop(true);
                    cuadro.setVisible(true);
                    cuadro.requestFocus();
                    cuadro.addWindowListener(new WindowListener(){
                    public void windowOpened(WindowEvent arg0) {
                        setOperacion(BLOQUEAR);
                        defineCursor();
                    }
                    public void windowClosed(WindowEvent arg0) {
                        setOperacion(aux);
                        defineCursor();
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
                    cuadro.addWindowFocusListener(new WindowFocusListener(){
                         public void windowGainedFocus(WindowEvent e){
                        captura.requestFocus();
                        captura.setSelectionStart(0);
                        captura.setSelectionEnd(captura.getText().length());
                         }
                          public void windowLostFocus(WindowEvent e){
                        cuadro.requestFocus();
                           }
                     });
                    captura.addKeyListener(new KeyListener(){
                        public void keyTyped(KeyEvent evt){
                        char keyCode = evt.getKeyChar();
                        if(!Character.isLetter(keyCode) && !Character.isDigit(keyCode))
                            evt.consume();
                        else if(captura.getText().length() >= 1 && captura.getSelectionStart() == captura.getSelectionEnd()){
                            evt.consume();
                        }
                    }
                    public void keyReleased(KeyEvent evt){
                         captura.requestFocus();
                         captura.setSelectionStart(0);
                         captura.setSelectionEnd(captura.getText().length());
                    }
                    public void keyPressed(KeyEvent evt){
                         final char keyCode = evt.getKeyChar();
                        if(keyCode == KeyEvent.VK_ESCAPE)
                            cuadro.dispose();
                        else if(keyCode == KeyEvent.VK_ENTER){
                            // A non-negative valor is the index of an arc with the same ends; the
                            // value is added to it unless that arc already has it or the text is
                            // empty.
                            if(valor >= 0){
                                arco = (Arco)arc.get(valor);
                                Valor nuevo = new Valor();
                                nuevo.val = captura.getText();
                                boolean agrega = true;
                                for(int x=0; x<arco.valores.size(); x++){
                                    Valor value = (Valor)arco.valores.get(x);
                                    if(value.val.equals(nuevo.val)){
                                        agrega = false;
                                    }
                                }
                                if(agrega && !nuevo.val.equals("")){
                                    arco.valores.add(nuevo);
                                    actualizaAutomata(true, false);
                                    repaint();
                                }
                            }
                            else{
                             // -2 means the reverse arc exists: both arcs are curved when the new
                             // one is kept. -1 means a loop. The new arc is kept only when its
                             // value is not empty.
                             if(valor == -2 && !captura.getText().equals("")){
                                       arco.curva = true;
                                        arco.opcionCurva = arco.CURVA_2;
                                        estableceCurva(arco);
                            }
                            else if(valor == -1)
                                arco.opcionCurva = arco.MISMO;
                                // For -3 the arc keeps the curve settings it was created with.
                                Valor nuevo = new Valor();
                                nuevo.val = captura.getText();
                                if(!nuevo.val.equals("")){
                                    arco.valores.add(nuevo);
                                    // The arc joins arc only now, so cancelling with Escape or
                                    // entering nothing adds no arc.
                                    arc.add(arco);
                                    actualizaAutomata(true, false);
                                    repaint();
                                }
                                    }
                                       cuadro.dispose();
                        }
                    }
                    });
                    break;
                }
            }
            // Runs on every release in arc mode, whether or not it hit a state: it hides the
            // rubber-band line and ends the drag.
            arcoIniX = -30;
            arcoIniY = -30;
            permisoArco = false;
            edoSal = null;
            repaint();
        }
        // Ends any selection drag so the next drag in selection mode picks a state again.
        posX = -30;
        posY = -30;
    }
    public void mouseEntered(MouseEvent e){
        // Applies the cursor for the current mode each time the pointer enters the canvas.
        defineCursor();
    }
    public void mouseExited(MouseEvent e){
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    public void mouseDragged(MouseEvent e){
        if(operacion == SELECCIONA ){
            // First event of a drag: select the state under the pointer and move its centre to the
            // pointer; here the top-left corner must stay within 30 to 1004 and 30 to 679.
            if(posX == -30 && posY == -30){
                posX = e.getX() - 20;
                posY = e.getY() - 20;
                deseleccion();
                for(int ind=0; ind < edo.size(); ind++){
                    estado = (Estado) edo.get(ind);
                    if((estado.posx-20 <= posX) && (estado.posy -20 <= posY) && (estado.posx+20 >= posX) && (estado.posy +20 >= posY)){
                        estado.selected = true;
                        if(dentroLimiteX(posX)) estado.posx = posX;
                        if(dentroLimiteY(posY)) estado.posy = posY;
                        repaint();
                        break;
                    }
                }
            }
            else{
                // Later events move whichever state is selected. The +30 and +29 shifts accept
                // top-left x from 0 to 974 and y from 1 to 650.
                posX = e.getX() - 20;
                posY = e.getY() -20;
                for(int ind=0; ind < edo.size(); ind++){
                    estado = (Estado) edo.get(ind);
                    if(estado.selected){
                        if(dentroLimiteX(posX + 30)) estado.posx = posX;
                        if(dentroLimiteY(posY + 29)) estado.posy = posY;
                        repaint();
                        break;
                    }
                }
            }
        }
        else if(operacion == PINTARCOS && permisoArco){
            // Arc mode clears any selection. On the first event over a state, it fixes the start
            // of the line at that state's centre; until then, each event retries. Once a start is
            // fixed, each event moves the line's end to the pointer.
            deseleccion();
            if(edoSal == null){
                for(int ind=0; ind < edo.size(); ind++){
                    estado = (Estado) edo.get(ind);
                    if((estado.posx-20 <= e.getX()-20) && (estado.posy-20 <= e.getY()-20) && (estado.posx+20 >= e.getX()-20) && (estado.posy+20 >= e.getY()-20)){
                        arcoIniX = estado.posx + 20;
                        arcoIniY = estado.posy + 20;
                        edoSal = estado;
                        break;
                    }
                }
            }
            else{
                arcoFinX = e.getX();
                arcoFinY = e.getY();
                repaint();
            }
        }
    }
    public void mouseMoved(MouseEvent e){
    }
    public void keyTyped(KeyEvent e){
    }
    public void keyPressed(KeyEvent e){
        // Delete removes the selected state or, failing that, the selected value; the canvas must
        // have keyboard focus to receive the key.
        final int keyCode = e.getKeyCode();
        if(keyCode==KeyEvent.VK_DELETE){
            if(!borra_estado())
                borra_valor();
            repaint();
        }
    }
    public void keyReleased(KeyEvent e){
    }

    /**
     * Checks the model, then searches for an accepting path from the initial state. On success,
     * resEval holds the path and evaluando is set, so the repaint plays the animation in update;
     * otherwise a rejection message is shown. resEval is reset before each search because
     * procesoEvaluacion only prepends to it.
     */
    public void evaluaCadena(String cadena){
        if(verificaAutomata()){
            resEval = new Vector();
            Estado inicial = obtenerNodoInicial();
            boolean resultado = procesoEvaluacion(inicial, cadena);
            if(resultado){
                evaluando = true;
                repaint();
            }
            else
                JOptionPane.showMessageDialog(null,"Cadena rechazada","Mensaje",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    //Necesitamos enviar el estado actual y la cadena
    // Obtenemos el primer caracter de la cadena y reducimos la cadena a la siguiente
    //Obtenemos el vector de arcos segun el nodo actual y el caracter de la cadena
    //Si obtenemos cero elementos en el vector salimos del procedimiento
    //Caso contrario, recorremos el vector y obtenemos el primer elemento, determinamos el estado destino
    //Y llamamos al procedimiento nuevamente (recursiva) con el nuevo nodo y la cadena reducida.
    //Si la cadena queda vacía, devolvemos verdadero solo si el estado actual es de aceptación.
    //Un valor positivo es devuelto cuando se llega a un estado de aceptación o a su vez porque existió
    //algun "back" en la recursividad.
    public boolean procesoEvaluacion(Estado actual, String cadena){
        boolean retorno=false;
        String subcadena = "";
        subcadena = cadena;
        if(cadena.length() > 0){
            String caracter = cadena.substring(0,1);
            // Arcs leaving this state that carry the first character; when there are several, each
            // is tried in order until one leads to acceptance.
            Vector arcos = obtenerArcosPorNodoYValor(actual.idNodo, caracter);
            if(arcos.size() > 0){
                subcadena = cadena.substring(1);
                for(int ind=0; ind<arcos.size(); ind++){
                    Arco rela = (Arco)arcos.get(ind);
                    Estado sigEst = obtenerNodoPorArco(rela);
                    // Only the successful branch adds entries: failed branches leave resEval
                    // untouched, and the loop stops at the first success.
                    if(procesoEvaluacion(sigEst,subcadena) == true){
                        // Prepending in reverse order leaves actual, the arc and the symbol at the
                        // front, so once the recursion unwinds, resEval reads from the start state
                        // forward. Example: "ab" through s0, s1 and s2 ends as [s0, a0, "a", s1,
                        // a1, "b", s2].
                        resEval.add(0, caracter);
                        resEval.add(0, rela);
                        resEval.add(0, actual);
                        retorno = true;
                        break;
                    }
                }
            }
        }
        else{
            // A character with no matching arc falls through to false, as does reaching the end of
            // the string in a non-accepting state.
            if(actual.fin == true){
                resEval.add(0, actual);
                retorno = true;
            }
        }
        return retorno;
    }
    
    /**
     * First initial state in edo, or a new Estado when none is initial; evaluaCadena calls this
     * only after verificaAutomata finds an initial state in the model.
     */
    public Estado obtenerNodoInicial(){
        Estado nodo = new Estado();
        for(int ind=0; ind<edo.size(); ind++){
            Estado state = (Estado)edo.get(ind);
            if(state.inicio){
                nodo = state;
                break;
            }
        }
        return nodo;
    }

    /**
     * Arcs leaving the given state that carry the given value. The break adds each arc at most
     * once.
     */
    public Vector obtenerArcosPorNodoYValor(int idNodo, String valor){
        Vector arcosNodo = new Vector();
        for(int ind=0; ind<arc.size(); ind++){
            Arco rela = (Arco) arc.get(ind);
            if(rela.idNodoSal == idNodo){
                for(int ind2=0; ind2<rela.valores.size(); ind2++){
                    Valor value = (Valor) rela.valores.get(ind2);
                    if(value.val.equals(valor)){
                        arcosNodo.add(rela);
                        break;
                    }
                }
            }
        }
        return arcosNodo;
    }
    
    /**
     * State whose idNodo is the arc's destination; a new Estado is returned if none matches.
     */
    public Estado obtenerNodoPorArco(Arco relacion){
        Estado nodo = new Estado();
        for(int ind=0; ind<edo.size(); ind++){
            Estado state = (Estado)edo.get(ind);
            if(relacion.idNodoEnt == state.idNodo){
                nodo = state;
                break;
            }
        }
        return nodo;
    }
    
    /**
     * Reads the model, not edo and arc, so it depends on actualizaAutomata having run after the
     * last edit. It checks, in order, for an initial state, at least one accepting state and a
     * non-empty alphabet, and reports the first one missing in a dialog.
     */
    public boolean verificaAutomata(){
        boolean retorno=false;
        if(automata.edoinicial.equals("")){
            JOptionPane.showMessageDialog(null,"No hay Estado Inicial para el aut\u00f3mata\nImposible evaluar la cadena","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
        else if(automata.edosaceptacion.size() == 0){
            JOptionPane.showMessageDialog(null,"No existe nung\u00fan Estado de Aceptaci\u00f3n para el aut\u00f3mata\nImposible evaluar la cadena","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
        else if(automata.alfabeto.size() == 0){
            JOptionPane.showMessageDialog(null,"No existe ning\u00fan elemento para el Alfabeto del aut\u00f3mata\nImposible evaluar la cadena","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
        else{
            retorno = true;
        }
        return retorno;
    }

    
   /**
    * Empty body: running this object as a Runnable does nothing.
    */
   public void run(){ 
   }

    
}
