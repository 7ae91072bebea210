/*
 * Builds a help screen: a Swing panel with absolute positioning that holds a title label, a small
 * icon label, a separator, a list of help topics on the left and an AWT ScrollPane on the right
 * showing one image at a time. The constructor colours and sizes the root panel, then
 * IniciarComponentes creates and configures every child before IniciaPanelAyuda adds them and sets
 * their bounds. That order matters, because the child fields are still null until
 * IniciarComponentes runs. Choosing a topic in the list makes its selection listener swap the icon
 * of imagen1 for an image loaded by list index from the /imagenes resources.
 */
package grammar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ScrollPane;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Panel_ayuda
{    
    /**
     * Topic strings shown in the list. The selection listener switches on the list index, so the
     * position of each addElement call must match its case number.
     */
    DefaultListModel modelo=new DefaultListModel();
    /**
     * Root container, package-visible, that receives every child component in IniciaPanelAyuda.
     */
    JPanel panel=new JPanel();
    /**
     * White drawing surface placed inside scrolgram. It holds imagen1 under JPanel's default
     * FlowLayout.
     */
    private JPanel panelDibujo;
    /**
     * AWT (not Swing) ScrollPane that shows a 785x600 window onto panelDibujo.
     */
    private ScrollPane scrolgram;
    private JLabel grama;          
    private JLabel eval_sim;    
    /**
     * Label whose icon the selection listener replaces for each chosen topic.
     */
    private JLabel imagen1;
    private JSeparator separa2;    
    private JPanel panelLista1;    
    private JList composiciones;
    
    /**
     * Protected, so only code in this package or a subclass can create the panel.
     */
    protected Panel_ayuda()
    {
        panel.setBackground(new java.awt.Color(192, 213, 231));
        // 1024x700 leaves room for the children. The list spans x 10 to 205 and the scroll pane
        // spans x 210 to 995, both ending at y 640.
        panel.setPreferredSize(new java.awt.Dimension(1024, 700));        
        // With a null layout nothing is positioned automatically; every child gets explicit bounds
        // in IniciaPanelAyuda and keeps them when the panel is resized.
        panel.setLayout(null);
        
        IniciarElementos();
    }
    
    /**
     * Components must exist before they are added and positioned, so creation runs first.
     */
    private void IniciarElementos()
    {
        IniciarComponentes();
        IniciaPanelAyuda();
    }        
    
    private void IniciaPanelAyuda()
    {
        panel.add(grama);        
        panel.add(eval_sim);                                
        panel.add(separa2);        
        panel.add(scrolgram);        
        panel.add(panelLista1);
        // imagen1 goes into panelDibujo rather than the root panel, so it scrolls with the drawing
        // surface.
        panelDibujo.add(imagen1);
        
        
         // Every offset below is measured from the panel's insets, so a border set on the panel
         // would shift all children together.
         Insets borde      = panel.getInsets();
		/*Todos los paneles deben ajustarse a esta última*/
       
        int Iz    = borde.left;      
        int Ar          = borde.top;                              
        
        // Bounds take each component's preferred size, so the title box follows the width of
        // "Ayuda" in the bold 12-point font.
        grama.setBounds( Iz+15 ,Ar+5 ,grama.getPreferredSize().width,grama.getPreferredSize().height );
        // Its preferred size is fixed at 30x30 in IniciarComponentes, so these bounds stay 30x30
        // whatever the icon's size.
        eval_sim.setBounds( Iz+660 ,Ar+60 ,eval_sim.getPreferredSize().width,eval_sim.getPreferredSize().height );  
        // The separator reuses the title label's preferred size, so it spans the same width as
        // "Ayuda", 25 px below it.
        separa2.setBounds( Iz+15, Ar+30, grama.getPreferredSize().width, grama.getPreferredSize().height );                   
        // x 210 leaves a 5 px gap after the topic list, which starts at 10 and is 195 wide.
        scrolgram.setBounds( Iz+210, Ar+40, scrolgram.getPreferredSize().width, scrolgram.getPreferredSize().height);
        
        
        panelLista1.setBounds( Iz+10 ,Ar+40 ,panelLista1.getPreferredSize().width,panelLista1.getPreferredSize().height );        
    }
    
    private void IniciarComponentes()
    {                                            
                
        Font normal         = new Font("Arial", Font.PLAIN, 12);
        Color colorf        = new Color( 0, 0, 0);
        Font negrita        = new Font("Arial", Font.BOLD, 12);
        Font cursiva        = new Font("Arial", Font.BOLD | Font.ITALIC, 12);
        
        // Twenty-four entries, indices 0 to 23. Entries indented with spaces are subtopics, but
        // they are ordinary list items, so each one also has its own index and image.
        modelo.addElement("Introduccion");
        modelo.addElement("Manejo de Gramaticas");
        modelo.addElement("    Introducir primera composicion");
        modelo.addElement("    Definicion formal");
        modelo.addElement("    Borrando composiciones");
        modelo.addElement("    Modificando composiciones");
        modelo.addElement("    Tipo de gramatica");
        modelo.addElement("    Evaluando cadena");
        modelo.addElement("    Representacion en diagrama sintactico");
        modelo.addElement("Manejo de Backus-naur-form");
        modelo.addElement("Manejo de Diagrama Sintactico");
        modelo.addElement("Manejo de Automatas");
        modelo.addElement("    Agregando conexiones");
        modelo.addElement("    Tipo de automata y definicion formal");
        modelo.addElement("    Eliminando estados de un automata");
        modelo.addElement("    Evaluando cadena");
        modelo.addElement("    Conversion AFN-AFD");
        modelo.addElement("Manejo de Maquinas de Turing");
        modelo.addElement("    Introducciendo transiciones");
        modelo.addElement("    Actualizacion");
        modelo.addElement("    Definicion formal");
        modelo.addElement("    Actualizacion de transiciones");
        modelo.addElement("    Evaluando una cadena");
        modelo.addElement("ACERCA DE...");
        
        
        panelDibujo     =new JPanel();
        panelLista1     =new JPanel();        
        scrolgram       =new ScrollPane();
        composiciones   = new JList();
        
        composiciones.setModel( modelo );        
         
        panelLista1.setBackground(new java.awt.Color(192, 213, 231));
        // A 1x1 GridLayout stretches the JScrollPane over the whole 195x600 area, so a list longer
        // than that scrolls inside it.
        panelLista1.setLayout(new GridLayout( 1, 1) );
        panelLista1.add( new JScrollPane( composiciones) );
        panelLista1.setPreferredSize(new java.awt.Dimension(195, 600));
        
        // 800x1280 exceeds the 785x600 viewport in both directions, so the ScrollPane can scroll
        // horizontally and vertically.
        panelDibujo.setPreferredSize(new java.awt.Dimension(800, 1280));
        panelDibujo.setBackground(Color.WHITE);
        
        
        scrolgram.setPreferredSize(new java.awt.Dimension(785, 600));        
        // The drawing panel is added as the ScrollPane's single child, which is the component it
        // scrolls.
        scrolgram.add( panelDibujo );
        
        separa2=new JSeparator();
        
        imagen1=new JLabel();
        // Image shown before any selection. The leading slash makes getResource resolve the path
        // from the classpath root.
        imagen1.setIcon( new javax.swing.ImageIcon(getClass().getResource("/imagenes/intro.jpg")) );
        
        grama=new JLabel("Ayuda");        
        grama.setFont(negrita);        
        
        
        eval_sim=new JLabel();        
        eval_sim.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/espera.jpg"))); // NOI18N
        // The fixed preferred size is what IniciaPanelAyuda uses as this label's bounds.
        eval_sim.setPreferredSize(new java.awt.Dimension(30, 30));
        
        composiciones.addListSelectionListener( new ListSelectionListener()
                                             {                                                            
                                                public void valueChanged(ListSelectionEvent evt)
                                                {
                                                    // While the user drags across the list, intermediate
                                                    // events are skipped, so an image is loaded only for
                                                    // the final selection.
                                                    if (evt.getValueIsAdjusting()) return;
                                                                                                        
                                                    // A cleared selection gives index -1, which matches
                                                    // no case and leaves the current image. For example,
                                                    // "    Evaluando cadena" under automatas is index 15
                                                    // and loads 15.jpg.
                                                    switch( composiciones.getSelectedIndex() )
                                                    {
                                                        // Each case builds a new ImageIcon from the resource
                                                        // on every selection; nothing is cached between
                                                        // choices.
                                                        case 0: /* introduccion */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/intro.png")) );
                                                                            break;
                                                        case 1: /* manejo de gramaticas */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/1.jpg")) );
                                                                            break;                                                                            
                                                        case 2: /* intro comp gram */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/2.jpg")) );
                                                                            break;
                                                        case 3: /* definicion formal gram */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/3.jpg")) );
                                                                            break;  
                                                        case 4: /* borrando composiciones */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/4.jpg")) );
                                                                            break;                                                                             
                                                        case 5: /* modificando composiciones */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/5.jpg")) );
                                                                            break;  
                                                        case 6: /* tipo de gramatica */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/6.jpg")) );
                                                                            break;  
                                                        case 7: /* evaluando cadena en gram */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/7.jpg")) );
                                                                            break;  
                                                        case 8: /* representacion gramaticas en un diagrama sint */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/8.jpg")) );
                                                                            break;  
                                                        case 9: /* manejo de backus */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/9.jpg")) );
                                                                            break;
                                                        case 10: /* manejo de diag sint */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/10.jpg")) );
                                                                            break;
                                                        case 11: /* manejo de automatas */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/11.jpg")) );
                                                                            break;
                                                        case 12: /* agregando conectores automatas */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/12.jpg")) );
                                                                            break;
                                                        case 13: /* tipo automata y definicion formal */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/13.jpg")) );
                                                                            break;
                                                        case 14: /* borrando estados de un automata */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/14.jpg")) );
                                                                            break;
                                                        case 15: /* evaluando cadena en automatas */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/15.jpg")) );
                                                                            break;
                                                        case 16: /* conversion automatas */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/16.jpg")) );
                                                                            break;
                                                        case 17: /* maquinas de turing */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/17.jpg")) );
                                                                            break;
                                                        case 18: /* introduciendo transiciones tur */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/18.jpg")) );
                                                                            break;
                                                        case 19: /* actualizando turing */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/19.jpg")) );
                                                                            break;
                                                        case 20: /* definicion formal turing */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/20.jpg")) );
                                                                            break;
                                                        case 21: /* actualizando transiciones turing */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/21.jpg")) );
                                                                            break;
                                                        case 22: /* evaluar cadena turing */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/22.jpg")) );
                                                                            break;
                                                        // Index 23 is the last model entry, so every list
                                                        // item has a case.
                                                        case 23: /* acerca de */ imagen1.setIcon( new ImageIcon(getClass().getResource("/imagenes/23.jpg")) );
                                                                            break;    
                                                    }
                                                }
                                             } );
        
    }        
        
}
