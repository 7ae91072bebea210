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

public class Panel_Gramatica {

	private Gramatica gramatica = new Gramatica();		//Definimos un nuevo objeto de tipo Gramatica.
	//Objetos para Representar visualemnte la Gramatica
	private LEXERGramatica ObjGramatica = null;			//Objeto de la clase LEXERGramatica que servir? para construir el objeto gramatica y validar cada una de sus composiciones.
	private DibujaGramatica dibujaback;					//Representa la gramatica en la Forma de Back-Naur.
	private CreaAutomata diseniaAutomata = null;		//Representa la gramatica en la Forma de Aut?mata de Estados Finitos.
	/**
	 * Each entry is a composition string of the form left side, arrow, right side.
	 */
	DefaultListModel modelo = new DefaultListModel();	//Contendra las composiciones de la gramatica para poder visualizarla en una lista.
	/**
	 * 1 Backus-Naur, 2 syntax diagram, 3 grammar view, 4 automaton; set by the representation
	 * radio buttons.
	 */
	private int rep_actual = 0;			//Entero que indica la representaci?n actual.
	private int tipoDis = 1;			//Entero que indica el tipo de dise?o actual.
	/**
	 * Set by update_gram from the lexer's type: 'S', 'L' or 'R'.
	 */
	private char tip;					//CHAR que guardar? el tipo de la gramatica actual.

	//********
	//PANELES
	//********
	JPanel panel = new JPanel();					//Contenedor Total.
	private JPanel panelDibujo;						//Donde se visualizaran las diferentes representaciones de la Gramatica.
	private ScrollPane scrolgram;					//Permite barras de deslizamiento para los paneles.
	//*************
	//BOTONES
	//*************
	private JButton limpiar;		//Bot?n que limpiar? el ?rea de Dibujo.
	private JButton gram_add;		//Bot?n que agregar? la composici?n introducida a la lista de composiciones.
	private JButton gram_sub;		//Bot?n que eliminar? la composici?n seleccionada de la lista de composiciones.
	private JButton gram_mod;		//Bot?n que modificar? la composici?n seleccionada con la que se introduzca en los campos.
	private JButton gram_limp;		//Bot?n que limpiar? la lista de composiciones.
	private JButton gram_eval;		//Bot?n que evaluar? la cadena introducida con la gram?tica actual.
	private JButton estado_sel;		//Boton que permitir? realizar las diferentes selecciones de estados en los diferentes aut?matas finitos.
	//************
	//LABELS
	//************
	private JLabel tipo_gram;			//Label para definir el ?rea donde se visualizar? el tipo de gram?tica.
	private JLabel otras_rep;			//Label Para las posibles representaciones que se pueden generar de la gram?tica actual.
	private JLabel grama;				//Label para la lectura de Gramatica con la que est?n relacionados los campos de inserci?n de composiciones.
	private JLabel eval_sim;			//Label en el cual se visualizar? el resultado del an?lisis (Cadena Contenida o No Contenida) y dependiendo de este resltado
	//luego entonces en esta misma etiqueta se cargar? un cono especial para indicar visualmente el resultado.
	private JLabel flecha;				//Label en la cual se visualizar? el sybolo de notacion para producir,una flecha.
	private JLabel campos;				//Label para la lectura de composiciones de la Gramatica.
	private JLabel def_formal;			//Label que indicar? donde se mostrar? la definici?n formal para la gram?tica actual.
	private JLabel alfa;				//Label para el alfabeto.
	private JLabel noterminales;		//Label para los s?mbolos n?-terminales.
	private JLabel terminales;			//Label para los s?mbolos terminales.
	private JLabel iniciales;			//Label para el s?mbolo Inicial.
	//****************
	//CAMPOS DE TEXTO
	//****************
	private JTextField text_alfa;	//Campo en el cu?l se exhibir? el alfabeto de la gram?tica actual.
	private JTextField text_noter;	//Campo en el cu?l se exhibir? el conjunto de s?mbolos no-terminales de la gram?tica actual.
	private JTextField text_ter;	//Campo en el cu?l se exhibir? el conjunto de s?mbolos terminales de la gram?tica actual.
	private JTextField text_ini;	//Campo en el cu?l se exhibir? el o los s?mbolos iniciales de la gram?tica actual.
	private JTextField simb_izq;	//Campo en el cu?l se deber?n de introducir (Y de manera expl?cita en el Back-Naur o Aut?mata) los s?mbolos de la parte izquierda de las
	//composiciones de la Gramtica.
	private JTextField simb_der;	//Campo en el cu?l se deber?n de introducir (Y de manera expl?cita en el Back-Naur o Aut?mata) los s?mbolos de la parte derecha de las
	//composiciones de la Gramtica.
	private JTextField cad_eval_gram;	//Campo en el cu?l se introducir? la cadena a evaluar con la gram?tica actual.
	//****************
	//RADIO-BOTONES
	//****************
	private JRadioButton back;				//Bot?n para la representaci?n en Forma Back-Naur.
	private JRadioButton diagrama;			//Bot?n para la generaci?n del Diagrama Sint?ctico a partir de la Gram?tica.
	private JRadioButton gramar;			//Bot?n para la visualizaci?n gr?fica de la Gram?tica.
	private JRadioButton automata;			//Bot?n para la representaci?n como Aut?mata Finito.
	//*****************
	//BOTONES SELECCION
	//*****************
	private JCheckBox sensible;		//Bot?n SELECCION al tipo de gram?tica Sensible al Contexto.
	private JCheckBox libre;		//Bot?n SELECCION al tipo de gram?tica Libre de Contexto.
	private JCheckBox regular;		//Bot?n SELECCION al tipo de gram?tica Regular.
	//*******************
	//SEPARADORES
	//*******************
	private JSeparator separa1;			//Separador para la secci?n del tipo de gram?tica.
	private JSeparator separa2;			//Separador para la secci?n del titulo de la gram?tica.
	private JSeparator separa3;			//Separador para la secci?n de otras posibles representaciones.
	//---------------------
	private JSeparator separa8;				//Separador para la secci?n de la Definici?n Formal.
	//****************
	//SELECCION ?NICA
	//****************
	private ButtonGroup repres;			//Agrupamiento de los botones de Representaci?n que funcionaran como las opciones para alimentar el panel de dibujo
	//Panel de composiciones
	private JPanel panelLista1;			//Panel para contener a la lista de las producciones. 
	private JList composiciones;		//Lista que contendra los elementos del modelo.

