/*
 * Builds the Swing panel, held in the panel field rather than in the class itself, where a grammar
 * is entered as composition strings of the form left::=right, listed, drawn and tested against
 * input strings. The add, delete and modify actions (agrega_comp, borra_comp, modi_comp) each wrap
 * the shared gramatica in a fresh LEXERBackus, mirror the change in modelo, redraw the current
 * view into panelDibujo and end with update_back. update_back reads the grammar, its type letter
 * and its symbol sets back into the disabled fields, checkboxes and enabled views. The back,
 * diagrama, gramar and automata radio buttons pick what panelDibujo shows, recorded in rep_actual
 * so that later edits redraw the same view. Because representa_grama, representa_arbol_deriv,
 * update_back and gram_limp all replace gramatica, each step works on whichever object was stored
 * last.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
* Panel para representar la gramatica en Backus_Naur.
*/
public class	Panel_Backus
{

	/*
	GRAMATICA ORIGINAL EN FORMA BACKUS_NAUR
	 */
   	private Gramatica gramatica = new Gramatica();

	/**
	 * Rebuilt around the current gramatica by agrega_comp, borra_comp and modi_comp just before
	 * they call update_back, which dereferences it; it stays null until the first of those runs.
	 */
	private LEXERBackus ObjBackus = null;

	/**
	 * Keeps the last drawing made by representa_back_naur; the other views hold theirs in local
	 * variables.
	 */
	private DibujaGramatica dibujaback;

	/**
	 * Created only when the automata radio button is selected; estado_sel, whose action uses it,
	 * starts disabled and is enabled only right after this object exists.
	 */
	private CreaAutomata diseniaAutomata = null;

	/**
	 * One left::=right string per composition, kept in step with the grammar by index, since
	 * borra_comp and modi_comp pass the list index straight to LEXERBackus; it is attached to the
	 * JList only in agrega_comp.
	 */
	DefaultListModel		modelo=new DefaultListModel();	//MODELO PARA JList DE COMPOSICIONES

	/**
	 * 0 until a radio button fires, then 1 back, 2 diagrama, 3 gramar, 4 automata; the edit
	 * methods redraw only 2 and 3 from it, back through back.isSelected() instead, and 4 is left
	 * cleared.
	 */
	private int 			rep_actual  = 0;				//INDICA LA REPRESENTACION ACTUAL EN EL AREA DE DIBUJO

	/**
	 * Read only by representa_arbol_deriv; it is private, set to 2 here and assigned nowhere else
	 * in the class, so the conversion there runs on every evaluation.
	 */
	private int				tipoDis=2;

	private char			tip;							//INDICA EL TIPO DE GRAMATICA

	//ELEMENTOS VISUALES
	JPanel			panel=new JPanel();

	/**
	 * Drawing surface for every view; each view replaces its whole content, and its 1280x1280
	 * preferred size inside the 585x500 scrolgram gives the area its scroll range.
	 */
	private JPanel 			panelDibujo;

	private ScrollPane	scrolgram;	//ACTIVAR SCROLL EN EL AREA DE TRABAJO

	//BOTONES
	private JButton			limpiar,gram_add,gram_sub,gram_mod,gram_limp,gram_eval;
	private JButton			estado_sel;
	//MEMBRETES DE TEXTO
	private JLabel			tipo_gram,otras_rep,grama,eval_sim,flecha,campos,def_formal;
	private JLabel			alfa,noterminales,terminales,iniciales;
	//CAMPOS DE TEXTO
	private JTextField		text_alfa,text_noter,text_ter,text_ini,simb_izq,simb_der,cad_eval_gram;
	//RADIOBOTONES
	private JRadioButton	back,diagrama,gramar,automata;
	//CHECKBOXS
	private JCheckBox		sensible,libre,regular;
	//SEPARADORES
	private JSeparator		separa1,separa2,separa3;
	private JSeparator		separa8;
	//OTROS
	private ButtonGroup		repres;
	/**
	 * Holds the composition JList inside a JScrollPane under a one-cell GridLayout, so the list
	 * fills the whole 185x500 block that setBounds gives this panel.
	 */
	private JPanel			panelLista1;
	private JList			composiciones;	//JList DE COMPOSICIONES DE LA GRAMATICA

	/**
	 * Components must exist before they are positioned: IniciarElementos runs IniciarComponentes
	 * before IniciaPanelBackus, whose add calls would otherwise receive null fields.
	 */
	protected Panel_Backus()
	{
		panel.setBackground(new Color(192,213,231));
		// 1024x700 is the size an enclosing layout reads; the widest child ends near x=1010
		// (text_alfa at 810 plus its 200 width).
		panel.setPreferredSize(new Dimension(1024,700));
		// A null layout means every child's position comes from setBounds in IniciaPanelBackus.
		// Changing a preferred size moves nothing else.
		panel.setLayout(null);
		IniciarElementos();

	}

	//INICIA LAS VARIABLES VISUALES
	private void IniciarElementos()
	{
		//INICIAR LOS ELEMENTOS
		IniciarComponentes();
		IniciaPanelBackus();

	}

