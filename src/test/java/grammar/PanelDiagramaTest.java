/*
 * Tests the syntax-diagram tab by calling the diagram canvas directly, the way its capture window
 * and buttons would. simbolo sets controlfigura and the symbol, then starts a diagram or adds a
 * figure; NuevaLinea opens an alternative row and FinDiagrama closes the diagram. The Gramatica
 * built from the drawing is read back from char arrays, and the definition fields and type radios
 * are checked after each change. Each test gets a fresh panel in its own visible frame.
 */
package grammar;

import static grammar.Campos.campo;
import static grammar.Campos.clic;
import static grammar.Campos.dibujo;
import static grammar.Campos.enSwing;
import static grammar.Campos.muestra;
import static grammar.Campos.pulsa;
import static grammar.Campos.texto;
import static grammar.Campos.ventanita;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelDiagramaTest {

    private Panel_Diagrama p;
    private JFrame ventana;

    @Before
    public void abre() {
        p = new Panel_Diagrama();
        ventana = muestra(p.panel);
    }

    @After
    public void cierra() {
        ventana.dispose();
    }

    /** Lo que hace Enter en la ventana de captura: modo 0 abre diagrama, 1 terminal, 2 no terminal. */
    private void simbolo(int modo, String s) {
        p.diagram.controlfigura = modo;
        p.diagram.setSimbolo(s);
        // Mode 0 starts a new diagram named s; any other mode adds a figure to the open one.
        if (modo == 0) {
            p.diagram.agregarDiagrama();
        } else {
            p.diagram.CreaFigura();
        }
    }

    private String regla(int i) {
        // Backus productions are stored as char arrays, so they are turned into Strings to
        // compare.
        return new String((char[]) p.gramatica.composicionbackus.elementAt(i));
    }

    /** s ::= aA/b y A ::= c, dibujados con Nuevo, Terminal, NoTerminal, Ruta y Fin. */
    private void dibujaDosDiagramas() {
        // Row one holds a then A, and NuevaLinea opens the alternative b, giving s::=aA/b. The
        // second diagram gives A::=c.
        simbolo(0, "s");
        simbolo(1, "a");
        simbolo(2, "A");
        p.diagram.NuevaLinea();
        simbolo(1, "b");
        p.diagram.FinDiagrama();
        simbolo(0, "A");
        simbolo(1, "c");
        p.diagram.FinDiagrama();
    }

    /** Trabajo 10: la gramatica, su definicion formal y su tipo siguen al dibujo. */
    @Test
    public void dibujaDiagramas() throws Exception {
        dibujaDosDiagramas();
        assertEquals(2, p.gramatica.composicionbackus.size());
        assertEquals("s::=aA/b", regla(0));
        assertEquals("A::=c", regla(1));
        assertEquals("a,b,c", texto(p, "text_alfa").getText());
        assertEquals("s,A", texto(p, "text_noter").getText());
        assertEquals("s", texto(p, "text_ini").getText());
        // Only terminals plus one trailing non-terminal appear, so the grammar is expected
        // regular, with the automaton view enabled.
        assertTrue(p.regular_diagrama.isSelected() && p.automa_diagrama.isEnabled());
        // En el hilo de Swing, como el usuario, para que ningun repintado se cruce con el dibujo
        enSwing(new Runnable() {
            public void run() {
                // Nine more one-symbol diagrams, B through J, each X::=a, bring the total to 2 + 9
                // = 11.
                for (char n = 'B'; n <= 'J'; n++) {
                    simbolo(0, "" + n);
                    simbolo(1, "a");
                    p.diagram.FinDiagrama();
                }
            }
        });
        assertEquals(11, p.gramatica.composicionbackus.size());
        // Cerrar desde el sistema la ventanita del simbolo solo cierra la ventanita
        pulsa(p, "diag_add");
        // The window is closed with WINDOW_CLOSING and checked as undisplayable right away,
        // without waiting on the Swing thread.
        Window captura = (Window) ventanita("Simbolo Figura");
        captura.dispatchEvent(new WindowEvent(captura, WindowEvent.WINDOW_CLOSING));
        assertFalse(captura.isDisplayable());
    }

    private void clicYSuprime(int x, int y) {
        p.diagram.mouseClicked(new MouseEvent(p.diagram, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        p.diagram.keyTyped(new KeyEvent(p.diagram, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\u007F'));
    }

    /** Trabajo 11: seleccionar un simbolo o un diagrama y borrarlo con Supr. */
    @Test
    public void seleccionaYBorra() {
        dibujaDosDiagramas();
        pulsa(p, "diag_sel");
        // (40, 180) is expected to hit the second diagram, so A::=c goes whole. (110, 40) is
        // expected to hit a in the first row, leaving s::=A/b and an alphabet of just b.
        clicYSuprime(40, 180);
        assertEquals(1, p.gramatica.composicionbackus.size());
        assertEquals("s::=aA/b", regla(0));
        clicYSuprime(110, 40);
        assertEquals("s::=A/b", regla(0));
        assertEquals("b", texto(p, "text_alfa").getText());
        // Borrar en la primera fila de un diagrama abierto de filas 3, 2, 2 y 1
        pulsa(p, "limpiar_diagrama");
        simbolo(0, "s");
        for (String fila : new String[] {"abc", "de", "fg", "i"}) {
            if (!fila.equals("abc")) {
                p.diagram.NuevaLinea();
            }
            for (char c : fila.toCharArray()) {
                simbolo(1, "" + c);
            }
        }
        // max[0] is 280 while the widest row, abc, holds three symbols. It drops to 220 once a is
        // removed and the widest rows hold two, a difference of 60.
        assertEquals(280, p.diagram.max[0]);
        pulsa(p, "diag_sel");
        clicYSuprime(110, 40);
        assertEquals("s::=bc/de/fg/i", regla(0));
        assertEquals(220, p.diagram.max[0]);
        simbolo(1, "h");
        // The figure added after the deletion is expected at cordx 160, so placement still follows
        // the rows' new widths.
        ObjetoGrafico h = (ObjetoGrafico) p.diagram.objetosgraficos.lastElement();
        assertEquals(160, h.cordx);
    }

    /** Trabajo 12: la gramatica dibujada como lista Backus-Naur, lista de flechas o automata con Select. */
    @Test
    public void otrasRepresentaciones() throws Exception {
        dibujaDosDiagramas();
        p.back_diagrama.doClick();
        // The Backus view keeps one entry per non-terminal with its alternatives joined. The arrow
        // view splits them into one entry per alternative.
        assertEquals("[s::=aA/b, A::=c]", p.modelo.toString());
        p.grama_diagrama.doClick();
        assertEquals("[s→aA, s→b, A→c]", p.modelo.toString());
        p.automa_diagrama.doClick();
        CreaAutomata automata = (CreaAutomata) dibujo(p, "ddiagrama");
        assertEquals(3, automata.edo.size());
        assertEquals(3, automata.arc.size());
        // estado_sel on the diagram panel puts the shown automaton in Select mode, operation 2.
        pulsa(p, "estado_sel");
        assertEquals(2, automata.operacion);
        p.diag_diagrama.doClick();
        // Going back to the diagram view shows the same canvas object, with its drawing kept.
        assertEquals(p.diagram, dibujo(p, "ddiagrama"));
        // Switching views on the Swing thread while shown checks that the drawing area is left
        // laid out.
        enSwing(clic(p, "automa_diagrama"), clic(p, "diag_diagrama"));
        assertTrue(((JPanel) campo(p, "ddiagrama")).isValid());
    }

    /** Trabajo 13: Limpiar deja todo listo para un diagrama nuevo. */
    @Test
    public void limpiarEmpiezaUnDiagramaNuevo() throws Exception {
        simbolo(0, "s");
        simbolo(1, "a");
        p.diagram.FinDiagrama();
        assertEquals("a", texto(p, "text_alfa").getText());
        // Limpiar must empty every definition field and the model. The next diagram then yields
        // only A::=b, with nothing left of s::=a.
        enSwing(clic(p, "limpiar_diagrama"));
        assertTrue(((JPanel) campo(p, "ddiagrama")).isValid());
        assertEquals("", texto(p, "text_alfa").getText());
        assertEquals("", texto(p, "text_noter").getText());
        assertEquals("", texto(p, "text_ter").getText());
        assertEquals("", texto(p, "text_ini").getText());
        assertEquals(0, p.modelo.size());
        simbolo(0, "A");
        simbolo(1, "b");
        p.diagram.FinDiagrama();
        assertEquals(1, p.gramatica.composicionbackus.size());
        assertEquals("A::=b", regla(0));
        assertEquals("A", texto(p, "text_noter").getText());
    }
}
