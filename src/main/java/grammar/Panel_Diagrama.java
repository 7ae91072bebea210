/*
 * Builds the syntax-diagram editing screen: one absolutely positioned JPanel holding a drawing
 * canvas, a list panel, a toolbar, a set of view radio buttons, read-only text fields for the
 * formal definition and disabled grammar-type check boxes. The constructor creates a Gramatica
 * first and then the PintaDiagrama canvas that draws it; the two share that grammar until Limpiar
 * replaces both. Toolbar buttons forward to the canvas, mostly by setting its controlfigura field
 * and calling one of its methods. The automaton view builds a fresh CreaAutomata from the current
 * grammar through gramauto each time it is selected.
 */
package grammar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * The class does not extend a Swing component; the usable screen is the panel field, which callers
 * must add to their own container.
 */
public class Panel_Diagrama
{
    // Radio Botones
    public JRadioButton back_diagrama,diag_diagrama,grama_diagrama, automa_diagrama;

    // Check box
    public JCheckBox sensible_diagrama,libre_diagrama,regular_diagrama;

    // Separadores
    private JSeparator separa1,separa2,separa3,separa8;

    // Panel gráfico
    private JPanel ddiagrama;
    /**
     * Canvas that draws the grammar. Limpiar reassigns it, and every listener reads this field
     * when it runs, so buttons always reach the current canvas rather than the first one.
     */
    PintaDiagrama diagram;
    /**
     * Grammar shared with the canvas and read by gramauto when the automaton view is chosen;
     * Limpiar replaces it with an empty one.
     */
    Gramatica gramatica;
    /**
     * Null until the automaton radio button is first selected; it is then rebuilt on every later
     * selection.
     */
    CreaAutomata diseniaAutomata;
    /**
     * AWT ScrollPane that gives scroll bars to the 1280 by 1280 canvas panel shown in a 580 by 500
     * window.
     */
    private ScrollPane scroldiag;

    // Botones
    private JButton diag_add,diag_nline,diag_sel,diag_end;
    private JButton noterminal,terminal,limpiar_diagrama;
    /**
     * Starts disabled and is enabled only while the automaton view is selected, which keeps its
     * listener from running while diseniaAutomata is still null.
     */
    private JButton estado_sel;
    
    // Labels
    private JLabel tipo_gram,otras_rep,diagrama,def_formal;
    private JLabel alfa,noterminales,terminales,iniciales;
    
    // Campos de texto
    public JTextField text_alfa,text_noter,text_ter,text_ini;
    
    // Grupo botones
    private ButtonGroup repres ;
    // Panel de opciones
    JPanel panel;
    /**
     * Holds the composiciones list inside a JScrollPane, sized 185 by 500, left of the canvas.
     */
    private JPanel panelLista1;
    /**
     * Emptied by Limpiar along with the definition fields.
     */
    DefaultListModel modelo = new DefaultListModel();
    public JList composiciones;