	/**
	 * Adds each component and then gives it fixed bounds at its preferred size, offset from the
	 * panel insets; with the null layout, a component added without a setBounds call would keep
	 * zero size and not show.
	 */
	private void IniciaPanelBackus()
	{
		//INTRODUCE LO COMPONENTES AL PANEL PRINCIPAL
		panel.add(grama);
		panel.add(campos);
		panel.add(gram_add);
		panel.add(gram_sub);
		panel.add(gram_mod);
		panel.add(gram_limp);
		panel.add(gram_eval);
		panel.add(simb_izq);
		panel.add(simb_der);
		panel.add(cad_eval_gram);
		panel.add(eval_sim);
		panel.add(flecha);
		panel.add(estado_sel);
		panel.add(separa2);
		panel.add(scrolgram);
		panel.add(otras_rep);
		panel.add(gramar);
		panel.add(back);
		panel.add(diagrama);
		panel.add(automata);
		panel.add(separa3);
		panel.add(def_formal);
		panel.add(separa8);
		panel.add(alfa);
		panel.add(text_alfa);
		panel.add(noterminales);
		panel.add(text_noter);
		panel.add(terminales);
		panel.add(text_ter);
		panel.add(iniciales);
		panel.add(text_ini);
		panel.add(separa1);
		panel.add(tipo_gram);
		panel.add(sensible);
		panel.add(libre);
		panel.add(regular);
		panel.add(limpiar);
		panel.add(panelLista1);

		// A JPanel without a border has zero insets, so Iz and Ar add nothing unless a border is
		// set before this runs; they are read once here.
		Insets borde=panel.getInsets();
		int Iz=borde.left;
		int Ar=borde.top;

		//COLOCA LOS COMPONENTES
		grama.setBounds(Iz+15,Ar+5,grama.getPreferredSize().width,
			grama.getPreferredSize().height);
		campos.setBounds(Iz+15,Ar+40,campos.getPreferredSize().width,
			campos.getPreferredSize().height);
		// Input row at y=60: simb_izq spans 15 to 75, flecha starts at 80, and simb_der at 100
		// with width 147 ends at 247, just left of gram_add at 250.
		simb_izq.setBounds(Iz+15,Ar+60,simb_izq.getPreferredSize().width,
			simb_izq.getPreferredSize().height);
		flecha.setBounds(Iz+80,Ar+60,flecha.getPreferredSize().width,
			flecha.getPreferredSize().height);
		simb_der.setBounds(Iz+100,Ar+60,simb_der.getPreferredSize().width,
			simb_der.getPreferredSize().height);
		// The four 50x40 icon buttons sit 50 apart, so they run edge to edge from 250 to 450,
		// where gram_eval begins.
		gram_add.setBounds(Iz+250,Ar+50,gram_add.getPreferredSize().width,
			gram_add.getPreferredSize().height);
		gram_sub.setBounds(Iz+300,Ar+50,gram_sub.getPreferredSize().width,
			gram_sub.getPreferredSize().height);
		gram_mod.setBounds(Iz+350,Ar+50,gram_mod.getPreferredSize().width,
			gram_mod.getPreferredSize().height);
		gram_limp.setBounds(Iz+400,Ar+50,gram_limp.getPreferredSize().width,
			gram_limp.getPreferredSize().height);
		gram_eval.setBounds(Iz+450,Ar+35,gram_eval.getPreferredSize().width,
			gram_eval.getPreferredSize().height);
		cad_eval_gram.setBounds(Iz+520,Ar+60,cad_eval_gram.getPreferredSize().width,
			cad_eval_gram.getPreferredSize().height);
		eval_sim.setBounds(Iz+660,Ar+60,eval_sim.getPreferredSize().width,
			eval_sim.getPreferredSize().height);
		estado_sel.setBounds(Iz+725,Ar+35,estado_sel.getPreferredSize().width,
			estado_sel.getPreferredSize().height);
		// Each separator borrows a neighbouring label's preferred size (grama's 470x30 here) so
		// the line spans that label's width.
		separa2.setBounds(Iz+15,Ar+30,grama.getPreferredSize().width,
			grama.getPreferredSize().height);
		// The drawing area spans x 200 to 785, between the list block (10 to 195) and the
		// right-hand column starting at 790.
		scrolgram.setBounds(Iz+200,Ar+100,scrolgram.getPreferredSize().width,
			scrolgram.getPreferredSize().height);
		panelLista1.setBounds(Iz+10,Ar+100,panelLista1.getPreferredSize().width,
			panelLista1.getPreferredSize().height);
		otras_rep.setBounds(Iz+790,Ar+100,otras_rep.getPreferredSize().width,
			otras_rep.getPreferredSize().height);
		gramar.setBounds(Iz+800,Ar+125,gramar.getPreferredSize().width,
			gramar.getPreferredSize().height);
		back.setBounds(Iz+800,Ar+145,back.getPreferredSize().width,
			back.getPreferredSize().height);
		diagrama.setBounds(Iz+800,Ar+165,diagrama.getPreferredSize().width,
			diagrama.getPreferredSize().height);
		automata.setBounds(Iz+800,Ar+185,automata.getPreferredSize().width,
			automata.getPreferredSize().height);
		separa3.setBounds(Iz+790,Ar+115,otras_rep.getPreferredSize().width,
			otras_rep.getPreferredSize().height);
		def_formal.setBounds(Iz+790,Ar+250,def_formal.getPreferredSize().width,
			def_formal.getPreferredSize().height);
		separa8.setBounds(Iz+790,Ar+275,def_formal.getPreferredSize().width,
			def_formal.getPreferredSize().height);
		alfa.setBounds(Iz+795,Ar+290,alfa.getPreferredSize().width,
			alfa.getPreferredSize().height);
		text_alfa.setBounds(Iz+810,Ar+290,text_alfa.getPreferredSize().width,
			text_alfa.getPreferredSize().height);
		noterminales.setBounds(Iz+795,Ar+320,noterminales.getPreferredSize().width,
			noterminales.getPreferredSize().height);
		text_noter.setBounds(Iz+810,Ar+320,text_noter.getPreferredSize().width,
			text_noter.getPreferredSize().height);
		terminales.setBounds(Iz+795,Ar+350,terminales.getPreferredSize().width,
			terminales.getPreferredSize().height);
		text_ter.setBounds(Iz+810,Ar+350,text_ter.getPreferredSize().width,
			text_ter.getPreferredSize().height);
		iniciales.setBounds(Iz+795,Ar+380,iniciales.getPreferredSize().width,
			iniciales.getPreferredSize().height);
		text_ini.setBounds(Iz+810,Ar+380,text_ini.getPreferredSize().width,
			text_ini.getPreferredSize().height);
		// separa1 ends up below tipo_gram (y 445 against 425) although it is placed first; with
		// absolute bounds the call order does not matter.
		separa1.setBounds(Iz+790,Ar+445,tipo_gram.getPreferredSize().width,
			tipo_gram.getPreferredSize().height);
		tipo_gram.setBounds(Iz+790,Ar+425,tipo_gram.getPreferredSize().width,
			tipo_gram.getPreferredSize().height);
		sensible.setBounds(Iz+810,Ar+460,sensible.getPreferredSize().width,
			sensible.getPreferredSize().height);
		libre.setBounds(Iz+810,Ar+480,libre.getPreferredSize().width,
			libre.getPreferredSize().height);
		regular.setBounds(Iz+810,Ar+500,regular.getPreferredSize().width,
			regular.getPreferredSize().height);
		limpiar.setBounds(Iz+810,Ar+575,limpiar.getPreferredSize().width,
			limpiar.getPreferredSize().height);
	}


