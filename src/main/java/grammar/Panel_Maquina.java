/*
 * Builds a Swing screen for composing a Turing machine one transition at a time and testing input
 * strings against it. Five one-character fields are joined with fixed labels into a text such as
 * "δ(e1,a)=(e2,b,D)". agrega_funcion, modi_func and borra_func each pass that text and the current
 * MaquinaTuring to a fresh LEXERMT, and change the list only when it accepts. After each such
 * edit, update_maquina reads the machine back from the LEXERMT kept in ObjMaquinaTuring and shows
 * its states, alphabets, initial and accepting state in read-only fields. representa_maq runs
 * EvaluaCadenaMT on the typed string and shows its component in the scrollable drawing panel, with
 * a pass or fail icon.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Panel_Maquina {

	/**
	 * Root panel that the constructor builds; every other component is placed on it at fixed
	 * coordinates.
	 */
	JPanel panel_maquina;
	/**
	 * Holds the scroll pane around the transition list, so the list can be positioned with
	 * setBounds like the other components.
	 */
	JPanel panelLista2;
	/**
	 * Shows one transition text per row. Its model becomes modelo only on the first call to
	 * agrega_funcion.
	 */
	private JList transiciones; // Lista de Transiciones de la Maquina de Turing.

	/**
	 * Current machine model. It is replaced by LEXERMT.getObjeto() after each add, delete, modify
	 * or evaluation, and replaced by a new empty one when the list is cleared.
	 */
	private MaquinaTuring maquinaturing = new MaquinaTuring();
	/**
	 * Stays null until agrega_funcion, borra_func or modi_func assigns it. update_maquina calls
	 * methods on it, so it must be called only after one of those.
	 */
	private LEXERMT ObjMaquinaTuring = null;

	// TEXTFIELDS
	private JTextField text_alfa, text_ini, text_ent, text_edos, text_fin;
	/**
	 * Input string to evaluate; Enter in this field runs representa_maq.
	 */
	private JTextField cad_eval_maq;

	// BOTONES
	private JButton maq_add, maq_sub, maq_mod, maq_limp, maq_eval, limpiar;

	// ETIQUETAS
	private JLabel trans_1, trans_2, trans_3, trans_4, trans_5, trans_6, m_t,
			eval_sim2;
	/**
	 * Despite the heading these are text fields: current state, symbol read, next state, symbol
	 * written and move. The key listeners keep each to a single character, which the list parser
	 * relies on.
	 */
	private JTextField eact, valact, esig, valnue, mov;

	// ETIQUETAS DE DEFINIC FORMAL
	private JLabel def_formal, alfa, iniciales, estados, finales, entradas,
			campos;

	/**
	 * Backing model for transiciones. Each entry is a transition text in the fixed format; whether
	 * it is empty decides if the delete, modify, clear and evaluate controls are enabled.
	 */
	DefaultListModel modelo = new DefaultListModel();

	// AREA DE DIBUJO
	JPanel dibujo;

	/**
	 * AWT scroll pane that wraps dibujo, so a drawing larger than 635x500 can be scrolled.
	 */
	private ScrollPane scrolmaq;
	private JSeparator separa7, separa8;

	// CONSTRUCTOR

	protected Panel_Maquina() {

		// Null layout below means every child must get explicit bounds, which IniciarPanelMaquina
		// provides.
		panel_maquina = new JPanel();
		panel_maquina.setBackground(new Color(192, 213, 231));
		panel_maquina.setPreferredSize(new Dimension(1024, 700));
		panel_maquina.setLayout(null);
		// Builds and places everything at once, so the panel is complete when the constructor
		// returns.
		IniciarElementos();
	}

	// INICIALIZA PANEL Y SUS ELEMENTOS
	public void IniciarElementos() {

		// Creation must come first: IniciarPanelMaquina adds and sizes the fields this call
		// assigns, and would otherwise work with null references.
		IniciarComponentes();
		IniciarPanelMaquina();
	}

	// Distribución de Elementos para Maquina de TURING
	public void IniciarPanelMaquina() {
		// Left and top offsets taken from the panel insets, so all coordinates below are relative
		// to the usable area.
		int Iz = 0, Ar = 0;

		// Each component must be added before setBounds can take effect on the null-layout panel.
		panel_maquina.add(def_formal);
		panel_maquina.add(separa8);
		panel_maquina.add(alfa);
		panel_maquina.add(text_alfa);
		panel_maquina.add(iniciales);
		panel_maquina.add(text_ini);
		panel_maquina.add(estados);
		panel_maquina.add(text_edos);
		panel_maquina.add(finales);
		panel_maquina.add(text_fin);
		panel_maquina.add(entradas);
		panel_maquina.add(text_ent);
		panel_maquina.add(m_t);
		panel_maquina.add(separa7);
		panel_maquina.add(campos);
		panel_maquina.add(trans_1);
		panel_maquina.add(eact);
		panel_maquina.add(trans_2);
		panel_maquina.add(valact);
		panel_maquina.add(trans_3);
		panel_maquina.add(esig);
		panel_maquina.add(trans_4);
		panel_maquina.add(valnue);
		panel_maquina.add(trans_5);
		panel_maquina.add(mov);
		panel_maquina.add(trans_6);
		panel_maquina.add(maq_add);
		panel_maquina.add(maq_sub);
		panel_maquina.add(maq_mod);
		panel_maquina.add(maq_limp);
		panel_maquina.add(cad_eval_maq);
		panel_maquina.add(panelLista2);
		panel_maquina.add(maq_eval);
		panel_maquina.add(eval_sim2);
		panel_maquina.add(scrolmaq);// SCROLLPANE de maquina de TURING
		panel_maquina.add(limpiar);

		// *****************************************************************
		// Sección de DISTRIBUCIÓN
		Insets borde = panel_maquina.getInsets();
		Iz = borde.left;
		Ar = borde.top;

		// Top block: title and separator, then the transition row at y 60 to 65 with buttons from
		// x 250.
		m_t.setBounds(Iz + 15, Ar + 5, m_t.getPreferredSize().width,
				m_t.getPreferredSize().height);
		// The separator reuses the title's preferred size, so it spans the 220 px width of m_t.
		separa7.setBounds(Iz + 15, Ar + 30, m_t.getPreferredSize().width,
				m_t.getPreferredSize().height);
		campos.setBounds(Iz + 15, Ar + 40, campos.getPreferredSize().width,
				campos.getPreferredSize().height);
		// Labels sit 5 px lower than their fields, so the label text lines up with the field text.
		// Left to right the row reads "δ(e _ , _ )=(e _ , _ , _ )".
		trans_1.setBounds(Iz + 15, Ar + 65, trans_1.getPreferredSize().width,
				trans_1.getPreferredSize().height);
		eact.setBounds(Iz + 32, Ar + 60, eact.getPreferredSize().width,
				eact.getPreferredSize().height);
		trans_2.setBounds(Iz + 64, Ar + 65, trans_2.getPreferredSize().width,
				trans_2.getPreferredSize().height);
		valact.setBounds(Iz + 69, Ar + 60, valact.getPreferredSize().width,
				valact.getPreferredSize().height);
		trans_3.setBounds(Iz + 98, Ar + 65, trans_3.getPreferredSize().width,
				trans_3.getPreferredSize().height);
		esig.setBounds(Iz + 118, Ar + 60, esig.getPreferredSize().width,
				esig.getPreferredSize().height);
		trans_4.setBounds(Iz + 150, Ar + 65, trans_4.getPreferredSize().width,
				trans_4.getPreferredSize().height);
		valnue.setBounds(Iz + 156, Ar + 60, valnue.getPreferredSize().width,
				valnue.getPreferredSize().height);
		trans_5.setBounds(Iz + 188, Ar + 65, trans_5.getPreferredSize().width,
				trans_5.getPreferredSize().height);
		mov.setBounds(Iz + 194, Ar + 60, mov.getPreferredSize().width, mov
				.getPreferredSize().height);
		trans_6.setBounds(Iz + 226, Ar + 65, trans_6.getPreferredSize().width,
				trans_6.getPreferredSize().height);
		// The four icon buttons are 50 px wide and placed 50 px apart, at x 250, 300, 350 and 400,
		// so they touch edge to edge.
		maq_add.setBounds(Iz + 250, Ar + 50, maq_add.getPreferredSize().width,
				maq_add.getPreferredSize().height);
		maq_sub.setBounds(Iz + 300, Ar + 50, maq_sub.getPreferredSize().width,
				maq_sub.getPreferredSize().height);
		maq_mod.setBounds(Iz + 350, Ar + 50, maq_mod.getPreferredSize().width,
				maq_mod.getPreferredSize().height);
		maq_limp.setBounds(Iz + 400, Ar + 50, maq_limp.getPreferredSize().width,
				maq_limp.getPreferredSize().height);
		// The evaluate button is 60 px tall, so it starts at y 35 instead of 50 to stay in the
		// same band.
		maq_eval.setBounds(Iz + 450, Ar + 35, maq_eval.getPreferredSize().width,
				maq_eval.getPreferredSize().height);
		cad_eval_maq.setBounds(Iz + 520, Ar + 60,
				cad_eval_maq.getPreferredSize().width, cad_eval_maq
						.getPreferredSize().height);
		eval_sim2.setBounds(Iz + 660, Ar + 60,
				eval_sim2.getPreferredSize().width, eval_sim2
						.getPreferredSize().height);

		// The formal definition block starts at y 410, just below the list panel: it begins at y
		// 100 and is 310 px tall.
		def_formal.setBounds(Iz + 10, Ar + 410, def_formal
				.getPreferredSize().width, def_formal.getPreferredSize().height);
		separa8.setBounds(Iz + 10, Ar + 435, def_formal.getPreferredSize().width,
				def_formal.getPreferredSize().height);
		alfa.setBounds(Iz + 10, Ar + 454, alfa.getPreferredSize().width,
				alfa.getPreferredSize().height);
		text_alfa.setBounds(Iz + 20, Ar + 450, text_alfa.getPreferredSize().width,
				text_alfa.getPreferredSize().height);
		// The bounds for iniciales and text_ini are set again below. The later call wins, so the
		// rows end up Σ at 450, E at 480, S at 510, F at 540 and A at 570.
		iniciales.setBounds(Iz + 10, Ar + 454, iniciales.getPreferredSize().width,
				iniciales.getPreferredSize().height);
		text_ini.setBounds(Iz + 20, Ar + 450, text_ini.getPreferredSize().width,
				text_ini.getPreferredSize().height);
		estados.setBounds(Iz + 10, Ar + 484, estados.getPreferredSize().width,
				estados.getPreferredSize().height);
		text_edos.setBounds(Iz + 20, Ar + 480, text_edos.getPreferredSize().width,
				text_edos.getPreferredSize().height);
		iniciales.setBounds(Iz + 10, Ar + 514, iniciales.getPreferredSize().width,
				iniciales.getPreferredSize().height);
		text_ini.setBounds(Iz + 20, Ar + 510, text_ini.getPreferredSize().width,
				text_ini.getPreferredSize().height);
		finales.setBounds(Iz + 10, Ar + 544, finales.getPreferredSize().width,
				finales.getPreferredSize().height);
		text_fin.setBounds(Iz + 20, Ar + 540, text_fin.getPreferredSize().width,
				text_fin.getPreferredSize().height);
		entradas.setBounds(Iz + 10, Ar + 574, entradas.getPreferredSize().width,
				entradas.getPreferredSize().height);
		text_ent.setBounds(Iz + 20, Ar + 570, text_ent.getPreferredSize().width,
				text_ent.getPreferredSize().height);

		// List panel on the left at 224x310; the drawing scroll pane to its right spans x 250 to
		// 885, which leaves x 910 free for limpiar.
		panelLista2.setBounds(Iz + 10, Ar + 100, panelLista2
				.getPreferredSize().width, panelLista2.getPreferredSize().height);
		scrolmaq.setBounds(Iz + 250, Ar + 100, scrolmaq.getPreferredSize().width,
				scrolmaq.getPreferredSize().height);
		limpiar.setBounds(Iz + 910, Ar + 575, limpiar.getPreferredSize().width,
				limpiar.getPreferredSize().height);

	}

	// *****************************************************************
	// INICIALIZA COMPONENTES
	public void IniciarComponentes() {
		// ***************************************************************
		// Iniciar Fuentes y Colores de Escritura
		Font normal = new Font("Arial", Font.PLAIN, 12);
		// Shared fonts and colour applied to every label and field below.
		Color negro = new Color(0, 0, 0);
		Font negrita = new Font("Arial", Font.BOLD, 12);
		Font cursiva = new Font("Arial", Font.BOLD | Font.ITALIC, 12);

		// ****************************************************************
		// *********
		// Sección de Iniciar Componentes
		dibujo = new JPanel();
		panelLista2 = new JPanel();
		// dibujo is 1280x1280, far larger than the 635x500 viewport, so the scroll pane can show
		// scrollbars to reach the whole drawing.
		scrolmaq = new ScrollPane();
		separa7 = new JSeparator();
		separa8= new JSeparator();

		dibujo.setPreferredSize(new Dimension(1280, 1280));
		dibujo.setBackground(Color.WHITE);

		scrolmaq.setPreferredSize(new Dimension(635, 500));
		scrolmaq.add(dibujo);

		maq_add = new JButton();
		// Button icons are loaded from the /imagenes folder on the classpath.
		maq_add.setIcon(new ImageIcon(getClass().getResource("/imagenes/mas.jpg")));
		maq_add.setToolTipText("Agregar Transición a la Máquina actual");
		maq_add.setBackground(Color.white);
		maq_add.setPreferredSize(new Dimension(50, 40));

		maq_sub = new JButton();
		maq_sub.setIcon(new ImageIcon(getClass().getResource("/imagenes/menos.jpg")));
		maq_sub.setToolTipText("Eliminar Transición seleccionada");
		maq_sub.setBackground(Color.white);
		maq_sub.setPreferredSize(new Dimension(50, 40));

		maq_mod = new JButton();
		maq_mod.setIcon(new ImageIcon(getClass().getResource("/imagenes/modif.jpg")));
		maq_mod.setToolTipText("Modificar Transición seleccionada");
		maq_mod.setBackground(Color.white);
		maq_mod.setPreferredSize(new Dimension(50, 40));

		maq_limp = new JButton();
		maq_limp.setIcon(new ImageIcon(getClass().getResource("/imagenes/limpiar.jpg")));
		maq_limp.setToolTipText("Limpiar Lista de Transiciones");
		maq_limp.setBackground(Color.white);
		maq_limp.setPreferredSize(new Dimension(50, 40));

		maq_eval = new JButton("Evaluar");
		maq_eval.setFont(normal);
		maq_eval.setForeground(negro);
		maq_eval.setToolTipText("Evaluar Cadena mediante la Máquina de Turing");
		maq_eval.setBackground(Color.white);
		maq_eval.setIcon(new ImageIcon(getClass().getResource("/imagenes/run.jpg")));
		maq_eval.setHorizontalTextPosition(SwingConstants.CENTER);
		maq_eval.setVerticalTextPosition(SwingConstants.BOTTOM);
		maq_eval.setPreferredSize(new Dimension(70, 60));

		limpiar = new JButton("Limpiar");
		limpiar.setFont(normal);
		limpiar.setForeground(negro);
		limpiar.setToolTipText("Limpiar Árlimpiarea de Dibujo");

		// The five definition fields are disabled because they only display values that
		// update_maquina derives from the machine.
		text_alfa = new JTextField("");
		text_alfa.setPreferredSize(new Dimension(220, 27));
		text_alfa.setFont(normal);
		text_alfa.setForeground(negro);
		text_alfa.setEnabled(false);

		text_ini = new JTextField("");
		text_ini.setPreferredSize(new Dimension(220, 27));
		text_ini.setFont(normal);
		text_ini.setForeground(negro);
		text_ini.setEnabled(false);

		text_edos = new JTextField("");
		text_edos.setPreferredSize(new Dimension(220, 27));
		text_edos.setFont(normal);
		text_edos.setForeground(negro);
		text_edos.setEnabled(false);

		text_fin = new JTextField("");
		text_fin.setPreferredSize(new Dimension(220, 27));
		text_fin.setFont(normal);
		text_fin.setForeground(negro);
		text_fin.setEnabled(false);

		text_ent = new JTextField("");
		text_ent.setPreferredSize(new Dimension(220, 27));
		text_ent.setFont(normal);
		text_ent.setForeground(negro);
		text_ent.setEnabled(false);

		// Created without a model; agrega_funcion attaches modelo on the first addition.
		transiciones = new JList<>();

		cad_eval_maq = new JTextField("");
		cad_eval_maq.setPreferredSize(new Dimension(135, 27));
		cad_eval_maq.setFont(normal);
		cad_eval_maq.setForeground(negro);

		campos = new JLabel("Transición de Estados");
		campos.setFont(cursiva);
		campos.setForeground(negro);

		m_t = new JLabel("Máquinas de Turing");
		m_t.setFont(negrita);
		m_t.setForeground(negro);
		m_t.setPreferredSize(new Dimension(220, 30));

		eact = new JTextField("");
		eact.setPreferredSize(new Dimension(30, 27));
		eact.setFont(normal);
		eact.setForeground(negro);

		valact = new JTextField("");
		valact.setPreferredSize(new Dimension(30, 27));
		valact.setFont(normal);
		valact.setForeground(negro);

		esig = new JTextField("");
		esig.setPreferredSize(new Dimension(30, 27));
		esig.setFont(normal);
		esig.setForeground(negro);

		valnue = new JTextField("");
		valnue.setPreferredSize(new Dimension(30, 27));
		valnue.setFont(normal);
		valnue.setForeground(negro);

		mov = new JTextField("");
		mov.setPreferredSize(new Dimension(30, 27));
		mov.setFont(normal);
		mov.setForeground(negro);

		eval_sim2 = new JLabel();
		eval_sim2.setIcon(new ImageIcon(getClass().getResource("/imagenes/espera.jpg")));
		eval_sim2.setToolTipText("En espera para Evaluar cadena");
		eval_sim2.setPreferredSize(new Dimension(30, 30));

		trans_1 = new JLabel("δ(e");
		trans_1.setFont(normal);
		trans_1.setForeground(negro);

		trans_2 = new JLabel(",");
		trans_2.setFont(normal);
		trans_2.setForeground(negro);

		trans_3 = new JLabel(")=(e");
		trans_3.setFont(normal);
		trans_3.setForeground(negro);

		trans_4 = new JLabel(",");
		trans_4.setFont(normal);
		trans_4.setForeground(negro);

		trans_5 = new JLabel(",");
		trans_5.setFont(normal);
		trans_5.setForeground(negro);

		trans_6 = new JLabel(")");
		trans_6.setFont(normal);
		trans_6.setForeground(negro);

		alfa = new JLabel("Σ");
		alfa.setFont(normal);
		alfa.setForeground(negro);

		iniciales = new JLabel("S");
		iniciales.setFont(normal);
		iniciales.setForeground(negro);

		estados = new JLabel("E");
		estados.setFont(normal);
		estados.setForeground(negro);

		finales = new JLabel("F");
		finales.setFont(normal);
		finales.setForeground(negro);

		entradas = new JLabel("A");
		entradas.setFont(normal);
		entradas.setForeground(negro);

		// ****************************
		// def_formal añadida**

		def_formal = new JLabel("Definición Formal");
		def_formal.setFont(negrita);
		def_formal.setForeground(negro);
		def_formal.setPreferredSize(new Dimension(224, 30));

		panelLista2.setBackground(new Color(192, 213, 231));
		// A 1x1 grid makes the list's scroll pane fill the whole 224x310 panel.
		panelLista2.setLayout(new GridLayout(1, 1));
		panelLista2.add(new JScrollPane(transiciones));
		panelLista2.setPreferredSize(new Dimension(224, 310));

		// ACCIONES BOTON AGREGAR FUNCION
		maq_add.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				// Same path as pressing Enter in the move field.
				agrega_funcion();
			}
		});

		// ACCIONES BOTON QUITAR FUNCION
		maq_sub.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				borra_func();
			}
		});

		// ACCIONES BOTON MODIFICAR FUNCION
		maq_mod.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				modi_func();
			}
		});

		// ACCIONES DE LA LISTA LANZA EVENTO ONCHANGE
		transiciones.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				String uno = "", dos = "", tres = "", cuatro = "", movi = "", todo = "";

				// Skips the interim events fired while the selection is still changing, so the
				// fields are filled once per change.
				if (evt.getValueIsAdjusting())
					return;
				maq_sub.setEnabled(true);
				maq_mod.setEnabled(true);
				// An empty model means nothing can be deleted or modified, so both buttons are
				// disabled again.
				if (modelo.isEmpty()) {

					maq_sub.setEnabled(false);
					maq_mod.setEnabled(false);

				} else

				{
					// If nothing is selected, getSelectedValue() returns null and toString throws.
					// A text shorter than expected makes substring throw. Either way the empty
					// catch leaves the edit fields as they were.
					try {
						todo = transiciones.getSelectedValue().toString();

						// Fixed offsets work only because every field is one character. In
						// "δ(e1,a)=(e2,b,D)", δ is index 0, so index 3 is "1", index 5 is "a",
						// index 10 is "2", index 12 is "b" and index 14 is "D".
						uno = todo.substring(3, 4);
						dos = todo.substring(5, 6);
						tres = todo.substring(10, 11);
						cuatro = todo.substring(12, 13);
						movi = todo.substring(14, 15);

						eact.setText(uno);
						valact.setText(dos);
						esig.setText(tres);
						valnue.setText(cuatro);
						mov.setText(movi);

					} catch (Exception e) {

					}

				}
			}
		});

		// ACCIONES EN LA LISTA TRANSICIONES
		transiciones.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Delete in the list removes the selected transition, the same as the minus
				// button.
				if (keyCode == KeyEvent.VK_DELETE) {
					borra_func();
				}
			}
		});// ***termina lista**

		// BOTON LIMPIAR TODA LA LISTA
		maq_limp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				// Clears everything without going through LEXERMT: machine, list, drawing and all
				// fields. maq_limp disables itself; agrega_funcion enables it again when the first
				// transition is added to an empty list.
				maquinaturing = new MaquinaTuring();
				modelo.removeAllElements();
				dibujo.removeAll();
				maq_sub.setEnabled(false);
				maq_mod.setEnabled(false);
				maq_limp.setEnabled(false);
				maq_eval.setEnabled(false);
				cad_eval_maq.setEnabled(false);
				eact.setText("");
				esig.setText("");
				valact.setText("");
				valnue.setText("");
				mov.setText("");
				text_alfa.setText("");
				text_ini.setText("");
				text_edos.setText("");
				text_fin.setText("");
				text_ent.setText("");
				eact.requestFocus();
			}
		});

		// BOTON QUE INICIA LA EVALUACION GRAMATICAL DE LA MAQUINA DE
		// TURING
		maq_eval.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				// Evaluates, then returns focus to the input field so another string can be typed
				// at once.
				representa_maq();
				cad_eval_maq.requestFocus();
			}
		});

		// BOTON LIMPIAR AREA DE DIBUJO
		limpiar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				// revalidate and repaint are needed so the removed evaluation view actually
				// disappears from the screen.
				dibujo.removeAll();
				dibujo.revalidate();
				dibujo.repaint();
			}
		});

		// TEXTFIELD DE LA CADENA A EVALUAR EJECUTA MAQUINA DE TURING

		cad_eval_maq.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Enter evaluates. Any other key, including arrows, resets the status icon to
				// waiting, so an old verdict is not shown next to an edited string.
				if (keyCode == KeyEvent.VK_ENTER) {
					representa_maq();
					cad_eval_maq.requestFocus();
				} else {
					eval_sim2
							.setIcon(new ImageIcon(getClass().getResource(
									"/imagenes/espera.jpg")));
					eval_sim2.setToolTipText("En espera para Evaluar cadena");
				}
			}
		});

		// *********************************
		// TEXTFIELD DEL ESTADO ACTUAL
		eact.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
				// Accepts a digit only when the field is empty or its text is selected, which caps
				// it at one character. Focus is then asked to move to valact; any other typed
				// character is discarded. esig follows the same rule and moves on to valnue.
				char keyCode = keyEvent.getKeyChar();
				if (Character.isDigit(keyCode)
						&& (eact.getText().length() < 1 || eact
								.getSelectionStart() != eact
								.getSelectionEnd()))
					valact.requestFocus();
				else
					keyEvent.consume();
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// F5 in any of the five fields applies the typed values to the selected list
				// entry, but only when a row is selected.
				if ((keyCode == KeyEvent.VK_F5)
						&& (transiciones.getSelectedIndex() >= 0))
					modi_func();
			}
		});

		// TEXTFIELD DEL VALOR ACTUAL
		valact.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
				char keyCode = keyEvent.getKeyChar();
				// Tape symbols may be a digit, any letter, or '#'.
				if ((Character.isDigit(keyCode) || Character.isLetter(keyCode)||
					keyCode =='#')
						&& (valact.getText().length() < 1 || valact
								.getSelectionStart() != valact
								.getSelectionEnd()))
					esig.requestFocus();
				else
					keyEvent.consume();
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				// Backspace in an already empty field clears the previous field and moves focus
				// back to it, so deleting flows backwards across the row.
				if (keyCode == KeyEvent.VK_BACK_SPACE) {
					if (valact.getText().equals("")) {
						eact.setText("");
						eact.requestFocus();
					}
				} else if ((keyCode == KeyEvent.VK_F5)
						&& (transiciones.getSelectedIndex() >= 0))
					modi_func();
			}
		});

		// TEXTFIELD DEL ESTADO SIGUIENTE
		esig.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
				char keyCode = keyEvent.getKeyChar();
				if (Character.isDigit(keyCode)
						&& (esig.getText().length() < 1 || esig
								.getSelectionStart() != esig
								.getSelectionEnd()))
					valnue.requestFocus();
				else
					keyEvent.consume();
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				if (keyCode == KeyEvent.VK_BACK_SPACE) {
					if (esig.getText().equals("")) {
						valact.setText("");
						valact.requestFocus();
					}
				} else if ((keyCode == KeyEvent.VK_F5)
						&& (transiciones.getSelectedIndex() >= 0))
					modi_func();
			}
		});

		// TEXTFIELD DEL VALOR NUEVO
		valnue.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
				char keyCode = keyEvent.getKeyChar();
				if ((Character.isDigit(keyCode) || Character.isLetter(keyCode)||
					keyCode =='#')
						&& (valnue.getText().length() < 1 || valnue
								.getSelectionStart() != valnue
								.getSelectionEnd()))
					mov.requestFocus();
				else
					keyEvent.consume();
			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				if (keyCode == KeyEvent.VK_BACK_SPACE) {
					if (valnue.getText().equals("")) {
						esig.setText("");
						esig.requestFocus();
					}
				} else if ((keyCode == KeyEvent.VK_F5)
						&& (transiciones.getSelectedIndex() >= 0))
					modi_func();
			}
		});

		// TEXT FIELD DEL MOVIMIENTO
		mov.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
			}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
				char keyCode = keyEvent.getKeyChar();// D DERECHA, I IZQUIERDA
				if ((keyCode == 'D' || keyCode == 'I') && (mov.getText().length() < 1 || mov
						.getSelectionStart() != mov.getSelectionEnd()))
					;
				else
					keyEvent.consume();

			}

			@Override
			public void keyPressed(KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				if (keyCode == KeyEvent.VK_BACK_SPACE) {
					if (mov.getText().equals("")) {
						valnue.setText("");
						valnue.requestFocus();
					}
				} else if (keyCode == KeyEvent.VK_ENTER)
					agrega_funcion();
				else if ((keyCode == KeyEvent.VK_F5)
						&& (transiciones.getSelectedIndex() >= 0))
					modi_func();
			}
		});

	}

	/**
	 * Requires ObjMaquinaTuring to be set. It asks it to compute states, input alphabet and
	 * initial and final states, then takes the resulting machine as current.
	 */
	public void update_maquina() {
		ObjMaquinaTuring.DetEstados();
		ObjMaquinaTuring.DetAlfEntrada();
		ObjMaquinaTuring.DetFinalEInicial();

		maquinaturing = ObjMaquinaTuring.getObjeto();

		String aux = "";

		// Each state gets an "e" prefix and commas between items but not after the last one.
		// States 1 and 2 give "e1,e2"; an empty array gives "".
		for (int x = 0; x < maquinaturing.estados.length; x++) {
			aux += "e" + maquinaturing.estados[x];
			if (x < maquinaturing.estados.length - 1)
				aux += ",";
		}

		text_edos.setText(aux);

		aux = "";
		for (int x = 0; x < maquinaturing.alfabetoentrada.length; x++) {
			aux += maquinaturing.alfabetoentrada[x];
			if (x < maquinaturing.alfabetoentrada.length - 1)
				aux += ",";
		}

		text_alfa.setText(aux);

		aux = "";
		// The tape alphabet is shown in the field labelled A, and the input alphabet in the Σ
		// field above.
		for (int x = 0; x < maquinaturing.alfabetocinta.length; x++) {
			aux += maquinaturing.alfabetocinta[x];
			if (x < maquinaturing.alfabetocinta.length - 1)
				aux += ",";
		}

		text_ent.setText(aux);
		text_ini.setText(maquinaturing.edoinicial);
		text_fin.setText(maquinaturing.edoaceptacion);
	}

	// Evalua y muestra el automata de una maquina de turing
	public void representa_maq() {
		// Re-derives the machine through a new LEXERMT before evaluating. This happens even when
		// the string is empty and the method ends with a dialog.
		String cadena = "";
		// SE OBTIENE LA CADENA A EVALUAR
		cadena = cad_eval_maq.getText();
		LEXERMT maquina = new LEXERMT(maquinaturing);
		maquinaturing = maquina.getObjeto();
		if (!cadena.equals("")) {

			// res is read right after construction, so the outcome is available once the
			// constructor returns.
			EvaluaCadenaMT evaluar = new EvaluaCadenaMT(cadena, maquinaturing);

			evaluar.permisoEjecuta = true;// PERMISO PARA EJECUTAR
			// BorderLayout with a single add stretches the evaluation component over the whole
			// drawing panel, after any previous one is removed.
			dibujo.setLayout(new BorderLayout());
			dibujo.removeAll();
			dibujo.add(evaluar);
			dibujo.revalidate();
			if (evaluar.res) {
				eval_sim2.setIcon(new ImageIcon(getClass().getResource(
						"/imagenes/bien.jpg")));
				eval_sim2.setToolTipText("La cadena Es decidible con la maquina de turing");
			} else {
				eval_sim2.setIcon(new ImageIcon(getClass().getResource(
						"/imagenes/mal.jpg")));
				eval_sim2.setToolTipText("La cadena No Es decidible con la maquina de turing");
			}

			evaluar.restringe = false;
		} else
			JOptionPane.showMessageDialog(null,
					"El campo de la cadena está vacío\n"
							+ "Imposible evaluar la cadena", "Aviso",
					JOptionPane.ERROR_MESSAGE);

	}

	// Agrega una funcion a la lista de MAQUINA DE TURING
	public void agrega_funcion() {
		// d and i are the only values accepted for the move field.
		String trans = "";
		String d = "D"; // valor para movimiento a derecha
		String i = "I"; // valor para movimiento en izquierda

		// Nested checks test the fields in row order, so the dialog names the first empty field
		// and focus goes back to it.
		if (!eact.getText().equals(""))
			if (!valact.getText().equals(""))
				if (!esig.getText().equals(""))
					if (!valnue.getText().equals(""))
						if (!mov.getText().equals("")) {

							if (mov.getText().compareTo(d) == 0
									|| mov.getText().compareTo(i) == 0) {

								// Uses trans_5 for all three commas; it holds the same "," as
								// trans_2 and trans_4. Spaces are stripped from each value.
								// Example: 1, a, 2, b, D give "δ(e1,a)=(e2,b,D)".
								trans = trans_1.getText() + eact.getText()
										.replaceAll(" ", "")
										+ trans_5.getText()
										+ valact.getText().replaceAll(" ", "")
										+ trans_3.getText()
										+ esig.getText().replaceAll(" ", "")
										+ trans_5.getText()
										+ valnue.getText().replaceAll(" ", "")
										+ trans_5.getText()
										+ mov.getText().replaceAll(" ", "")
										+ trans_6.getText();

								// Attaching the model on each call is harmless after the first
								// time, and makes sure the list shows modelo.
								transiciones.setModel(modelo);

								// The fields are cleared before validation, so a rejected
								// transition has to be typed again.
								eact.setText("");
								valact.setText("");
								esig.setText("");
								valnue.setText("");
								mov.setText("");

								// A new LEXERMT is made from the current machine for each attempt.
								// Only when Validar accepts does Guardar run and the list grow.
								ObjMaquinaTuring = new LEXERMT(maquinaturing);
								if (ObjMaquinaTuring.Validar(trans)) {

									ObjMaquinaTuring.Guardar();

									// Checked before addElement, so the evaluate and clear
									// controls are enabled only when the first transition goes
									// into an empty list.
									if (modelo.isEmpty()) {

										cad_eval_maq.setEnabled(true);

										maq_limp.setEnabled(true);

										maq_eval.setEnabled(true);

									}

									modelo.addElement(trans);

									// Any drawing from an earlier evaluation is dropped, since it
									// no longer matches the machine.
									dibujo.removeAll();
								}// -----------FIN SI
								else {
									JOptionPane.showMessageDialog(null,
											"Composición incorrecta", "Error",
											JOptionPane.ERROR_MESSAGE);
									eact.requestFocus();
								}

								// Runs whether or not the transition was accepted, so the
								// definition fields always reflect ObjMaquinaTuring.
								update_maquina();

								eact.requestFocus();
							}// FIN_SI DE ESTADOS D E I
							else {
								JOptionPane
										.showMessageDialog(null,
												" Campo Movimiento Invalido(Debe ser D o I)",
												"Error de Composición",
												JOptionPane.ERROR_MESSAGE);
								mov.requestFocus();
							}
						} else {

							JOptionPane
									.showMessageDialog(
											null,
											"Introduzca la composicion completa (Falta Movimiento)",
											"Error de Composición",
											JOptionPane.ERROR_MESSAGE);

							mov.requestFocus();
						}
					else {
						JOptionPane
								.showMessageDialog(
										null,
										"Introduzca la composicion completa (Falta Campo Valor Nuevo)",
										"Error de Composición",
										JOptionPane.ERROR_MESSAGE);

						valnue.requestFocus();
					}
				else {
					JOptionPane
							.showMessageDialog(
									null,
									"Introduzca la composicion completa (Falta Campo Estado siguiente)",
									"Error de Composición",
									JOptionPane.ERROR_MESSAGE);

					esig.requestFocus();

				}
			else {
				JOptionPane
						.showMessageDialog(
								null,
								"Introduzca la composicion completa (Falta Campo Valor Actual)",
								"Error de Composición", JOptionPane.ERROR_MESSAGE);
				valact.requestFocus();

			}
		else {
			JOptionPane
					.showMessageDialog(
							null,
							"Introduzca la composicion completa (Falta Campo Estado Actual)",
							"Error de Composición", JOptionPane.ERROR_MESSAGE);
			eact.requestFocus();

		}

	}// --------------------TERMINA F

	// Borra una funcion
	public void borra_func() {
		// getSelectedIndex() is -1 when no row is selected. Whether anything is removed depends on
		// what Eliminar returns for that index.
		ObjMaquinaTuring = new LEXERMT(maquinaturing);
		int index = transiciones.getSelectedIndex();

		if (ObjMaquinaTuring.Eliminar(index)) {

			// The list row is removed only after LEXERMT has removed the matching transition, so
			// list positions stay aligned with the machine's.
			modelo.removeElementAt(index);

			if (modelo.isEmpty()) {
				maq_limp.setEnabled(false);
				maq_eval.setEnabled(false);
				eact.setText("");
				valact.setText("");
				esig.setText("");
				valnue.setText("");
				mov.setText("");
				cad_eval_maq.setEnabled(false);
			} else {
				// Keeps a selection near the deleted row. With three rows, deleting index 2 leaves
				// two rows and selects index 1; deleting index 0 selects the row that moved into
				// index 0.
				if (index < modelo.size())
					transiciones.setSelectedIndex(index);
				else
					transiciones.setSelectedIndex(index - 1);
			}

		}

		// The machine is taken from ObjMaquinaTuring even when Eliminar failed, then the
		// definition fields are refreshed.
		maquinaturing = ObjMaquinaTuring.getObjeto();
		update_maquina();
	}// -----------------------FIN Borra funcion

	// MODIFICA FUNCION
	public void modi_func() {
		String trans = "";
		String d = "D"; // valor para movimiento a derecha
		String i = "I"; // valor para movimiento en izquierda

		// Built exactly as in agrega_funcion, so modified entries keep the format the selection
		// listener parses.
		trans = trans_1.getText() + eact.getText().replaceAll(" ", "")
				+ trans_5.getText() + valact.getText().replaceAll(" ", "")
				+ trans_3.getText() + esig.getText().replaceAll(" ", "")
				+ trans_5.getText() + valnue.getText().replaceAll(" ", "")
				+ trans_5.getText() + mov.getText().replaceAll(" ", "")
				+ trans_6.getText();

		// Actualizar receives the selected row index, the same position used in modelo, so the
		// machine's transition and the list entry are replaced together.
		ObjMaquinaTuring = new LEXERMT(maquinaturing);

		// On success the new text is inserted at the selected index, which pushes the old entry
		// one position down. The next statement removes it at index + 1.
		if (ObjMaquinaTuring.Actualizar(transiciones.getSelectedIndex(), trans)) {// VALIDA,BORRA
																					// Y
																					// AGREGA
			modelo.add(transiciones.getSelectedIndex(), trans_1.getText()
					+ eact.getText().replaceAll(" ", "") + trans_5.getText()
					+ valact.getText().replaceAll(" ", "") + trans_3.getText()
					+ esig.getText().replaceAll(" ", "") + trans_5.getText()
					+ valnue.getText().replaceAll(" ", "") + trans_5.getText()
					+ mov.getText().replaceAll(" ", "") + trans_6.getText());

			// QUITA LA TRANSICION ANTERIOR
			modelo.removeElementAt(transiciones.getSelectedIndex() + 1);
			// The previous drawing is cleared because it showed the machine before the change.
			dibujo.removeAll();
		} else {
			JOptionPane.showMessageDialog(null, "Composición incorrecta",
					"Error", JOptionPane.ERROR_MESSAGE);
			eact.requestFocus();
		}

		// Refreshes the definition fields even after a rejected change, from the LEXERMT created
		// above.
		update_maquina();
	}

}// ----------- TERMINA CLASE
