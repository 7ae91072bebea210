/*
 * Exercises the Backus-Naur tab through its private fields. Productions go in through the left and
 * right fields and the add button. Edits, evaluation and the other views are then checked in the
 * list model, the formal-definition fields, the type radio buttons and the component shown in the
 * drawing area. distribuida shows the panel and runs clicks on the Swing thread, to check that the
 * drawing area ends up laid out.
 */
package grammar;

import static grammar.Campos.activo;
import static grammar.Campos.agrega;
import static grammar.Campos.campo;
import static grammar.Campos.clic;
import static grammar.Campos.distribuida;
import static grammar.Campos.escribe;
import static grammar.Campos.marcado;
import static grammar.Campos.pulsa;
import static grammar.Campos.tecla;
import static grammar.Campos.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

public class PanelBackusTest {

    /**
     * The first child of the drawing area, which is the view currently shown.
     */
    private Object dibujo(Panel_Backus p) {
        return Campos.dibujo(p, "panelDibujo");
    }

    /** Trabajo 7: editar en Backus-Naur, con definicion formal y tipo. */
    @Test
    public void editaEnBackusNaur() {
        // "/" separates alternatives: s ::= a/bA stays a single list entry holding both.
        Panel_Backus p = agrega(new Panel_Backus(), "s", "a/bA", "A", "b", "B", "c");
        assertEquals("[s::=a/bA, A::=b, B::=c]", p.modelo.toString());
        assertEquals("a,b,c", texto(p, "text_alfa").getText());
        assertEquals("s,A,B", texto(p, "text_noter").getText());
        assertEquals("s", texto(p, "text_ini").getText());
        assertTrue(marcado(p, "regular") && activo(p, "automata"));
        JList lista = (JList) campo(p, "composiciones");
        lista.setSelectedIndex(2);
        // Delete on the list, with the third entry selected, removes B::=c.
        tecla(lista, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        assertEquals("[s::=a/bA, A::=b]", p.modelo.toString());
        lista.setSelectedIndex(1);
        // Making A's right side AB, two non-terminals, is expected to move the type from regular
        // to context-free and to disable the automaton view.
        escribe(p, "simb_der", "AB");
        pulsa(p, "gram_mod");
        assertEquals("[s::=a/bA, A::=AB]", p.modelo.toString());
        assertFalse(marcado(p, "regular"));
        assertTrue(marcado(p, "libre"));
        assertFalse(activo(p, "automata"));
        lista.setSelectedIndex(1);
        pulsa(p, "gram_sub");
        assertEquals("[s::=a/bA]", p.modelo.toString());
        pulsa(p, "gram_limp");
        assertEquals(0, p.modelo.size());
        assertEquals("", texto(p, "text_noter").getText());
    }

    /** Trabajo 8: evaluar una cadena con su arbol de derivacion. */
    @Test
    public void evaluaConArbol() throws Exception {
        // With s ::= a/bA and A ::= b, "bb" derives as s → bA → bb, so it belongs and a 4-node
        // tree is expected; "ab" does not belong.
        Panel_Backus p = agrega(new Panel_Backus(), "s", "a/bA", "A", "b");
        escribe(p, "cad_eval_gram", "bb");
        pulsa(p, "gram_eval");
        assertEquals("La cadena Pertenece al Lenguaje", ((JLabel) campo(p, "eval_sim")).getToolTipText());
        assertEquals(4, ((Arbol) dibujo(p)).semiArbol.size());
        escribe(p, "cad_eval_gram", "ab");
        pulsa(p, "gram_eval");
        assertEquals("La cadena No Pertenece al Lenguaje", ((JLabel) campo(p, "eval_sim")).getToolTipText());
        escribe(p, "cad_eval_gram", "bb");
        // Evaluating twice while shown checks that the area stays laid out when one tree replaces
        // another.
        assertTrue(distribuida(p.panel, (JPanel) campo(p, "panelDibujo"), clic(p, "gram_eval"), clic(p, "gram_eval")));
    }

    /** Trabajo 9: vistas de Backus-Naur, diagrama, gramatica y automata, y Limpiar. */
    @Test
    public void representacionesYLimpiar() throws Exception {
        Panel_Backus p = agrega(new Panel_Backus(), "s", "a/bA", "A", "b");
        pulsa(p, "diagrama");
        assertTrue(dibujo(p) instanceof Prueba_Diagrama);
        pulsa(p, "gramar");
        DibujaGramatica vista = (DibujaGramatica) dibujo(p);
        // The arrow view is tipo 1 and the Backus view is tipo 0. The two alternatives of s split
        // into separate arrow productions, three in all, the second being s→bA.
        assertEquals(1, vista.tipo);
        assertEquals(3, vista.gram.composicionegram.size());
        assertEquals("s→bA", new String((char[]) vista.gram.composicionegram.get(1)));
        pulsa(p, "back");
        assertEquals(0, ((DibujaGramatica) dibujo(p)).tipo);
        pulsa(p, "automata");
        CreaAutomata automata = (CreaAutomata) dibujo(p);
        // The automaton built from the grammar is expected to have 3 states and 3 arcs.
        assertEquals(3, automata.edo.size());
        assertEquals(3, automata.arc.size());
        pulsa(p, "estado_sel");
        assertEquals(2, automata.operacion);
        JPanel area = (JPanel) campo(p, "panelDibujo");
        assertTrue(distribuida(p.panel, area, clic(p, "diagrama"), clic(p, "gramar")));
        assertTrue(distribuida(p.panel, area, clic(p, "limpiar")));
        // Limpiar leaves the drawing area with no components.
        assertEquals(0, area.getComponentCount());
    }
}