	/**
	 * Builds each widget and sets its look and initial state, then registers all listeners at the
	 * end, so state set here, such as back being selected, fires no listener and nothing is drawn
	 * until the user acts.
	 */
	private void IniciarComponentes()
	{

	//-------------------------------------------------------------------------------------------------------------
	//PROPIEDADES GENERALES DE LOS ELEMENTOS
	//Propiedades generales de los ROTULOS
		Font normal=new Font("Arial",Font.PLAIN,12);
		Color negro=new Color(0,0,0);
		Font negrita=new Font("Arial",Font.BOLD,12);
		Font cursiva=new Font("Arial",Font.BOLD|Font.ITALIC,12);
	//-------------------------------------------------------------------------------------------------------------
	//INICIALIZACION E INSTANCIAS DE OBJETOS
		panelDibujo=new JPanel();
		panelLista1=new JPanel();
		// An AWT ScrollPane hosts panelDibujo; its default policy shows scrollbars as needed,
		// which the 1280x1280 content triggers.
		scrolgram=new ScrollPane();
		composiciones=new JList();
	//INICIALIZACION DE OBJETOS
		campos=new JLabel("Composiciones en forma Backus");
	//PROPIEDADES DE LOS OBJETOS
		campos.setFont(cursiva);
		campos.setForeground(negro);
		panelLista1.setBackground(new Color(192,213,231));
		panelLista1.setLayout(new GridLayout(1,1));
		panelLista1.add(new JScrollPane(composiciones));
		panelLista1.setPreferredSize(new Dimension(185,500));

	//INICIALIZACION DE OBJETOS
		gram_add=new JButton();
	//IMAGEN PARA EL BOTON gram_add
		gram_add.setIcon(new ImageIcon(getClass().getResource("/imagenes/mas.jpg")));
		gram_add.setToolTipText("Agregar Composición a la lista");
		gram_add.setBackground(Color.white);
		gram_add.setPreferredSize(new Dimension(50,40));

	//INICIALIZACION DE OBJETOS
		gram_sub=new JButton();
	//IMAGEN PARA EL BOTON gram_sub
		gram_sub.setIcon(new ImageIcon(getClass().getResource("/imagenes/menos.jpg")));
		gram_sub.setToolTipText("Quitar Composición de la lista");
		gram_sub.setBackground(Color.white);
		gram_sub.setPreferredSize(new Dimension(50,40));

	//INICIALIZACION DE OBJETOS
		gram_mod=new JButton();
	//IMAGEN PARA EL BOTON gram_mod
		gram_mod.setIcon(new ImageIcon(getClass().getResource("/imagenes/modif.jpg")));
		gram_mod.setToolTipText("Modificar Composición seleccionada");
		gram_mod.setBackground(Color.white);
		gram_mod.setPreferredSize(new Dimension(50,40));

	//INICIALIZACION DE OBJETOS
		gram_limp=new JButton();
	//IMAGEN PARA EL BOTON gram_limp
		gram_limp.setIcon(new ImageIcon(getClass().getResource("/imagenes/limpiar.jpg")));
		gram_limp.setToolTipText("Limpiar Lista de Composiciones");
		gram_limp.setBackground(Color.white);
		gram_limp.setPreferredSize(new Dimension(50,40));

	//INICIALIZACION DE OBJETOS
		gram_eval=new JButton("Evaluar");
	//IMAGEN PARA EL BOTON gram_eval
		gram_eval.setIcon(new ImageIcon(getClass().getResource("/imagenes/run.jpg")));
	//PROPIEDADES DE LOS OBJETOS gram_eval
		gram_eval.setFont(normal);
		gram_eval.setForeground(negro);
		gram_eval.setToolTipText("Evaluar Cadena con la Gramática");
		gram_eval.setBackground(Color.white);
		// Text is centred under the icon; estado_sel uses the same arrangement.
		gram_eval.setHorizontalTextPosition(SwingConstants.CENTER);
		gram_eval.setVerticalTextPosition(SwingConstants.BOTTOM);
		gram_eval.setPreferredSize(new Dimension(70,60));

	//INICIALIZACION DE OBJETOS
		simb_izq=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS simb_izq
		simb_izq.setPreferredSize(new Dimension(60,27));
		simb_izq.setFont(normal);
		simb_izq.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		simb_der=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS simb_der
		simb_der.setPreferredSize(new Dimension(147,27));
		simb_der.setFont(normal);
		simb_der.setForeground(negro);

	//PROPIEDADES DE LOS OBJETOS panelDibujo
		panelDibujo.setPreferredSize(new Dimension(1280,1280));
		panelDibujo.setBackground(Color.WHITE);
	//PROPIEDADES DE LOS OBJETOS scrolgram
		scrolgram.setPreferredSize(new Dimension(585,500));
		scrolgram.add(panelDibujo);
	//INICIALIZACION DE OBJETOS
		limpiar=new JButton("Limpiar");
	//PROPIEDADES DE LOS OBJETOS limpiar
		limpiar.setFont(normal);
		limpiar.setForeground(negro);
		limpiar.setToolTipText("Limpiar Área de Dibujo");

	//INICIALIZACION DE OBJETOS
		back=new JRadioButton("Backus-Naur");
	//PROPIEDADES DE LOS OBJETOS back
		back.setBackground(new Color(192,213,231));
		back.setEnabled(true);
		// Selected before its ItemListener exists, so no drawing is made at startup and rep_actual
		// stays 0; clicking back while it is still selected causes no state change and fires
		// nothing.
		back.setSelected(true);
		back.setFont(normal);
		back.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		diagrama=new JRadioButton("Diagrama Sintáctico");
	//PROPIEDADES DE LOS OBJETOS diagrama
		diagrama.setBackground(new Color(192,213,231));
		diagrama.setEnabled(true);
		diagrama.setFont(normal);
		diagrama.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		gramar=new JRadioButton("Gramática");
	//PROPIEDADES DE LOS OBJETOS gramar
		gramar.setBackground(new Color(192,213,231));
		gramar.setSelected(false);
		gramar.setFont(normal);
		gramar.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		automata=new JRadioButton("Autómata Finito");
	//PROPIEDADES DE LOS OBJETOS automata
		automata.setBackground(new Color(192,213,231));
		// Stays disabled until update_back finds type 'R', the only place in the class that
		// enables it.
		automata.setEnabled(false);
		automata.setFont(normal);
		automata.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		sensible=new JCheckBox("Sensible de contexto");
	//PROPIEDADES DE LOS OBJETOS sensible
		sensible.setSelected(true);
		// The three type checkboxes are disabled and only display update_back's result: 'S' ticks
		// sensible alone, 'L' sensible and libre, 'R' all three; this starting state of two ticked
		// is what gram_limp and borra_comp restore for an empty list.
		sensible.setEnabled(false);
		sensible.setBackground(new Color(192,213,231));
		sensible.setFont(normal);
		sensible.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		libre=new JCheckBox("Libre de contexto");
	//PROPIEDADES DE LOS OBJETOS libre
		libre.setSelected(true);
		libre.setEnabled(false);
		libre.setBackground(new Color(192,213,231));
		libre.setFont(normal);
		libre.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		regular=new JCheckBox("Regular");
	//PROPIEDADES DE LOS OBJETOS regular
		regular.setSelected(false);
		regular.setEnabled(false);
		regular.setBackground(new Color(192,213,231));
		regular.setFont(normal);
		regular.setForeground(negro);

	//GRUPO PARA RADIOBUTTONS
		repres=new ButtonGroup();

	//PONGO LOS RADIOBUTTONS EN UN GRUPO DE BOTONES POR SI SE ACTIVA UNA MAS DE UNO
		repres.add(back);
		repres.add(diagrama);
		repres.add(gramar);
		repres.add(automata);

	//INICIALIZACION DE OBJETOS
		tipo_gram=new JLabel("Tipo de gramática");
	//PROPIEDADES DE LOS OBJETOS tipo_gram
		tipo_gram.setFont(normal);
		tipo_gram.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		otras_rep=new JLabel("Otras representaciones");
	//PROPIEDADES DE LOS OBJETOS otras_rep
		otras_rep.setFont(normal);
		otras_rep.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		alfa=new JLabel("Σ");
	//PROPIEDADES DE LOS OBJETOS alfa
		alfa.setFont(normal);
		alfa.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		noterminales=new JLabel("N");
	//PROPIEDADES DE LOS OBJETOS noterminales
		noterminales.setFont(normal);
		noterminales.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		terminales=new JLabel("T");
	//PROPIEDADES DE LOS OBJETOS terminales
		terminales.setFont(normal);
		terminales.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		iniciales=new JLabel("S");
	//PROPIEDADES DE LOS OBJETOS iniciales
		iniciales.setFont(normal);
		iniciales.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		def_formal=new JLabel("Definición Formal");
	//PROPIEDADES DE LOS OBJETOS def_formal
		def_formal.setFont(negrita);
		def_formal.setForeground(negro);
		def_formal.setPreferredSize(new Dimension(520,30));

	//INICIALIZACION DE OBJETOS
		separa1=new JSeparator();

	//INICIALIZACION DE OBJETOS
		separa2=new JSeparator();

	//INICIALIZACION DE OBJETOS
		separa3=new JSeparator();
	//INICIALIZACION DE OBJETOS
		separa8=new JSeparator();

	//INICIALIZACION DE OBJETOS
		grama=new JLabel("Backus-Naur");
	//PROPIEDADES DE LOS OBJETOS grama
		grama.setFont(cursiva);
		grama.setForeground(negro);
		grama.setPreferredSize(new Dimension(470,30));

	//INICIALIZACION DE OBJETOS
		text_alfa=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS text_alfa
		text_alfa.setPreferredSize(new Dimension(200,27));
		text_alfa.setFont(normal);
		text_alfa.setForeground(negro);
		// Disabled so the user cannot type into it; update_back rewrites it after each edit.
		text_alfa.setEnabled(false);

	//INICIALIZACION DE OBJETOS
		text_noter=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS text_noter
		text_noter.setPreferredSize(new Dimension(200,27));
		text_noter.setFont(normal);
		text_noter.setForeground(negro);
		text_noter.setEnabled(false);

	//INICIALIZACION DE OBJETOS
		text_ter=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS text_ter
		text_ter.setPreferredSize(new Dimension(200,27));
		text_ter.setFont(normal);
		text_ter.setForeground(negro);
		text_ter.setEnabled(false);

	//INICIALIZACION DE OBJETOS
		text_ini=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS text_ini
		text_ini.setPreferredSize(new Dimension(200,27));
		text_ini.setFont(normal);
		text_ini.setForeground(negro);
		text_ini.setEnabled(false);

	//INICIALIZACION DE OBJETOS
		cad_eval_gram=new JTextField("");
	//PROPIEDADES DE LOS OBJETOS cad_eval_gram
		cad_eval_gram.setPreferredSize(new Dimension(135,27));
		cad_eval_gram.setFont(normal);
		cad_eval_gram.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		eval_sim=new JLabel();
	//PROPIEDADES DE LOS OBJETOS eval_sim
		eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
		eval_sim.setToolTipText("En espera para Evaluar cadena");
		eval_sim.setPreferredSize(new Dimension(30,30));

	//INICIALIZACION DE OBJETOS
		flecha=new JLabel("::=");
	//PROPIEDADES DE LOS OBJETOS flecha
		flecha.setPreferredSize(new Dimension(30,15));
		flecha.setFont(negrita);
		flecha.setForeground(negro);

	//INICIALIZACION DE OBJETOS
		estado_sel=new JButton("Select");
	//IMAGEN PARA EL BOTON estado_sel
		estado_sel.setIcon(new ImageIcon(getClass().getResource("/imagenes/select2.jpg")));
	//PROPIEDADES DE LOS OBJETOS estado_sel
		estado_sel.setToolTipText("Selección de Estados");
		estado_sel.setBackground(Color.white);
		estado_sel.setHorizontalTextPosition(SwingConstants.CENTER);
		estado_sel.setVerticalTextPosition(SwingConstants.BOTTOM);
		estado_sel.setEnabled(false);
		estado_sel.setPreferredSize(new Dimension(70,60));



	//-------------------------------------------------------------------------------------------------------------
	//IMPLEMENTACION DE LISTENERS PARA COMPONENTES DEL PANEL DE GRAMATICA
		cad_eval_gram.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent keyEvent){
				int keyCode=keyEvent.getKeyCode();

				if(keyCode==KeyEvent.VK_ENTER){
					representa_arbol_deriv();
					cad_eval_gram.requestFocus();
				}
				else{
					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
					eval_sim.setToolTipText("En espera para Evaluar cadena");
				}
			}
			public void keyTyped(KeyEvent keyEvent){

			}
			public void keyReleased(KeyEvent keyEvent){

			}
		});

		estado_sel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				// Reachable only after the automata listener has built diseniaAutomata, since that
				// listener is what enables estado_sel.
				diseniaAutomata.setOperacion(diseniaAutomata.SELECCIONA);
			}
		});

		composiciones.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent keyEvent){
				int keyCode=keyEvent.getKeyCode();
				// Delete on the list behaves like gram_sub, going through borra_comp.
				if(keyCode==KeyEvent.VK_DELETE){
					borra_comp();
				}
			}
			public void keyTyped(KeyEvent keyEvent){

			}
			public void keyReleased(KeyEvent keyEvent){

			}
		});

		composiciones.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent evt)
			{
				String izquierda="",derecha="";
				// Adjusting events arrive while a mouse drag is still in progress; only the final
				// one copies the entry into the fields.
				if(evt.getValueIsAdjusting())
				 return;
				try
				{
					// Splits at the first ::= so "S::=aB" gives left "S" and right "aB"; with
					// nothing selected getSelectedValue() returns null, and the exception from
					// toString() lands in the empty catch, leaving the fields as they were.
					izquierda=composiciones.getSelectedValue().toString(); //OBTENGO EL VALOR SELECCIONADO DE LA LISTA
					derecha=izquierda.substring(izquierda.indexOf(flecha.getText())+flecha.getText().length(),izquierda.length());
					izquierda=izquierda.substring(0,izquierda.indexOf(flecha.getText()));
					simb_izq.setText(izquierda);
					simb_der.setText(derecha);
				}
				catch(Exception e){}
			}
		});

		gram_limp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				// Resets to a blank grammar and the starting widget state; rep_actual is kept, so
				// the next edit redraws the view chosen before.
				gramatica=new Gramatica(); //GRAMATICA ORIGINAL EN FORMA BACKUS_NAUR
				modelo.removeAllElements();
				panelDibujo.removeAll();
				sensible.setSelected(true);
				libre.setSelected(true);
				regular.setSelected(false);
				gramar.setSelected(false);
				back.setEnabled(true);
				diagrama.setEnabled(true);
				automata.setEnabled(false);
				simb_izq.setText("");
				simb_der.setText("");
				text_alfa.setText("");
				text_noter.setText("");
				text_ter.setText("");
				text_ini.setText("");
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
				eval_sim.setToolTipText("En espera para Evaluar cadena");
				simb_izq.requestFocus();
			}
		});

		gram_eval.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				representa_arbol_deriv();
				cad_eval_gram.requestFocus();
			}
		});

		gram_add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				agrega_comp();
			}
		});

		gram_sub.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				borra_comp();
			}
		});

		gram_mod.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				modi_comp();
			}
		});


		limpiar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				panelDibujo.removeAll();
				panelDibujo.revalidate();
				panelDibujo.repaint();
			}
		});

		// Each radio listener acts only when its button is selected, since the group also sends an
		// event to the button being left; it records the view in rep_actual and draws it.
		back.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evento)
			{
				if(back.isSelected())
				{
					rep_actual=1;
					representa_back_naur();
				}
			}
		});

		diagrama.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evento)
			{
				if(diagrama.isSelected())
				{
					rep_actual=2;
					representa_diag_sint();
				}
			}
		});

		gramar.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evento)
			{
				if(gramar.isSelected())
				{
					rep_actual=3;
					representa_grama();
				}
			}
		});

		automata.addItemListener(new ItemListener()
		{	//CALCULA EL AUTOMATA PARA LA GRAMATICA EN GENERAL
			public void itemStateChanged(ItemEvent evento)
			{
				// Builds a fresh automaton from gramauto's states and connectors on each selection
				// and enables estado_sel; any deselection, including representa_arbol_deriv's
				// clearSelection, disables estado_sel again.
				if(automata.isSelected())
				{
					rep_actual=4;
					gramauto og = new gramauto(gramatica);
					Vector edo=og.Estados();
					Vector con=og.Conectores();
					diseniaAutomata=new CreaAutomata();
					diseniaAutomata.recibe(edo,con);
					// Every view sets BorderLayout and adds its drawing at NORTH, so the drawing
					// keeps its preferred height at the top and spans the full 1280 width.
					panelDibujo.setLayout(new BorderLayout());
					panelDibujo.removeAll();
					panelDibujo.add(diseniaAutomata,BorderLayout.NORTH);
					panelDibujo.revalidate();
					panelDibujo.repaint();
					estado_sel.setEnabled(true);
				}
				else
						estado_sel.setEnabled(false);
			}
		});


		simb_izq.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent keyEvent){
				int keyCode=keyEvent.getKeyCode();
				// Enter moves on to the right side; F5 rewrites the selected composition only when
				// an entry is selected, because modi_comp uses that index.
				if(keyCode==KeyEvent.VK_ENTER)
					simb_der.requestFocus();
				else if(keyCode==KeyEvent.VK_F5 && composiciones.getSelectedIndex()>=0){
					modi_comp();
				}
			}
			public void keyTyped(KeyEvent keyEvent){

			}
			public void keyReleased(KeyEvent keyEvent){

			}
		});

		simb_der.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent keyEvent){
				int keyCode=keyEvent.getKeyCode();
				// Backspace in an already empty right side returns focus to the left side;
				// keyPressed runs before the key edits the text, so with "a" in the field the
				// first press deletes it and only the second one jumps.
				if(keyCode==KeyEvent.VK_BACK_SPACE){
					if(simb_der.getText().equals("")){
						simb_izq.requestFocus();
					}
				}
				else if(keyCode==KeyEvent.VK_ENTER)
					agrega_comp();
				else if(keyCode==KeyEvent.VK_F5 && composiciones.getSelectedIndex()>=0){
					modi_comp();
				}
			}
			public void keyTyped(KeyEvent keyEvent){

			}
			public void keyReleased(KeyEvent keyEvent){

			}
		});

	//-------------------------------------------------------------------------------------------------------------
	}//FIN DE INICIAR COMPONENTES