	//Creaci?n del panel que contendr? todos los elementos para la interacci?n del Analizador.
	protected Panel_Gramatica() {
		//Inicia un Panel con los atributos necesarios
		panel.setBackground(new Color(192,213,231)); //Color de Fondo del Panel.
		panel.setPreferredSize(new Dimension(1024,700));	//Tama?o del Panel 
		// With a null layout every child is placed by setBounds in IniciaPanelGramatica, so each
		// component must be sized before it is positioned.
		panel.setLayout(null);								//Layout a NULL
		IniciarElementos();
	}
	//Iniciacion de Componentes y del panel
	private void IniciarElementos() {
		// Components must be created before the panel method adds and positions them, or the add
		// calls would receive null fields.
		IniciarComponentes();		//Inicia los objetos que contendr? la GUI
		IniciaPanelGramatica(); 	//S?lo el Panel de Gram?tica
	}
	//Iniciando PANEL DE GRAMATICA
	private void IniciaPanelGramatica(){
		//Agregando Elementos al Panel
		panel.add(grama);			//Agregando etiquetas sobre gramatica para lectura
		panel.add(campos);//agregando etiquetas sobre gramatica para lectura
		panel.add(gram_add);//agregando bot?n agreagar
		panel.add(gram_sub);//agregando bot?n quitar
		panel.add(gram_mod);//agregando bot?n modificar
		panel.add(gram_limp);//agregando bot?n limpiar
		panel.add(gram_eval);//agregando bot?n evaluar
		panel.add(simb_izq);//agregando campo de texto para escribir la parte izquierda de las composiciones
		panel.add(simb_der);//agregando campo de texto para escribir la parte derecha de las composiciones
		panel.add(cad_eval_gram);//agregando la barra de texto para escribir la cadena a evaluar por la gram?tica actual.
		panel.add(eval_sim);//agregando etiqueta o circulo para ver el resultado de la evaluaci?n
		panel.add(flecha);//agregando etiqueta de flecha	
		panel.add(estado_sel);
		panel.add(separa2);//agregando separador para adornar
		panel.add(scrolgram);//Se agrega un scrol para barras de desplazamiento al panel de dibujo
		panel.add(otras_rep);//agregando etiqueta de representaciones
		panel.add(gramar);//agregando radio bot?n de gramatica
		panel.add(back);//agregando radio bot?n de backusnaur
		panel.add(diagrama);//agregando radio bot?n de diagrama
		panel.add(automata);//agregando radio bot?n de automata
		panel.add(separa3);//agregando separador para adornar
		//---------
		panel.add(def_formal);//agregando etiqueta de definicion formal
		panel.add(separa8);//agregando separador para adornar
		panel.add(alfa);//agregando Label Alfabeto (Sigma)
		panel.add(text_alfa);//agregando campo de texto con el alfabeto
		panel.add(noterminales);//agregando Label No-Terminales (N)
		panel.add(text_noter);//agregando campo de texto con los no-terminales
		panel.add(terminales);//agregando Label Terminales (T)
		panel.add(text_ter);//agregando campo de texto con los s?mbolos terminales
		panel.add(iniciales);//agregando Lable Simbolo Inicial
		panel.add(text_ini);//agregando campo de texto del simbolo inicial(S)
		panel.add(separa1);//agregando el separador para adornar
		panel.add(tipo_gram);//agregando etiqueta que indicara el tipo de grama
		panel.add(sensible);//agregando bot?n de gram? sensible
		panel.add(libre);//agregando bot?n de gram? libre
		panel.add(regular);//agregando bot?n de gram? regular
		panel.add(limpiar);//agregando bot?n limpiar area de dibujo
		panel.add(panelLista1);//agregando lista de gramatca

		//Reposicionando Componentes...
		Insets borde = panel.getInsets();
		int Iz = borde.left;
		int Ar = borde.top;
		grama.setBounds(Iz+15, Ar+5, grama.getPreferredSize().width, grama.getPreferredSize().height);//colocando y Escalando Etiqueta
		campos.setBounds(Iz+15, Ar+40, campos.getPreferredSize().width, campos.getPreferredSize().height);//colocando y Escalando Etiqueta campos
		simb_izq.setBounds(Iz+15,Ar+60,simb_izq.getPreferredSize().width,simb_izq.getPreferredSize().height);//colocando y Escalando Textfield del simbolo izquierdo
		flecha.setBounds(Iz+80,Ar+60,flecha.getPreferredSize().width,flecha.getPreferredSize().height);//colocando y escalando la flecha de producir 
		simb_der.setBounds(Iz+100,Ar+60,simb_der.getPreferredSize().width,simb_der.getPreferredSize().height);//colocando y Escalando Textfield del simbolo derecho
		gram_add.setBounds(Iz+250, Ar+50, gram_add.getPreferredSize().width, gram_add.getPreferredSize().height);//colocando y escalando el bot?n para agregar
		gram_sub.setBounds(Iz+300, Ar+50, gram_sub.getPreferredSize().width, gram_sub.getPreferredSize().height);//colocando y escalando el bot?n para quitar
		gram_mod.setBounds(Iz+350, Ar+50, gram_mod.getPreferredSize().width, gram_mod.getPreferredSize().height);//colocando y escalando el bot?n para modificar	
		gram_limp.setBounds(Iz+400, Ar+50, gram_limp.getPreferredSize().width, gram_limp.getPreferredSize().height);//colocando y escalando el bot?n para limpiar	
		gram_eval.setBounds(Iz+450, Ar+35, gram_eval.getPreferredSize().width, gram_eval.getPreferredSize().height);//colocando y escalando el bot?n para evaluar	
		cad_eval_gram.setBounds(Iz+520, Ar+60, cad_eval_gram.getPreferredSize().width, cad_eval_gram.getPreferredSize().height);//colocando y escalando la barra de texto para escribir la cadena a evluar
		eval_sim.setBounds(Iz+660, Ar+60, eval_sim.getPreferredSize().width, eval_sim.getPreferredSize().height);//colocando y escalando la etiqueta del circulo rojo que cambia de acuerdo al resultado 
		estado_sel.setBounds(Iz+725, Ar+35, estado_sel.getPreferredSize().width, estado_sel.getPreferredSize().height);
		separa2.setBounds(Iz+15, Ar+30, grama.getPreferredSize().width, grama.getPreferredSize().height);//colocando y Escalando Separador (separa2)
		scrolgram.setBounds(Iz+200,Ar+100,scrolgram.getPreferredSize().width, scrolgram.getPreferredSize().height);//colocando y escalando el panel de dibujo, para nuestro caso panel scroleable
		panelLista1.setBounds(Iz+10,Ar+100,panelLista1.getPreferredSize().width, panelLista1.getPreferredSize().height);
		otras_rep.setBounds(Iz+790, Ar+100,otras_rep.getPreferredSize().width,otras_rep.getPreferredSize().height );//colocando y escalando etiqueta otras presentaciones
		gramar.setBounds(Iz+800, Ar+125,gramar.getPreferredSize().width ,gramar.getPreferredSize().height);//colocando y escalando radio boton de gramatica
		back.setBounds(Iz+800, Ar+145,back.getPreferredSize().width , back.getPreferredSize().height);//colocando y escalando radio boton de back-naur
		diagrama.setBounds(Iz+800, Ar+165,diagrama.getPreferredSize().width , diagrama.getPreferredSize().height);//colocando y escalando radio boton de diagrama
		automata.setBounds(Iz+800, Ar+185,automata.getPreferredSize().width , automata.getPreferredSize().height);//colocando y escalando radio boton de generar automata 
		separa3.setBounds(Iz+790, Ar+115, otras_rep.getPreferredSize().width, otras_rep.getPreferredSize().height);//colocando y escalando el separador de otras representaciones
		//----------
		def_formal.setBounds(Iz+790, Ar+250, def_formal.getPreferredSize().width, def_formal.getPreferredSize().height);//colocando y escalando etiqueta definicion formal
		separa8.setBounds(Iz+790, Ar+275, def_formal.getPreferredSize().width, def_formal.getPreferredSize().height);//colocando y escalando separador de la definicion formal
		alfa.setBounds(Iz+795, Ar+290, alfa.getPreferredSize().width, alfa.getPreferredSize().height);//colocando y escalando etiqueta S-Alfa
		text_alfa.setBounds(Iz+810, Ar+290,text_alfa.getPreferredSize().width, text_alfa.getPreferredSize().height);//colocando y escalando campo de texto para s-alfa
		noterminales.setBounds(Iz+795, Ar+320, noterminales.getPreferredSize().width, noterminales.getPreferredSize().height);//colocando y escalando etiqueta no-terminales
		text_noter.setBounds(Iz+810, Ar+320,text_noter.getPreferredSize().width , text_noter.getPreferredSize().height);//colocando y escalando campo de texto de no-terminales
		terminales.setBounds(Iz+795, Ar+350, terminales.getPreferredSize().width, terminales.getPreferredSize().height);//colocando y escalando etiqueta terminales
		text_ter.setBounds(Iz+810, Ar+350,text_ter.getPreferredSize().width , text_ter.getPreferredSize().height);//colocando y escalando campo de texto de terminales
		iniciales.setBounds(Iz+795, Ar+380,iniciales.getPreferredSize().width , iniciales.getPreferredSize().height);//colocando y escalando etiqueta simbolo inicial
		text_ini.setBounds(Iz+810, Ar+380,text_ini.getPreferredSize().width , text_ini.getPreferredSize().height);//colocando y escalar campo de texto de inicial (S)
		separa1.setBounds(Iz+790, Ar+445,tipo_gram.getPreferredSize().width , tipo_gram.getPreferredSize().height);//colocando y escalando separador del tipo de gramatica
		tipo_gram.setBounds(Iz+790, Ar+425,tipo_gram.getPreferredSize().width , tipo_gram.getPreferredSize().height);//colocando y escalando etiqueta tipo de gramatiica
		sensible.setBounds(Iz+810, Ar+460,sensible.getPreferredSize().width , sensible.getPreferredSize().height);//colocando y escalando el boton sensible al contexto
		libre.setBounds(Iz+810, Ar+480,libre.getPreferredSize().width , libre.getPreferredSize().height);//colocando y escalando boton libre al contexto
		regular.setBounds(Iz+810, Ar+500,regular.getPreferredSize().width , regular.getPreferredSize().height);//colocando y escalando boton regular
		limpiar.setBounds(Iz+810, Ar+575,limpiar.getPreferredSize().width , limpiar.getPreferredSize().height);//colocando y escalando boton limpiar
	}


