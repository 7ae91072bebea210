/*
 * Tests the grammar tab, where each production is entered as a left side and a right side and
 * listed in arrow form. conProducciones fills a fresh panel through agrega, which takes its
 * arguments in left/right pairs. The tests then edit the list with buttons and keys, read the
 * formal definition and type, evaluate strings with a derivation tree, and switch the drawing area
 * between views. Layout checks go through distribuida, which shows the panel and runs clicks on
 * the Swing thread.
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
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

public class PanelGramaticaTest {

    /**
     * Arguments must alternate left side and right side, so their count must be even.
     */
    private Panel_Gramatica conProducciones(String... producciones) {
        return agrega(new Panel_Gramatica(), producciones);
    }

    private Object dibujo(Panel_Gramatica p) {
        return Campos.dibujo(p, "panelDibujo");
    }

    /** Trabajo 2: agregar, quitar con boton o Supr, modificar con boton o F5 y limpiar la lista. */
    @Test
    public void editaLasProducciones() {
        // The space in "a A" does not appear in the listed s→aA.
        Panel_Gramatica p = conProducciones("s", "a A", "A", "b", "B", "c");
        assertEquals("[s→aA, A→b, B→c]", p.modelo.toString());
        JList lista = (JList) campo(p, "composiciones");
        lista.setSelectedIndex(2);
        pulsa(p, "gram_sub");
        assertEquals("[s→aA, A→b]", p.modelo.toString());
        // Removing the last entry moves the selection to the new last one, index 1, which gram_mod
        // and F5 then act on.
        assertEquals(1, lista.getSelectedIndex());
        escribe(p, "simb_der", "bA");
        pulsa(p, "gram_mod");
        assertEquals("[s→aA, A→bA]", p.modelo.toString());
        escribe(p, "simb_der", "c");
        // 116 is the key code for F5, sent to the left-side field; it replaces the selected right
        // side as gram_mod does.
        tecla(texto(p, "simb_izq"), 116, KeyEvent.CHAR_UNDEFINED);
        assertEquals("[s→aA, A→c]", p.modelo.toString());
        // Delete on the list removes the still-selected A→c. The Gramatica's arrow list shrinks
        // along with the model.
        tecla(lista, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        assertEquals("[s→aA]", p.modelo.toString());
        assertEquals(1, ((Gramatica) campo(p, "gramatica")).composicionegram.size());
        pulsa(p, "gram_limp");
        assertEquals(0, p.modelo.size());
        assertEquals("", texto(p, "text_alfa").getText());
    }

    /** Trabajo 3: definicion formal y tipo despues de cada cambio, con las vistas que el tipo permite. */
    @Test
    public void definicionFormalYTipo() {
        Panel_Gramatica p = conProducciones("s", "aA", "A", "b");
        assertEquals("a,b", texto(p, "text_alfa").getText());
        assertEquals("s,A", texto(p, "text_noter").getText());
        assertEquals("a,b", texto(p, "text_ter").getText());
        assertEquals("s", texto(p, "text_ini").getText());
        // s→aA and A→b are right-linear, so all three type boxes are checked and both the
        // automaton and Backus views are on.
        assertTrue(marcado(p, "regular") && marcado(p, "libre") && marcado(p, "sensible"));
        assertTrue(activo(p, "automata") && activo(p, "back"));
        // A→AB keeps one symbol on the left, so the grammar stays context-free but is no longer
        // regular. aB→b has two symbols on the left, which removes context-free and turns off the
        // Backus and diagram views.
        escribe(p, "simb_izq", "A");
        escribe(p, "simb_der", "AB");
        pulsa(p, "gram_add");
        assertFalse(marcado(p, "regular"));
        assertTrue(marcado(p, "libre"));
        assertFalse(activo(p, "automata"));
        assertTrue(activo(p, "diagrama"));
        escribe(p, "simb_izq", "aB");
        escribe(p, "simb_der", "b");
        pulsa(p, "gram_add");
        assertFalse(marcado(p, "libre"));
        assertFalse(activo(p, "back") || activo(p, "diagrama"));
    }

    /** Trabajo 4: la cadena se evalua, con icono, texto y arbol de derivacion cuando pertenece. */
    @Test
    public void evaluaCadenaConArbol() throws Exception {
        // With s→aA, A→b and A→aA, "aab" derives as s → aA → aaA → aab. Read as value then level,
        // the tree nodes are s0 a1 A1 a2 A2 b3.
        Panel_Gramatica p = conProducciones("s", "aA", "A", "b", "A", "aA");
        escribe(p, "cad_eval_gram", "aab");
        pulsa(p, "gram_eval");
        JLabel resultado = (JLabel) campo(p, "eval_sim");
        assertEquals("La cadena Pertenece al Lenguaje", resultado.getToolTipText());
        Arbol arbol = (Arbol) dibujo(p);
        String nodos = "";
        for (Object n : arbol.semiArbol) {
            nodos += ((NodoArbol) n).val + ((NodoArbol) n).nivel;
        }
        assertEquals("s0a1A1a2A2b3", nodos);
        // "ba" cannot come from s, whose only production starts with a, so no tree is shown and
        // the drawing area stays empty.
        escribe(p, "cad_eval_gram", "ba");
        pulsa(p, "gram_eval");
        assertEquals("La cadena No Pertenece al Lenguaje", resultado.getToolTipText());
        assertEquals(0, ((JPanel) campo(p, "panelDibujo")).getComponentCount());
        escribe(p, "cad_eval_gram", "aab");
        assertTrue(distribuida(p.panel, (JPanel) campo(p, "panelDibujo"), clic(p, "gram_eval"), clic(p, "gram_eval")));
    }

    /** Trabajo 5: vistas de gramatica, Backus-Naur, diagrama sintactico y automata con Select. */
    @Test
    public void otrasRepresentaciones() throws Exception {
        // A→b and A→cA merge into A::=b/cA in the Backus form.
        Panel_Gramatica p = conProducciones("s", "aA", "A", "b", "A", "cA");
        pulsa(p, "back");
        assertEquals(0, ((DibujaGramatica) dibujo(p)).tipo);
        Gramatica g = (Gramatica) campo(p, "gramatica");
        assertEquals("s::=aA", new String((char[]) g.composicionbackus.get(0)));
        assertEquals("A::=b/cA", new String((char[]) g.composicionbackus.get(1)));
        pulsa(p, "diagrama");
        assertTrue(dibujo(p) instanceof Prueba_Diagrama);
        pulsa(p, "gramar");
        assertEquals(1, ((DibujaGramatica) dibujo(p)).tipo);
        pulsa(p, "automata");
        CreaAutomata automata = (CreaAutomata) dibujo(p);
        assertEquals(3, automata.edo.size());
        assertEquals(3, automata.arc.size());
        // A left click at (500, 500) on the shown automaton is expected to add a fourth state.
        automata.mouseClicked(new MouseEvent(automata, MouseEvent.MOUSE_CLICKED, 0, 0, 500, 500, 1, false, MouseEvent.BUTTON1));
        assertEquals(4, automata.edo.size());
        pulsa(p, "estado_sel");
        assertEquals(2, automata.operacion);
        assertTrue(distribuida(p.panel, (JPanel) campo(p, "panelDibujo"), clic(p, "back"), clic(p, "diagrama")));
    }

    /** Trabajo 6: Limpiar vacia el area de dibujo y deja las producciones. */
    @Test
    public void limpiarVaciaElAreaDeDibujo() throws Exception {
        // Evaluating "ab", which s→aA and A→b derive, puts one tree in the area. Limpiar removes
        // it but keeps both productions.
        Panel_Gramatica p = conProducciones("s", "aA", "A", "b");
        escribe(p, "cad_eval_gram", "ab");
        pulsa(p, "gram_eval");
        JPanel dibujo = (JPanel) campo(p, "panelDibujo");
        assertEquals(1, dibujo.getComponentCount());
        assertTrue(distribuida(p.panel, dibujo, clic(p, "limpiar")));
        assertEquals(0, dibujo.getComponentCount());
        assertEquals(2, p.modelo.size());
    }
}