//METODOS ---------------------------------------------------------------------------------------------------------------
	public void agrega_comp()
	{
		// Both fields must be non-empty; spaces are removed from each and they are joined with the
		// flecha text, so left "S " and right "a B" become "S::=aB".
		String comp="";
		if(!simb_izq.getText().equals(""))
		{
			if(!simb_der.getText().equals(""))
			{
				comp=simb_izq.getText().replaceAll(" ","")+flecha.getText()+simb_der.getText().replaceAll(" ","");
				// Attached on every add; before the first add the JList shows its own empty model.
				composiciones.setModel(modelo);
			ObjBackus=new LEXERBackus(gramatica);
			// Guardar checks the composition and stores it in the grammar; the string goes into
			// modelo only when it returns true, keeping list positions aligned with the grammar.
			if(ObjBackus.Guardar(comp))
			{
				simb_izq.setText("");
				simb_der.setText("");
				// Tested before addElement, so it holds only for the first composition of an empty
				// list, which re-enables clearing and evaluation.
				if(modelo.isEmpty())
					{
						gram_limp.setEnabled(true);
						cad_eval_gram.setEnabled(true);
						gram_eval.setEnabled(true);
					}
				modelo.addElement(comp);
				// The area is cleared and only views 2 and 3 are redrawn from rep_actual; back is
				// redrawn by checking its button, and view 4 stays empty until automata is
				// selected again.
				panelDibujo.removeAll();
				switch(rep_actual)
				{
					case 2:representa_diag_sint(); // Diagrama sintactico
						   break;
					case 3:representa_grama();		// Gramatica
				}
				if (back.isSelected())
					representa_back_naur();
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
				eval_sim.setToolTipText("En espera para Evaluar cadena");
					simb_izq.requestFocus();
			}
			else {
				JOptionPane.showMessageDialog(null, "Composición incorrecta","Error",JOptionPane.ERROR_MESSAGE);
				simb_izq.requestFocus();
			}
			// Runs after either outcome of Guardar, so fields and views follow the grammar even
			// after a rejected composition; for type 'S' it also clears the drawing just made
			// above.
			update_back();
			}
			else
			{
				JOptionPane.showMessageDialog(null, "Introduzca la composición completa (Falta lado derecho)","Error de Composición",JOptionPane.ERROR_MESSAGE);
			simb_der.requestFocus();
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Introduzca la composición completa (Falta lado izquierdo)","Error de Composición",JOptionPane.ERROR_MESSAGE);
			simb_izq.requestFocus();
		}
	}

	/**
	 * Removes the selected composition from grammar and list, redraws the current view and moves
	 * the selection to a neighbour; with no selection the index is -1, Eliminar decides what
	 * happens, and the list changes only when it returns true.
	 */
	public void borra_comp(){
		ObjBackus=new LEXERBackus(gramatica);
		int index=composiciones.getSelectedIndex();
		if(ObjBackus.Eliminar(index))
		{
			modelo.removeElementAt(index);	//ELIMINA EL ELEMENTO DE LA LISTA DE COMPOSICIONES
			panelDibujo.removeAll(); //BORRO CUALQUIER DIBUJO Q TENGA EN ESE MOMENTO
			switch(rep_actual)
			{
				case 2:representa_diag_sint(); // Diagrama sintactico
					   break;
				case 3:representa_grama();		// Gramatica
			}
			if(back.isSelected())
				representa_back_naur();
			if(modelo.isEmpty())
			{
				sensible.setSelected(true);
				libre.setSelected(true);
				regular.setSelected(false);
				simb_izq.setText("");
				simb_der.setText("");

			}
			else
			{
				// Keeps the selection at the same position, or on the new last entry when the last
				// one was deleted: deleting index 2 of three leaves two entries, 2 is not below 2,
				// so index 1 is selected; deleting index 0 selects the entry that moved into 0.
				if(index<modelo.size())
					composiciones.setSelectedIndex(index);
				else
					composiciones.setSelectedIndex(index-1);

				try
				{
					// Same split at the first ::= as the selection listener, but this one also
					// resets the verdict icon.
					String izquierda=composiciones.getSelectedValue().toString();
					String derecha=izquierda.substring(izquierda.indexOf(flecha.getText())+flecha.getText().length(),izquierda.length());
					izquierda=izquierda.substring(0,izquierda.indexOf(flecha.getText()));
					simb_izq.setText(izquierda);
					simb_der.setText(derecha);
					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
					eval_sim.setToolTipText("En espera para Evaluar cadena");
				}
				catch(Exception e){}
			}
		}
		// Runs even when Eliminar fails; ObjBackus was assigned at the start of this method, so
		// update_back does not see null here.
		update_back();
	}

	/**
	 * Replaces the selected composition with the text in the two fields, built as in agrega_comp;
	 * Actualizar gets the selected index, -1 with no selection, though both F5 paths check for
	 * that first, and the list changes only on success.
	 */
	public void modi_comp(){
		String comp="";
		comp=simb_izq.getText().replaceAll(" ","")+flecha.getText()+simb_der.getText().replaceAll(" ","");
		ObjBackus=new LEXERBackus(gramatica);
		if(ObjBackus.Actualizar(composiciones.getSelectedIndex(),comp))
		{
			// An insert at the selected index followed by removing the entry after it, which is
			// the old text pushed down: with [A,B,C] and B selected, X goes in at 1 and B, now at
			// 2, is removed, leaving [A,X,C].
			modelo.add(composiciones.getSelectedIndex(),
			simb_izq.getText().replaceAll(" ","")+flecha.getText()+simb_der.getText().replaceAll(" ",""));	//AGREGA LA MODIFICADA
			modelo.removeElementAt(composiciones.getSelectedIndex()+1);
			panelDibujo.removeAll();
			eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
			eval_sim.setToolTipText("En espera para Evaluar cadena");
			switch(rep_actual)
			{
					case 2:representa_diag_sint(); // Diagrama sintactico
						   break;
					case 3:representa_grama();		// Gramatica
			}
			if (back.isSelected())
				representa_back_naur();
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Composición incorrecta","Error",JOptionPane.ERROR_MESSAGE);
			simb_izq.requestFocus();
		}
		// Runs whether or not Actualizar succeeded.
		update_back();
	}

	/**
	 * Evaluates cad_eval_gram's text and shows a verdict icon, plus a tree when it is accepted;
	 * the grammar is first converted with Backus_Gram and the result replaces gramatica, so later
	 * edits and views start from the converted object.
	 */
	public void representa_arbol_deriv(){

		if(tipoDis==2)
		{
			Backus_Gram gramat=new	Backus_Gram(gramatica);
			gramat.Conversion();
			gramatica=gramat.getObjeto();
		}

		// With no view marked while the result occupies the drawing area, picking any view
		// afterwards fires its listener; if automata was selected, its deselection branch disables
		// estado_sel.
		repres.clearSelection(); //QUITA LA SELECCION DE LOS RADIOTBUTTONS
		String cadenaAE="";
		cadenaAE=cad_eval_gram.getText();
		// The conversion and deselection above have already happened when an empty string only
		// brings up the warning.
		if(!cadenaAE.equals(""))
		{
			EvaluaCadena eval=new EvaluaCadena(gramatica,tip);
			panelDibujo.setLayout(new BorderLayout());
			// 1 means accepted, -1 rejected, 0 indeterminate, and any other value resets to
			// waiting; the area is emptied in every case and a tree is added only for 1.
			int res=eval.Verifica(cadenaAE);
			panelDibujo.removeAll();
			panelDibujo.revalidate();
			panelDibujo.repaint();
			if(res==1)
			{
				Arbol tree=new Arbol(eval.getSemiArbol());
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/bien.jpg")));
				eval_sim.setToolTipText("La cadena Pertenece al Lenguaje");
				// An accepted string whose evaluator produced no semiArbol leaves the area blank.
				if(tree.semiArbol!=null)
				panelDibujo.add(tree,BorderLayout.NORTH);
			}
			else if(res==-1)
			{
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/mal.jpg")));
				eval_sim.setToolTipText("La cadena No Pertenece al Lenguaje");
			}
			else if(res==0)
			{
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/indef.jpg")));
				eval_sim.setToolTipText("Indeterminado");
			}
			else
			{
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
				eval_sim.setToolTipText("En espera para Evaluar cadena");
			}
		}
		else
			JOptionPane.showMessageDialog(null, "El campo de la cadena está vacío\nImposible evaluar la cadena","Aviso",JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Draws the grammar as stored, in DibujaGramatica mode 0, without converting it, replacing
	 * whatever the area held.
	 */
	public void representa_back_naur()
	{
		dibujaback=new DibujaGramatica(gramatica,0);
		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll(); //BORRO CUALQUIER DIBUJO Q TENGA EN ESE MOMENTO
		panelDibujo.add(dibujaback,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	/**
	 * Also draws the stored grammar without converting it first.
	 */
	public void representa_diag_sint(){

		Prueba_Diagrama sintactico = new Prueba_Diagrama(gramatica);
		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll();
		panelDibujo.add(sintactico,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	/**
	 * Converts with Backus_Gram and stores the result in gramatica before drawing it in mode 1, so
	 * merely viewing it changes the shared grammar that later edits and evaluations use.
	 */
	public void representa_grama()
	{
		Backus_Gram obak = new Backus_Gram(gramatica);
		obak.Conversion();
		gramatica = obak.getObjeto();
		DibujaGramatica dibujagram=new DibujaGramatica(gramatica,1);
		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll(); //BORRO CUALQUIER DIBUJO Q TENGA EN ESE MOMENTO
		panelDibujo.add(dibujagram,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	/**
	 * Must run after ObjBackus has been built for the latest edit, as each edit method does; the
	 * symbol sets are computed before the type is asked for, and the grammar is read back only
	 * after all three calls.
	 */
	public void update_back()
	{
		ObjBackus.DetNoTerminales();
		ObjBackus.DetTerminales();
		tip=ObjBackus.DetTipo();
		gramatica=ObjBackus.getObjeto();
		// Each branch also needs a non-empty list, so with no compositions the checkboxes and
		// views keep their state and borra_comp resets the boxes itself.
		if(tip=='S'&&!modelo.isEmpty())
		{
			sensible.setSelected(true);
			libre.setSelected(false);
			regular.setSelected(false);
			diagrama.setSelected(false);
			// Type 'S' disables diagrama and gramar and clears the drawing area.
			diagrama.setEnabled(false);
			gramar.setSelected(false);
			gramar.setEnabled(false);
			panelDibujo.removeAll(); //BORRO CUALQUIER DIBUJO Q TENGA EN ESE MOMENTO
		}
		else if(tip=='L'&&!modelo.isEmpty())
		{
			sensible.setSelected(true);
			libre.setSelected(true);
			regular.setSelected(false);
			diagrama.setEnabled(true);
			gramar.setEnabled(true);
			automata.setEnabled(false);
			// automata is not offered for 'L', so if it was showing, selecting back switches
			// views; back's listener then sets rep_actual to 1 and redraws.
			if(automata.isSelected())
			{
				automata.setSelected(false);
				back.setSelected(true);
			}
		}
		else if(tip=='R'&&!modelo.isEmpty())
		{
			// 'R' ticks all three boxes and enables every view, automata included.
			sensible.setSelected(true);
			libre.setSelected(true);
			regular.setSelected(true);
			diagrama.setEnabled(true);
			gramar.setEnabled(true);
			automata.setEnabled(true);
		}

		// Joins symbols with commas and no trailing comma, since the comma is added only before
		// the last index: {a,b,c} gives "a,b,c" and an empty array leaves the field empty; the
		// same pattern fills the non-terminal and terminal fields.
		String aux="";
		/*ALFABETO*/
		for(int x=0;x<gramatica.alfabeto.length;x++)
		{
			aux+=gramatica.alfabeto[x];
			if(x<gramatica.alfabeto.length-1)
				aux+=",";
		}
		text_alfa.setText(aux);

		/*NO TERMINALES*/
		aux="";
		for(int x=0;x<gramatica.noterminales.length;x++)
		{
			aux+=gramatica.noterminales[x];
			if(x<gramatica.noterminales.length-1)
				aux+=",";
		}
		text_noter.setText(aux);

		/*TERMINALES*/
		aux="";
		for(int x=0;x<gramatica.terminales.length;x++)
		{
			aux+=gramatica.terminales[x];
			if(x<gramatica.terminales.length-1)
				aux+=",";
		}
		text_ter.setText(aux);

		/*EDO INICIAL*/
		text_ini.setText(gramatica.edoinicial);

	}

}
