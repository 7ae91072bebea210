/*
 * Builds the automaton editor screen as a Swing panel with absolute positioning: a tool row, a
 * scrollable drawing area backed by a CreaAutomata component, AFD/AFN radio buttons and four
 * read-only fields for the formal definition. The constructor creates the drawing component first,
 * then builds every widget, then adds and places them on the panel. Every button listener
 * delegates to the current drawing component, either switching its operation mode, evaluating the
 * typed string, deleting the selection or converting an AFN. The clear button swaps in a fresh
 * drawing component. Several widgets are public so that other code holding this object can fill or
 * enable them.
 */
package grammar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Panel_Automata
{
    /**
     * The Swing container that callers actually add to a window; this class itself is not a
     * component and only owns it.
     */
    JPanel panel_automata;
    /**
     * Current drawing component; the clear button replaces it, and because every listener reads
     * this field when clicked rather than capturing it, they all act on the new instance
     * afterwards.
     */
    private CreaAutomata diseniaAutomata = null;
    
    DefaultListModel modelo = new DefaultListModel();
    
    char tipo_dis;
   
    private JButton limpiar, estado_crea,estado_sel, arco, autom_eval; 
    /**
     * Both start disabled in IniciarComponentes; being public, they can be enabled from outside
     * this class.
     */
    public JButton estado_elim, conversion;
    private JLabel automat, cad_eval, tipo, def_formal, alfa, iniciales, estados, finales;
    private JSeparator separa5, separa6, separa8, separa3;
    private JTextField evall;
    /**
     * Display-only fields for the formal definition (alphabet, states, initial, final); they are
     * created disabled so the user cannot type in them, and the clear button empties all four.
     */
    public JTextField text_alfa, text_edos, text_ini, text_fin;
    public ButtonGroup automs;
    /**
     * Grouped in automs so that at most one is selected; they start disabled, so the user cannot
     * change them by clicking.
     */
    public JRadioButton afd, afn;
    private JPanel dautomata;
    private ScrollPane scrolauto;
    /**
     * Reference to this instance used inside the anonymous listeners, where this names the
     * listener instead.
     */
    public  Panel_Automata panell;
    
    /**
     * The drawing component must exist before IniciarElementos, because IniciarComponentes adds it
     * to dautomata and Container.add rejects null.
     */
    protected Panel_Automata()
    {
        panel_automata=new JPanel();

        panel_automata.setBackground(new Color(192,213,231));
        // A null layout means nothing is placed automatically; every child needs the explicit
        // setBounds calls in IniciarPanelAutomata or it stays zero-sized and invisible.
        panel_automata.setPreferredSize(new Dimension(1024, 700));
        panel_automata.setLayout(null);
        
       // se instancia la clase que representa el area de dibujo del autómata.
        diseniaAutomata = new CreaAutomata(this);
                
        IniciarElementos();
        
        // Set last, but listeners only run after construction finishes, so the clear button always
        // sees it assigned.
        panell = this;
         
    }
    
    /**
     * Creation must come before placement: IniciarPanelAutomata adds and sizes fields that
     * IniciarComponentes assigns, so swapping the calls would pass nulls to add.
     */
    private void IniciarElementos()
    {
        IniciarComponentes();
        IniciarPanelAutomata();
    }
    
   
    private void IniciarPanelAutomata()
    {
        // Positions are offsets from the panel's insets so a border would not overlap the widgets;
        // with no border both offsets are zero.
        Insets borde=panel_automata.getInsets();
        int Iz=borde.left;
        int Ar=borde.top;

        
        panel_automata.add(automat);
        panel_automata.add(separa5);
        
        panel_automata.add(estado_crea);
        panel_automata.add(estado_sel);
        panel_automata.add(arco);
        panel_automata.add(estado_elim);
        panel_automata.add(cad_eval);
        panel_automata.add(evall);
        panel_automata.add(conversion);
        panel_automata.add(separa6);
        
        
        panel_automata.add(separa3);
        panel_automata.add(tipo);
        panel_automata.add(afd);
        panel_automata.add(afn);
        panel_automata.add(autom_eval);
                                       
        panel_automata.add(scrolauto);  
        panel_automata.add(limpiar);
        
        panel_automata.add(def_formal);
        
        panel_automata.add(separa8);
        panel_automata.add(alfa);
        panel_automata.add(text_alfa);
        panel_automata.add(estados);
        panel_automata.add(text_edos);
        panel_automata.add(finales);
        panel_automata.add(text_fin);
        panel_automata.add(iniciales);
        panel_automata.add(text_ini);
       
    
        // The separator borrows the title's preferred size (315 by 30), so it spans the same width
        // as the heading above it.
        automat.setBounds(Iz+15,Ar+5, automat.getPreferredSize().width, automat.getPreferredSize().height );
        separa5.setBounds(Iz+15,Ar+30, automat.getPreferredSize().width, automat.getPreferredSize().height );
        
        // Tool buttons step 80 pixels apart (15, 95, 175, 255, 335) while each is 70 wide, leaving
        // a 10 pixel gap between neighbours.
        estado_crea.setBounds(Iz+15, Ar+35, estado_crea.getPreferredSize().width, estado_crea.getPreferredSize().height);
        estado_sel.setBounds(Iz+95, Ar+35, estado_sel.getPreferredSize().width, estado_sel.getPreferredSize().height);
        arco.setBounds(Iz+175, Ar+35, arco.getPreferredSize().width, arco.getPreferredSize().height);
        estado_elim.setBounds(Iz+255, Ar+35, estado_elim.getPreferredSize().width, estado_elim.getPreferredSize().height);
        autom_eval.setBounds(Iz+335, Ar+35, autom_eval.getPreferredSize().width, autom_eval.getPreferredSize().height);
       
        // The label sits at y 45 and the 27-pixel-high input at y 65, so together they line up
        // with the 60-pixel-high buttons that start at y 35.
        cad_eval.setBounds(Iz+415, Ar+45, cad_eval.getPreferredSize().width, cad_eval.getPreferredSize().height);
        evall.setBounds(Iz+415, Ar+65, evall.getPreferredSize().width, evall.getPreferredSize().height);
        // Placed at x 545 because the 100-pixel input starting at 415 ends at 515, leaving room
        // before this button.
        conversion.setBounds(Iz+545, Ar+35, conversion.getPreferredSize().width, conversion.getPreferredSize().height);
                
              
        // The 770 by 500 scroll pane starts at x 15 and ends at x 785, so the side column at x 790
        // begins just to its right.
        scrolauto.setBounds(Iz+15, Ar+100, scrolauto.getPreferredSize().width, scrolauto.getPreferredSize().height);
                
        // Separators reuse their heading's preferred size, so separa3 is as wide as the type
        // heading (220) and separa8 as wide as the definition heading (520).
        tipo.setBounds(Iz+790,Ar+100, tipo.getPreferredSize().width, tipo.getPreferredSize().height );
        separa3.setBounds(Iz+790,Ar+125, tipo.getPreferredSize().width, tipo.getPreferredSize().height );
        afd.setBounds(Iz+800, Ar+140, afd.getPreferredSize().width, afd.getPreferredSize().height);
        afn.setBounds(Iz+900, Ar+140, afn.getPreferredSize().width, afn.getPreferredSize().height);
        
        def_formal.setBounds(Iz+790,Ar+160, def_formal.getPreferredSize().width, def_formal.getPreferredSize().height );
        separa8.setBounds(Iz+790,Ar+185, def_formal.getPreferredSize().width, def_formal.getPreferredSize().height );
                
        // Each definition row is 30 pixels below the previous one (200, 230, 260, 290) and the
        // fields are 27 high, leaving a 3 pixel gap; labels sit at x 795 and fields at x 810,
        // giving the one-letter labels a 15 pixel column.
        alfa.setBounds(Iz+795, Ar+200, alfa.getPreferredSize().width, alfa.getPreferredSize().height);
        text_alfa.setBounds(Iz+810, Ar+200, text_alfa.getPreferredSize().width, text_alfa.getPreferredSize().height);
        estados.setBounds(Iz+795, Ar+230, estados.getPreferredSize().width, estados.getPreferredSize().height);
        text_edos.setBounds(Iz+810, Ar+230, text_edos.getPreferredSize().width, text_edos.getPreferredSize().height);
        finales.setBounds(Iz+795, Ar+260, finales.getPreferredSize().width, finales.getPreferredSize().height);
        text_fin.setBounds(Iz+810, Ar+260, text_fin.getPreferredSize().width, text_fin.getPreferredSize().height);
        iniciales.setBounds(Iz+795, Ar+290, iniciales.getPreferredSize().width, iniciales.getPreferredSize().height);
        text_ini.setBounds(Iz+810, Ar+290, text_ini.getPreferredSize().width, text_ini.getPreferredSize().height);
                
                        
        // Placed in the side column at x 810, level with the lower part of the drawing area, which
        // ends at y 600.
        limpiar.setBounds(Iz+810, Ar+575, limpiar.getPreferredSize().width, limpiar.getPreferredSize().height);
            
    }
    
    private void IniciarComponentes()
    {
        // dautomata wraps the drawing component, and the clear button empties and refills this
        // same panel.
        dautomata = new JPanel();
        scrolauto = new ScrollPane();
        separa5 = new JSeparator();
        separa6 = new JSeparator();
        separa8 = new JSeparator();
        separa3 = new JSeparator();
        
        // The inner panel (1024 by 700) is larger than the scroll pane's 770 by 500 view, so the
        // drawing area scrolls in both directions.
        dautomata.setPreferredSize(new Dimension(1024,700));
        dautomata.setBackground(Color.WHITE);
        dautomata.add(diseniaAutomata);
        
        scrolauto.setPreferredSize(new Dimension(770,500));
        scrolauto.add(dautomata);
        
        Font normal = new Font("Arial", Font.PLAIN, 12);
        Color negro = new Color(0,0,0);
        Font negrita = new Font("Arial", Font.BOLD, 12);
        Font negr_curs = new Font("Arial", Font.BOLD+Font.ITALIC, 12);
        
        limpiar = new JButton("Limpiar");        
        limpiar.setFont(normal);
        limpiar.setForeground(negro);
        limpiar.setToolTipText("Limpiar Área de Dibujo");
        
        def_formal = new JLabel("Definición Formal");
        def_formal.setFont(negrita);
        def_formal.setForeground(negro);
        def_formal.setPreferredSize(new Dimension(520,30));
                      
        alfa = new JLabel("Σ");
        alfa.setFont(normal);
        alfa.setForeground(negro);
        
        estados = new JLabel("E");
        estados.setFont(normal);
        estados.setForeground(negro);
                 
        iniciales = new JLabel("S");
        iniciales.setFont(normal);
        iniciales.setForeground(negro);
                
        finales = new JLabel("F");
        finales.setFont(normal);
        finales.setForeground(negro);
        
        // Empty strings and setEnabled(false) make these fields outputs only; their content can
        // only change through code.
        text_alfa = new JTextField("");
        text_alfa.setPreferredSize(new Dimension(200, 27));
        text_alfa.setFont(normal);
        text_alfa.setForeground(negro);
        text_alfa.setEnabled(false);
        
        text_ini = new JTextField("");
        text_ini.setPreferredSize(new Dimension(200, 27));
        text_ini.setFont(normal);
        text_ini.setForeground(negro);
        text_ini.setEnabled(false);
        
        text_edos = new JTextField("");
        text_edos.setPreferredSize(new Dimension(200, 27));
        text_edos.setFont(normal);
        text_edos.setForeground(negro);
        text_edos.setEnabled(false);
        
        text_fin = new JTextField("");
        text_fin.setPreferredSize(new Dimension(200, 27));
        text_fin.setFont(normal);
        text_fin.setForeground(negro);
        text_fin.setEnabled(false);
        
        estado_crea = new JButton("Estado");        
        // Icons are loaded from the imagenes folder at the classpath root via getResource, so the
        // images must be packaged with the classes.
        estado_crea.setIcon(new ImageIcon(getClass().getResource("/imagenes/mas.jpg")));
        estado_crea.setToolTipText("Agragar Estado al Autómata actual");
        estado_crea.setBackground(Color.white);
        estado_crea.setHorizontalTextPosition(SwingConstants.CENTER);
        estado_crea.setVerticalTextPosition(SwingConstants.BOTTOM);
        estado_crea.setPreferredSize(new Dimension(70, 60));
        
        estado_sel = new JButton("Select");        
        estado_sel.setIcon(new ImageIcon(getClass().getResource("/imagenes/select2.jpg")));
        estado_sel.setToolTipText("Selección de Estados");
        estado_sel.setBackground(Color.white);
        estado_sel.setHorizontalTextPosition(SwingConstants.CENTER);
        estado_sel.setVerticalTextPosition(SwingConstants.BOTTOM);
        estado_sel.setPreferredSize(new Dimension(70, 60));
        
        arco = new JButton("Conector");        
        arco.setIcon(new ImageIcon(getClass().getResource("/imagenes/arco.jpg")));
        arco.setToolTipText("Agragar Arco de Transición Entre Estados");
        arco.setBackground(Color.white);
        arco.setHorizontalTextPosition(SwingConstants.CENTER);
        arco.setVerticalTextPosition(SwingConstants.BOTTOM);
        arco.setPreferredSize(new Dimension(70, 60));
        
        estado_elim = new JButton("Borrar");        
        estado_elim.setIcon(new ImageIcon(getClass().getResource("/imagenes/elem_elim.jpg")));
        estado_elim.setToolTipText("Eliminar Elemento seleccionado");
        estado_elim.setBackground(Color.white);
        estado_elim.setHorizontalTextPosition(SwingConstants.CENTER);
        estado_elim.setVerticalTextPosition(SwingConstants.BOTTOM);
        estado_elim.setPreferredSize(new Dimension(70, 60));
        // Delete starts disabled and its own listener disables it again after each deletion.
        estado_elim.setEnabled(false);
               
        autom_eval = new JButton("Evaluar"); 
        autom_eval.setIcon(new ImageIcon(getClass().getResource("/imagenes/run.jpg")));
        autom_eval.setFont(normal);
        autom_eval.setForeground(negro);
        autom_eval.setToolTipText("Evaluar Cadena mediante el Autómata");
        autom_eval.setBackground(Color.white);
        autom_eval.setHorizontalTextPosition(SwingConstants.CENTER);
        autom_eval.setVerticalTextPosition(SwingConstants.BOTTOM);
        autom_eval.setPreferredSize(new Dimension(70, 60));
        
        conversion = new JButton("AFN a AFD");        
        conversion.setIcon(new ImageIcon(getClass().getResource("/imagenes/convert.jpg")));
        conversion.setToolTipText("Convertir el AFN a su AFD equivalente");
        conversion.setBackground(Color.white);
        conversion.setHorizontalTextPosition(SwingConstants.CENTER);
        conversion.setVerticalTextPosition(SwingConstants.BOTTOM);
        conversion.setPreferredSize(new Dimension(70, 60));
        // Conversion starts disabled; its listener also disables it after a conversion runs.
        conversion.setEnabled(false); 
        
                 
        automat = new JLabel("Autómatas");
        automat.setFont(negrita);
        automat.setForeground(negro);
        automat.setPreferredSize(new Dimension(315, 30));
              
        tipo = new JLabel("Tipo:");
        tipo.setFont(negrita);
        tipo.setForeground(negro);
        tipo.setPreferredSize(new Dimension(220, 30));
        
        cad_eval = new JLabel("Cadena:");
        cad_eval.setFont(normal);
        cad_eval.setForeground(negro);
        
        evall = new JTextField("");
        evall.setPreferredSize(new Dimension(100, 27));
        evall.setFont(normal);
        evall.setForeground(negro);
        
        afd = new JRadioButton("AFD");
        afd.setBackground(new Color(192,213,231));
        afd.setFont(normal);
        afd.setForeground(negro);
        afd.setEnabled(false);
                
        afn = new JRadioButton("AFN");
        afn.setBackground(new Color(192,213,231));
        afn.setFont(normal);
        afn.setForeground(negro);
        afn.setEnabled(false);
        
        // Adding both radio buttons to one group makes selecting one clear the other.
        automs = new ButtonGroup();
        automs.add(afd);
        automs.add(afn);      
        
        autom_eval.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                String cadenaAE = "";
                cadenaAE = evall.getText();
                      
                // Only a non-empty string reaches evaluaCadena; an empty field shows an error
                // dialog instead, while a string of spaces is not empty and is passed on.
                if( !cadenaAE.equals("") )
                    diseniaAutomata.evaluaCadena(cadenaAE);
                
                else
                    JOptionPane.showMessageDialog(null, "El campo de la cadena está vacío\nImposible evaluar la cadena", "Aviso", JOptionPane.ERROR_MESSAGE);
            }
        }); 
        
        // operaciones del área de dibujo: -1 nula, 0 crear estado, 1 conector, 2 seleccionar
        estado_crea.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
               // The mode is changed only when it differs from the requested one and the drawing
               // component is not in BLOQUEAR; while blocked, every tool button does nothing.
               if((diseniaAutomata.operacion != diseniaAutomata.PINTAEDOS) && (diseniaAutomata.operacion != diseniaAutomata.BLOQUEAR))
                     diseniaAutomata.setOperacion(diseniaAutomata.PINTAEDOS);
            }
        });
        
        estado_sel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                if((diseniaAutomata.operacion != diseniaAutomata.SELECCIONA) && (diseniaAutomata.operacion != diseniaAutomata.BLOQUEAR))
                    diseniaAutomata.setOperacion(diseniaAutomata.SELECCIONA);
            }
        });
        
        arco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                if((diseniaAutomata.operacion != diseniaAutomata.PINTARCOS) && (diseniaAutomata.operacion != diseniaAutomata.BLOQUEAR))
                    diseniaAutomata.setOperacion(diseniaAutomata.PINTARCOS);
            }
        });
        
        estado_elim.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                // Deletion is also ignored while the drawing component is blocked.
                if(diseniaAutomata.operacion != diseniaAutomata.BLOQUEAR)
                {
                    // borra_estado is tried first; only when it returns false does borra_valor
                    // run, so one click removes at most what one of the two calls deletes.
                    if(!diseniaAutomata.borra_estado())
                        diseniaAutomata.borra_valor();
                    
                    // Repainting after the deletion redraws the area without the removed element.
                    diseniaAutomata.repaint();
                    estado_elim.setEnabled(false);
                }
            }
        });
        
        conversion.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                if(diseniaAutomata.operacion != diseniaAutomata.BLOQUEAR)
                {
                    // The conversion runs only when the AFN radio button is selected; with AFD or
                    // nothing selected, the click has no effect and the button stays enabled.
                    if(afn.isSelected())
                    {
                        diseniaAutomata.convierteAFN();
                        conversion.setEnabled(false);
                    }
                }
            }
        });
        
        limpiar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evento)
            {
                // Removing the old component before adding the new one keeps dautomata holding a
                // single drawing component.
                dautomata.removeAll();
                // panell, not this, is passed because inside the listener this is the
                // ActionListener; the new component is built the same way as the one in the
                // constructor.
                diseniaAutomata = new CreaAutomata(panell);
                dautomata.add(diseniaAutomata);
                // revalidate is needed because the component tree changed; without it the new
                // child may not be laid out, and repaint clears what the old one drew.
                dautomata.revalidate();
                dautomata.repaint();
                
                // Only the four definition fields are emptied; the string in evall, the radio
                // selection and the enabled state of the delete and conversion buttons are left as
                // they were.
                text_alfa.setText("");
                text_edos.setText("");
                text_fin.setText("");
                text_ini.setText("");
                
            }
        });
        
    }
   
    
}