	//Se instancian los objetos contenidos en la GUI del A.S.L.
	private void IniciarComponentes() {

		Font normal = new Font("Arial",Font.PLAIN,12);		//Propiedades para letra normal.
		Color negro = new Color(0, 0, 0);					//Color Negro.
		Font negrita = new Font("Arial",Font.BOLD,12);		//Propiedades para letra Negrita.
		Font cursiva = new Font("Arial",Font.BOLD | Font.ITALIC,12);	//Propiedades para letra Cursiva (Negrita).

		//Instancia de Paneles
		panelDibujo = new JPanel();
		panelLista1 = new JPanel(); 
		//--------------

		scrolgram =  new ScrollPane(); //para crear el scrol scrolgram se manda Asignar un objeto en el panel de Gram?tica.
		//-------------------------------------------
		//composiciones de la gram?tica
		//-------------------------------------------
		composiciones = new JList(); //agregando la lista para las composiciones de la gramatica
		campos = new JLabel("Composiciones");		//Declarando la instancia de la etiqueta "Composiciones".
		campos.setFont(cursiva);		//poniendo Estilo
		campos.setForeground(negro);	//agregando color de fuente
		//agregando el componente a la lista, se carga el panel1 para la lista
		panelLista1.setBackground(new Color(192,213,231));	//Se define color de Fondo del Panel.
		panelLista1.setLayout(new GridLayout(1,1));			//se atribuye un nuevo GRID LAYOUT para su dise?o.
		panelLista1.add(new JScrollPane(composiciones));	//Creando ScrollPane en panel de composiciones
		panelLista1.setPreferredSize(new Dimension(185,500));//se atribuye el tama?o del panel de lista.
		//--------------------------------------------

		estado_sel = new JButton("Select");						//Declarando Bot?n Select.
		estado_sel.setIcon(new ImageIcon(getClass().getResource("/imagenes/select2.jpg")));
		estado_sel.setToolTipText("Selecci\u00f3n de Estados");

		estado_sel.setBackground(Color.white);
		estado_sel.setHorizontalTextPosition(SwingConstants.CENTER);
		estado_sel.setVerticalTextPosition(SwingConstants.BOTTOM);
		estado_sel.setPreferredSize(new Dimension(70,60));
		estado_sel.setEnabled(false);

		//------------------------
		gram_add = new JButton(); //Bot?n para agregar composiciones de izq a der
		gram_add.setIcon(new ImageIcon(getClass().getResource("/imagenes/mas.jpg")));//utilizando imagen de mas
		gram_add.setToolTipText("Agregar Composici\u00f3n a la lista");

		gram_add.setBackground(Color.white);//EL COLOR DEL SIMBOLO SERA DE BLANCO
		gram_add.setPreferredSize(new Dimension(50,40));				//nuevo tama?o
		//-------
		gram_sub = new JButton(); //Bot?n para quitar composiciones de izq a der
		gram_sub.setIcon(new ImageIcon(getClass().getResource("/imagenes/menos.jpg")));//utilizando imagen de menos
		gram_sub.setToolTipText("Quitar Composici\u00f3n de la lista");
		gram_sub.setBackground(Color.white);//EL COLOR DEL SIMBOLO SERA DE BLANCO
		gram_sub.setPreferredSize(new Dimension(50,40));				//nuevo tama?o
		//-------
		gram_mod = new JButton(); //Bot?n para modificar composiciones de izq a der
		gram_mod.setIcon(new ImageIcon(getClass().getResource("/imagenes/modif.jpg")));//utilizando imagen de modificar
		gram_mod.setToolTipText("Modificar Composici\u00f3n seleccionada");
		gram_mod.setBackground(Color.white);//EL COLOR DEL SIMBOLO SERA DE BLANCO
		gram_mod.setPreferredSize(new Dimension(50,40));				//nuevo tama?o
		//--------------
		gram_limp = new JButton(); //Bot?n para limpiar todas las composiciones
		gram_limp.setIcon(new ImageIcon(getClass().getResource("/imagenes/limpiar.jpg")));//utilizando imagen de limpiar
		gram_limp.setToolTipText("Limpiar Lista de Composiciones");
		gram_limp.setBackground(Color.white);//EL COLOR DEL SIMBOLO SERA DE BLANCO
		gram_limp.setPreferredSize(new Dimension(50,40));				//nuevo tama?o

		gram_eval = new JButton("Evaluar"); //Bot?n que manda Llamar al evaluador de cadenas
		gram_eval.setIcon(new ImageIcon(getClass().getResource("/imagenes/run.jpg")));//utilizando imagen de RUN!
		gram_eval . setFont(normal);							//Letra normal.
		gram_eval . setForeground(negro);						//Color de Letra
		gram_eval.setToolTipText("Evaluar Cadena con la Gram\u00e1tica");
		gram_eval.setBackground(Color.white);//EL COLOR DEL SIMBOLO SERA DE BLANCO
		gram_eval . setHorizontalTextPosition(SwingConstants.CENTER);		//Posicion texto al centro
		gram_eval . setVerticalTextPosition(SwingConstants.BOTTOM);			//Posicion texto abajo
		gram_eval.setPreferredSize(new Dimension(70,60));					//Nuevo Tama?o.

		simb_izq = new JTextField("");	//Declarando campo de texto en el que se introducir? la informaci?n de los s?mbolos de la parte izq de las composiciones de la gram.
		simb_izq.setPreferredSize(new Dimension(60,27));	//Dimensionando
		simb_izq.setFont(normal);		//Aplicando Estilo
		simb_izq.setForeground(negro);	//Definiendo Color de Letras

		simb_der = new JTextField("");	//Declarando campo de texto en el que se introducir? la informaci?n de los s?mbolos de la parte der de las composiciones de la gram.
		simb_der.setPreferredSize(new Dimension(147,27));	//Dimensionando
		simb_der.setFont(normal);		//Aplicando Estilo
		simb_der.setForeground(negro);	//Definiendo Color de Letras

		//-----------------------------------------------------------
		//DIMENSIONANDO EL AREA DE DONDE SE VISUALIZARA EL DIBUJO DEL AUTOMATA...
		//-----------------------------------------------------------
		panelDibujo.setPreferredSize(new Dimension(1280,1280));
		panelDibujo.setBackground(Color.WHITE);

		scrolgram.setPreferredSize(new Dimension(585,500));		//se atribuye el tama?o del panel de dibujo
		scrolgram.add(panelDibujo);
		//Bot?n limpiar el ?rea de Dibujo.
		limpiar = new JButton("Limpiar");	//Definiendo el objeto a travez de un bot?n.
		limpiar.setFont(normal);		//Estableciendo estilo.
		limpiar.setForeground(negro);				//Color de las letras.
		limpiar.setToolTipText("Limpiar \u00c1rea de Dibujo");	//Tooltip management


		//------------------------------------------------------
		//RADIO BOTONES PARA LAS OPCIONES DE REPRESENTACI?N
		//------------------------------------------------------
		back = new JRadioButton("Backus-Naur");	//Representaci?n de la gram?tica en Forma Back-Naur.
		back.setBackground(new Color(192,213,231));
		back.setEnabled(false);
		back.setFont(normal);				//Aplicando estilo a la leta
		back.setForeground(negro);	//Color de las letras

		diagrama = new JRadioButton("Diagrama Sint\u00e1ctico");	//Representaci?n de la gram?tica en Diagrama Sint?ctico.
		diagrama.setBackground(new Color(192,213,231));
		diagrama.setEnabled(false);
		diagrama.setFont(normal);				//Aplicando estilo a la leta
		diagrama.setForeground(negro);	//Color de las letras

		gramar = new JRadioButton("Gram\u00e1tica");		//Representaci?n de la gram?tica de manera gr?fica e implementando el uso de los edits para poder manejar las composiciones...
		gramar.setBackground(new Color(192,213,231));
		gramar.setSelected(true);
		gramar.setFont(normal);				//Aplicando estilo a la leta
		gramar.setForeground(negro);	//Color de las letras

		automata = new JRadioButton("Aut\u00f3mata Finito");	//Opci?n que permite al usuario generar un aut?mata finito de estados y enviarlo a la secci?n de dise?o...
		automata.setBackground(new Color(192,213,231));
		automata.setEnabled(false);
		automata.setFont(normal);				//Aplicando estilo a la leta
		automata.setForeground(negro);	//Color de las letras
		//---------------------------
		//SELECCI?N CONTINUA (NO HAY L?MITE EN ESTA SECCI?N)
		//---------------------------
		sensible = new JCheckBox("Sensible de contexto");		//Bot?n que indica que la gram?tica es Sensible al Contexto.
		sensible.setSelected(true);		// Se predetermina en S?.
		sensible.setEnabled(false);
		sensible.setBackground(new Color(192,213,231));
		sensible.setFont(normal);		//Aplicando estilo a la leta
		sensible.setForeground(negro);	//Color de las letras
		//---
		libre = new JCheckBox("Libre de contexto");				//Bot?n que indica que la gram?tica es Libre de Contexto.
		libre.setSelected(false);		//en un inicio estar? en FALSO.
		libre.setEnabled(false);
		libre.setBackground(new Color(192,213,231));
		libre.setFont(normal);				//Aplicando estilo a la leta
		libre.setForeground(negro);	//Color de las letras
		//---
		regular = new JCheckBox("Regular");						//Bot?n que indica que la gram?tica es Regular.
		regular.setSelected(false);		//en un inicio estar? en FALSO.
		regular.setEnabled(false);
		regular.setBackground(new Color(192,213,231));
		regular.setFont(normal);		//Aplicando estilo a la leta
		regular.setForeground(negro);	//Color de las letras

		//SE AGRUPAN LOS RADIO BOTONES DE LAS OPCIONES DE REPRESENTACI?N PARA QUE S?LO ?NICAMENTE UNO PUEDA SER SELECCIONADA.
		repres = new ButtonGroup();
		repres.add(back);
		repres.add(diagrama);
		repres.add(gramar);
		repres.add(automata);

		//LABEL PARA DEFINIR EL 'AREA DONDE SE DEBE DE VISUALIZAR EL TIPO DE LA GRAM?TICA ACTUAL
		tipo_gram = new JLabel("Tipo de gram\u00e1tica");
		tipo_gram.setFont(normal);								//Definiendo Estilo.
		tipo_gram.setForeground(negro);							//Definiendo Color de letra.

		//LABEL PARA DEFINIR EL ?REA DE OTRAS REPRESENTACIONES DE LA GRAM?TICA ACTUAL.
		otras_rep = new JLabel("Otras representaciones");
		otras_rep.setFont(normal);								//Definiendo Estilo.
		otras_rep.setForeground(negro);							//Color de fuente

		//LEBELS PARA LA LECTURA DE LA GRAM?TICA
		alfa = new JLabel("\u03a3");							//Alfabeto (sea Terminales ? No Terminales)
		alfa.setFont(normal);									//Definiendo Estilo.
		alfa.setForeground(negro);								//Definiendo Color de fuente.
		noterminales = new JLabel("N");							//S?mbolos No Terminales. 
		noterminales.setFont(normal);							//Definiendo Estilo.
		noterminales.setForeground(negro);						//Definiendo Color de fuente.
		terminales = new JLabel("T");							//S?mbolos Teminales.
		terminales.setFont(normal);								//Definiendo Estilo.
		terminales.setForeground(negro);						//Definiendo Color de fuente.
		iniciales = new JLabel("S");							//S?mbolo Inicial de la Gram?tica Actual.
		iniciales.setFont(normal);								//Definiendo Estilo.
		iniciales.setForeground(negro);							//Definiendo Color de fuente.

		//LABEL PARA LA DEFINICI?N FORMAL DE LA GRAM?TICA.
		def_formal = new JLabel("Definici\u00f3n Formal");
		def_formal.setFont(negrita);							//Definiendo Estilo.
		def_formal.setForeground(negro);						//Definiendo Color de Fuente.
		def_formal.setPreferredSize(new Dimension(520,30));

		//-----------
		//SEPARADORES
		//-----------
		separa1 = new JSeparator();				//Separador #1
		separa2= new JSeparator();				//Separador #2
		//-------------------------------------
		separa3= new JSeparator();				//Separador #3
		//-------------------------------------
		separa8= new JSeparator();				//Separador #4
		//-------------------------------------

		//TITULO PARA LA GRAM?TICA
		//Es un label que servir? para identificar la zona de las composiciones de la gram?tica.
		grama=new JLabel("Gramatica");		//LABEL
		grama.setFont(cursiva);				//Estilo
		grama.setForeground(negro);				//Color de Letras

		grama.setPreferredSize(new Dimension(470,30));

		text_alfa=new JTextField("");		//LABEL ? TEXTFIELD
		text_alfa.setPreferredSize(new Dimension(200,27));
		text_alfa.setFont(normal);				//Estilo
		text_alfa.setForeground(negro);		//Color de Letras
		text_alfa.setEnabled(false);

		text_noter=new JTextField("");		//LABEL ? TEXTFIELD
		text_noter.setPreferredSize(new Dimension(200,27));
		text_noter.setFont(normal);				//Estilo
		text_noter.setForeground(negro);		//Color de Letras
		text_noter.setEnabled(false);

		text_ter=new JTextField("");		//LABEL ? TEXTFIELD
		text_ter.setPreferredSize(new Dimension(200,27));
		text_ter.setFont(normal);				//Estilo
		text_ter.setForeground(negro);		//Color de Letras
		text_ter.setEnabled(false);

		text_ini=new JTextField("");		//LABEL ? TEXTFIELD
		text_ini.setPreferredSize(new Dimension(200,27));
		text_ini.setFont(normal);				//Estilo
		text_ini.setForeground(negro);		//Color de Letras
		text_ini.setEnabled(false);

		//Barra de Texto para escribir la cadena a evaluar
		//--------------------
		cad_eval_gram =new JTextField("");	//Barra con Tama?o. 
		cad_eval_gram.setPreferredSize(new Dimension(135,27));
		cad_eval_gram . setFont(normal);				//Estilo
		cad_eval_gram . setForeground(negro);		//Color de Letras
		//---------------------------
		//Definiendo la etiqueta o el circulo para ver el resultado de la evaluaci?n
		eval_sim= new JLabel();				//Etiqueta que cambiar? de acuerdo al resultado de la evaluaci?n del lenguaje
		eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));//El circulo estar? en blanco hasta que se introduzca un caracter en la cad a evaluar
		eval_sim.setToolTipText("En espera para Evaluar cadena");
		eval_sim.setPreferredSize(new Dimension(30,30));
		//-----------------------------------------
		//Definiendo la flecha de produccion
		flecha=new JLabel("\u2192");				//Etiqueta que guardar? la flecha de la notacion de produccion
		flecha.setPreferredSize(new Dimension(30,15));
		flecha .setFont(negrita);				//Estilo negrita
		flecha .setForeground(negro);		//Colo de letras

		//***********************************************
		//LISTENERS ...
		//***********************************************
		cad_eval_gram.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {

			}

			public void keyTyped(KeyEvent keyEvent) {
			}

			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Key code 10 is Enter; it evaluates the string. Any other key resets the result
				// icon, so a shown result never refers to edited text.
				if(keyCode == KeyEvent.VK_ENTER) { //Cuando se introduzca un ENTER
					representa_arbol_deriv();
					cad_eval_gram.requestFocus();
				}else{
					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
					eval_sim.setToolTipText("En espera para Evaluar cadena");
				}
			}
		});

		composiciones.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {
			}

			public void keyTyped(KeyEvent keyEvent) {

			}

			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Key code 127 is Delete; it removes the selected composition just as the minus
				// button does.
				if(keyCode == KeyEvent.VK_DELETE) { //Cuando se presione DELETE
					borra_comp();
				}

			}
		});

		composiciones.addListSelectionListener(new ListSelectionListener(){

			public void valueChanged(ListSelectionEvent evt){
				String izquierda = "";
				String derecha = "";

				// Ignores the intermediate events fired while a selection is still being dragged,
				// so the fields are filled once per final selection.
				if (evt.getValueIsAdjusting()) return;
				gram_sub.setEnabled(true);
				gram_mod.setEnabled(true);

				// With an empty model there is nothing to remove or modify, so both buttons are
				// switched off even though the listener fired.
				if(modelo.isEmpty()) {
					gram_sub.setEnabled(false);
					gram_mod.setEnabled(false);
				}else{
					try{
						izquierda = composiciones.getSelectedValue().toString();

						// The left side is the text before the first arrow and the right side
						// everything after it, so for "S→aB" the fields get "S" and "aB". If the
						// arrow is missing or nothing is selected the exception is swallowed and
						// the fields keep their old text.
						derecha = izquierda.substring(izquierda.indexOf(flecha.getText()) + flecha.getText().length(),izquierda.length());
						izquierda = izquierda.substring(0,izquierda.indexOf(flecha.getText()));

						simb_izq.setText(izquierda);
						simb_der.setText(derecha);
					}catch (java.lang.Exception ex){}
				}

			}
		});
		//***********************************************
		//ACTIONLISTENERS ...
		//***********************************************
		gram_limp.addActionListener(new ActionListener() 
		{ 
			public void actionPerformed(ActionEvent evento)
			{
				// Starts a new empty grammar and resets the list, the drawing, the type boxes and
				// the formal definition fields; the grammar view is selected again and the other
				// representations are disabled.
				gramatica = new Gramatica();
				modelo.removeAllElements();
				panelDibujo.removeAll();

				sensible.setSelected(false);
				libre.setSelected(false);
				regular.setSelected(false);
				gramar.setSelected(true);
				back.setEnabled(false);
				diagrama.setEnabled(false);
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
				//Se evalua la cadena introducida con la gram?tica actual.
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
		//------------------
		back.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evento)
			{
				if(back.isSelected())
				{
					rep_actual = 1;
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
					rep_actual = 2;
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
					rep_actual = 3;
					representa_grama();
				}
			}
		});

		automata.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evento)
			{
				// The selection button follows the automaton radio button: enabled when it is
				// selected, disabled when it is deselected.
				if(automata.isSelected())
				{
					rep_actual = 4;
					representa_automata();
					estado_sel.setEnabled(true);
				}else{
					estado_sel.setEnabled(false);
				}
			}
		});

		simb_izq.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {
			}

			public void keyTyped(KeyEvent keyEvent) {

			}

			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				if (keyCode == KeyEvent.VK_ENTER){
					simb_der.requestFocus();
				}else if (keyCode == KeyEvent.VK_F5){
					if (composiciones.getSelectedIndex() >= 0){
						modi_comp();
					}
				}
			}
		});

		simb_der.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {

			}

			public void keyTyped(KeyEvent keyEvent) {
			}

			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Key code 8 is Backspace; on an empty right field it moves focus back to the left
				// field.
				if(keyCode == KeyEvent.VK_BACK_SPACE) { //Cuando se presione RETROCESO
					if (simb_der.getText().equals("")){
						simb_izq.requestFocus();
					}
				}else if (keyCode == KeyEvent.VK_ENTER){
					agrega_comp();
				}else if (keyCode == KeyEvent.VK_F5){
					if (composiciones.getSelectedIndex() >= 0){
						modi_comp();
					}
				}
			}
		});

		// Puts the automaton panel into operation 2, state selection. The button is enabled only
		// while the automaton view is selected, which is also when diseniaAutomata has been built.
		estado_sel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				//Se cambiar? de estado para realizar la selecci?n de los nodos del aut?mata (operaci?n 2).
				diseniaAutomata.setOperacion(diseniaAutomata.SELECCIONA);

			}
		});
	}

	public void agrega_comp(){
		String comp = "";

		if(!simb_izq.getText().equals("")){
			if (!simb_der.getText().equals("")){
				// Spaces are removed from both sides before joining them with the arrow, so " S "
				// and "a B" give "S→aB", which is the form the selection listener later splits on.
				comp = simb_izq.getText().replaceAll(" ","") + flecha.getText() + simb_der.getText().replaceAll(" ","");

				composiciones.setModel(modelo);
				// A new lexer is built over the current grammar for every addition; Guardar stores
				// the composition in it and update_gram later reads its object back into
				// gramatica.
				ObjGramatica = new LEXERGramatica(gramatica);

				if(ObjGramatica.Validar(comp)){

					simb_izq.setText("");
					simb_der.setText("");
					ObjGramatica.Guardar();

					// Checked before addElement, so this block runs only for the first composition
					// and turns on the clear and evaluate controls.
					if(modelo.isEmpty())
					{
						gram_limp.setEnabled(true);
						cad_eval_gram.setEnabled(true);
						gram_eval .setEnabled(true);
					}

					modelo.addElement(comp);
					panelDibujo.removeAll();

					// Only representations 1 and 2 are redrawn here; the grammar view is driven by
					// its radio button below, and the automaton view is left cleared after
					// removeAll.
					switch(rep_actual)
					{
						case 1:
							representa_back_naur();
							break;
						case 2:
							representa_diag_sint();
							break;
					}

					if(gramar.isSelected())
					{
						representa_grama();
					}

					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
					eval_sim.setToolTipText("En espera para Evaluar cadena");

					simb_izq.requestFocus();
				}else{
					javax.swing.JOptionPane.showMessageDialog(null,"Composici\u00f3n incorrecta","Error",javax.swing.JOptionPane.ERROR_MESSAGE);
					simb_izq.requestFocus();
				}
				// Runs whether or not the composition was valid, so the type checkboxes, the
				// enabled representations and the formal definition fields always match the
				// lexer's grammar.
				update_gram();
			}else{
				javax.swing.JOptionPane.showMessageDialog(null,"Introduzca la composici\u00f3n completa (Falta lado derecho)","Error de Composici\u00f3n",javax.swing.JOptionPane.ERROR_MESSAGE);
				simb_der.requestFocus();
			}
		}else{
			javax.swing.JOptionPane.showMessageDialog(null,"Introduzca la composici\u00f3n completa (Falta lado izquierdo)","Error de Composici\u00f3n",javax.swing.JOptionPane.ERROR_MESSAGE);
			simb_izq.requestFocus();
		}
	}

	public void borra_comp(){
		int index;
		//Elimina la composicion seleccionada de la lista de composiciones considerando...
		ObjGramatica = new LEXERGramatica(gramatica);
		index=composiciones.getSelectedIndex();

		// Both the grammar object and the list model are changed only when Eliminar accepts the
		// index; with no selection the index is -1.
		if (ObjGramatica.Eliminar(index)){

			modelo.removeElementAt(index);
			//actualizando la presentacion visual en tiempo real..
			panelDibujo.removeAll();
			switch(rep_actual){
				case 1:
					representa_back_naur();
					break;
				case 2:
					representa_diag_sint();
					break;
			}
			if(gramar.isSelected())
			{
				representa_grama();
			}

			if(modelo.isEmpty())
			{
				sensible.setSelected(false);
				libre.setSelected(false);
				regular.setSelected(false);
				simb_izq.setText("");
				simb_der.setText("");
			}else{
				// After a removal the same index now holds the next entry; when the last entry was
				// removed the selection moves back one, so for three entries and index 2 the
				// selection becomes index 1.
				if(index < modelo.size()){
					composiciones.setSelectedIndex(index);
				}else{
					composiciones.setSelectedIndex(index-1);
				}

				try{
					String izquierda = composiciones.getSelectedValue().toString();

					String derecha = izquierda.substring(izquierda.indexOf(flecha.getText()) + flecha.getText().length(),izquierda.length());
					izquierda = izquierda.substring(0,izquierda.indexOf(flecha.getText()));

					simb_izq.setText(izquierda);
					simb_der.setText(derecha);

					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
					eval_sim.setToolTipText("En espera para Evaluar cadena");
				}catch (java.lang.Exception ex){}
			}
		}
		// The grammar is taken back from the lexer even when nothing was removed, so gramatica
		// always reflects the lexer's object before update_gram runs.
		gramatica = ObjGramatica.getObjeto();
		update_gram();
	}

	public void modi_comp(){
		String comp = "";
		//Se valida la composici?n desde la clase LEXERGramatica...
		comp = simb_izq.getText().replaceAll(" ","") + flecha.getText() + simb_der.getText().replaceAll(" ","");
		ObjGramatica = new LEXERGramatica(gramatica);

		// The model is changed only when Actualizar accepts the new composition; with no selection
		// the index passed is -1.
		if(ObjGramatica.Actualizar(composiciones.getSelectedIndex(),comp))
		{
			// Replaces the selected entry in place: the new text is inserted at the selected
			// index, which pushes the old entry to index + 1, and that one is then removed.
			// Swapping these two lines would remove the new entry instead.
			modelo.add(composiciones.getSelectedIndex(),simb_izq.getText().replaceAll(" ","") + flecha.getText() + simb_der.getText().replaceAll(" ",""));
			modelo.removeElementAt(composiciones.getSelectedIndex() + 1);

			//actualizando la presentacion visual en tiempo real..
			panelDibujo.removeAll();

			eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
			eval_sim.setToolTipText("En espera para Evaluar cadena");


			switch(rep_actual)
			{
				case 1:
					representa_back_naur();
					break;
				case 2:
					representa_diag_sint();
					break;
			}


			if(gramar.isSelected())
			{
				representa_grama();
			}

		}else{
			javax.swing.JOptionPane.showMessageDialog(null,"Composici\u00f3n incorrecta","Error",javax.swing.JOptionPane.ERROR_MESSAGE);
			simb_izq.requestFocus();
		}
		update_gram();
	}

	/**
	 * Evaluates the string in the evaluation field with the current grammar and type, shows the
	 * result icon, and draws the derivation tree when the string belongs to the language.
	 */
	public void representa_arbol_deriv(){
		//Con tipoDis 2 la gram?tica se convierte con Backus_Gram antes de evaluar la cadena.
		if (tipoDis == 2){

			Backus_Gram gramat = new Backus_Gram(gramatica);
			gramat.Conversion();
			gramatica = gramat.getObjeto();
		}

		// Clears the representation radio buttons so none stays selected while the drawing area
		// shows the derivation tree.
		repres.clearSelection();
		String cadenaAE = "";
		cadenaAE = cad_eval_gram.getText();
		if(!cadenaAE.equals("")){
			EvaluaCadena eval = new EvaluaCadena(gramatica,tip);

			panelDibujo.setLayout(new BorderLayout());

			int res = eval.Verifica(cadenaAE);
			panelDibujo.removeAll();
			panelDibujo.revalidate();
			panelDibujo.repaint();

			// Verifica returns 1 for accepted, -1 for rejected and 0 for undetermined; any other
			// value leaves the waiting icon.
			if(res == 1)
			{
				Arbol tree = new Arbol(eval.getSemiArbol());
				eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/bien.jpg")));
				eval_sim.setToolTipText("La cadena Pertenece al Lenguaje");
				// The tree is added only when it has content; otherwise the drawing area stays
				// empty after removeAll.
				if(tree.semiArbol != null){
					panelDibujo.add(tree,BorderLayout.NORTH);
				}

			}else{
				if(res == -1)
				{
					eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/mal.jpg")));
					eval_sim.setToolTipText("La cadena No Pertenece al Lenguaje");
				}else{
					if (res == 0){
						eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/indef.jpg")));
						eval_sim.setToolTipText("Indeterminado");
					}else{
						eval_sim.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
						eval_sim.setToolTipText("En espera para Evaluar cadena");
					}
				}
			}

		}else{
			javax.swing.JOptionPane.showMessageDialog(null,"El campo de la cadena est\u00e1 vac\u00edo\nImposible evaluar la cadena",
					"Aviso",javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Converts the grammar to Backus-Naur form and stores the converted grammar back into
	 * gramatica, so later views and evaluations use the converted form.
	 */
	public void representa_back_naur(){
		Gram_Backus backy = new Gram_Backus(gramatica);
		//Se convierte la gram?tica a la forma Back-Naur
		backy.Conversion();
		gramatica = backy.getObjeto();
		dibujaback = new DibujaGramatica(gramatica,0);
		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll();
		panelDibujo.add(dibujaback,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	public void representa_diag_sint(){
		// With the default tipoDis of 1 the grammar is first converted to Backus-Naur form and the
		// result replaces gramatica.
		if (tipoDis == 1){
			Gram_Backus backy = new Gram_Backus(gramatica);
			//Se convierte la gram?tica a la forma Back-Naur antes de generar el Diagrama Sintactico
			backy.Conversion();
			gramatica = backy.getObjeto();
		}
		Prueba_Diagrama sintactico = new Prueba_Diagrama(gramatica);
		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll();
		panelDibujo.add(sintactico,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	/**
	 * Has the lexer work out the non-terminals, terminals and type, takes its grammar back, and
	 * sets the type checkboxes and available representations from the type: 'S' context-sensitive,
	 * 'L' context-free, 'R' regular. ObjGramatica must already be set, which holds after any add,
	 * remove or modify.
	 */
	public void update_gram(){
		ObjGramatica.DetNoTerminales();
		ObjGramatica.DetTerminales();
		tip=ObjGramatica.DetTipo();
		gramatica=ObjGramatica.getObjeto();

		// A context-sensitive grammar allows only evaluation, so the Backus-Naur, diagram and
		// automaton options are switched off and the drawing is cleared.
		if (tip =='S' && !modelo.isEmpty()){
			//La gramatica es Sensible al Contexto S?lo se permite analizar la cadena.
			sensible.setSelected(true);
			libre.setSelected(false);
			regular.setSelected(false);

			back.setSelected(false);
			back.setEnabled(false);
			diagrama.setSelected(false);
			diagrama.setEnabled(false);
			automata.setEnabled(false);
			// Un boton del grupo no se deselecciona solo; se limpia el grupo y la representacion.
			repres.clearSelection();
			rep_actual = 0;

			panelDibujo.removeAll();

		}else{
			// Each type also marks the wider classes that contain it, so a regular grammar checks
			// all three boxes.
			if (tip =='L' && !modelo.isEmpty()){
				//La gramatica es L.C, Se activa la representacion BackusNaur.
				sensible.setSelected(true);
				libre.setSelected(true);
				regular.setSelected(false);

				back.setEnabled(true);
				diagrama.setEnabled(true);
				automata.setEnabled(false);
			}else{
				// Only a regular grammar enables the automaton representation. When the model is
				// empty none of these branches runs and the controls keep their state.
				if (tip =='R' && !modelo.isEmpty()){
					//La gramatica es Regular, Se activan tambien la representacion como Automata.
					sensible.setSelected(true);
					libre.setSelected(true);
					regular.setSelected(true);

					back.setEnabled(true);
					diagrama.setEnabled(true);
					diagrama.setEnabled(true);
					automata.setEnabled(true);
				}
			}
		}

		String aux="";

		//ACTUALIZANDO INFORMACI?N VISUAL
		for (int x = 0; x < gramatica.alfabeto.length; x++){
			aux += gramatica.alfabeto[x];
			if (x < gramatica.alfabeto.length - 1){
				aux += ",";
			}
		}
		text_alfa.setText(aux);

		aux = "";
		for (int x = 0; x < gramatica.noterminales.length; x++){
			aux += gramatica.noterminales[x];
			if (x < gramatica.noterminales.length - 1){
				aux += ",";
			}
		}
		text_noter.setText(aux);

		aux = "";
		for (int x = 0; x < gramatica.terminales.length; x++){
			aux += gramatica.terminales[x];
			if (x < gramatica.terminales.length - 1){
				aux += ",";
			}
		}
		text_ter.setText(aux);
		text_ini.setText(gramatica.edoinicial);

	}

	public void representa_grama(){
		DibujaGramatica dibujagram = new DibujaGramatica(gramatica,1);

		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll();

		panelDibujo.add(dibujagram,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}

	/**
	 * Builds states and transitions from the grammar and hands them to a new automaton panel;
	 * diseniaAutomata is set only here.
	 */
	public void representa_automata(){
		gramauto og = new gramauto(gramatica);
		Vector edo = og.Estados(); 		//Conjunto de Objetos de Tipo EDOS.
		Vector con = og.Conectores();	//Conjunto de Objetos de Tipo TRANSICIONES (Conectores).

		diseniaAutomata = new CreaAutomata();
		diseniaAutomata.recibe(edo, con);

		panelDibujo.setLayout(new BorderLayout());
		panelDibujo.removeAll();
		panelDibujo.add(diseniaAutomata,BorderLayout.NORTH);
		panelDibujo.revalidate();
		panelDibujo.repaint();
	}
}