    /**
     * Builds the complete screen; after it returns, panel is ready to be shown.
     */
    protected Panel_Diagrama() 
    {
        panel=new JPanel();
        panel.setBackground(new Color(192,213,231));
        panel.setPreferredSize(new Dimension(1024,700));
        // With a null layout no layout manager places children, so each one added below gets
        // explicit bounds in IniciaPanelDiagrama.
        panel.setLayout(null);
        // Must exist before IniciarElementos, because the canvas created there is given this
        // grammar.
        gramatica = new Gramatica();
        IniciarElementos();
        
        
    }
    /**
     * Creation must come first: the placement step adds and positions fields that are still null
     * until the creation step assigns them.
     */
    private void IniciarElementos()
    {
        IniciarRadiosYCheckPanelDiagrama();
        IniciaPanelDiagrama();
    }
    /**
     * Adds every widget to panel, then sets each one's position from the panel insets plus a fixed
     * offset, using its preferred size as width and height.
     */
    private void IniciaPanelDiagrama() 
    {
        panel.add(diagrama);
        
        panel.add(diag_add);
        panel.add(diag_nline);
        panel.add(diag_sel);
        panel.add(diag_end);
        panel.add(noterminal);
        panel.add(terminal);
        panel.add(separa2);
        panel.add(scroldiag);
        
        
        panel.add(otras_rep);
        panel.add(grama_diagrama);
        panel.add(back_diagrama);
        panel.add(diag_diagrama);
        panel.add(automa_diagrama);
        panel.add(separa3);
        
        
        panel.add(def_formal);
        panel.add(separa8);
        panel.add(alfa);panel.add(text_alfa);
        panel.add(noterminales);panel.add(text_noter);
        panel.add(terminales);panel.add(text_ter);
        panel.add(iniciales);panel.add(text_ini);
        panel.add(separa1);
        
        panel.add(tipo_gram);
        
        panel.add(sensible_diagrama);
        panel.add(libre_diagrama);
        panel.add(regular_diagrama);
        panel.add(limpiar_diagrama);
        panel.add(panelLista1);
        panel.add(estado_sel);
        
        // Offsets are measured from the inside of any border, so with a zero border Iz and Ar are
        // both 0 and the offsets are absolute.
        Insets borde = panel.getInsets();
        int Iz=borde.left;
        int Ar=borde.top;
        
        //Posiciones para diagrama
        diagrama.setBounds(Iz+15,Ar+5,diagrama.getPreferredSize().width,diagrama.getPreferredSize().height);

        //diag_add, diag_end, diag_nline, diag_sel, noterminal, terminal
        diag_add.setBounds(Iz+15,Ar+35,diag_add.getPreferredSize().width,diag_add.getPreferredSize().height);
        // Toolbar buttons are 70 wide and placed 80 apart (15, 95, 175, 255, 335, 415), leaving a
        // 10 pixel gap between them, all on row 35.
        diag_nline.setBounds(Iz+95,Ar+35,diag_nline.getPreferredSize().width,diag_nline.getPreferredSize().height);
        diag_end.setBounds(Iz+175,Ar+35,diag_end.getPreferredSize().width,diag_end.getPreferredSize().height);
        diag_sel.setBounds(Iz+255,Ar+35,diag_sel.getPreferredSize().width,diag_sel.getPreferredSize().height);
        noterminal.setBounds(Iz+335,Ar+35,noterminal.getPreferredSize().width,noterminal.getPreferredSize().height);
        terminal.setBounds(Iz+415,Ar+35,terminal.getPreferredSize().width,terminal.getPreferredSize().height);
        
        // Drawn at row 30 just above the toolbar, using the label's 470 by 30 preferred size so
        // the line spans the toolbar width.
        separa2.setBounds(Iz+15,Ar+30,diagrama.getPreferredSize().width,diagrama.getPreferredSize().height);
        
        //scroldiag
        scroldiag.setBounds(Iz+200,Ar+100,scroldiag.getPreferredSize().width,scroldiag.getPreferredSize().height);
        
        //panelLista
        panelLista1.setBounds(Iz+10,Ar+100,panelLista1.getPreferredSize().width,panelLista1.getPreferredSize().height);
        
        //grama_diagrama, back_diagrama, diag_diagrama, automa_diagrama, otras_rep, separa3
        otras_rep.setBounds(Iz+790,Ar+100,otras_rep.getPreferredSize().width,otras_rep.getPreferredSize().height);
        // The right column starts at x 790, just past the canvas scroll pane, which runs from 200
        // to 780 (200 + 580); the list panel sits left of it, from 10 to 195. The four view
        // buttons are stacked 20 apart from row 125.
        grama_diagrama.setBounds(Iz+800,Ar+125,grama_diagrama.getPreferredSize().width,grama_diagrama.getPreferredSize().height);
        back_diagrama.setBounds(Iz+800,Ar+145,back_diagrama.getPreferredSize().width,back_diagrama.getPreferredSize().height);
        diag_diagrama.setBounds(Iz+800,Ar+165,diag_diagrama.getPreferredSize().width,diag_diagrama.getPreferredSize().height);
        automa_diagrama.setBounds(Iz+800,Ar+185,automa_diagrama.getPreferredSize().width,automa_diagrama.getPreferredSize().height);
        //Posiciones para definicion formal
        separa3.setBounds(Iz+790,Ar+115,otras_rep.getPreferredSize().width,otras_rep.getPreferredSize().height);
        
        // Placed at row 250, below the last view button at 185.
        def_formal.setBounds(Iz+790,Ar+250,def_formal.getPreferredSize().width,def_formal.getPreferredSize().height);
        
        // Borrows the heading's 520 by 30 preferred size so the line under it is 520 wide.
        separa8.setBounds(Iz+790,Ar+275,def_formal.getPreferredSize().width,def_formal.getPreferredSize().height);
       
        // Each definition row is 30 apart (290, 320, 350, 380) to fit the 27 pixel high fields;
        // labels sit at x 795 and their fields start 15 pixels to the right.
        alfa.setBounds(Iz+795,Ar+290,alfa.getPreferredSize().width,alfa.getPreferredSize().height);
        text_alfa.setBounds(Iz+810,Ar+290,text_alfa.getPreferredSize().width,text_alfa.getPreferredSize().height);
        
        noterminales.setBounds(Iz+795,Ar+320,noterminales.getPreferredSize().width,noterminales.getPreferredSize().height);
        text_noter.setBounds(Iz+810,Ar+320,text_noter.getPreferredSize().width,text_noter.getPreferredSize().height);
        
        terminales.setBounds(Iz+795,Ar+350,terminales.getPreferredSize().width,terminales.getPreferredSize().height);
        text_ter.setBounds(Iz+810,Ar+350,text_ter.getPreferredSize().width,text_ter.getPreferredSize().height);
        
        iniciales.setBounds(Iz+795,Ar+380,iniciales.getPreferredSize().width,iniciales.getPreferredSize().height);
        text_ini.setBounds(Iz+810,Ar+380,text_ini.getPreferredSize().width,text_ini.getPreferredSize().height);
        
        //Tipo de gramatica
        separa1.setBounds(Iz+790,Ar+445,tipo_gram.getPreferredSize().width,tipo_gram.getPreferredSize().height);
       
        // The heading sits at 425 and the separator at 445, so the line falls under the label
        // text.
        tipo_gram.setBounds(Iz+790,Ar+425,tipo_gram.getPreferredSize().width,tipo_gram.getPreferredSize().height);
        // Ar is raised by 30 only for the next two boxes, putting them at 460 and 480 below the
        // separator.
        Ar=Ar+30;
        sensible_diagrama.setBounds(Iz+810,Ar+430,sensible_diagrama.getPreferredSize().width,sensible_diagrama.getPreferredSize().height);
        libre_diagrama.setBounds(Iz+810,Ar+450,libre_diagrama.getPreferredSize().width,libre_diagrama.getPreferredSize().height);
        // Ar returns to the inset value, so Regular lands at 500, 20 below Libre, and Limpiar at
        // 575.
        Ar=Ar-30;
        regular_diagrama.setBounds(Iz+810,Ar+500,regular_diagrama.getPreferredSize().width,regular_diagrama.getPreferredSize().height);
        limpiar_diagrama.setBounds(Iz+810,Ar+575,limpiar_diagrama.getPreferredSize().width,limpiar_diagrama.getPreferredSize().height);
        //Localiza boton de seleccion de estados de un automata.
        estado_sel.setBounds(Iz+725,Ar+35,estado_sel.getPreferredSize().width,estado_sel.getPreferredSize().height);
        
        
    }
    
