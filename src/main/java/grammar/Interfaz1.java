package grammar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class Interfaz1 {

    private Gramatica gramatica = new Gramatica();//Gramatica
    private JFrame ventana = new JFrame("GRAMMAR");//Ventana Principal Para La Interfaz Grafica 
    private JPanel panelPrincipal;// Panel Principal De Las Pastañas
    private JTabbedPane table_pane;// Panel Que Contiene Todas Las Pastañas     
    
    
    public Interfaz1(){
        try {
            // If Nimbus cannot be loaded, falls back to the default look with decorated frames.
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch ( Exception ex ) {
            JFrame.setDefaultLookAndFeelDecorated( true );
        }
        ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//Cerrar Ventana principal
        ventana.setSize(1024,760);//Tamaño de la ventana principal
        ventana.setMinimumSize(new Dimension(1024,760));//Restriccion de Tamaño
        // Starts with fields unset; code reading them must handle null.
        gramatica.alfabeto = null;
        gramatica.edoinicial = null;
        gramatica.noterminales = null;
        gramatica.terminales = null;
    }              
    
    /**
     * Builds the tabbed window; tab order here is the order shown to the user.
     */
    public void iniciarInterfaz(){
        Font fuentenormal = new Font ("Arial",Font.PLAIN,12);//Estilo de fuente
        Color colornormal = new Color(0,0,0);//Color Normal black
        Font fuentenegrita = new Font ("Arial",Font.BOLD,12);//Fuente en Negrita
        Font fuentecursiva = new Font ("Arial",Font.BOLD | Font.ITALIC,12);//Fuente en Negrita Cursiva
        table_pane = new JTabbedPane();//Panel general que contiene todas las pestañas o pastañas        
        panelPrincipal = new JPanel();//Panel Principal
        ventana.addComponentListener(new ComponentAdapter() { // Escucha de redimensionado de la ventana, sin accion

            public void componentResized(ComponentEvent e) {
                
            }
        });
        
        /*--------------------Paneles---------------*/
        Panel_Diagrama diag = new Panel_Diagrama();        
        Panel_Automata auto = new Panel_Automata();        
        Panel_Gramatica gra = new Panel_Gramatica();
        Panel_Backus backus = new Panel_Backus();
        Panel_Maquina mach = new Panel_Maquina();
        Panel_ayuda ayuda = new Panel_ayuda();
        /*------------------------------------------*/
        
        /*----------añadimos las pestañas-----------*/
        table_pane.addTab("Gramatica",gra.panel);
        table_pane.addTab("Backus Naur",backus.panel);
        table_pane.addTab("Diagrama Sintactico",diag.panel);        
        table_pane.addTab("Automatas",auto.panel_automata);                
        table_pane.addTab("Maquinas de Turing",mach.panel_maquina);
        table_pane.addTab("Ayuda",ayuda.panel);
        
        
        // finalmente colocamos los datos antes obtenidos
        panelPrincipal.add(table_pane);
        Container contenedor = ventana.getContentPane();
        // The panel is added to the content pane and then again via ventana.add, which also
        // targets the content pane.
        contenedor.add(panelPrincipal);
        ventana.add(panelPrincipal);
        ventana.setVisible(true);
        
    }
    
    public static void main(String[] args) {
        Interfaz1 obj = new Interfaz1();  
        obj.iniciarInterfaz();
    }
}