    /**
     * Creates every widget, sets its look and initial state, and registers all listeners; the
     * widgets are only placed later, by IniciaPanelDiagrama.
     */
    private void IniciarRadiosYCheckPanelDiagrama() 
    {
            // Shared fonts and color: normal for most labels and controls, negrita for the formal
            // definition heading, cursiva (bold italic) for the diagram heading.
            Font normal=new Font("Arial",Font.PLAIN,12);//Fuente,estilo,tamaño
            Color negro=new Color(0,0,0);
            Font negrita=new Font("Arial",Font.BOLD,12);//Fuente,estilo,tamaño
            Font cursiva=new Font("Arial",Font.BOLD|Font.ITALIC,12);//Fuente,estilo,tamaño
            
            ddiagrama=new JPanel();
            // The canvas receives this panel as well as the grammar, so it can reach the public
            // fields of this class, such as the definition text fields.
            diagram= new PintaDiagrama(gramatica,this);
            ddiagrama.add(diagram);
            scroldiag= new ScrollPane();
            panelLista1= new  JPanel();
            composiciones = new JList();
            panelLista1.setBackground(new Color(192,213,231));
            // A 1 by 1 grid makes the single JScrollPane fill the whole list panel.
            panelLista1.setLayout(new GridLayout(1,1) );
            panelLista1.add(new JScrollPane(composiciones));
            panelLista1.setPreferredSize(new Dimension(185, 500));
            // Being larger than the 580 by 500 scroll pane, the canvas panel can be scrolled in
            // both directions.
            ddiagrama.setPreferredSize(new Dimension(1280,1280));
            ddiagrama.setBackground(Color.WHITE);
            scroldiag.setPreferredSize(new Dimension(580,500));
            scroldiag.add(ddiagrama);
            
            estado_sel= new JButton("Select");
            // The leading slash makes getResource look from the classpath root, not from the
            // grammar package folder.
            estado_sel.setIcon(new ImageIcon(getClass().getResource("/imagenes/select2.jpg")));
            estado_sel.setToolTipText("Selección de Estados");
            estado_sel.setBackground(Color.white);
            estado_sel.setHorizontalTextPosition(JButton.CENTER);
            estado_sel.setVerticalTextPosition(JButton.BOTTOM);
            estado_sel.setPreferredSize(new Dimension(70,60));
            // Stays disabled until the automaton view is selected.
            estado_sel.setEnabled(false);
            
            // Each toolbar button is 70 by 60, white, with its caption centered under its icon.
            diag_add= new JButton("Nuevo");
            diag_add.setIcon(new ImageIcon(getClass().getResource("/imagenes/new_diag.jpg")));
            diag_add.setToolTipText("Agregar Diagrama Sintáctico");
            diag_add.setBackground(Color.white);
            diag_add.setHorizontalTextPosition(JButton.CENTER);
            diag_add.setVerticalTextPosition(JButton.BOTTOM);
            diag_add.setPreferredSize(new Dimension(70,60));
            
            diag_nline= new JButton("Ruta");
            diag_nline.setIcon(new ImageIcon(getClass().getResource("/imagenes/new_line.jpg")));
            diag_nline.setToolTipText("Agregar Ruta");
            diag_nline.setBackground(Color.white);
            diag_nline.setHorizontalTextPosition(JButton.CENTER);
            diag_nline.setVerticalTextPosition(JButton.BOTTOM);
            diag_nline.setPreferredSize(new Dimension(70,60));
            diag_sel= new JButton("Select");
            diag_sel.setIcon(new ImageIcon(getClass().getResource("/imagenes/select.jpg")));
            diag_sel.setToolTipText("Seleccionar Símbolo");
            diag_sel.setBackground(Color.white);
            diag_sel.setHorizontalTextPosition(JButton.CENTER);
            diag_sel.setVerticalTextPosition(JButton.BOTTOM);
            diag_sel.setPreferredSize(new Dimension(70,60));
            diag_end= new JButton("Fin");
            diag_end.setIcon(new ImageIcon(getClass().getResource("/imagenes/end_diag.jpg")));
            diag_end.setToolTipText("Terminar Diagrama");
            diag_end.setBackground(Color.white);
            diag_end.setHorizontalTextPosition(JButton.CENTER);
            diag_end.setVerticalTextPosition(JButton.BOTTOM);
            diag_end.setPreferredSize(new Dimension(70,60));
            
            noterminal= new JButton("NoTeminal");
            noterminal.setIcon(new ImageIcon(getClass().getResource("/imagenes/noterminal.jpg")));
            noterminal.setToolTipText("Agregar Símbolo No Terminal al Diagrama actual");
            noterminal.setBackground(Color.white);
            noterminal.setHorizontalTextPosition(JButton.CENTER);
            noterminal.setVerticalTextPosition(JButton.BOTTOM);
            noterminal.setPreferredSize(new Dimension(70,60));
            
            terminal= new JButton("Terminal");
            terminal.setIcon(new ImageIcon(getClass().getResource("/imagenes/terminal.jpg")));
            terminal.setToolTipText("Agregar Símbolo Terminal al Diagrama actual");
            terminal.setBackground(Color.white);
            terminal.setHorizontalTextPosition(JButton.CENTER);
            terminal.setVerticalTextPosition(JButton.BOTTOM);
            terminal.setPreferredSize(new Dimension(70,60));
            
            // Unlike the toolbar buttons it has no icon and uses its own preferred size for its
            // bounds.
            limpiar_diagrama=new JButton("Limpiar");
            limpiar_diagrama.setFont(normal);
            limpiar_diagrama.setForeground(negro);
            limpiar_diagrama.setToolTipText("Limpiar Área de Dibujo");
            
            back_diagrama=new JRadioButton("Backus-Naur");
            back_diagrama.setBackground(new Color(192,213,231));
            back_diagrama.setFont(normal);
            back_diagrama.setForeground(negro);
            diag_diagrama=new JRadioButton("Diagrama Sintáctico");
            diag_diagrama.setBackground(new Color(192,213,231));
            // Selected here, before any ItemListener is registered, so this initial state fires no
            // listener; it matches the canvas panel, which already holds the diagram.
            diag_diagrama.setSelected(true);
            diag_diagrama.setFont(normal);
            diag_diagrama.setForeground(negro);
            grama_diagrama=new JRadioButton("Gramática");
            grama_diagrama.setBackground(new Color(192,213,231));
            grama_diagrama.setFont(normal);
            grama_diagrama.setForeground(negro);
            automa_diagrama = new JRadioButton("Autómata Finito");
            automa_diagrama.setBackground(new Color(192,213,231));
            // Created disabled, so the automaton view cannot be chosen from here.
            automa_diagrama.setEnabled(false);
            automa_diagrama.setFont(normal);
            automa_diagrama.setForeground(negro);
                        
            
            // The three grammar-type boxes are disabled, so the user cannot change them; they
            // start as context-sensitive and context-free checked, regular unchecked.
            sensible_diagrama=new JCheckBox("Sensible de contexto");
            sensible_diagrama.setSelected(true);
            sensible_diagrama.setEnabled(false);
            sensible_diagrama.setBackground(new Color(192,213,231));
            sensible_diagrama.setFont(normal);
            sensible_diagrama.setForeground(negro);
           
            libre_diagrama=new JCheckBox("Libre de contexto");
            libre_diagrama.setSelected(true);
            libre_diagrama.setEnabled(false);
            libre_diagrama.setBackground(new Color(192,213,231));
            libre_diagrama.setFont(normal);
            libre_diagrama.setForeground(negro);
           
            regular_diagrama=new JCheckBox("Regular");
            regular_diagrama.setSelected(false);
            regular_diagrama.setEnabled(false);
            regular_diagrama.setBackground(new Color(192,213,231));
            regular_diagrama.setFont(normal);
            regular_diagrama.setForeground(negro);
                        
            // The group makes the four views mutually exclusive: selecting one deselects the one
            // before, and both changes fire item events.
            repres=new ButtonGroup( );
                repres.add(back_diagrama);
                repres.add(diag_diagrama);
                repres.add(grama_diagrama);
                repres.add(automa_diagrama);
                
            tipo_gram=new JLabel("Tipo de gramática");
            tipo_gram.setFont(normal);
            tipo_gram.setForeground(negro);
            
            otras_rep=new JLabel("Otras representaciones");
            otras_rep.setFont(normal);
            otras_rep.setForeground(negro);
            
            // The labels Σ, N, T and S head the rows of the formal definition, each followed by
            // its text field.
            alfa=new JLabel("\u03A3");
            alfa.setFont(normal);
            alfa.setForeground(negro);
            noterminales=new JLabel("N");
            noterminales.setFont(normal);
            noterminales.setForeground(negro);
            terminales=new JLabel("T");
            terminales.setFont(normal);
            terminales.setForeground(negro);
            iniciales=new JLabel("S");
            iniciales.setFont(normal);
            iniciales.setForeground(negro);
            
            def_formal=new JLabel("Definición Formal");
            def_formal.setFont(negrita);
            def_formal.setForeground(negro);
            // Its preferred width also sets the width of separa8 below it.
            def_formal.setPreferredSize(new Dimension(520,30));
            
            separa1=new JSeparator();
            separa2=new JSeparator();
            separa3=new JSeparator();
            separa8=new JSeparator();
            
            diagrama=new JLabel("Diagrama sintáctico");
            diagrama.setFont(cursiva);
            diagrama.setForeground(negro);
            // Its preferred size also sizes separa2 under the toolbar.
            diagrama.setPreferredSize(new Dimension(470,30));
            
            //Campos de texto
            text_alfa=new JTextField("");
            // The four definition fields are disabled, so they only show text that code sets
            // through their public fields.
            text_alfa.setPreferredSize(new Dimension(200, 27));
            text_alfa.setFont(normal);
            text_alfa.setForeground(negro);
            text_alfa.setEnabled(false);
            
            text_noter=new JTextField("");
            text_noter.setPreferredSize(new Dimension(200, 27));
            text_noter.setFont(normal);
            text_noter.setForeground(negro);
            text_noter.setEnabled(false);
            
            text_ter=new JTextField("");
            text_ter.setPreferredSize(new Dimension(200, 27));
            text_ter.setFont(normal);
            text_ter.setForeground(negro);
            text_ter.setEnabled(false);
            
            text_ini=new JTextField("");
            text_ini.setPreferredSize(new Dimension(200, 27));
            text_ini.setFont(normal);
            text_ini.setForeground(negro);
            text_ini.setEnabled(false);
            
            // Limpiar starts a fresh canvas over a fresh grammar bound to this panel, so the next
            // diagram is drawn from the top and the other views show only the new grammar.
            limpiar_diagrama.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                            gramatica = new Gramatica();
                            diagram = new PintaDiagrama(gramatica, Panel_Diagrama.this);
                            ddiagrama.removeAll();
                            ddiagrama.add(diagram);
                            ddiagrama.revalidate();
                            ddiagrama.repaint();
                            // If another view was selected, this fires the diag_diagrama listener,
                            // which adds the new canvas again; if it was already selected no event
                            // fires, which is why the lines above swap the canvas themselves.
                            diag_diagrama.setSelected(true);
                            modelo.removeAllElements();
                            // Clears the shown definition so no text from the old grammar remains.
                            text_alfa.setText("");
                            text_noter.setText("");
                            text_ter.setText("");
                            text_ini.setText("");
                    }
            });

            //Evento de seleccion de radio botones.
            back_diagrama.addItemListener(new ItemListener()
            {
                    // Item events arrive on deselection too, so each listener checks isSelected
                    // and acts only when its own button becomes selected.
                    public void itemStateChanged(ItemEvent evento)
                    {
                            if(back_diagrama.isSelected())
                            {
                                    // Backus-Naur and Gramática both make the same call and leave
                                    // the canvas panel unchanged; only the canvas's own
                                    // UpdateDefinicion runs.
                                    diagram.UpdateDefinicion();
                                    
                            }
                    }
            });

            diag_diagrama.addItemListener(new ItemListener()
            {
                    public void itemStateChanged(ItemEvent evento)
                    {
                            if(diag_diagrama.isSelected())
                            {
                                    // Puts the same canvas object back, so the drawing kept in it
                                    // survives switching to the automaton view and back.
                                    ddiagrama.removeAll();
                                    ddiagrama.add(diagram);
                                    ddiagrama.revalidate();
                                    ddiagrama.repaint();
                            }
                    }
            });

            grama_diagrama.addItemListener(new ItemListener()
            {
                    public void itemStateChanged(ItemEvent evento)
                    {
                            if(grama_diagrama.isSelected())
                            {
                                    diagram.UpdateDefinicion();
                            }
                    }
            });
            
            
            automa_diagrama.addItemListener(new ItemListener()
            {
                    public void itemStateChanged(ItemEvent evento)
                    {
                            if(automa_diagrama.isSelected())
                            {
                                
                                // Converted from the grammar as it stands now, so each selection
                                // reflects later edits to the diagram.
                                gramauto og = new gramauto(gramatica);
                                Vector edo,con;
                                
                                edo=og.Estados();
                                con=og.Conectores();
                                
                                // A new automaton component is made every time, which discards
                                // anything done on the previous one.
                                diseniaAutomata = new CreaAutomata();
                                
                                diseniaAutomata.recibe(edo, con);
                                
                                ddiagrama.removeAll();
                                // Replaces the diagram canvas in the scrolling panel; the diagram
                                // object itself stays in the diagram field.
                                ddiagrama.add(diseniaAutomata, BorderLayout.CENTER);
                                ddiagrama.revalidate();
                                ddiagrama.repaint();
                                // Enabled only after diseniaAutomata has been assigned above, so
                                // the Select button never reaches a null automaton.
                                estado_sel.setEnabled(true);
                            }else
                            {
                                // Runs when the automaton button is deselected because another
                                // view was chosen, disabling state selection again.
                                estado_sel.setEnabled(false);
                            }
                        
                    }
            });
            
            estado_sel.addActionListener(new ActionListener()
            {
                // Can only run while the button is enabled, that is after the automaton view has
                // created diseniaAutomata.
                public void actionPerformed(ActionEvent evento)
                {
                    // Operación de selección de estados
                    diseniaAutomata.setOperacion(diseniaAutomata.SELECCIONA);
                    
                }
            });

            diag_add.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                        // The mode is set before VentanaCaptura so that call already finds the new
                        // value in controlfigura; Nuevo uses 0.
                        diagram.controlfigura=0;
                        diagram.VentanaCaptura();
                    }
            });

            diag_end.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {

                     // Finishes the current diagram on the canvas; unlike the shape buttons it
                     // leaves controlfigura unchanged.
                     diagram.FinDiagrama();

                    }
            });
            
            terminal.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                        // Same pattern as Nuevo, with controlfigura 1 for the Terminal button.
                        diagram.controlfigura=1;
                        diagram.VentanaCaptura();
                    }
            });

            noterminal.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                        // Same pattern again, with controlfigura 2 for the NoTerminal button.
                        diagram.controlfigura=2;
                        diagram.VentanaCaptura();
                    }
            });
            
            diag_nline.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                        // Delegates entirely to the canvas without touching controlfigura.
                        diagram.NuevaLinea();
                    }
            });
            
            diag_sel.addActionListener(new ActionListener()
            {
                    public void actionPerformed(ActionEvent evento)
                    {
                        // Only switches the canvas to mode 6; no capture window opens, so the
                        // effect appears in how the canvas handles later input.
                        diagram.controlfigura=6;
                    }
            });
    }
    
    

}
